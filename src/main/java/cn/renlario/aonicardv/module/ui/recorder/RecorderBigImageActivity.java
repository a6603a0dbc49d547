/*
 * Shows one photo at a time from a list of photos held on a connected recorder, with a horizontal
 * thumbnail strip for choosing which one is shown. The photo list comes in through a sticky
 * BigImageDataEvent and the starting index comes from the launching intent. Every change of
 * selection goes through updateTitleAndTrackAndPhoto, which reads cached thumbnail metadata for
 * the title and map marker and loads the full image from a local download or over HTTP. Download,
 * share and delete act on the photo at currentPosition. Their results arrive later through the
 * download callback or the recorder command callback, which then update the list, dialogs and
 * display.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.GlideApp;
import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.PhotoBean;
import cn.renlario.aonicardv.event.BigImageDataEvent;
import cn.renlario.aonicardv.event.LoadPhotoChangeEvent;
import cn.renlario.aonicardv.event.PreviewSharePhotoEvent;
import cn.renlario.aonicardv.module.adpter.listener.OnThumbnailListItemClickListener;
import cn.renlario.aonicardv.module.adpter.recorder.RecorderThumbnailListAdapter;
import cn.renlario.aonicardv.module.map.location.GoogleMapView;
import cn.renlario.aonicardv.module.map.location.MapSettingCompleteCallBack;
import cn.renlario.aonicardv.module.map.location.MapView;
import cn.renlario.aonicardv.module.map.track.BaseTrackOption;
import cn.renlario.aonicardv.module.map.track.GoogleTrackOption;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.net.download.DownLoadCallBack;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.aonicardv.widget.AutoScrollRecycleView;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.aonicardv.widget.DividerItemDecoration;
import cn.renlario.aonicardv.widget.RecorderEditLayout;
import cn.renlario.aonicardv.widget.SharePopupwindow;
import cn.renlario.aonicardv.widget.SlideSelectView;
import cn.renlario.aonicardv.widget.WarningDialog;
import cn.renlario.aonicardv.widget.ZoomImageView;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.SocketUtils;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class RecorderBigImageActivity extends BaseActivity implements CarControl.OnCarControlCallback
        , RecorderEditLayout.OnEditListener, DialogInterface.OnKeyListener,
        CarControl.OnHeartBeatCallBack, View.OnClickListener, CarControl.OnCardvThumbnailCallback, MapSettingCompleteCallBack
        , SlideSelectView.OnGetThumbnailListener, SlideSelectView.OnScrollSelectListener, OnThumbnailListItemClickListener {

    private static String TAG = "RecorderBigImageActivity";

    /**
     * Shared list that the adapter, the thumbnail requests and every action index into. It is null
     * until the sticky BigImageDataEvent arrives.
     */
    private List<PhotoBean> photoBeanList;
    /**
     * One shared instance receives every download started by downloadGo, so each callback acts on
     * whatever currentPosition holds when it fires.
     */
    public PhotoDownLoadCallBack photoDownLoadCallBack;
    private DialogUtils dialogUtils;
    private ProgressDialog progressDialog;
    private WarningDialog warningDialog;

    @BindView(R.id.rl_title)
    RelativeLayout titleRl;
    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.tv_right_text)
    TextView rightTv3;
    private SharePopupwindow mSharePopWindow;

    @BindView(R.id.fl_list_container)
    FrameLayout listContainerFL;
    @BindView(R.id.rv_photo_list)
    AutoScrollRecycleView photoListRv;
    private RecorderThumbnailListAdapter thumbnailListAdapter;
    private SlideSelectView slideSelectView;

    @BindView(R.id.rl_edit_layout)
    RecorderEditLayout recorderEditLayout;

    @BindView(R.id.iv_photo)
    ZoomImageView photoIv;

    /**
     * Index into photoBeanList of the photo being shown. Download, share, delete and the download
     * callbacks all read it.
     */
    private int currentPosition;

    /*地图*/
    @BindView(R.id.rl_map_container)
    RelativeLayout mapContainerRl;
    @BindView(R.id.ll_map_default_bg)
    LinearLayout mapDefaultBgLL;
    private MapView mapView;
    public BaseTrackOption trackOption;
    private CarControl.CarDvThumbnailMediaInfo mediaInfo;

    /**
     * True once the selected photo's cached thumbnail was found, so its title and marker are
     * already set. While it is false, OnThumbnailGetted refreshes the display when that photo's
     * thumbnail arrives.
     */
    public boolean selectedIsLoadThumbnail;
    private CustomDialog mStorageDialog;
    private final String[] mExternalStoragePremission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set by share() and cleared by download(), so that a download started for sharing opens the
     * share popup once it completes.
     */
    private boolean isSharing;


    /**
     * mapView is only assigned in initData, so that initialization must already have run by the
     * time mapView.onCreate is called here, or the call fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recorder_big_image);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mapView.onCreate(this, savedInstanceState);
        setLayoutHeight();
    }


    @Override
    public void initVariable() {

        photoDownLoadCallBack = new PhotoDownLoadCallBack();
        dialogUtils = new DialogUtils();
        progressDialog = dialogUtils.getProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        warningDialog = dialogUtils.getWarningDialog(this);
        dialogUtils = new DialogUtils();

        // Points the downloader at the recorder's HTTP base URL and binds it to the recorder's
        // Wi-Fi network.
        DownLoadManager.getInstance().baseUrl(ParamManager.CarServerParam.http_base_url).setNetwork(SocketUtils.wifiNetwork).settingOk();
    }

    /**
     * Builds a new share popup on every call and anchors it to the root layout.
     */
    private void ShowImageShare(String title, String detail) {
        mSharePopWindow = new SharePopupwindow(this, 0, title, detail, null, null, 0);
        mSharePopWindow.showPopupWindow(findViewById(R.id.ll_root));
    }

    @Override
    public void setListener() {
        recorderEditLayout.setOnEditListener(this);
        // The progress dialog's key listener is this activity, so pressing back while a download
        // is shown goes through onKey and cancels it.
        progressDialog.setOnKeyListener(this);
        warningDialog.okTv.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // On API 21 and later this binds the whole process to the recorder's Wi-Fi network, so
        // plain HTTP loads, including the Glide image request, are routed over it rather than
        // another connection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager.setProcessDefaultNetwork(SocketUtils.wifiNetwork);
        }
        recorderEditLayout.downloadTv.setBackgroundResource(R.mipmap.download_enable_true);
        recorderEditLayout.deleteTv.setBackgroundResource(R.mipmap.delete_enable_true);
        recorderEditLayout.shareTv.setBackgroundResource(R.mipmap.share_enable_true);

        // The map is built here and only becomes usable after mapSettingCompleted is called back,
        // which creates trackOption.
        mapView = new GoogleMapView(this, mapContainerRl, MyApplication.getLocationClient());
        mapView.mapSetting(this);
        mapView.setLocationEnable(false);


        photoListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Registers for recorder heartbeat events each time the screen comes to the front.
        CarControl.setOnHeartBeatCallBack(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (warningDialog != null) {
            warningDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    /**
     * Sticky delivery lets this run on register even when the event was posted before this
     * activity existed. All list-dependent setup happens here rather than in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(BigImageDataEvent event) {
        photoBeanList = event.photoBeanList;

        // The position is passed as a string extra and parsed, so a missing or non-numeric extra
        // throws here.
        currentPosition = Integer.valueOf(getIntent().getStringExtra("position"));

        // The selector view is laid over the RecyclerView and maps list indices to adapter item
        // positions. The adapter and the delete handling go through it rather than using raw
        // indices.
        slideSelectView = new SlideSelectView(this, photoListRv, 9, photoBeanList.size(), currentPosition);
        thumbnailListAdapter = new RecorderThumbnailListAdapter(this, photoBeanList, slideSelectView);
        thumbnailListAdapter.setOnThumbnailListItemClickListener(this);
        photoListRv.addItemDecoration(new DividerItemDecoration(0));
        photoListRv.setAdapter(thumbnailListAdapter);

        slideSelectView.setOnOnGetThumbnailListener(this);
        slideSelectView.setOnScrollSelectListener(this);
        listContainerFL.addView(slideSelectView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        updateTitleAndTrackAndPhoto(currentPosition);
    }

    /**
     * 地图展示位置外部不用管
     */
    private void markerLocation() {
        // Needs both the photo's metadata and the track helper. These arrive independently, one
        // from the thumbnail cache and one when the map is ready, so this is called from both
        // places and whichever arrives second places the marker.
        if (mediaInfo != null && trackOption != null) {
            boolean exitTrackRecord = trackOption.isExitTrackRecord(mediaInfo.file_time);
            LogUtil.e("llcTest", "--------exits------:" + exitTrackRecord);
            updateMapVisibility(exitTrackRecord);
            if (exitTrackRecord) {
                // The photo's file_time string is parsed with FORMAT_ONE into epoch milliseconds,
                // which is the key used to find the location on the track.
                long time = DateUtils.getDate(mediaInfo.file_time, true, true, true, true, DateUtils.FORMAT_ONE).getTime();
                trackOption.markerTakePhotoLocation(time);
            }
        }
    }

    /**
     * Shows either the map or its placeholder background, never both.
     */
    private void updateMapVisibility(boolean isExit) {
        if (isExit) {
            mapContainerRl.setVisibility(View.VISIBLE);
            mapDefaultBgLL.setVisibility(View.GONE);
        } else {
            mapContainerRl.setVisibility(View.GONE);
            mapDefaultBgLL.setVisibility(View.VISIBLE);
        }
    }

    private void updateTitle(int position) {
        // The title comes from the metadata stored in the cached thumbnail file. When that cache
        // has no readable metadata, a single space is shown.
        CarControl.CarDvThumbnailMediaInfo exifInfo = CacheManager.getMediaInfoFromExif(CacheManager.getCachePath(photoBeanList.get(position).getPath()));
        if (exifInfo != null) {
            titleTv.setText(exifInfo.file_time);
        } else {
            titleTv.setText(" ");
        }

    }

    @Override
    public void delete() {
        // Deletion is only requested here. The list and views are updated in OnCommandCallback
        // once the recorder answers.
        dialogUtils.getAlertDialog(this)
                .setMessage(getString(R.string.play_delete_hint))
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String path = photoBeanList.get(currentPosition).getPath();
                        List<String> list = new ArrayList<>();
                        list.add(path);
                        CarControl.doDeleteFile("photo", list, RecorderBigImageActivity.this);
                    }
                }).show();
    }

    @Override
    public void download() {
        isSharing = false;
        if (photoBeanList == null) return;
        // Status 0 starts a download and status 3 only shows a toast. Any other status, such as
        // the 2 set while a download runs, does nothing.
        if (photoBeanList.get(currentPosition).getDownloadStatus() == 0) {
            if (PermissionUtil.checkExternalStorage(RecorderBigImageActivity.this)) {
                downloadGo();
            } else {
                XXPermissions.with(this)
                        .permission(mExternalStoragePremission)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                downloadGo();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A plain denial is ignored. Only a permanent denial shows the
                                // dialog that can open the app's permission settings.
                                if (never) {
                                    //文件读取权限被永久拒绝, 授予权限失败则弹出对话框跳转到应用权限系统设置页面
                                    showStorageDialog(permissions);
                                }
                            }
                        });
            }
        } else if (photoBeanList.get(currentPosition).getDownloadStatus() == 3) {
            Toast.makeText(MyApplication.getInstance(), getString(R.string.recorder_album_file_downloaded), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result comes back with request code 1025, download() is run again, which rechecks
        // the permission.
        if (requestCode == 1025) {
            download();
        }
    }

    /**
     * The dialog is built once and reused, so its settings button keeps the permission list
     * captured on the first call.
     */
    private void showStorageDialog(final List<String> permissions) {
        if (mStorageDialog == null) {
            mStorageDialog = new CustomDialog.AlertBuilder(this).setPositiveBtn("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNegativeBtn("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(RecorderBigImageActivity.this, permissions);
                }
            }).createStoragePermissionDialog();
        }
        mStorageDialog.setCancelable(true);
        mStorageDialog.setCanceledOnTouchOutside(false);
        mStorageDialog.show();
    }

    void downloadGo() {
        // Marks the photo as downloading before the request starts. downloadCancel relies on this
        // status to know there is a transfer to stop.
        photoBeanList.get(currentPosition).setDownloadStatus(2);
        String downloadPath = photoBeanList.get(currentPosition).getPath();

        // The local target path is derived from the remote path. updateTitleAndTrackAndPhoto and
        // goShare use the same mapping to find the file later.
        sub = DownLoadManager.getInstance().download(
                downloadPath,
                DownLoadManager.getInstance().getDownloadPathByRemotePath(0, downloadPath),
                photoDownLoadCallBack);
        LogUtil.e(TAG, "-----------DownLoadManager-----downloadPath:" + downloadPath);

        // The dialog message is the file name after the last slash. For example, /DCIM/IMG001.JPG
        // gives IMG001.JPG, and a path with no slash is shown whole.
        progressDialog.setMessage(downloadPath.substring(downloadPath.lastIndexOf("/") + 1, downloadPath.length()));
        progressDialog.show();
    }


    @Override
    public void share() {
        isSharing = true;

        if (photoBeanList.get(currentPosition) == null) return;
        // A photo not yet downloaded is fetched first with isSharing set, so the share popup opens
        // from onCompleted. A downloaded photo is shared at once.
        if (photoBeanList.get(currentPosition).getDownloadStatus() == 0) {
            downloadGo();
        } else if (photoBeanList.get(currentPosition).getDownloadStatus() == 3) {
            goShare();
        }
    }

    /**
     * Posts the local copy as a sticky PreviewSharePhotoEvent before opening the popup. The popup
     * opens only if that file exists on disk.
     */
    private void goShare() {
        List<PhotoBean> photoBeans = new ArrayList<>();
        String downloadPath = DownLoadManager.getInstance().getDownloadPathByRemotePath(0, photoBeanList.get(currentPosition).getPath());
        photoBeans.add(new PhotoBean(null, downloadPath, null));
        EventBus.getDefault().postSticky(new PreviewSharePhotoEvent(photoBeans));
        File file = new File(downloadPath);
        if (file.exists()) {
            ShowImageShare(null, downloadPath);
        }
    }

    @Override
    public void OnCommandCallback(int errorCode, CarControl.CommandResponseInfo cmdRespBean) {
        switch (errorCode) {
            case 0:
                switch (cmdRespBean.msg_id) {
                    // file deleted on the recorder
                    case 11:
                        // Result 200 is set so the launching screen receives it when this one
                        // closes. The download callback sets the same result.
                        setResult(200);
                        // The cached thumbnail is deleted before the entry leaves the list,
                        // because its path is read from the list element.
                        File file = new File(CacheManager.getCachePath(photoBeanList.get(currentPosition).getPath()));
                        file.delete();
                        photoBeanList.remove(currentPosition);

                        // Both values go through the selector's index mapping, so the
                        // notifications use adapter positions rather than list indices.
                        int removedItem = slideSelectView.getRealItemPosition(currentPosition);
                        int itemCount = slideSelectView.getRealItemCount(photoBeanList.size());

                        thumbnailListAdapter.notifyItemRemoved(removedItem);
                        // Items after the removed one shift left, so the rest of the range is
                        // re-bound to pick up their new positions.
                        thumbnailListAdapter.notifyItemRangeChanged(removedItem, itemCount - removedItem);

                        slideSelectView.setRightItemCount(photoBeanList.size());
                        if (photoBeanList.size() > 0) {
                            RecyclerView.LayoutManager layoutManager = photoListRv.getLayoutManager();
                            int startItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            int endItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                            //标记把左侧都为null的数据排除
                            int tempStartItem = slideSelectView.getRightStartItem(startItem);
                            int tempEndItem = slideSelectView.getRightEndItem(endItem);

                            // When the deleted photo was the last one, currentPosition now equals
                            // the size and is stepped back one. For example, deleting index 4 of 5
                            // leaves size 4, so current becomes 3 and thumbnails load from the
                            // visible start up to 3. Otherwise the load runs from current to the
                            // visible end, capped at the last index.
                            if (currentPosition == photoBeanList.size()) {
                                loadPhotoThumbs(tempStartItem, --currentPosition);
                            } else if ((photoBeanList.size() - 1) >= tempEndItem) {
                                loadPhotoThumbs(currentPosition, tempEndItem);
                            } else {
                                loadPhotoThumbs(currentPosition, (photoBeanList.size() - 1));
                            }
                            updateTitleAndTrackAndPhoto(currentPosition);
                        } else {
                            // An empty list leaves nothing to show, so the screen closes.
                            finish();
                        }
                        // After removal this reuses the mediaInfo already held to decide whether
                        // to show the map, but it skips the case where the selection is now at
                        // index 0.
                        if (currentPosition != 0 && trackOption != null && mediaInfo != null) {
                            updateMapVisibility(trackOption.isExitTrackRecord(mediaInfo.file_time));
                        }
                        Toast.makeText(MyApplication.getInstance(), getString(R.string.delete_success), Toast.LENGTH_SHORT).show();

                        break;
                }
                break;
        }
    }

    private void downloadCancel() {
        LogUtil.e("Darren0712", "-------downloadCancel:");
        // Only an in-progress download, status 2, is stopped. Its status goes back to 0 and the
        // partly written local file is deleted, so a later download starts fresh.
        if (photoBeanList.get(currentPosition).getDownloadStatus() == 2) {//下载进行中
            if (sub != null)
                sub.unsubscribe();
            photoBeanList.get(currentPosition).setDownloadStatus(0);
            File file = new File(DownLoadManager.getInstance().getDownloadPathByRemotePath(0, photoBeanList.get(currentPosition).getPath()));
            file.delete();
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            downloadCancel();
        }
        return false;
    }

    @OnClick(R.id.ll_back_layout)
    public void back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        warningDialog.dismiss();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void OnHeartBeatDisconnect() {
        // The disconnect time is saved to preferences first, even when the screen is finishing and
        // no warning is shown.
        SpUtils.putLong("last_disconnect_time", DateUtils.getCurrentDateTimeNills());
        if (!isFinishing()) {
            if (warningDialog != null) {
                warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
            }
        }
    }

    @Override
    public void OnHeartBeatConnectFail() {

    }


    @Override
    public void OnHeartBeatConnectOK() {

    }

    @Override
    public void OnThumbnailGetted(int position) {
        // Thumbnail callbacks can arrive after the screen is gone. This check stops them from
        // touching views.
        if (isDestroyed()) return;
        // When the selected photo had no cached thumbnail, its title and marker are filled in now
        // that the thumbnail exists.
        if (!selectedIsLoadThumbnail && position == currentPosition) {
            updateTitleAndTrackAndPhoto(position);
        }

        thumbnailListAdapter.notifyItemChanged(slideSelectView.getRealItemPosition(position));
    }

    @Override
    public void mapSettingCompleted() {
        // The cast depends on initData having created a GoogleMapView.
        trackOption = new GoogleTrackOption(((GoogleMapView) mapView).getMap(), null);
        markerLocation();
    }

    @Override
    public void mapSettingError() {

    }

    @Override
    public void getThumbnail(int startItem, int endItem) {
        loadPhotoThumbs(startItem, endItem);
    }

    @Override
    public void stopGetThumbnail() {
        CarControl.doStopGetThumbnail();
    }

    @Override
    public void onItemSelected(int position, boolean chooseByTouch) {
        // Selecting by scroll and by tap both end in updateTitleAndTrackAndPhoto. A tap also moves
        // the selector, because the tap did not come from it.
        if (position != currentPosition) {
            currentPosition = position;
            updateTitleAndTrackAndPhoto(position);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (position == currentPosition) {
            return;
        }
        if (position != currentPosition) {
            currentPosition = position;
            slideSelectView.setSelectItem(position);
            updateTitleAndTrackAndPhoto(position);
        }
    }
    /**
     * When no cached thumbnail exists, title and marker are left as they were, and
     * OnThumbnailGetted completes them later.
     */
    private void updateTitleAndTrackAndPhoto(int position) {
        String imagePath = photoBeanList.get(position).getPath();
        LogUtil.e("llcTest", "-----------------当前大图显示路径--:" + imagePath);
        File thumbnailFile = new File(CacheManager.getCachePath(imagePath));
        if (thumbnailFile.exists()) {
            mediaInfo = CacheManager.getMediaInfoFromExif(CacheManager.getCachePath(imagePath));
            updateTitle(position);
            markerLocation();
            selectedIsLoadThumbnail = true;
        } else {
            selectedIsLoadThumbnail = false;
        }
        // The counter is one-based. For example, index 2 of 10 photos shows 3/10.
        rightTv3.setText((position + 1) + "/" + photoBeanList.size());
        // When online_play is 0 and the photo is not downloaded, the download is started and
        // nothing is displayed yet. onCompleted calls this method again once the status is 3, so
        // this branch is not taken a second time.
        if (CarControl.DeviceInfo.online_play == 0) {
            if (photoBeanList.get(currentPosition).getDownloadStatus() == 0) {
                downloadGo();
                return;
            }
        }
        // A downloaded local copy is shown when present. Otherwise the image is loaded from the
        // recorder over HTTP, with a leading slash added to the path when needed.
        String displayPath = DownLoadManager.getInstance().getDownloadPathByRemotePath(0, imagePath);
        if (!FileUtils.isFileExist(displayPath)) {
            displayPath = ParamManager.CarServerParam.http_base_url + FileUtils.addStartSlash(imagePath);
        }
        LogUtil.e("Darren0514", "--------imagePath:" + displayPath);
        // A SimpleTarget sets the drawable directly on the zoom view and shows the loading
        // placeholder until then.
        GlideApp.with(this).load(displayPath).placeholder(R.mipmap.image_loading).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                photoIv.setImageDrawable(resource);
            }
        });
    }


    /**
     * Sizes the photo view to the full screen width at a 16:9 ratio using integer division. For
     * example, 1080 pixels wide gives 1080*9/16 = 607 pixels high.
     */
    private void setLayoutHeight() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) photoIv.getLayoutParams(); //取控件current当前布局参数
        linearParams.width = getResources().getDisplayMetrics().widthPixels;
        linearParams.height = (getResources().getDisplayMetrics().widthPixels * 9) / 16;

        photoIv.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件current中
    }

    /**
     * Both bounds are inclusive, and only indices with no cached thumbnail are requested. If the
     * start is past the end, an empty index list is still sent.
     */
    private void loadPhotoThumbs(int startImage, int endImage) {
        List<Integer> seqs = new ArrayList<>();
        for (int i = startImage; i <= endImage; i++) {
            if (!CacheManager.checkCacheExist(photoBeanList.get(i).getPath())) {
                seqs.add(i);
            }
        }
        CarControl.doGetPhotoThumbnail(photoBeanList, seqs, this);
    }

    /**
     * Holds the running download so downloadCancel can unsubscribe from it.
     */
    public Subscription sub;


    public class PhotoDownLoadCallBack extends DownLoadCallBack {

        /**
         * Sharing is opened first. Then the recorder metadata is written into the downloaded file
         * and the status becomes 3 before the view is refreshed, so the refresh finds the local
         * copy and does not start another download.
         */
        @Override
        public void onCompleted(String filePath, Uri uri) {
            if (isSharing) {
                goShare();
            }
            EventBus.getDefault().postSticky(new LoadPhotoChangeEvent());
            CacheManager.saveMediaInfoToExif(mediaInfo, filePath);
            photoBeanList.get(currentPosition).setDownloadStatus(3);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            setResult(200);
            isSharing = false;
            updateTitleAndTrackAndPhoto(currentPosition);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(String url, String msg) {
            downloadError(msg);//下载失败
        }

        @Override
        public void onProgress(long progress, long max) {
            // Converts the byte counts to a percentage. For example, 512 of 2048 gives 25.
            progressDialog.setProgress((int) (progress * 100 / max));
        }
    }

    /**
     * Resets the status to 0 so that download or share can retry the same photo.
     */
    private void downloadError(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
        photoBeanList.get(currentPosition).setDownloadStatus(0);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
