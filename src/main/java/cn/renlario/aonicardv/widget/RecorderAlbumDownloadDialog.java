/*
 * Shows a modal dialog that downloads a queue of recorder photos or videos one at a time, always
 * working on the head of the list (index 0). Showing the dialog starts the first download. If the
 * head has no cached thumbnail, the thumbnail is fetched first and its callback starts the file
 * download; otherwise the file download starts at once. The completion callback stores media info,
 * starts a GPS side download for videos, then either moves on to the next item or, when sharing,
 * hands the single file to sharing or editing and closes. Cancel and error paths reset item
 * statuses, stop the active transfer through stopAndUnsubscribe and dismiss.
 */
package cn.renlario.aonicardv.widget;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.FileBean;
import cn.renlario.aonicardv.bean.PhotoBean;
import cn.renlario.aonicardv.bean.VideoBean;
import cn.renlario.aonicardv.event.PreviewSharePhotoEvent;
import cn.renlario.aonicardv.module.adpter.listener.OnRecorderAlbumCancelDownloadClickListener;
import cn.renlario.aonicardv.module.adpter.recorder.RecorderDownloadAdapter;
import cn.renlario.aonicardv.module.ui.VideoEditActivity;
import cn.renlario.aonicardv.net.download.DownLoadCallBack;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.DataClearManager;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.SocketUtils;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * Subclasses supply sharePhoto, which runs after a photo finishes downloading in sharing mode.
 */
public abstract class RecorderAlbumDownloadDialog extends Dialog implements OnRecorderAlbumCancelDownloadClickListener, View.OnClickListener, DialogInterface.OnShowListener {
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_URGENT_VIDEO = 2;
    /**
     * Kept for starting the video editing activity; other lookups use getContext().
     */
    private Context mContext;
    private TextView downloadTypeTv;
    private TextView cancelAllDownloadTv;
    /**
     * Own copy of the caller's list; the head entry is always the one being downloaded, and
     * finished or cancelled entries are removed from it.
     */
    private List<FileBean> mDownloadList;
    private RecyclerView downloadRv;
    private RecorderDownloadAdapter recorderDownloadAdapter;
    /**
     * Completed and total counts drive the "(done/total)" title; a cancel lowers the total but
     * never the completed count.
     */
    private int completeDownloadCount;
    private int downloadTotalCount;
    private RecorderAlbumDownloadCallBack recorderAlbumDownloadCallBack;
    private GPSAlbumDownloadCallBack gpsAlbumDownloadCallBack;
    private int downloadType;
    private boolean isSharing;
    /**
     * The raw constructor type; downloadType holds the normalized value passed to DownLoadManager
     * when it builds local paths.
     */
    private int mType;
    private Handler mHandler;
    /**
     * Recorder video list used to find the front clip that matches a rear clip; it stays empty
     * when the caller passes null.
     */
    private List<VideoBean> mDataList=new ArrayList<>();
    /**
     * Subscription of the current file download, so stopAndUnsubscribe can cancel it before a new
     * one replaces it.
     */
    private Subscription sub;



    /**
     * Only sets up the views and state; nothing is downloaded until onShow fires.
     */
    public RecorderAlbumDownloadDialog(Context context, int themeResId, int type, boolean isSharing, List<? extends FileBean> fileList,List<VideoBean> mDataList) {
        super(context, themeResId);
        this.mContext = context;
        mHandler=new Handler();
        init(type,isSharing, fileList,mDataList);
    }

