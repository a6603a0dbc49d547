/*
 * Plays one clip from a list of recorder videos and keeps a thumbnail strip, a GPS track map and a
 * speed label in step with it. A sticky PlayVideoDataEvent supplies the list, and the "position"
 * extra picks the first clip. From there resetPlayerAndRefreshUi drives each clip change:
 * RefreshUi reads the cached thumbnail's Exif into mediaInfo, the clip plays from a downloaded
 * copy, a prompt, or the device's HTTP stream, and drawTrack fetches a map file whose result
 * reaches the Handler, which draws the track and starts a one-second marker timer.
 * currentPosition, videoBeanList and mediaInfo are shared by all of these, and CarControl and
 * DownLoadManager report back through the callback methods and inner classes.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.GlideApp;
import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.VideoBean;
import cn.renlario.aonicardv.event.LoadUrgentChangeEvent;
import cn.renlario.aonicardv.event.LoadVideoChangeEvent;
import cn.renlario.aonicardv.event.PlayVideoDataEvent;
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
import cn.renlario.aonicardv.util.DeviceUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.GpsUtil;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.aonicardv.widget.AutoScrollRecycleView;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.aonicardv.widget.DividerItemDecoration;
import cn.renlario.aonicardv.widget.RecorderEditLayout;
import cn.renlario.aonicardv.widget.SlideSelectView;
import cn.renlario.aonicardv.widget.WarningDialog;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.SocketUtils;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.PlayConfig;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * The activity is itself the listener for device commands, heartbeat, thumbnails, map setup, track
 * drawing, the edit bar, the slide selector and its dialogs. Each of those sources therefore calls
 * straight back into the shared fields below.
 */