    private void init(int type,boolean isSharing, List<? extends FileBean> fileList,List<VideoBean> mDataList) {
        this.isSharing = isSharing;
        this.mType = type;
        // Any type other than TYPE_PHOTO or TYPE_VIDEO is treated as TYPE_URGENT_VIDEO for local
        // paths.
        if ( type == TYPE_PHOTO ) {
            this.downloadType = TYPE_PHOTO;
        } else if (type == TYPE_VIDEO) {
            this.downloadType = TYPE_VIDEO;
        } else {
            this.downloadType = TYPE_URGENT_VIDEO;
        }
        if(mDataList!=null){
            this.mDataList=mDataList;
        }
        this.downloadTotalCount = fileList.size();
        setContentView(R.layout.dialog_recorder_album_download);
        // Not cancelable, so the dialog can only close through the cancel-all button, an error, or
        // the end of the queue.
        setCancelable(false);
        downloadTypeTv = findViewById(R.id.tv_download_type);
        cancelAllDownloadTv = findViewById(R.id.tv_cancel_all_download);
        downloadRv = findViewById(R.id.rv_download);

        mDownloadList = new ArrayList<>();
        // Sets the download base URL and network before any download call.
        DownLoadManager.getInstance().baseUrl(ParamManager.CarServerParam.http_base_url).setNetwork(SocketUtils.wifiNetwork).settingOk();
        mDownloadList.addAll(fileList);
        recorderAlbumDownloadCallBack = new RecorderAlbumDownloadCallBack();
        gpsAlbumDownloadCallBack = new GPSAlbumDownloadCallBack();

        recorderDownloadAdapter = new RecorderDownloadAdapter(mDownloadList, this);
        downloadRv.setLayoutManager(new LinearLayoutManager(getContext()));
        downloadRv.setAdapter(recorderDownloadAdapter);
        cancelAllDownloadTv.setOnClickListener(this);
        setOnShowListener(this);
        // Shows the starting title, for example "(0/3)" when three files are queued.
        setDownloadTitle(type, completeDownloadCount, downloadTotalCount);
    }

    /**
     * Builds the title from a type-specific label plus " (done/total)"; with one finished out of
     * three it ends in " (1/3)".
     */
    private void setDownloadTitle(int type, int completeDownloadCount, int downloadTotalCount) {
        String downloadTypeStr = (type == TYPE_PHOTO ?
                getContext().getString(R.string.recorder_album_photo_download) :
                (type == TYPE_VIDEO ?
                        getContext().getString(R.string.recorder_album_video_download) :
                        getContext().getString(R.string.recorder_album_urgent_video_download)))+" ("+completeDownloadCount+"/"+downloadTotalCount+")";
        downloadTypeTv.setText(downloadTypeStr);
    }

    /**
     * Goes ahead only when the head entry's status is 1; it sets the status to 2, so a second call
     * for the same entry returns early.
     */
    private void download() {
        if ( mDownloadList.get(0).getDownloadStatus() != 1 ) {
            return;
        }
        mDownloadList.get(0).setDownloadStatus(2);
        // With no cached thumbnail, only the thumbnail is requested here; cardvThumbnailCallback
        // starts the file download once it arrives.
        if ( !CacheManager.checkCacheExist(mDownloadList.get(0).getPath()) ) {
            List<Integer> position = new ArrayList<>();
            position.add(0);
            if ( mType == TYPE_PHOTO ) {
                CarControl.doGetPhotoThumbnail(mDownloadList, position, cardvThumbnailCallback);
            } else {
                CarControl.doGetVideoThumbnail(mDownloadList, position, cardvThumbnailCallback);
            }
        } else {
            LogUtil.e("DevTest","------------:download:"+mDownloadList.get(0).getPath());
            // Cancels any earlier subscription before storing the new one in sub.
            stopAndUnsubscribe();
            sub=DownLoadManager.getInstance().download(mDownloadList.get(0).getPath(), DownLoadManager.getInstance().getDownloadPathByRemotePath(downloadType, mDownloadList.get(0).getPath()), recorderAlbumDownloadCallBack);
        }
    }

    /**
     * Shows the given message, or a generic failure text when it is empty. It then sets every
     * queued entry's status to 0 and closes the dialog.
     */
    private void downloadError(String error_msg) {
        if ( !TextUtils.isEmpty(error_msg)) {
            Toast.makeText(MyApplication.getInstance(), error_msg, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(MyApplication.getInstance(), getContext().getString(R.string.recorder_album_download_fail), Toast.LENGTH_LONG).show();
        }
        for ( int i = 0 ; i < mDownloadList.size() ; i++ ) {
            mDownloadList.get(i).setDownloadStatus(0);
        }
        dismiss();
    }


    @Override
    public void downloadCancel(final int position) {
        try {
            deleteLocalFileByPosition(position);
            LogUtil.e("RecorderDownload", "downloadCancel position:" + position);
            LogUtil.e("RecorderDownload", "downloadCancel DownloadStatus:" + mDownloadList.get(position).getDownloadStatus());

            if (mDownloadList.get(position).getDownloadStatus() == 2) {
                LogUtil.e("RecorderDownload", "downloadCancel sub unsubscribe:");
                stopAndUnsubscribe();
            }
            mDownloadList.get(position).setDownloadStatus(0);

            mDownloadList.remove(position);
            downloadTotalCount--;
            if (mDownloadList.size() > 0) {
                setDownloadTitle(mType, completeDownloadCount, downloadTotalCount);
                recorderDownloadAdapter.notifyDataSetChanged();
                // The 200 ms delay lets the list refresh before download() looks at the new head;
                // it does nothing unless that head's status is 1.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        download();
                    }
                },200);
            } else {
                dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Maps the entry's remote path to its local download path and deletes that file if it exists.
     */
    private void deleteLocalFileByPosition(int position) {
        String path = DownLoadManager.getInstance().getDownloadPathByRemotePath(downloadType, mDownloadList.get(position).getPath());
        LogUtil.e("RecorderDownload", "deleteLocalFileByPosition path:" + path);
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onClick(View v) {
        downloadCancel();
    }

    /**
     * Cancel-all: it deletes only the head's local file, since that is the only entry that can be
     * partly downloaded. It then resets all statuses to 0, stops the transfer and closes the
     * dialog.
     */
    private void downloadCancel() {
        deleteLocalFileByPosition(0);
        for ( int i = 0 ; i < mDownloadList.size() ; i++ ) {
            mDownloadList.get(i).setDownloadStatus(0);
        }
        stopAndUnsubscribe();
        dismiss();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        download();
    }

    /**
     * Runs after download() requested a thumbnail for the head. It refreshes row 0 and then starts
     * the real file download, always for index 0 whatever position is reported.
     */
    CarControl.OnCardvThumbnailCallback cardvThumbnailCallback = new CarControl.OnCardvThumbnailCallback() {
        @Override
        public void OnThumbnailGetted(int position) {
            LogUtil.e("RecorderDownload","------------:cardvThumbnailCallback:"+mDownloadList.get(0).getPath());
            recorderDownloadAdapter.notifyItemChanged(0);
            stopAndUnsubscribe();
            sub=DownLoadManager.getInstance().download(mDownloadList.get(0).getPath(), DownLoadManager.getInstance().getDownloadPathByRemotePath(downloadType, mDownloadList.get(0).getPath()), recorderAlbumDownloadCallBack);
        }
    };

    /**
     * Reads media info from the exif of the cached thumbnail for the remote path. If present, it
     * writes that info's text form into the "tags" column of the downloaded item's content Uri.
     * Nothing happens when either argument is null.
     */
    public void saveVideoInfoToDataBase (String outurl,Uri uri) {
        if ( uri != null && outurl != null ) {
            if ( CacheManager.getMediaInfoFromExif(CacheManager.getCachePath(outurl)) != null ) {
                ContentValues cv = new ContentValues();
                cv.put("tags", CacheManager.getMediaInfoFromExif(CacheManager.getCachePath(outurl)).toString());
                getContext().getContentResolver().update(uri, cv, null, null);
            }
        }
    }
    /**
     * Stops any thumbnail fetch and unsubscribes the current download, ignoring exceptions from
     * unsubscribe.
     */
    private void stopAndUnsubscribe(){
        CarControl.doStopGetThumbnail();
        if(sub!=null){
            LogUtil.e("RecorderDownload","------------:cardvThumbnailCallback isUnsubscribed:"+sub.isUnsubscribed());
            try {
                sub.unsubscribe();
            }catch (Exception e){
            }
        }
    }

    /**
     * Handles the main file download of the head entry; each success moves the queue forward.
     */
    public class RecorderAlbumDownloadCallBack extends DownLoadCallBack {
        @Override
        public void onCancel() {
            LogUtil.e("RecorderDownload","RecorderAlbumDownloadCallBack onCancel");
        }

        @Override
        public void onError(String url, String errorMsg) {
            downloadError(errorMsg);
        }

        @Override
        public void onProgress(long fileSizeDownloaded, long totalSize) {
            if ( !mDownloadList.isEmpty() ) {
                RecorderDownloadAdapter.ViewHolder holder = (RecorderDownloadAdapter.ViewHolder) downloadRv.findViewHolderForAdapterPosition(0);
                if ( holder == null ) {
                    return;
                }
                // Percent as a long before the int cast, for example 512 of 2048 bytes gives
                // 512*100/2048 = 25.
                int progress = (int)(fileSizeDownloaded * 100 / totalSize);
                holder.progressPb.setProgress(progress);
                holder.progressTv.setText(holder.itemView.getResources().getString(R.string.recorder_album_download_progress)+" "+progress+"%/"+ DataClearManager.getFormatSize(totalSize));
            }
        }

        @Override
        public void onCompleted(String url, Uri uri) {
            LogUtil.e("RecorderDownload","RecorderAlbumDownloadCallBack onCompleted path:"+url);
            completeDownloadCount++;
            setDownloadTitle(mType, completeDownloadCount, downloadTotalCount);
            if ( mDownloadList == null || mDownloadList.size() <= 0) {
                dismiss();
                return;
            }

            CarControl.CarDvThumbnailMediaInfo mediaInfo = null;
            try {
                // Photos copy the media info from the cached thumbnail's exif into the downloaded
                // file; videos write it to the media database and then fetch a GPS file.
                if (mType == TYPE_PHOTO) {
                    mediaInfo = CacheManager.getMediaInfoFromExif(CacheManager.getCachePath(mDownloadList.get(0).path));
                    CacheManager.saveMediaInfoToExif(mediaInfo, url);
                } else {
                    saveVideoInfoToDataBase(mDownloadList.get(0).getPath(),uri);
                    String gpsdownloadpath = null;
                    String gpsremotepath = null;
                    // Rear clip means ending in "R.MP4" but not "FR.MP4"; it has no GPS file of
                    // its own, so one from a front clip ("F.MP4") in mDataList is used.
                    if(mDownloadList.get(0).getPath()!=null&&!mDownloadList.get(0).getPath().endsWith("FR.MP4")&&mDownloadList.get(0).getPath().endsWith("R.MP4")){
                        // Rear clip: use the GPS data of the front clip recorded at the same second, or one second earlier or later
                        List<VideoBean> dataList=new ArrayList<>();
                        for(int i=0;i<mDataList.size();i++){
                            if(mDataList.get(i).getPath().endsWith("F.MP4")){
                                dataList.add(mDataList.get(i));
                            }
                        }
                        int nameStart=mDownloadList.get(0).getPath().lastIndexOf("/");
                        int nameEnd=mDownloadList.get(0).getPath().lastIndexOf(".");
                        // Takes the file name between the last "/" and the last ".", removes
                        // underscores and keeps the first 14 characters as a yyyyMMddHHmmss
                        // timestamp. A shorter name throws, which the surrounding catch absorbs.
                        String name=mDownloadList.get(0).getPath().substring(nameStart+1,nameEnd).replace("_","").substring(0,14);
                        String theDate=DateUtils.formatDateTime(DateUtils.parseDate(name,"yyyyMMddHHmmss"),"yyyy-MM-dd HH:mm:ss");
                        long theTime= DateUtils.parseDate(theDate,"yyyy-MM-dd HH:mm:ss").getTime();
                        // A front clip matches when its getName() equals the timestamp in
                        // "yyyy-MM-dd HH:mm:ss" form. The loop has no break, so the last match
                        // wins.
                        for(int i=0;i<dataList.size();i++){
                            if(dataList.get(i).getPath().endsWith("F.MP4")&&theDate.equals(dataList.get(i).getName())){
                                gpsdownloadpath=DownLoadManager.getInstance().getGpsPathPathByDownloadPath(dataList.get(i).getPath());
                                gpsremotepath= DownLoadManager.getInstance().getGpsPathPathByDownloadPath(mDownloadList.get(0).getPath());
                                LogUtil.e("DevTest1126","---------还存在没有匹配的值----------相同匹配成功--:"+gpsremotepath);
                            }
                        }

                        // Falls back to a front clip named one second (1000 ms) earlier.
                        if(gpsdownloadpath==null){
                            long earlierTime=theTime-1000;
                            String earlierDate=DateUtils.formatDateTime(earlierTime,"yyyy-MM-dd HH:mm:ss");
                            for(int i=0;i<dataList.size();i++){
                                if(dataList.get(i).getPath().endsWith("F.MP4")&&earlierDate.equals(dataList.get(i).getName())){
                                    gpsdownloadpath=DownLoadManager.getInstance().getGpsPathPathByDownloadPath(dataList.get(i).getPath());
                                    gpsremotepath= DownLoadManager.getInstance().getGpsPathPathByDownloadPath(mDownloadList.get(0).getPath());
                                    LogUtil.e("DevTest1126","--------------还存在没有匹配的值-----减一秒匹配成功--:"+gpsremotepath);
                                }
                            }
                        }

                        // Last fallback: a front clip named one second later. If none matches, no
                        // GPS file is downloaded.
                        if(gpsdownloadpath==null){
                            long laterTime=theTime+1000;
                            String laterDate=DateUtils.formatDateTime(laterTime,"yyyy-MM-dd HH:mm:ss");
                            LogUtil.e("DevTest1126","-------------还存在没有匹配的值-:"+laterTime);
                            for(int i=0;i<dataList.size();i++){
                                if(dataList.get(i).getPath().endsWith("F.MP4")&&laterDate.equals(dataList.get(i).getName())){
                                    gpsdownloadpath=DownLoadManager.getInstance().getGpsPathPathByDownloadPath(dataList.get(i).getPath());
                                    gpsremotepath= DownLoadManager.getInstance().getGpsPathPathByDownloadPath(mDownloadList.get(0).getPath());
                                    LogUtil.e("DevTest1126","---------还存在没有匹配的值----------加一秒匹配成功--:"+gpsremotepath);
                                }
                            }
                        }
                    }else{
                        // Front and other clips fetch the GPS file derived from their own path.
                        gpsdownloadpath=DownLoadManager.getInstance().getGpsPathPathByDownloadPath(mDownloadList.get(0).getPath());
                        gpsremotepath= DownLoadManager.getInstance().getGpsPathPathByDownloadPath(mDownloadList.get(0).getPath());
                    }
                    if (gpsdownloadpath != null && gpsremotepath != null) {
                        // The GPS download uses its own callback and is not stored in sub, so
                        // stopAndUnsubscribe does not stop it.
                        DownLoadManager.getInstance().download(gpsdownloadpath, DownLoadManager.getInstance().getGpsDownloadPathByRemotePath(downloadType, gpsremotepath), gpsAlbumDownloadCallBack);
                    }
                }
            } catch (Exception e) {
            }


            // Status 3 marks the head as finished before it is removed or handed off.
            mDownloadList.get(0).setDownloadStatus(3);
            if (!isSharing) {
                // The rest of the queue shifts up one row, so index 0 is the next file.
                mDownloadList.remove(0);
                recorderDownloadAdapter.notifyItemRemoved(0);
                recorderDownloadAdapter.notifyItemRangeChanged(0, mDownloadList.size());
                if(mDownloadList.size()>0){
                    download();
                }else{
                    dismiss();
                }
            } else {
                // Sharing handles only the first finished file and then closes the dialog, even if
                // more entries remain.
                if ( mType == TYPE_PHOTO ) {
                    List<PhotoBean> photoList = new ArrayList<>();
                    PhotoBean bean = new PhotoBean();
                    bean.setPath(url);
                    bean.setFileCreateTime((mediaInfo != null ? mediaInfo.file_time : null));
                    photoList.add(bean);
                    // Posted as sticky so a screen created later can still read the photo list.
                    EventBus.getDefault().postSticky(new PreviewSharePhotoEvent(photoList));
                    sharePhoto(url);
                } else {
                    // Passes the local path of the downloaded video and the "recorder" type as
                    // extras.
                    ActivityUtils.jumpActivity(mContext, VideoEditActivity.class, new String[]{"video_url", DownLoadManager.getInstance().getDownloadPathByRemotePath(downloadType, mDownloadList.get(0).getPath()), "type", "recorder"});
                }
                dismiss();
            }
            // Cleared so any later completion follows the normal queue path.
            isSharing = false;
        }
    }

    /**
     * GPS side download; it only logs its events and never affects the queue or the title.
     */
    public class GPSAlbumDownloadCallBack extends DownLoadCallBack {
        @Override
        public void onStart() {
            LogUtil.e("DevTest","------------:MAP下载onStart");
        }

        @Override
        public void onCancel() {
            LogUtil.e("DevTest","------------:MAP下载onCancel");
        }

        @Override
        public void onError(String url, String errorMsg) {
            LogUtil.e("DevTest","------------:MAP下载onError url:"+url);
        }

        @Override
        public void onCompleted(String url, Uri uri) {
            LogUtil.e("DevTest","------------:MAP下载onCompleted");
        }

        @Override
        public void onProgress(long fileSizeDownloaded, long totalSize) {
            LogUtil.e("DevTest","------------:MAP下载onProgress----totalSize:"+totalSize);
            LogUtil.e("DevTest","------------:MAP下载onProgress----fileSizeDownloaded:"+fileSizeDownloaded);
        }
    }

    /**
     * Receives the local path of the photo just downloaded in sharing mode, after the preview
     * event is posted.
     */
    public abstract void sharePhoto(String localPath);
}