public class RecorderPlayVideoActivity extends BaseActivity implements CarControl.OnCarControlCallback, RecorderEditLayout.OnEditListener, DialogInterface.OnKeyListener, View.OnClickListener, DialogInterface.OnDismissListener
        , CarControl.OnHeartBeatCallBack, CarControl.OnCardvThumbnailCallback, BaseTrackOption.OnTrackCallBack
        , MapSettingCompleteCallBack, SlideSelectView.OnGetThumbnailListener, OnThumbnailListItemClickListener, SlideSelectView.OnScrollSelectListener {

    @BindView(R.id.player)
    StandardGSYVideoPlayer playerVideoView;
    @BindView(R.id.rl_edit_layout)
    RecorderEditLayout recorderEditLayout;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_right_text)
    TextView rightTv3;
    /**
     * Rotation stays disabled until the first onPrepared, and the player's lock button turns it
     * off again while the screen is locked.
     */
    private OrientationUtils orientationUtils;

    @BindView(R.id.fl_list_container)
    FrameLayout listContainerFL;
    @BindView(R.id.rv_video_list)
    AutoScrollRecycleView videoListRv;
    /**
     * Built in onMessageEvent once the list size is known. It translates list indexes to adapter
     * positions and asks for thumbnails through getThumbnail.
     */
    private SlideSelectView slideSelectView;
    private RecorderThumbnailListAdapter thumbnailListAdapter;

    @BindView(R.id.rl_map_container)
    RelativeLayout mapContainerRl;
    @BindView(R.id.ll_map_default_bg)
    LinearLayout mapDefaultBgLL;
    @BindView(R.id.tv_speed)
    TextView speedTv;

    private MapView mapView;
    private WarningDialog warningDialog;
    private DialogUtils dialogUtils;
    private ProgressDialog progressDialog;
    private ProgressDialog downloadProgressDialog;
    /**
     * The Exif data of the current clip's cached thumbnail, or null when that thumbnail is not
     * cached. The prompts, the track drawing and the marker timer all read it, and RefreshUi
     * replaces it on every clip change.
     */
    public CarControl.CarDvThumbnailMediaInfo mediaInfo;
    /**
     * Exactly "type_normal" selects path category 1 and the "normal" delete folder. Any other
     * value, null included, selects category 2 and "event", while onCompleted picks its event
     * class by comparing with "type_event".
     */
    private String type;
    /**
     * isPlay turns true at the first onPrepared and is never cleared here. isPause follows onPause
     * and onResume. Together they decide whether onConfigurationChanged is passed to the player.
     */
    private boolean isPlay;
    private boolean isPause;
    private boolean isSharing;
    private List<VideoBean> videoBeanList;
    /**
     * Index into videoBeanList of the clip on screen. Every path, title and status lookup uses it,
     * so it must stay inside 0..size-1 whenever those run.
     */
    public int currentPosition;
    /**
     * True once the selected clip's thumbnail is in the cache. OnThumbnailGetted uses it to
     * refresh the title a single time when a late thumbnail arrives.
     */
    public boolean selectedIsLoadThumbnail;
    private Timer trackPlayTimer;
    private VideoDownLoadCallBack videoDownLoadCallBack;
    private GPSAlbumDownloadCallBack gpsAlbumDownloadCallBack;
    private MapCacheDownloadCallBack mapCacheDownloadCallBack;
    /**
     * Subscription of the most recent DownLoadManager.download call. downloadCancel unsubscribes
     * it.
     */
    public Subscription sub;
    public BaseTrackOption trackOption;
    /**
     * Local target of the video download in progress. downloadCancel deletes the file at this
     * path.
     */
    private String tmpDownloadPath;
    /**
     * Set by the high-resolution dialog's buttons and by onDestroy, so that the dialog's dismiss
     * listener starts the stream only when the user closed it some other way.
     */
    private boolean dissmissClick = false;
    private Dialog playPromptDialog;
    private CustomDialog mStorageDialog;

    /**
     * Becomes true as soon as the online-play prompt is built, and nothing in this class sets it
     * back. From then on a cancelled download or a start-icon tap runs the whole clip check again
     * instead of resuming.
     */
    private boolean isOnlinePlay = false;
    /**
     * Copied from currentPosition when playback starts and set to -1 when a prompt ends without
     * playing or when a prompt dialog is dismissed.
     */
    public int autoPlayPosition;

    private final String[] mExternalStoragePremission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Handler message codes. 100 draws the track from a downloaded map cache file, and 101 falls
     * back to the track recorded by the app.
     */
    private final int MSG_LOAD_CACHE_FILE = 100;//缓存地图视频文件
    private final int MSG_LOAD_APP_LOCATION = 101;//App获取定位地图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recorder_play_video);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // mapView is created in initData, so that method must have run before this call. The
        // following lifecycle methods forward each stage to the map in the same order.
        mapView.onCreate(this, savedInstanceState);
        // The screen stays on for the life of the activity, and onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initVariable() {
        dialogUtils = new DialogUtils();
        // Two separate progress dialogs are kept. progressDialog is the spinner shown while a
        // delete runs, and downloadProgressDialog is the horizontal bar with a Cancel button shown
        // while a video downloads.
        warningDialog = dialogUtils.getWarningDialog(this);
        progressDialog = dialogUtils.getProgressDialog(this);
        downloadProgressDialog = dialogUtils.getProgressDialog(this);
    }

    @Override
    public void setListener() {
        recorderEditLayout.setOnEditListener(this);
        // The back key on the download dialog reaches onKey, which cancels the transfer.
        downloadProgressDialog.setOnKeyListener(this);
        downloadProgressDialog.setOnDismissListener(this);
        // The warning's OK button reaches onClick, which opens MainActivity. The warning is shown
        // when the heartbeat drops.
        warningDialog.okTv.setOnClickListener(this);
        videoDownLoadCallBack = new VideoDownLoadCallBack();
        gpsAlbumDownloadCallBack = new GPSAlbumDownloadCallBack();
        mapCacheDownloadCallBack = new MapCacheDownloadCallBack();
    }

    @Override
    public void initData() {
        recorderEditLayout.downloadTv.setBackgroundResource(R.mipmap.download_enable_true);
        recorderEditLayout.deleteTv.setBackgroundResource(R.mipmap.delete_enable_true);
        recorderEditLayout.shareTv.setBackgroundResource(R.mipmap.share_enable_true);
        type = getIntent().getStringExtra("type");
        // Points every later download at the device's HTTP base URL over the Wi-Fi network before
        // any request is made.
        DownLoadManager.getInstance().baseUrl(ParamManager.CarServerParam.http_base_url).setNetwork(SocketUtils.wifiNetwork).settingOk();
        mapView = new GoogleMapView(this, mapContainerRl, MyApplication.getLocationClient());
        // Map setup finishes asynchronously in mapSettingCompleted, which creates trackOption.
        // Until then drawTrack and the Handler return without drawing.
        mapView.mapSetting(this);
        mapView.setLocationEnable(false);
        videoListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        playerVideoView.getTitleTextView().setVisibility(View.GONE);
        playerVideoView.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, playerVideoView);
        orientationUtils.setEnable(false);
        playerVideoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full-screen tap first lets OrientationUtils rotate, then opens the player's
                // window full screen.
                orientationUtils.resolveByClick();
                playerVideoView.startWindowFullscreen(RecorderPlayVideoActivity.this, true, true);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The change is passed to the player only while a clip has been prepared and the activity
        // is not paused.
        if (isPlay && !isPause) {
            if (playerVideoView != null) {
                playerVideoView.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
            }
        }
    }

    @Override
    protected void onResume() {
        if (playerVideoView != null) {
            // The player is resumed before super.onResume and paused before super.onPause. isPause
            // tracks the same state for onConfigurationChanged.
            playerVideoView.getCurrentPlayer().onVideoResume(false);
        }
        super.onResume();
        isPause = false;
        mapView.onResume();
        // Registered on every resume, so a heartbeat loss always reaches OnHeartBeatDisconnect
        // while this screen is in front.
        CarControl.setOnHeartBeatCallBack(this);
    }

    @Override
    protected void onPause() {
        if (playerVideoView != null) {
            playerVideoView.getCurrentPlayer().onVideoPause();
        }
        super.onPause();
        isPause = true;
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
        if (warningDialog != null) {
            warningDialog = null;
        }
        if (downloadProgressDialog != null) {
            downloadProgressDialog = null;
        }
        if (playPromptDialog != null && playPromptDialog.isShowing()) {
            // Counts as a button press, so the dismiss does not start playback.
            dissmissClick = true;
            playPromptDialog.dismiss();
        }
        if (playerVideoView != null) {
            // The player is released and the orientation listener dropped before the map is
            // destroyed.
            playerVideoView.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        mapView.onDestroy();
        // Cancelling the timer here stops further ticks from posting marker updates to views that
        // are being torn down.
        stopTrackPlay();
        EventBus.getDefault().unregister(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * This is a sticky subscriber, so registering in onCreate delivers the last posted
     * PlayVideoDataEvent at once. The "position" extra must be a decimal integer string and a
     * valid index into event.videoBeanList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(PlayVideoDataEvent event) {
        // The list is the event's own object, not a copy. The remove in OnCommandCallback
        // therefore also changes the list the event carries.
        videoBeanList = event.videoBeanList;
        // Both indexes start at the "position" extra; for example "4" starts on the fifth clip.
        autoPlayPosition = currentPosition = Integer.valueOf(getIntent().getStringExtra("position"));
        slideSelectView = new SlideSelectView(this, videoListRv, 9, videoBeanList.size(), currentPosition);
        thumbnailListAdapter = new RecorderThumbnailListAdapter(this, videoBeanList, slideSelectView);
        thumbnailListAdapter.setOnThumbnailListItemClickListener(this);
        videoListRv.addItemDecoration(new DividerItemDecoration(0));
        videoListRv.setAdapter(thumbnailListAdapter);
        slideSelectView.setOnOnGetThumbnailListener(this);
        slideSelectView.setOnScrollSelectListener(this);
        // The slide selector is laid over the whole list container, on top of the RecyclerView.
        listContainerFL.addView(slideSelectView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        resetPlayerAndRefreshUi();
    }

    private void RefreshUi(int currentPosition) {
        // Speed is reset to zero for the new clip until the marker timer reports one.
        setSpeed(0);
        titleTv.setText(getTitleName(currentPosition));
        // One-based counter, for example index 2 of 10 clips shows "3/10".
        rightTv3.setText((currentPosition + 1) + "/" + videoBeanList.size());
        // mediaInfo is cleared first, so a clip without a cached thumbnail leaves it null. The
        // prompts then stream directly and the track falls back to what the app recorded.
        String filePath = CacheManager.getCachePath(videoBeanList.get(currentPosition).getPath());
        boolean exists = new File(filePath).exists();
        mediaInfo = null;
        if (exists) {
            mediaInfo = CacheManager.getMediaInfoFromExif(filePath);
            selectedIsLoadThumbnail = true;
        } else {
            selectedIsLoadThumbnail = false;
        }
    }

    private void resetPlayerAndRefreshUi() {
        // RefreshUi must run first, so that mediaInfo belongs to the new clip before the playback
        // choice and drawTrack read it.
        RefreshUi(currentPosition);
        // A downloaded copy in either category's folder always wins over the device stream and
        // skips both prompts.
        if (!TextUtils.isEmpty(getVideoPathLocation(currentPosition))) {
            LogUtil.e("llcTest0409", "存在本地视频:" + getVideoPathLocation(currentPosition));
            playVideo(getVideoPathLocation(currentPosition), true);
        } else {
            isNoPlayVideoDirectly();
        }
        drawTrack();
    }

    //判断是否是需要保存到本地播放的视频
    private boolean isNoPlayVideoDirectly() {
        if (mediaInfo != null) {
            String resolution = mediaInfo.resolution;
            if (!TextUtils.isEmpty(resolution)) {
                // The height is the text after the last 'x', so "1920x1080" yields "1080". The
                // value must be numeric, or Integer.valueOf throws below.
                String height = resolution.substring(resolution.lastIndexOf("x") + 1, resolution.length());
                VideoBean mediaBean = videoBeanList.get(currentPosition);
                // A clip that is not downloaded (status 3) on a device whose online_play is 0
                // always gets the online-play prompt. Nothing plays until the user downloads it.
                if (mediaBean.getDownloadStatus() != 3 && CarControl.DeviceInfo.online_play == 0) {//需要弹出再线播放提示
                    // Posted to the Handler and skipped if the activity has been destroyed in the
                    // meantime, so show() never runs on a dead window.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed()) {
                                (playPromptDialog = getOnlinePlayAlertDialog()).show();
                            }
                        }
                    });
                    return true;
                } else if (!MyApplication.isShowHighResolutionDialog && mediaBean.getDownloadStatus() != 3 && ((Integer.valueOf(height) > 1080 ||
                        (Integer.valueOf(height) == 1080 && mediaInfo.fps == 60)))) {// 弹出提示是否下载高清
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            MyApplication.isShowHighResolutionDialog = true;
                            if (!isDestroyed()) {
                                (playPromptDialog = getHighResolutionPlayAlertDialog()).show();
                            }
                        }
                    });
                    return true;
                } else {
                    playVideo(getVideoPathDvr(currentPosition), false);
                }
            } else {
                playVideo(getVideoPathDvr(currentPosition), false);
            }
        } else {
            playVideo(getVideoPathDvr(currentPosition), false);
        }
        return false;
    }

    @Override
    public void mapSettingCompleted() {
        // mapView is always the GoogleMapView created in initData. The track is drawn here because
        // any drawTrack call before this point returned early with trackOption still null.
        trackOption = new GoogleTrackOption(((GoogleMapView) mapView).getMap(), this);
        drawTrack();
    }

    @Override
    public void mapSettingError() {

    }

    public Dialog getHighResolutionPlayAlertDialog() {
        // Reset on each build, so only this dialog's own buttons can suppress the start of the
        // stream in onDismiss.
        dissmissClick = false;
        return dialogUtils.getAlertDialog(this).setCancelable(true)
                .setMessage(getString(R.string.high_resolution_play_hint))
                .setNegativeButton(getString(R.string.resume_play), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Flagged before dismiss(), because dismiss() triggers the listener below,
                        // which would otherwise start the stream a second time.
                        dissmissClick = true;
                        dialog.dismiss();
                        playVideo(getVideoPathDvr(currentPosition), false);
                        autoPlayPosition = -1;
                    }
                })
                .setPositiveButton(getString(R.string.download_video), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dissmissClick = true;
                        dialog.dismiss();
                        download();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Back or an outside touch dismisses the dialog without a button press and
                        // still streams the clip.
                        if (!dissmissClick) {
                            playVideo(getVideoPathDvr(currentPosition), false);
                            autoPlayPosition = -1;
                        }
                    }
                }).create();
    }

    public Dialog getOnlinePlayAlertDialog() {
        // Flagged when the dialog is built, even before it is shown.
        isOnlinePlay = true;
        return dialogUtils.getAlertDialog(this).setCancelable(true)
                .setMessage(getString(R.string.high_resolution_online_play_hint))
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // None of this dialog's paths starts playback; only the Download button
                        // leads anywhere, through download().
                        autoPlayPosition = -1;
                    }
                })
                .setPositiveButton(getString(R.string.download_video), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        download();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        autoPlayPosition = -1;
                    }
                }).create();
    }

    @Override
    public void onItemClick(int position) {
        // A tap on the current clip does nothing; any other index moves the selector and reloads
        // the player, the title and the track.
        if (position != currentPosition) {
            currentPosition = position;
            slideSelectView.setSelectItem(position);
            resetPlayerAndRefreshUi();
        }
    }
    //滑动监听
    @Override
    public void onItemSelected(int position, boolean chooseByTouch) {
        // The title and counter follow the scroll while playback is paused. Only when chooseByTouch
        // is set is the choice committed: a new index reloads, and the same index resumes.
        RefreshUi(position);
        playerVideoView.getCurrentPlayer().onVideoPause();
        if (chooseByTouch) {
            if (position != currentPosition) {
                currentPosition = position;
                resetPlayerAndRefreshUi();
            } else {
                playerVideoView.getCurrentPlayer().onVideoResume();
            }
        }
    }

    @Override
    public void share() {

    }

    @Override
    public void delete() {
        if (playerVideoView != null) {
            // Paused while the confirmation is shown. Cancel resumes and then reloads the same
            // clip through the full check.
            playerVideoView.getCurrentPlayer().onVideoPause();
        }
        dialogUtils.getAlertDialog(this).setMessage(getString(R.string.play_delete_hint))
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (playerVideoView != null) {
                            playerVideoView.getCurrentPlayer().onVideoResume();
                        }
                        resetPlayerAndRefreshUi();
                    }
                }).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (playerVideoView != null) {
                    // The player is released before the device deletes the file, and the spinner
                    // stays up until OnCommandCallback dismisses it.
                    playerVideoView.getCurrentPlayer().release();
                }
                progressDialog.setMessage(getString(R.string.recorder_album_delete_file_hint));
                progressDialog.show();
                String path = videoBeanList.get(currentPosition).getPath();
                final List<String> paths = new ArrayList<>();
                paths.add(path);
                // The delete command goes out 3200 ms later under the category folder name, and
                // the device's answer arrives in OnCommandCallback with msg_id 11.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("type_normal".equals(type)) {
                            CarControl.doDeleteFile("normal", paths, RecorderPlayVideoActivity.this);
                        } else {
                            CarControl.doDeleteFile("event", paths, RecorderPlayVideoActivity.this);
                        }
                    }
                }, 3200);
            }
        }).show();
    }

    @Override
    public void download() {
        // Only status 0 starts a transfer. Status 3 shows the "already downloaded" toast, and any
        // other status, such as 2 while a download is running, is ignored.
        if (videoBeanList.get(currentPosition) == null) {
            return;
        }
        if (videoBeanList.get(currentPosition).getDownloadStatus() == 0) {
            if (playerVideoView != null) {
                // Models that DeviceUtils reports as not fast-forwarding have their player
                // released, and others are only paused. This matches getVideoPathDvr, which
                // streams those models directly instead of through the proxy.
                if (DeviceUtils.isNotFastForward(CarControl.DeviceInfo.model)) {
                    playerVideoView.getCurrentPlayer().release();
                } else {
                    playerVideoView.getCurrentPlayer().onVideoPause();
                }
            }
            if (PermissionUtil.checkExternalStorage(this)) {
                downloadGo();
            } else {
                XXPermissions.with(this).permission(mExternalStoragePremission).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        downloadGo();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // After a permanent denial the storage dialog offers the system permission
                        // screen. A plain denial leaves the player paused with nothing else done.
                        if (never) {
                            showStorageDialog(permissions);
                        }
                    }
                });
            }
        } else if (videoBeanList.get(currentPosition).getDownloadStatus() == 3) {
            Toast.makeText(MyApplication.getInstance(), getString(R.string.recorder_album_file_downloaded), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back with this request code calls download() again, which checks the permission
        // again before starting.
        if (requestCode == 1025) {
            download();
        }
    }

    private void showStorageDialog(List<String> permissions) {
        // Built once and reused, so later calls still hold the permissions list captured on the
        // first call.
        if (mStorageDialog == null) {
            mStorageDialog = new CustomDialog.AlertBuilder(this)
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            XXPermissions.startPermissionActivity(RecorderPlayVideoActivity.this, permissions);
                        }
                    }).createStoragePermissionDialog();
        }
        mStorageDialog.setCancelable(true);
        mStorageDialog.setCanceledOnTouchOutside(false);
        mStorageDialog.show();
    }

    void downloadGo() {
        // Status 2 marks the clip as downloading until onCompleted sets 3, or cancel and error set
        // 0.
        videoBeanList.get(currentPosition).setDownloadStatus(2);
        String path = videoBeanList.get(currentPosition).getPath();
        if ("type_normal".equals(type)) {
            // The local target depends on the category, 1 for "type_normal" and 2 otherwise, and
            // is kept in tmpDownloadPath so that a cancel can delete it.
            tmpDownloadPath = DownLoadManager.getInstance().getDownloadPathByRemotePath(1, path);
        } else {
            tmpDownloadPath = DownLoadManager.getInstance().getDownloadPathByRemotePath(2, path);
        }
        StringUtils.printLog("Download :", "downloadGo " + path);
        sub = DownLoadManager.getInstance().download(path, tmpDownloadPath, videoDownLoadCallBack);
        downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The message shows only the file name, the text after the last '/', so "/a/b/clip.MP4"
        // shows "clip.MP4".
        downloadProgressDialog.setMessage(path.substring(path.lastIndexOf("/") + 1, path.length()));
        downloadProgressDialog.setCancelable(true);
        downloadProgressDialog.setProgress(0);
        // The Cancel button and the back key both end in downloadCancel.
        downloadProgressDialog.setButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downloadCancel();
            }
        });
        downloadProgressDialog.show();
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            downloadCancel();
        }
        // Returning false lets the dialog handle the key as well, and since it is cancelable, back
        // also closes it.
        return false;
    }

    private void downloadCancel() {
        // The subscription is dropped first so that no more progress reaches the dialog, then the
        // status goes back to 0 and the partial file is removed.
        if (sub != null) {
            sub.unsubscribe();
        }
        if (downloadProgressDialog != null) {
            downloadProgressDialog.dismiss();
        }
        videoBeanList.get(currentPosition).setDownloadStatus(0);
        new File(tmpDownloadPath).delete();
        // After the online prompt has been seen, the clip check runs again. Otherwise the device
        // stream restarts.
        if (isOnlinePlay) {
            resetPlayerAndRefreshUi();
        } else {
            playVideo(getVideoPathDvr(currentPosition), false);
        }
    }

    //更新视频的缩略图参数
    public void saveMediaInfoToVideoThumb(Uri uri) {
        // Runs only when both the saved video's MediaStore Uri and the Exif data exist. The Exif
        // text goes into the TAGS column of that row.
        if (uri != null && mediaInfo != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.VideoColumns.TAGS, mediaInfo.toString());
            getContentResolver().update(uri, values, null, null);
        }
    }

    @Override
    public void OnCommandCallback(int errorCode, CarControl.CommandResponseInfo baseResponse) {
        // Only successful replies are handled, and none while the activity is destroyed. Replies
        // other than msg_id 11 fall through the switch.
        if (errorCode == 0 && !isDestroyed()) { // 可能会有其他指令
            switch (baseResponse.msg_id) {
                case 11: // delete file
                    // Result code 200 is set whenever the list changes here or a download
                    // completes in onCompleted.
                    setResult(200);
                    File file = new File(CacheManager.getCachePath(videoBeanList.get(currentPosition).getPath()));
                    file.delete();
                    videoBeanList.remove(currentPosition);
                    // Adapter positions come from the slide selector, not from the list index, and
                    // are taken after the remove so they describe the shortened list.
                    int prePosition = slideSelectView.getRealItemPosition(currentPosition);
                    int itemCount = slideSelectView.getRealItemCount(videoBeanList.size());
                    thumbnailListAdapter.notifyItemRemoved(prePosition);
                    thumbnailListAdapter.notifyItemRangeChanged(prePosition, itemCount - prePosition);
                    slideSelectView.setRightItemCount(videoBeanList.size());
                    if (videoBeanList.size() > 0) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) videoListRv.getLayoutManager();
                        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                        int start = slideSelectView.getRightStartItem(firstItemPosition);
                        int end = slideSelectView.getRightEndItem(lastItemPosition);
                        // Deleting the last clip moves the selection back one. For example, with 5
                        // clips and index 4 deleted, the size becomes 4, thumbnails from the first
                        // visible item to 3 load, and currentPosition becomes 3. Otherwise
                        // thumbnails load from the current index to the last visible one, capped
                        // at the list end.
                        if (currentPosition == videoBeanList.size()) {
                            loadVideoThumbs(start, --currentPosition);
                        } else if (videoBeanList.size() - 1 >= end) {
                            loadVideoThumbs(currentPosition, end);
                        } else {
                            loadVideoThumbs(currentPosition, videoBeanList.size() - 1);
                        }
                        resetPlayerAndRefreshUi();
                        // The map is shown or hidden by whether the app holds a track for the new
                        // clip's file time.
                        if (trackOption != null && mediaInfo != null) {
                            updateMapVisibility(trackOption.isExitTrackRecord(mediaInfo.file_time));
                        }
                    } else {
                        // When no clips remain, the player and the timer stop and the screen
                        // closes.
                        playerVideoView.getCurrentPlayer().release();
                        stopTrackPlay();
                        finish();
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(MyApplication.getInstance(), getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    private void resetAdapterAndScrollToCurrentPosition() {
        // Runs 200 ms after leaving full screen. It reattaches the adapter and scrolls to the
        // current clip, and does nothing while currentPosition is negative.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int position = currentPosition;
                if (position >= 0) {
                    videoListRv.setAdapter(thumbnailListAdapter);
                    videoListRv.scrollToPosition(position);
                }
            }
        }, 200);
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            // The screen returns to portrait first. If the player was in window full screen,
            // leaving it uses up the back press, so the activity stays open.
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick(2131296845)
    public void back() {
        onBackPressed();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * Handles the video download started in downloadGo. Every callback works on the clip at
     * currentPosition.
     */
    public class VideoDownLoadCallBack extends DownLoadCallBack {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onCancel() {
            StringUtils.printLog("Download :", "onCancel ");
            LogUtil.e("llcTest1030", "----666--------:取消下载:");
            // The status goes back to 0 so the clip can be downloaded again.
            videoBeanList.get(currentPosition).setDownloadStatus(0);
            downloadProgressDialog.dismiss();
            if (isOnlinePlay) {
                resetPlayerAndRefreshUi();
            } else {
                // The stream restarts from scratch only when currentPosition is -1; any other
                // index just resumes the paused or released player.
                if (currentPosition == -1) {
                    playVideo(getVideoPathDvr(currentPosition), false);
                } else {
                    playerVideoView.getCurrentPlayer().onVideoResume();
                }
            }
        }

        @Override
        public void onProgress(long fileSizeDownloaded, long totalSize) {
            StringUtils.printLog("Download :", "onProgress fileSizeDownloaded:" + fileSizeDownloaded + " totalSize:" + totalSize);
            if (downloadProgressDialog != null) {
                // The multiplication happens in long before the cast. A 3 GB file at full size
                // gives 300 billion, which fits in a long, and 512 of 2048 bytes shows 25.
                downloadProgressDialog.setProgress((int) (fileSizeDownloaded * 100 / totalSize));
            }
        }

        @Override
        public void onCompleted(String path, Uri uri) {
            StringUtils.printLog("Download :", "onCompleted path:" + path);
            // The MediaStore row of the saved file gets the clip's Exif text before the GPS
            // lookup.
            saveMediaInfoToVideoThumb(uri);
            try {
                String mapPath = null;
                String mapSavePath = null;
                // A path ending in "R.MP4" but not "FR.MP4" takes its GPS source from a matching
                // "F.MP4" clip and saves it under its own path. The name must parse as "yyyy-MM-dd
                // HH:mm:ss", or the catch below skips the GPS download.
                if (videoBeanList.get(currentPosition).getPath() != null && !videoBeanList.get(currentPosition).getPath().endsWith("FR.MP4") && videoBeanList.get(currentPosition).getPath().endsWith("R.MP4")) {
                    List<VideoBean> frontPathList = new ArrayList<>();
                    for (int i = 0; i < videoBeanList.size(); i++) {
                        if (videoBeanList.get(i).getPath().endsWith("F.MP4")) {
                            frontPathList.add(videoBeanList.get(i));
                        }
                    }
                    String clipName = videoBeanList.get(currentPosition).getName();

                    long clipTime = DateUtils.parseDate(clipName, "yyyy-MM-dd HH:mm:ss").getTime();
                    // The loops do not stop early, so when several entries share a name, the last
                    // match wins.
                    for (int i = 0; i < frontPathList.size(); i++) {
                        if (frontPathList.get(i).getPath().endsWith("F.MP4") && videoBeanList.get(currentPosition).getName().equals(frontPathList.get(i).getName())) {
                            mapPath = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(frontPathList.get(i).getPath());
                            mapSavePath = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(videoBeanList.get(currentPosition).getPath());
                            LogUtil.e("llcTest1126", "---------还存在没有匹配的值----------相同匹配成功--:" + mapSavePath);
                        }
                    }

                    if (mapPath == null) {
                        // If no clip has exactly the same name, the name one second earlier is
                        // tried, then one second later. A clip at :05 therefore tries :05, then
                        // :04, then :06.
                        clipTime -= 1000;
                        clipName = DateUtils.formatDateTime(clipTime, "yyyy-MM-dd HH:mm:ss");
                        for (int i = 0; i < frontPathList.size(); i++) {
                            if (frontPathList.get(i).getPath().endsWith("F.MP4") && clipName.equals(frontPathList.get(i).getName())) {
                                mapPath = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(frontPathList.get(i).getPath());
                                mapSavePath = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(videoBeanList.get(currentPosition).getPath());
                            }
                        }
                    }
                    // clipTime already holds the original time minus 1000 ms, so adding 2000 ms
                    // lands one second after the original.
                    if (mapPath == null) {
                        // 上一步已减一秒，这里取原时间加一秒
                        clipTime += 2000;
                        clipName = DateUtils.formatDateTime(clipTime, "yyyy-MM-dd HH:mm:ss");
                        for (int i = 0; i < frontPathList.size(); i++) {
                            if (frontPathList.get(i).getPath().endsWith("F.MP4") && clipName.equals(frontPathList.get(i).getName())) {
                                mapPath = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(frontPathList.get(i).getPath());
                                mapSavePath = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(videoBeanList.get(currentPosition).getPath());
                            }
                        }
                    }
                } else {
                    // Any other clip uses its own path both as the GPS source and for the save
                    // location.
                    mapPath = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(videoBeanList.get(currentPosition).getPath());
                    mapSavePath = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(videoBeanList.get(currentPosition).getPath());
                }

                // The GPS file goes into the album folder of the category, unlike drawTrack, which
                // saves into the map cache. Its callbacks only log.
                if (mapPath != null && mapSavePath != null) {
                    if ("type_normal".equals(type)) {
                        sub = DownLoadManager.getInstance().download(mapPath, DownLoadManager.getInstance().getGpsDownloadPathByRemotePath(1, mapSavePath), gpsAlbumDownloadCallBack);
                    } else {
                        sub = DownLoadManager.getInstance().download(mapPath, DownLoadManager.getInstance().getGpsDownloadPathByRemotePath(2, mapSavePath), gpsAlbumDownloadCallBack);
                    }
                }
            } catch (Exception e) {
            }
            // This and the following steps run even when the GPS lookup threw, so the clip is
            // always marked downloaded.
            isSharing = false;
            videoBeanList.get(currentPosition).setDownloadStatus(3);
            // A sticky event lets a list screen created later still see the change. "type_event"
            // posts LoadUrgentChangeEvent, and every other type posts LoadVideoChangeEvent.
            EventBus.getDefault().postSticky("type_event".equals(type) ? new LoadUrgentChangeEvent() : new LoadVideoChangeEvent());

            if (downloadProgressDialog != null) {
                downloadProgressDialog.dismiss();
            }
            setResult(200);
            // Playback switches to the new local file when it is found in either category folder.
            // Otherwise the earlier player is resumed.
            if (!TextUtils.isEmpty(getVideoPathLocation(currentPosition))) {
                LogUtil.e("llcTest0409", "存在本地视频:" + getVideoPathLocation(currentPosition));
                playVideo(getVideoPathLocation(currentPosition), true);
            } else {
                LogUtil.e("llcTest0409", "----666--------:没有本地视频，播放记录仪视频:");
                playerVideoView.getCurrentPlayer().onVideoResume();
            }
            startPlayVideoAndTrack();
        }

        @Override
        public void onError(String path, String errorMsg) {
            StringUtils.printLog("Download :", "onError e:" + errorMsg);
            LogUtil.e("llcTest", "----666--------:错误下载:");
            Toast.makeText(MyApplication.getInstance(), errorMsg, Toast.LENGTH_LONG).show();
            // Like a cancel, an error resets the status to 0 and closes the dialog, but the
            // partial file is kept and the player is only resumed.
            videoBeanList.get(currentPosition).setDownloadStatus(0);
            if (downloadProgressDialog != null) {
                downloadProgressDialog.dismiss();
            }
            playerVideoView.getCurrentPlayer().onVideoResume();
        }
    }

    /**
     * Receives the map file download started by drawTrack. Success draws from the cache file, and
     * cancel or error falls back to the app's own track. Each outcome is sent as a Handler message
     * so that the drawing runs in handleMessage.
     */
    public class MapCacheDownloadCallBack extends DownLoadCallBack {

        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {
            handler.sendEmptyMessage(MSG_LOAD_APP_LOCATION);
        }

        @Override
        public void onProgress(long fileSizeDownloaded, long totalSize) {
        }

        @Override
        public void onCompleted(String path, Uri uri) {
            handler.sendEmptyMessage(MSG_LOAD_CACHE_FILE);
        }

        @Override
        public void onError(String path, String errorMsg) {
            handler.sendEmptyMessage(MSG_LOAD_APP_LOCATION);
        }
    }

    /**
     * Receives the GPS file saved next to a downloaded video in onCompleted. Only start and cancel
     * are logged, and the other events do nothing.
     */
    public class GPSAlbumDownloadCallBack extends DownLoadCallBack {

        @Override
        public void onStart() {
            LogUtil.e("llcTest", "------------:MAP下载onStart");
        }

        @Override
        public void onCancel() {
            LogUtil.e("llcTest", "------------:MAP下载onCancel");
        }

        @Override
        public void onProgress(long fileSizeDownloaded, long totalSize) {
        }

        @Override
        public void onCompleted(String path, Uri uri) {
        }

        @Override
        public void onError(String path, String errorMsg) {
        }
    }

    private String getTitleName(int currentPosition) {
        // The cached thumbnail's Exif is read again on each call. A missing file or missing Exif
        // gives a single space, so the title never shows null.
        CarControl.CarDvThumbnailMediaInfo mediaInfoFromExif = CacheManager.getMediaInfoFromExif(CacheManager.getCachePath(videoBeanList.get(currentPosition).getPath()));
        return mediaInfoFromExif != null ? mediaInfoFromExif.file_time : " ";
    }

    @Override
    public void onClick(View v) {
        // The heartbeat warning's OK closes the dialog and opens MainActivity.
        warningDialog.dismiss();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void OnHeartBeatConnectOK() {

    }

    @Override
    public void OnHeartBeatDisconnect() {
        // The disconnect time is stored before anything else, and the player is released at once
        // because the stream source is gone.
        SpUtils.putLong("last_disconnect_time", DateUtils.getCurrentDateTimeNills());
        playerVideoView.getCurrentPlayer().release();
        if (!isFinishing() && warningDialog != null) {
            warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
        }
    }

    @Override
    public void OnHeartBeatConnectFail() {

    }

    private String getVideoPathLocation(int position) {
        // Category 1 is checked before category 2, and null means no downloaded copy exists in
        // either folder.
        VideoBean mediaBean = videoBeanList.get(position);
        String downloadPathF = DownLoadManager.getInstance().getDownloadPathByRemotePath(1, mediaBean.getPath());
        String downloadPathR = DownLoadManager.getInstance().getDownloadPathByRemotePath(2, mediaBean.getPath());
        if (new File(downloadPathF).exists()) {
            return downloadPathF;
        } else if (new File(downloadPathR).exists()) {
            return downloadPathR;
        }
        return null;
    }

    private String getVideoPathDvr(int position) {
        VideoBean mediaBean = videoBeanList.get(position);
        // The device URL is the base URL plus the clip path with a leading slash. Models that
        // cannot fast-forward get this URL directly, and all others get the proxy URL built for
        // it.
        String videoUrl = ParamManager.CarServerParam.http_base_url + FileUtils.addStartSlash(mediaBean.getPath());
        String proxyUrl = MyApplication.getProxy(this).getProxyUrl(videoUrl, false);
        return DeviceUtils.isNotFastForward(CarControl.DeviceInfo.model) ? videoUrl : proxyUrl;
    }

    @Override
    public void getThumbnail(int startIndex, int endIndex) {
        // The slide selector asks for thumbnails of an index range, and stopGetThumbnail tells the
        // device to stop sending them.
        loadVideoThumbs(startIndex, endIndex);
    }

    @Override
    public void stopGetThumbnail() {
        CarControl.doStopGetThumbnail();
    }

    @Override
    public void OnThumbnailGetted(int index) {
        if (!isDestroyed()) {
            // index is a list index and is converted to an adapter position before the row is
            // refreshed.
            thumbnailListAdapter.notifyItemChanged(slideSelectView.getRealItemPosition(index));
            // The title is read from Exif only once, the first time the selected clip's thumbnail
            // arrives after RefreshUi found it missing.
            if (!selectedIsLoadThumbnail && index == currentPosition) {
                selectedIsLoadThumbnail = true;
                titleTv.setText(getTitleName(currentPosition));
            }
        }
    }

    /**
     * The loop includes endIndex. Only indexes without a cached thumbnail are requested, and
     * an empty list is still sent.
     */
    private void loadVideoThumbs(int startIndex, int endIndex) {
        List<Integer> cachePositions = new ArrayList<>();
        for (int i = startIndex; i <= endIndex; i++) {
            if (!CacheManager.checkCacheExist(videoBeanList.get(i).getPath())) {
                cachePositions.add(i);
            }
        }
        // Each thumbnail that arrives is reported to OnThumbnailGetted with its index.
        CarControl.doGetVideoThumbnail(videoBeanList, cachePositions, this);
    }

    @OnClick(R.id.tv_speed)
    public void switchSpeedUnit() {
        setSpeed();
    }

    /**
     * Last speed in km/h, kept so that a unit switch can redraw it without a new reading.
     */
    private float mSpeed = 0;

    private void setSpeed() {
        String s;
        // The stored unit is 0 for km/h and 1 for mph, and this shows the other unit and then
        // saves it. For example, 50 km/h shown in km/h switches to "31.00" mph, using the 0.62
        // factor.
        if (SpUtils.getInt("speed_uint", 0) == 0) {
            s = String.format("%.2f", (float) (mSpeed * 0.62)) + " " + getString(R.string.mile_hour);
            SpUtils.putInt("speed_uint", 1);
        } else {
            s = String.format("%.2f", mSpeed) + " " + getString(R.string.km_hour);
            SpUtils.putInt("speed_uint", 0);
        }
        speedTv.setText(s);
    }

    /**
     * Shows the speed in the stored unit without changing it, and keeps it for a unit switch.
     */
    private void setSpeed(double speed) {
        mSpeed = (float) speed;
        String s;
        if (SpUtils.getInt("speed_uint", 0) == 0) {
            s = String.format("%.2f", speed) + getString(R.string.km_hour);
        } else {
            s = String.format("%.2f", speed * 0.62) + getString(R.string.mile_hour);
        }
        speedTv.setText(s);
    }

    private void updateMapVisibility(boolean exitRecord) {
        // A track shows the map and hides the placeholder. The speed label is hidden for devices
        // that GpsUtil, have_gps or gps mark as having GPS, and shown otherwise.
        if (exitRecord) {
            mapContainerRl.setVisibility(View.VISIBLE);
            mapDefaultBgLL.setVisibility(View.GONE);
            if (GpsUtil.havaGPS(CarControl.DeviceInfo.model) || CarControl.DeviceInfo.have_gps == 1 || CarControl.DeviceInfo.gps == 1) {
                speedTv.setVisibility(View.GONE);
            } else {
                speedTv.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a track, the placeholder replaces the map and the speed is hidden.
            if (mapContainerRl != null) {
                mapContainerRl.setVisibility(View.GONE);
            }
            if (mapDefaultBgLL != null) {
                mapDefaultBgLL.setVisibility(View.VISIBLE);
            }
            if (speedTv != null) {
                speedTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created with no Looper, so it is bound to the thread that builds the activity, and all
     * drawing below runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //本地获取到的地图
                case MSG_LOAD_CACHE_FILE:
                    LogUtil.e("llcTest1030", "-------2019102211--DownLoadCallBack---加载map文件:");
                    // Drawing needs mediaInfo, storage permission and trackOption. If any is
                    // missing, nothing is drawn and the map keeps its current visibility.
                    if (mediaInfo != null && PermissionUtil.checkExternalStorage(RecorderPlayVideoActivity.this)) {
                        if (trackOption == null) {
                            return;
                        }
                        // The category of the clip: 1 normal, 2 event, as drawTrack saved it.
                        //判断地图文件是否存在
                        boolean isExitTrack = trackOption.isExistCacheMapFile("type_normal".equals(type) ? 1 : 2,
                                videoBeanList.get(currentPosition).getPath());
                        if (isExitTrack) {
                            LogUtil.e("llcTest1030", "-------2019102211---handleMessage--:MSG_LOAD_CACHE_FILE");
                            updateMapVisibility(isExitTrack);
                            // A cached map file takes priority, and the track is drawn straight
                            // from that local file.
                            String localMapFilePath = CacheManager.getMapCachePathByRemotePath(
                                    "type_normal".equals(type) ? 1 : 2,
                                    videoBeanList.get(currentPosition).getPath());
                            trackOption.drawTrackOfMap(localMapFilePath);
                            startTrackPlay();
                        } else {
                            // Without a cache file, the app's own record for the clip's file time
                            // is used, if one exists.
                            isExitTrack = trackOption.isExitTrackRecord(mediaInfo.file_time);
                            updateMapVisibility(isExitTrack);
                            if (isExitTrack) {
                                // The window starts at file_time parsed with FORMAT_ONE, and
                                // duration is added to that millisecond value to give the end.
                                long startTime = DateUtils.getDate(mediaInfo.file_time, true, true, true, true, DateUtils.FORMAT_ONE).getTime();
                                long endTime = startTime + mediaInfo.duration;
                                trackOption.drawTrack(startTime, endTime);
                                LogUtil.e("llcTest1030", "-------2019102211---handleMessage--:22222222222");
                                startTrackPlay();
                            }
                        }
                    }
                    break;
                case MSG_LOAD_APP_LOCATION:
                    LogUtil.e("llcTest1030", "-------2019102211--DownLoadCallBack---加载APP文件:");
                    // Reached when the map cache download was cancelled or failed. Only the app's
                    // record can supply a track here.
                    if (mediaInfo != null && trackOption != null) {
                        LogUtil.e("llcTest", "------------:MSG_LOAD_APP_LOCATION");
                        boolean isExitTrack = trackOption.isExitTrackRecord(mediaInfo.file_time);
                        updateMapVisibility(isExitTrack);
                        if (isExitTrack) {
                            long startTime = DateUtils.getDate(mediaInfo.file_time, true, true, true, true, DateUtils.FORMAT_ONE).getTime();
                            long endTime = startTime + mediaInfo.duration;
                            trackOption.drawTrack(startTime, endTime);
                            LogUtil.e("llcTest1030", "-------2019102211---handleMessage--:3333333333");
                            startTrackPlay();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Every 1000 ms from now, moves the car marker to the file start time plus the current
     * playback position and shows the speed there. The TimerTask runs off the main thread, so UI
     * work is posted with runOnUiThread. An earlier timer is stopped first; drawTrack and
     * onDestroy call stopTrackPlay too.
     */
    private void startTrackPlay() {
        if (trackOption == null) {
            return;
        }
        stopTrackPlay();
        trackPlayTimer = new Timer();
        trackPlayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // RefreshUi may clear mediaInfo at any time, so each tick reads it once.
                CarControl.CarDvThumbnailMediaInfo info = mediaInfo;
                if (info == null || info.file_time == null) {
                    return;
                }
                final Date date = DateUtils.getDate(info.file_time, true, true, true, true, DateUtils.FORMAT_ONE);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (playerVideoView != null) {
                            // The player's position is added to the start time, so 12,500 ms into
                            // the clip places the marker 12.5 s after file_time.
                            trackOption.playbackCarMoveTrack(date.getTime() + playerVideoView.getCurrentPlayer().getCurrentPositionWhenPlaying());
                            setSpeed(trackOption.getCurrentPlaybackCarSpeed());
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    private void stopTrackPlay() {
        // Safe to call when no timer is running. The field is cleared so that the next
        // startTrackPlay starts from nothing.
        if (trackPlayTimer != null) {
            trackPlayTimer.cancel();
            trackPlayTimer = null;
        }
    }

    @Override
    public void onDrawComplete() {
    }

    private void drawTrack() {
        // The old clip's timer stops before any check, so the marker never keeps moving for a clip
        // that has been left, even when no track is drawn.
        stopTrackPlay();
        if (!PermissionUtil.checkExternalStorage(this)) {
            return;
        }
        if (trackOption == null) {
            return;
        }
        if (videoBeanList.get(currentPosition).getPath() == null) {
            return;
        }
        // With a map cache file already on disk for the clip's category, the Handler draws it at
        // once and nothing is downloaded.
        boolean isExitTrack = trackOption.isExistCacheMapFile("type_normal".equals(type) ? 1 : 2, videoBeanList.get(currentPosition).getPath());
        if (isExitTrack) {
            LogUtil.e("llcTest1030", "-------2019102211--drawTrack---:有map文件");
            handler.sendEmptyMessage(MSG_LOAD_CACHE_FILE);
            return;
        } else {
            LogUtil.e("llcTest1030", "-------加载记录仪的map文件到缓存");
            // runOnUiThread runs the block at once when called on the main thread, and otherwise
            // posts it there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String path = null;
                        String savepath = null;
                        // Same pairing as in onCompleted. An "R.MP4" clip borrows the GPS file of
                        // the "F.MP4" clip with the same name, or one second earlier, or one
                        // second later.
                        if (videoBeanList.get(currentPosition).getPath() != null && !videoBeanList.get(currentPosition).getPath().endsWith("FR.MP4") && videoBeanList.get(currentPosition).getPath().endsWith("R.MP4")) {
                            List<VideoBean> frontPathList = new ArrayList<>();
                            for (int i = 0; i < videoBeanList.size(); i++) {
                                if (videoBeanList.get(i).getPath().endsWith("F.MP4")) {
                                    frontPathList.add(videoBeanList.get(i));
                                }
                            }

                            String clipName = videoBeanList.get(currentPosition).getName();

                            long clipTime = DateUtils.parseDate(clipName, "yyyy-MM-dd HH:mm:ss").getTime();
                            for (int i = 0; i < frontPathList.size(); i++) {
                                if (frontPathList.get(i).getPath().endsWith("F.MP4") && videoBeanList.get(currentPosition).getName().equals(frontPathList.get(i).getName())) {
                                    path = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(frontPathList.get(i).getPath());
                                    savepath = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(videoBeanList.get(currentPosition).getPath());
                                }
                            }

                            if (path == null) {
                                clipTime -= 1000;
                                clipName = DateUtils.formatDateTime(clipTime, "yyyy-MM-dd HH:mm:ss");
                                LogUtil.e("llcTest1126", "-------------还存在没有匹配的值-:" + clipTime);
                                for (int i = 0; i < frontPathList.size(); i++) {
                                    if (frontPathList.get(i).getPath().endsWith("F.MP4") && clipName.equals(frontPathList.get(i).getName())) {
                                        path = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(frontPathList.get(i).getPath());
                                        savepath = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(videoBeanList.get(currentPosition).getPath());
                                        LogUtil.e("llcTest1126", "--------------还存在没有匹配的值-----减一秒匹配成功--:" + savepath);
                                    }
                                }
                            }

                            // clipTime already holds the original time minus 1000 ms, so adding
                            // 2000 ms lands one second after the original.
                            if (path == null) {
                                // 上一步已减一秒，这里取原时间加一秒
                                clipTime += 2000;
                                clipName = DateUtils.formatDateTime(clipTime, "yyyy-MM-dd HH:mm:ss");
                                LogUtil.e("llcTest1126", "-------------还存在没有匹配的值-:" + clipTime);
                                for (int i = 0; i < frontPathList.size(); i++) {
                                    if (frontPathList.get(i).getPath().endsWith("F.MP4") && clipName.equals(frontPathList.get(i).getName())) {
                                        path = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(frontPathList.get(i).getPath());
                                        savepath = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(videoBeanList.get(currentPosition).getPath());
                                        LogUtil.e("llcTest1126", "---------还存在没有匹配的值----------加一秒匹配成功--:" + savepath);
                                    }
                                }
                            }
                        } else {
                            path = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(videoBeanList.get(currentPosition).getPath());
                            savepath = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(videoBeanList.get(currentPosition).getPath());
                        }

                        LogUtil.e("llcTest1030", "-------mapPath:" + path);
                        LogUtil.e("llcTest1030", "-------mapSavePath:" + savepath);
                        // With no GPS source found, nothing is downloaded, no Handler message is
                        // sent, and the map keeps its current visibility.
                        if (path == null || savepath == null) {
                            return;
                        }
                        if ("type_normal".equals(type)) {
                            // The download goes into the map cache of the clip's category. Its
                            // outcome reaches MapCacheDownloadCallBack and then the Handler.
                            DownLoadManager.getInstance().download(path, CacheManager.getMapCachePathByRemotePath(1, savepath), mapCacheDownloadCallBack);
                        } else {
                            DownLoadManager.getInstance().download(path, CacheManager.getMapCachePathByRemotePath(2, savepath), mapCacheDownloadCallBack);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    private void startPlayVideoAndTrack() {

    }

    private void playVideo(String localPlayPath, boolean isPlayLocal) {
        LogUtil.e("Darren0825", "--------------playVideo--:" + localPlayPath);
        // The player engine is chosen before the options are built. An Mstar chip, as StringUtils
        // reports it, uses Ijk, and every other chip uses Exo2.
        if (StringUtils.isMstar(CarControl.DeviceInfo.chip)) {
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
        } else {
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        }
        // currentPosition is recorded as the clip that is now playing.
        autoPlayPosition = currentPosition;
        StringUtils.printLog("playVideo :", "playPath " + localPlayPath);
        // Any previous clip's player is released before the new options are bound to the same
        // view.
        playerVideoView.getCurrentPlayer().release();
        //不支持快进的机型在线播放时隐藏进度条
        boolean isHideShowSeekBar = DeviceUtils.isNotFastForward(CarControl.DeviceInfo.model) && !isPlayLocal;
        // The cached thumbnail becomes the cover image and loads asynchronously into an ImageView
        // created for this call.
        String url = CacheManager.getCachePath(videoBeanList.get(currentPosition).getPath());
        final File file = new File(url);
        final ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(file.getAbsolutePath())) {
            GlideApp.with(this).load(file.getAbsolutePath())
                    .placeholder(R.mipmap.image_loading)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }
                    });
        }
        // A static setting in the player library, overwritten on every call. Seeking and touch
        // gestures are off only when a model that cannot fast-forward is streaming from the
        // device.
        PlayConfig.DEFUTL_HIDE_SEEKBAR = isHideShowSeekBar;
        LogUtil.e("Darren0724", "-------isHideShowSeekBar:" + isHideShowSeekBar);
        //增加封面
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWigetFull(!isHideShowSeekBar)
                .setIsTouchWiget(!isHideShowSeekBar)
                .setUrl(localPlayPath)
                .setVideoTitle(getTitleName(currentPosition))
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        StringUtils.printLog("playVideo :", "playPath onStartPrepared");
                        super.onStartPrepared(url, objects);
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        // After the online prompt has been seen, or with currentPosition at -1,
                        // the start icon runs the full clip check again instead of only starting.
                        super.onClickStartIcon(url, objects);
                        if (isOnlinePlay || currentPosition == -1) {
                            resetPlayerAndRefreshUi();
                        }
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        StringUtils.printLog("playVideo :", "playPath onPrepared");
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // Marking the clip prepared is what lets configuration changes reach the
                        // player.
                        isPlay = true;
                    }

                    @Override
                    public void onPreparedError(String s, Object... objects) {
                        StringUtils.printLog("playVideo :", "playPath onPreparedError");
                        LogUtil.e("Darren0825", "-------------onPreparedError:" + objects.toString());
                        super.onPreparedError(s, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        LogUtil.e("Darren0724", "-------onEnterFullscreen------isHideShowSeekBar:" + isHideShowSeekBar);
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        LogUtil.e("Darren0724", "-------onQuitFullscreen------isHideShowSeekBar:" + isHideShowSeekBar);
                        super.onQuitFullscreen(url, objects);
                        // Leaving full screen returns to portrait, then reattaches and scrolls the
                        // thumbnail strip 200 ms later.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                        resetAdapterAndScrollToCurrentPosition();
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        LogUtil.e("Darren0825", "-------------onAutoComplete:");
                        super.onAutoComplete(url, objects);
                        // The end of a clip is handled like leaving full screen.
                        onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onPlayError(String s, Object... objects) {
                        super.onPlayError(s, objects);
                        StringUtils.printLog("playVideo :", "playPath onPlayError");
                        LogUtil.e("Darren0825", "-------------onPlayError:" + objects.toString());
                        if (playerVideoView != null) {
                            // A playback error immediately starts the same URL again.
                            playerVideoView.getCurrentPlayer().startPlayLogic();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            // While the screen is locked, rotation stays off.
                            orientationUtils.setEnable(!lock);
                        }
                    }
                }).build(playerVideoView);

        playerVideoView.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                LogUtil.e("Darren1014", "onProgress progress:" + progress + " secProgress:" + secProgress + " currentPosition:" + currentPosition + " duration:" + duration);
            }
        });
        // Playback starts at once with the options built above. Every listener is attached before
        // this call.
        playerVideoView.getCurrentPlayer().startPlayLogic();
    }
}
