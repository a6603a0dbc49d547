/*
 * Shows a device's RTSP live stream next to a Google map and drives the device through CarControl:
 * photos, short videos, settings, SD card space, mode switches and notifications. Starting
 * playback always goes through mHandler. Surface callbacks, onResume, notifications and the JieLi
 * command reply post what-codes, and handleMessage moves each attempt through ready, play,
 * success, fail, retry and a per-attempt timeout chain, sharing rtspPlayerViewReady and the retry
 * counters with those callers. Command replies land in CarControlCallback or the activity's own
 * OnCommandCallback and update buttons, toasts and progress bars; photo and short video commands
 * from the buttons are guarded by a 3 second timeout. The short video and event recording bars
 * share one Timer and static counters, so a recreated activity can resume a bar. Track recording
 * and live traffic need helpers that exist only after mapSettingCompleted, and buildMobileNetwork
 * binds the process to a cellular network when one appears.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.Constant;
import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.Location;
import cn.renlario.aonicardv.bean.TrackInfoBean;
import cn.renlario.aonicardv.event.DestroyMapEvent;
import cn.renlario.aonicardv.event.ScreenDisplayEvent;
import cn.renlario.aonicardv.event.TrackInfoEvent;
import cn.renlario.aonicardv.manager.CheckUpdatesVersionManager;
import cn.renlario.aonicardv.module.adpter.listener.OnUpdateSuccessListener;
import cn.renlario.aonicardv.module.map.location.GoogleMapView;
import cn.renlario.aonicardv.module.map.location.MapSettingCompleteCallBack;
import cn.renlario.aonicardv.module.map.location.MapView;
import cn.renlario.aonicardv.module.map.location.OnCameraUpdateListener;
import cn.renlario.aonicardv.module.map.location.OnLocationListener;
import cn.renlario.aonicardv.module.map.location.OnMapScreenShotListener;
import cn.renlario.aonicardv.module.map.track.BaseTrackOption;
import cn.renlario.aonicardv.module.map.track.GoogleTrackOption;
import cn.renlario.aonicardv.module.map.track.TrackSaveManager;
import cn.renlario.aonicardv.module.map.traffic.BaseRealTimeTrafficOption;
import cn.renlario.aonicardv.module.map.traffic.GoogleRealTimeTrafficOption;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.DeviceUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.GpsUtil;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.ScreenUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.TimeFormatUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.aonicardv.util.UIUtil;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.aonicardv.widget.SharePopupwindow;
import cn.renlario.aonicardv.widget.VideoDirectLineView;
import cn.renlario.aonicardv.widget.WarningDialog;
import cn.renlario.aoniplayer.PcmPlayer;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.SocketUtils;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import com.bumptech.glide.Glide;
import com.welnorel.player.RtspPlayer;
import com.welnorel.player.RtspPlayerView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记录仪功能/实时流界面
 */

public class RecorderActivity extends BaseActivity implements CarControl.OnHeartBeatCallBack,CarControl.OnNotificationHandler,
                                                              CarControl.OnCardvThumbnailCallback,DialogInterface.OnKeyListener,
                                                              View.OnClickListener,OnLocationListener,MapSettingCompleteCallBack,
                                                              BaseTrackOption.OnTrackCallBack,RtspPlayer.OnPlayStartListener,
                                                              RtspPlayerView.OnSurfaceViewListener,
                                                              CarControl.OnCarControlCallback{
    @BindView(R.id.iv_loading)
    ImageView loadingIv;
    @BindView(R.id.rl_title) RelativeLayout titleRl;
    @BindView(R.id.tv_title) TextView titleTv;
    @BindView(R.id.tv_speed) TextView speedTv;
    @BindView(R.id.rl_map) RelativeLayout mapRl;
    @BindView(R.id.ll_recorder) LinearLayout recorderLL;
    @BindView(R.id.tv_exit_fullscreen) TextView exitfullScreenTv;
    @BindView(R.id.layout_fullscreen_option) LinearLayout fullScreenOptionLayout;
    @BindView(R.id.layout_recorder_option) LinearLayout recorderOptionLayout;
    @BindView(R.id.tv_fullscreen) TextView fullScreenTv;
    @BindView(R.id.tv_record_notication) TextView tvRecordnotication;
    @BindView(R.id.fl_player_root)
    FrameLayout playerRootFl;
    @BindView(R.id.fl_player_container)
    FrameLayout playerContainerFl;

    @BindView(R.id.pb_recorder_video) ProgressBar recorderVideoPb;
    private MapView mapView;
    private RtspPlayerView rtspPlayerView;
    /**
     * Single reply handler shared by the settings, SD card space, photo and short video commands.
     * showPhotoThumb also calls it directly, so a photo notification and a photo reply take one
     * code path.
     */
    private CarControlCallback carControlCallback = new CarControlCallback();
    /**
     * True until the first location update arrives. That first update centres the map, and
     * locationMap ignores taps while this is still true, so the location button does nothing
     * before a position is known.
     */
    private boolean isFirst = true;
    private Dialog progressDialog;
    private CustomDialog showLogDialog;
    private boolean hasMic;
    private boolean hasBeepSound;
    private boolean trackRecording;
    private DialogUtils dialogUtils;
    private WarningDialog warningDialog;
    /**
     * Set by the first surface callback from rtspPlayerView. While false, READY_PLAY and REPLAY
     * messages return without starting playback. Leaving for settings or the album clears it, so
     * the surface callbacks on return start the stream again instead of being skipped.
     */
    private boolean rtspPlayerViewReady = false;
    /**
     * Orientation the screen asked for. onConfigurationChanged and onKeyDown treat the screen as
     * landscape if either this flag or the reported configuration says so.
     */
    private boolean isLandscape = false;
    private long startRecordTime;
    private long endRecordTime;
    private float mSpeed = 0.0f;
    /**
     * Seconds of the current short video shown on the bar, counted up by the Timer in
     * showRecordingProgress. It is static so a new instance can pick it up: initData adds the
     * seconds elapsed since destroyLastTime and resumes the bar if the result is still between 1
     * and 11.
     */
    public static int recordingProgress;
    private BaseTrackOption trackOption;
    private Location lastLocation;
    /**
     * Wall-clock time of the last onDestroy, static so the next instance's initData can work out
     * how long a short video kept running while no screen showed it.
     */
    private static long destroyLastTime;
    /**
     * Set when MSG_EXIT_TIME_OUT fires after a photo or short video command got no reply within
     * three seconds; replies with msg_id 2 or 3 that arrive after that are ignored. Cleared before
     * each new command.
     */
    private boolean isTimeOut = false;

    /**
     * Static flag that a short video is in progress. It is set when the bar starts and cleared by
     * the Timer at the end, by a failed reply and by the timeout messages. initData resumes the
     * bar only while it is set.
     */
    private static boolean isSmallVideoRecording;
    @BindView(R.id.iv_thumb) ImageView thumbIv;
    @BindView(R.id.rl_map_container) RelativeLayout mapContainerRl;
    @BindView(R.id.ll_no_map_tip) LinearLayout noMapTipLl;
    @BindView(R.id.tv_no_map_tip) TextView noMapTipTv;
    @BindView(R.id.vdlv_line)VideoDirectLineView lineVdlv;
    @BindView(R.id.tv_right_image) TextView rightTv;
    @BindView(R.id.tv_right_image2) TextView rightTv2;
    @BindView(R.id.tv_real_time_traffic)
    TextView realTimeTrafficTv;
    private BaseRealTimeTrafficOption baseRealTimeTrafficOption;
    @BindView(R.id.ll_share) LinearLayout shareLL;
    @BindView(R.id.tv_video) TextView videoTv;
    @BindView(R.id.tv_fullscreen_video) TextView fullscreenVideoTv;
    @BindView(R.id.tv_fullscreen_map)
    TextView fullScreenMapTv;
    @BindView(R.id.tv_fullscreen_take_photo) TextView fullscreenTakePhotoTv;
    @BindView(R.id.tv_recorder_album)TextView recorderAlbumTv;
    @BindView(R.id.tv_track_record) TextView trackRecordTv;
    @BindView(R.id.tv_take_photo) TextView takePhotoTv;
    @BindView(R.id.tv_share) TextView shareTv;
    @BindView(R.id.tv_urgent) TextView tvUrgent;

    @BindView(R.id.tv_sound_mic) TextView soundRecordingMicTv;
    @BindView(R.id.tv_sound_volume) TextView soundRecordingVolumeTv;
    @BindView(R.id.v_red_dot) View mVRedDot;
    /**
     * Event recording progress counter. The Timer thread increments it, and a runnable posted to
     * mHandler reads it on the main thread to blink tvUrgent.
     */
    public static int mProgress;
    /**
     * One Timer shared by showRecordingProgress and showUrgentProgress. Each cancels the existing
     * Timer before scheduling its own, so starting one progress bar stops the other's counting.
     * onDestroy cancels it as well.
     */
    private Timer trackPlayTimer;
    private HideOptionBtnRunnable hideOptionBtnRunnable;
    private HideOptionNotificatRunnable hideOptionNotificatRunnable;
    private SportCheckRunnable sportCheckRunnable;
    private Runnable mEnterSettingsRunnable;
    private Runnable mEnterAlbumRunnable;
    private HideShareLayoutRunnable hideShareLayoutRunnable;
    private CheckUpdatesVersionManager checkUpdatesVersionManager;
    private CarSettingsDataBean settingItemMic;
    private CarSettingsDataBean settingItemVolume;
    private SharePopupwindow mSharePopWindow;
    /**
     * Main-looper handler built in setListener. Every stream state change, the timeout messages
     * and all delayed UI runnables go through it, and onDestroy clears it in one call.
     */
    private Handler mHandler= null;
    private String playUrl = null;
    /**
     * Consecutive failed play attempts. MSG_RTSP_PLAY_STATE_FAIL increments it and schedules a
     * replay only while it is 10 or less; success, a fresh READY_PLAY and onPause reset it to 0.
     */
    private int mRtspPlayReloadNum = 0;
    /**
     * Ticks counted by the MSG_RTSP_PLAY_STATE_TIME_OUT chain for the current attempt; reset to 0
     * whenever an attempt starts or ends.
     */
    private int mPlayTimeOut = 0;
    /**
     * Tick limit for one play attempt. It starts at 3, but each timeout tick sets it to 5 before
     * comparing, so the limit that takes effect is 5.
     */
    private int mRtspPlayTimeOut = 3;
    /**
     * What-codes for mHandler. The senders throughout the class and the case labels in
     * handleMessage must use the same constants.
     */
    public static final int MSG_RTSP_PLAY_STATE_STOP = 102;
    public static final int  MSG_RTSP_PLAY_STATE_FAIL = 400;
    public static final int MSG_RTSP_PLAY_STATE_SUCCESS = 200;
    public static final int MSG_RTSP_PLAY_STATE_TIME_OUT = 502;
    public static final int MSG_RTSP_PLAY_STATE_REPLAY = 101;
    public static final int MSG_RTSP_PLAY_STATE_READY_PLAY =100;
    public static final int MSG_RTSP_PLAY_STATE_READY_JIELI = 96;
    /**
     * True while the JieLi start-stream command is being retried. The 2 second retry runnable
     * re-sends READY_JIELI only while this holds, and the msg_id 30 reply or leaving for settings
     * or the album clears it.
     */
    private boolean isExecuteStartJieliRtsp = false;
    private Runnable mStartJieliRtspRunnable;
    /**
     * Tap times for the hidden debug dialog, oldest first. It is created lazily and dropped after
     * the dialog opens, so the count starts over.
     */
    long[] mHits = null;
    private Boolean pingIp = false;
    /**
     * Time of the last accepted tap on the track button; taps within TIME_INTERVAL of it are
     * dropped and do not move it. The traffic button keeps its own time on the next line.
     */
    private long mLastTrackRecordClickTime = 0;
    private long mLastTrafficClickTime = 0;
    public static final int MSG_EXIT_TIME_OUT = 123;
    public static final int MSG_OPTION_TIME_OUT = 122;
    private final String[] mExternalStoragePremission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private CustomDialog mStorageDialog;
    /**
     * Evaluated once when the class loads, from the SD path FileUtils reports for the application
     * context.
     */
    public static  String SPEEN_INFO_DIR = FileUtils.getSDPath(MyApplication.getInstance()) + "/z3g/cardv";
    /**
     * Length of a short video in one-second Timer ticks; also used as the bar's maximum.
     */
    private int recordingMax = 10;
    private boolean isShowSmiall = false;
    private long mLastClickTime = 0;
    public final long TIME_INTERVAL = 500L;
    private int downloadType = 0;
    private boolean isExecuteEnterSettings = false;
    private boolean isExecuteEnterAlbum = false;
    /**
     * Notification type strings, compared with NotificationInfo.type in OnNotication and with the
     * name passed to showAndHideNotificationOption.
     */
    private String kNoti_normal_record_start = "normal_record_start";
    private String kNoti_normal_record_end = "normal_record_end";
    private String kNoti_event_record_start = "event_record_start";
    private String kNoti_event_record_end = "event_record_end";
    private String kNoti_open_light = "open_light";
    private String kNoti_front_car_move = "front_car_move";
    private String kNoti_driver_time_long = "driver_time_long";
    private int playErrorCode = 0;
    private ConnectivityManager connectivityManager;
    /**
     * Set once an update finishes, so the heartbeat disconnect that follows does not open the
     * disconnect warning. onCreate clears it.
     */
    private boolean isUpdateDisconnect = false;
    /**
     * Given to CheckUpdatesVersionManager in checkUpdatesVersion. On a finished update it shows a
     * dialog that cannot be cancelled or dismissed by an outside tap, so its button is the only
     * way on.
     */
    private OnUpdateSuccessListener mOnUpdateSuccessListener = new OnUpdateSuccessListener() {
        @Override
        public void onSuccess(String filePath) {
            // Marked before the dialog is built, so a disconnect that arrives while the dialog is
            // up stays silent.
            isUpdateDisconnect = true;
            LogUtil.e("llcTest0927", "---------------onSuccess:" + filePath);
            mUpdateSuccessDialog = new CustomDialog
                    .AlertBuilder(RecorderActivity.this)
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Stops the heartbeat, then opens MainActivity; this screen itself is
                            // not finished here.
                            CarControl.HeartBeatStop();
                            startActivity(new Intent(RecorderActivity.this,MainActivity.class));
                        }
                    })
                    .createUpdateSuccessDialog();
            mUpdateSuccessDialog.setCancelable(false);
            mUpdateSuccessDialog.setCanceledOnTouchOutside(false);
            mUpdateSuccessDialog.show();
        }
    };
    private CustomDialog mUpdateSuccessDialog;

    /**
     * The layout is set before super.onCreate. The map is created and told to set itself up with
     * this activity as callback, which later leads to mapSettingCompleted. The EventBus
     * registration here is balanced by the unregister call in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recorder);
        super.onCreate(savedInstanceState);
        buildMobileNetwork();
        LogUtil.e(TAG, "-------------:记录仪实时流界面");
        isUpdateDisconnect = false;
        // The no-map tip is hidden only when mobile data is connected and a cellular Network has
        // been stored in SocketUtils; otherwise it stays visible until tapped.
        if(noMapTipLl != null){
            noMapTipLl.setVisibility(getNetworkToMobileNetwork() ? View.GONE : View.VISIBLE);
        }

        // Built with the application context and the shared location client. mapSetting(this)
        // reports back through mapSettingCompleted or mapSettingError.
        mapView = new GoogleMapView(getApplicationContext(), mapContainerRl, MyApplication.getLocationClient());
        mapView.mapSetting(this);//地图设置
        LogUtil.e("llcTest0801", "-------------google map:" + DateUtils.getCurrentDateTime());
        mapView.onCreate(this, savedInstanceState);
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Called again now that connectivityManager is assigned, since buildMobileNetwork uses it
        // to file and release the cellular request.
        buildMobileNetwork();
        EventBus.getDefault().register(this);
        // Keeps the screen on while the stream is visible; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Opens the share popup anchored on the root layout. goShare calls it only for a file that
     * exists.
     */
    private void ShowImageShare(String videoTag,String videopath) {
        mSharePopWindow = new SharePopupwindow(this, 0,videoTag,videopath,null,null,0);
        mSharePopWindow.showPopupWindow(findViewById(R.id.ll_root));
    }


    @OnClick(R.id.ll_no_map_tip)
    public void HideNoMapTip(){
        if(noMapTipLl != null){
            noMapTipLl.setVisibility(View.GONE);
        }
    }

    /**
     * True only when mobile data is connected and buildMobileNetwork's callback has stored a
     * cellular Network; onLost sets that Network back to null.
     */
    private boolean getNetworkToMobileNetwork(){
        boolean netWorkConnected = NetUtils.isMobileConnected(getApplicationContext());
        return netWorkConnected && SocketUtils.mobileNetwork != null;
    }

    /**
     * Builds what setListener and initData depend on: the dialogs, the reusable runnables and the
     * player view. The view's surface listener is set here so onRtspPlayerViewSurfaceCreated can
     * start playback as soon as the surface exists.
     */
    @Override
    public void initVariable() {
        dialogUtils = new DialogUtils();
        progressDialog = dialogUtils.getCustomProgressDialog(this);
        warningDialog = dialogUtils.getWarningDialog(this);
        hideShareLayoutRunnable = new HideShareLayoutRunnable();
        sportCheckRunnable = new SportCheckRunnable();
        hideOptionBtnRunnable = new HideOptionBtnRunnable();
        hideOptionNotificatRunnable = new HideOptionNotificatRunnable();
        rtspPlayerView = new RtspPlayerView(getApplication());
        rtspPlayerView.setRtspPlayerSurfaceListerner(this);
    }

    /**
     * Routes the progress dialog's back key, the warning dialog's OK button, location updates and
     * the player start result to this activity, then builds mHandler. The location listener is
     * removed again in onDestroy.
     */
    @Override
    public void setListener() {
        progressDialog.setOnKeyListener(this);
        warningDialog.okTv.setOnClickListener(this);
        if(MyApplication.getLocationClient() != null){
            MyApplication.getLocationClient().addLocationListener(this);
        }
        RtspPlayer.getInstance().setPlayListener(this);
        mHandler = new Handler(this.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    // Start path for devices with close_rtsp == 1, where the stream must be opened
                    // by a command first. The command is sent now, and a runnable re-sends this
                    // same message every 2 seconds until a reply with msg_id 30 arrives, which
                    // hands over to the normal READY_PLAY path.
                    case MSG_RTSP_PLAY_STATE_READY_JIELI:
                        if(loadingIv != null){
                            loadingIv.setVisibility(View.VISIBLE);
                        }
                        isExecuteStartJieliRtsp = true;
                        // At most one such runnable is pending at a time, because each one runs
                        // once and the message it sends posts the next. The field always holds the
                        // latest, which is the one removeCallbacks must cancel.
                        mStartJieliRtspRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (isExecuteStartJieliRtsp) {
                                    sendEmptyMessage(MSG_RTSP_PLAY_STATE_READY_JIELI);
                                }
                            }
                        };
                        mHandler.postDelayed(mStartJieliRtspRunnable, 2 * 1000);
                        CarControl.doJieLiStartRtsp(new CarControl.OnCarControlCallback() {
                            @SuppressLint("SwitchIntDef")
                            @Override
                            public void OnCommandCallback(int errorCode, CarControl.CommandResponseInfo info) {
                                // A negative errorCode, or a reply that arrives after the
                                // activity is destroyed, is ignored. The same guard is used on
                                // every command callback in this class.
                                if (errorCode < 0 || RecorderActivity.this.isDestroyed()) {
                                    return;
                                }
                                switch (info.msg_id) {
                                    case 30:
                                        // The stream is open: the retry loop stops and playback
                                        // continues as a normal READY_PLAY.
                                        mHandler.removeCallbacks(mStartJieliRtspRunnable);
                                        isExecuteStartJieliRtsp = false;
                                        mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_READY_PLAY);
                                        break;
                                }
                            }
                        });
                        break;
                    // A play attempt failed, reported by playStarted with a non-zero code or by
                    // the timeout chain. The attempt's loading state is cleared, the loading image
                    // comes back, the player is stopped and a replay follows a second later.
                    case MSG_RTSP_PLAY_STATE_FAIL:
                        LogUtil.e("llcTest0727", "-------------准备失败:");
                        removeRtspMessage();
                        if(lineVdlv != null){
                            lineVdlv.setVisibility(View.GONE);
                        }
                        if(loadingIv != null){
                            loadingIv.setVisibility(View.VISIBLE);
                        }
                        // The stop listener is empty, so the replay below is scheduled without
                        // waiting for the stop to complete.
                        RtspPlayer.getInstance().stopPlay(new RtspPlayer.OnPlayStoppedListener() {
                            @Override
                            public void playStopped() {

                            }
                        });
                        // Up to 10 replays. When the 10th replay also fails, the count reaches 11
                        // and the screen stays on the loading image until something else sends
                        // READY_PLAY.
                        mRtspPlayReloadNum = mRtspPlayReloadNum+1;
                        if(mRtspPlayReloadNum <= 10){
                            mHandler.sendEmptyMessageDelayed(MSG_RTSP_PLAY_STATE_REPLAY,1000);
                        }
                        break;
                    // One tick of the per-attempt watchdog started by sendRtspMessage. While
                    // Constant.isRtspLoading holds, it re-posts itself every second; ticks at 0,
                    // 1, 2, 3 and 4 seconds count 1 to 5, and the tick at 5 seconds counts 6,
                    // stops the player and reports failure. Once success or failure clears
                    // isRtspLoading, the next tick does nothing and the chain ends.
                    case MSG_RTSP_PLAY_STATE_TIME_OUT:
                        LogUtil.e("RtspPlayerJni", "-----startPlay------MSG_RTSP_PLAY_STATE_TIME_OUT--mRtspPlayReloadNum:" + mRtspPlayReloadNum);
                        mRtspPlayTimeOut = 5;
                        LogUtil.e("RtspPlayerJni", "-----startPlay------MSG_RTSP_PLAY_STATE_TIME_OUT--mRtspPlayTimeOut:" + mRtspPlayTimeOut);
                        mPlayTimeOut = mPlayTimeOut +1;
                        LogUtil.e("RtspPlayerJni", "-----startPlay------MSG_RTSP_PLAY_STATE_TIME_OUT--mPlayTimeOut:" + mPlayTimeOut);
                        LogUtil.e("llcTest0812", "-----MSG_RTSP_PLAY_STATE_TIME_OUT--------isRtspLoading:" + Constant.isRtspLoading);
                        if (Constant.isRtspLoading) {
                        	if(mPlayTimeOut > mRtspPlayTimeOut){
                                LogUtil.e("RtspPlayerJni", "-----startPlay------stopPlay--mPlayTimeOut:" + mPlayTimeOut);
                                RtspPlayer.getInstance().stopPlay(new RtspPlayer.OnPlayStoppedListener() {
                                    @Override
                                    public void playStopped() {
                                    	
                                    }
                                });
                                LogUtil.e("llcTest0812", "-------------播放超时:");
                                mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_FAIL);
                        	}else{
                        		mHandler.sendEmptyMessageDelayed(MSG_RTSP_PLAY_STATE_TIME_OUT,1000);
                        	}
                        }
                        break;
                    // Stops playback and ends any pending replay and timeout chain. Sent from
                    // onPause, onDestroy, a heartbeat disconnect and an onResume that finds the
                    // device disconnected.
                    case MSG_RTSP_PLAY_STATE_STOP:
                        LogUtil.e("llcTest0727", "-------------暂停播放:");
                        mHandler.removeMessages(MSG_RTSP_PLAY_STATE_REPLAY);
                        LogUtil.e("llcTest0727", "-------------移除超时:");
                        removeRtspMessage();
                        RtspPlayer.getInstance().stopPlay();
                        break;
                    // The stream is playing. The retry count starts over, the loading image goes
                    // away, and the guide line shows only if the show_video_line preference is on.
                    case MSG_RTSP_PLAY_STATE_SUCCESS:
                        LogUtil.e("llcTest0727", "-------------播放成功:");
                        mHandler.removeMessages(MSG_RTSP_PLAY_STATE_REPLAY);
                        mRtspPlayReloadNum = 0;
                        if(loadingIv != null){
                        	loadingIv.setVisibility(View.GONE);
                        }
                        if(lineVdlv != null && SpUtils.getBoolean("show_video_line",false)){
                        	lineVdlv.setVisibility(View.VISIBLE);
                        }
                        removeRtspMessage();
                        LogUtil.e("llcTest0727", "-----MSG_RTSP_PLAY_STATE_SUCCESS--------isRtspLoading:" + Constant.isRtspLoading);
                        break;
                    // Retry after a failure, reusing playUrl as it is. It is skipped while the
                    // surface is not ready, which also ends the retry sequence because nothing
                    // re-posts it.
                    case MSG_RTSP_PLAY_STATE_REPLAY:
                        if(!rtspPlayerViewReady){
                            return;
                        }
                        removeRtspMessage();
                    	if(lineVdlv != null){
                        	lineVdlv.setVisibility(View.GONE);
                        }
                        if(loadingIv != null){
                        	loadingIv.setVisibility(View.VISIBLE);
                        }
                        LogUtil.e("llcTest0727", "-------------重新播放:");
                        RtspPlayer.getInstance().setPlayUrl(playUrl);
                        RtspPlayer.getInstance().startPlay();
                        sendRtspMessage();
                        break;
                    // Fresh start of playback, sent by the surface callbacks, onResume, the
                    // rtsp_url notification, the progress dialog's back key and the JieLi reply.
                    // It resets the retry count and falls back to the URL in ParamManager when
                    // playUrl is empty or null.
                    case MSG_RTSP_PLAY_STATE_READY_PLAY:
                        if(!rtspPlayerViewReady){
                            return;
                        }
                        removeRtspMessage();
                        LogUtil.e("Darren1121", "--准备播放---:");
                        mRtspPlayReloadNum = 0;
                        if(lineVdlv != null){
                        	lineVdlv.setVisibility(View.GONE);
                        }
                        if(loadingIv != null){
                        	loadingIv.setVisibility(View.VISIBLE);
                        }
                        if(StringUtils.isEmptyOrNull(playUrl)){
                            playUrl = ParamManager.CarServerParam.RtspUrl;
                        }
                        RtspPlayer.getInstance().setPlayUrl(playUrl);
                        LogUtil.e("Darren1121", "--准备播放---startPlay:");
                        RtspPlayer.getInstance().startPlay();
                        sendRtspMessage();
                        break;
                    // A photo or short video command got no reply within 3 seconds. isTimeOut
                    // makes CarControlCallback drop a late reply, and the buttons, progress dialog
                    // and recording flag are reset so the user can try again.
                    case MSG_EXIT_TIME_OUT:
                        isTimeOut = true;
                        isSmallVideoRecording = false;
                        setRecorderOptionsEnable(true);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(RecorderActivity.this, getString(R.string.time_out), Toast.LENGTH_SHORT).show();
                        break;
                    // Same handling as MSG_EXIT_TIME_OUT.
                    case MSG_OPTION_TIME_OUT:
                        isTimeOut = true;
                        isSmallVideoRecording = false;
                        setRecorderOptionsEnable(true);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(RecorderActivity.this, getString(R.string.time_out), Toast.LENGTH_SHORT).show();
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Marks the current play attempt as no longer loading, which turns the next timeout tick into
     * a no-op, and zeroes the tick count.
     */
    private void removeRtspMessage() {
        LogUtil.e("llcTest0812", "-------------removeRtspMessage:");
        Constant.isRtspLoading = false;
        mPlayTimeOut = 0;
    }

    /**
     * Starts the watchdog for a play attempt that has just begun: loading is set and the first
     * tick is sent at once, after which MSG_RTSP_PLAY_STATE_TIME_OUT re-posts itself each second.
     */
    private void sendRtspMessage() {
        LogUtil.e("llcTest0812", "-------------sendRtspMessage:");
    	Constant.isRtspLoading = true;
        mPlayTimeOut = 0;
        // A tick of an attempt still loading is dropped, so only this attempt's chain counts.
        mHandler.removeMessages(MSG_RTSP_PLAY_STATE_TIME_OUT);
        mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_TIME_OUT);
    }

    /**
     * Copies the device info from CarControl into ParamManager and DownLoadManager, sizes the
     * player, fills in the header and speed display, asks the device for all settings, resumes a
     * short video bar if one was running, and then checks GPS and updates.
     */
    @Override
    public void initData() {
        ParamManager.CarServerParam.RtspUrl = CarControl.DeviceInfo.rtsp_url;
        LogUtil.e("llcTest123", "-------RtspUrl------:" + ParamManager.CarServerParam.RtspUrl);
        // A missing file server port falls back to "80"; a value that is not a number makes
        // Integer.valueOf throw NumberFormatException.
        ParamManager.CarServerParam.HttpPort = Integer.valueOf(CarControl.DeviceInfo.file_server_port == null ? "80" : CarControl.DeviceInfo.file_server_port);
        ParamManager.CarServerParam.http_base_url = "http://" + MyApplication.IP + ":" + ParamManager.CarServerParam.HttpPort;
        DownLoadManager.getInstance().baseUrl(ParamManager.CarServerParam.http_base_url).setNetwork(SocketUtils.wifiNetwork).settingOk();
        Glide.with(this).load(R.mipmap.loading).into(loadingIv);
        // Portrait 16:9 size: a 1080 px wide screen gives a 1080 by 607 player area, since 1080 *
        // 9 / 16 = 607 in integer arithmetic.
        setLayoutSize(ScreenUtils.getAppScreenWidth(),ScreenUtils.getAppScreenWidth() * 9/16);
        // The red recording dot starts from the caller's isNormalRecord extra. Later it follows
        // the normal_record_start/end notifications and the small record status reply.
        boolean isNormalRecord = getIntent().getBooleanExtra("isNormalRecord", false);
        mVRedDot.setVisibility(isNormalRecord ? View.VISIBLE : View.GONE);
        rightTv2.setVisibility(View.VISIBLE);
        rightTv.setBackgroundResource(R.mipmap.setting);
        rightTv2.setBackgroundResource(R.mipmap.discount_link);
        titleTv.setText(MyApplication.wifiSSID);
        // speed_uint 0 means km/h and 1 means mile/h. onLocationChanged, SportCheckRunnable and
        // switchSpeedUnit read the same preference.
        String unitStr = getString(SpUtils.getInt("speed_uint", 0) == 0 ? R.string.km_hour : R.string.mile_hour);
        speedTv.setText(mSpeed + unitStr);
        // The phone's speed readout is hidden when any of three checks says the device has GPS of
        // its own.
        if(GpsUtil.havaGPS(CarControl.DeviceInfo.model) || CarControl.DeviceInfo.have_gps == 1 || CarControl.DeviceInfo.gps == 1){
        	speedTv.setVisibility(View.GONE);
        }else{
        	speedTv.setVisibility(View.VISIBLE);
        }
        // The reply arrives as msg_id 6 in CarControlCallback, which parses the settings and then
        // asks for SD card space.
        CarControl.doGetAllSettings(carControlCallback);
        // The location hint toast appears only on the first location use; the flag is cleared in
        // memory and in preferences right after.
        if(MyApplication.isFirstLocation){
        	Toast.makeText(this,getString(R.string.location_hint),Toast.LENGTH_SHORT).show();
        }
        SpUtils.putBoolean("is_first_location", false);
        MyApplication.isFirstLocation = false;
        // Adds the seconds since the previous instance was destroyed. For example, progress 3 and
        // a destroy 4 seconds ago give 7; with a short video still flagged as recording, the bar
        // resumes from 7 and needs 3 more ticks to reach 10.
        recordingProgress = (int) (recordingProgress + (System.currentTimeMillis() - destroyLastTime)/1000);
        if(isSmallVideoRecording){
            if(recordingProgress > 0 && recordingProgress < 12){
                showRecordingProgress();
            }
        }
        // playUrl starts from the device's URL here; a later rtsp_url notification replaces it.
        playUrl = ParamManager.CarServerParam.RtspUrl;
        // When GpsUtil.isOPen reports false, a prompt offers the system location settings.
        if(!GpsUtil.isOPen(this)){
            showGpsDialog();
        }
        LogUtil.e("llcTest0504", "----------DEFUTL_SHOW_OTA_ACTION-------:" + true);
        LogUtil.e("llcTest0504", "----------MyApplication.isCheckUpdate-------:" + MyApplication.isCheckUpdate);
        LogUtil.e("llcTest0504", "----------checkExternalStorage-------:" + PermissionUtil.checkExternalStorage(RecorderActivity.this));
        // The update check runs only when the app flag asks for it and storage permission is
        // already granted.
        if(MyApplication.isCheckUpdate && PermissionUtil.checkExternalStorage(this)){
            checkUpdatesVersion();
        }
    }

    /**
     * The negative button only closes. The positive button opens the system location source
     * settings for a result with request code 0.
     */
    private void showGpsDialog() {
        dialogUtils.getCustomMessageAlertDialog(this,R.string.location_authorization_alert)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.discount), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                })
                .show();
    }

    /**
     * Applies the saved traffic toggle to the map option. It is called only from
     * mapSettingCompleted, right after baseRealTimeTrafficOption is created, so no null check is
     * needed there.
     */
    private void initRealTimeTraffic(){
        if(MyApplication.isOpenRealTimeTraffic){
            baseRealTimeTrafficOption.startRealTimeTraffic();
            realTimeTrafficTv.setBackgroundResource(R.mipmap.recorder_icon_road_selected);
        }else{
            baseRealTimeTrafficOption.stopRealTimeTraffic();
            realTimeTrafficTv.setBackgroundResource(R.mipmap.recorder_icon_road_normal);
        }
    }

    /**
     * Lays the screen out for the orientation just applied. Landscape hides the map, title and
     * portrait buttons, enters immersive full screen and stretches the player to the full screen
     * height; portrait restores them and returns to the 16:9 size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isLandscape || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        	mapRl.setVisibility(View.GONE);
        	mapView.setMapVisibility(View.GONE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            fullScreenOptionLayout.setVisibility(View.VISIBLE);
            fullScreenTv.setVisibility(View.GONE);
            exitfullScreenTv.setVisibility(View.VISIBLE);
            titleRl.setVisibility(View.GONE);
            recorderOptionLayout.setVisibility(View.GONE);
            DeviceUtils.getScreenResolution(this);
            // Landscape example: on a 2340 by 1080 screen the root takes the app width and the
            // player container becomes 1080 * 16 / 9 = 1920 px wide.
            setLayoutSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getScreenHeight());
            if (shareLL != null) {
                shareLL.setVisibility(View.GONE);
            }
        } else {
        	mapRl.setVisibility(View.VISIBLE);
        	mapView.setMapVisibility(View.VISIBLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            fullScreenOptionLayout.setVisibility(View.GONE);
            fullScreenTv.setVisibility(View.VISIBLE);
            exitfullScreenTv.setVisibility(View.GONE);
            titleRl.setVisibility(View.VISIBLE);
            recorderOptionLayout.setVisibility(View.VISIBLE);
            setLayoutSize(ScreenUtils.getAppScreenWidth(),ScreenUtils.getAppScreenWidth() * 9/16);
        }
        // Re-applies the button state after the layout change: disabled while a short video bar is
        // between 1 and 9, enabled otherwise.
        if(recordingProgress > 0 && recordingProgress < 10){
            setRecorderOptionsEnable(false);
        }else{
            setRecorderOptionsEnable(true);
        }
    }

    /**
     * 动态修改RtspPlayerView 大小
     */
    private void setLayoutSize(int w,int h){
        LinearLayout.LayoutParams rootLayoutParams = (LinearLayout.LayoutParams) playerRootFl.getLayoutParams();
        rootLayoutParams.width = w;
        rootLayoutParams.height = h;
        // Container width is derived from the height to keep 16:9. With h = 607, 607 * 16 / 9 =
        // 1079 in integer arithmetic, so rounding can leave it a pixel narrower than the root.
        int width = h * 16 / 9;
        FrameLayout.LayoutParams  layoutParams = (FrameLayout.LayoutParams)playerContainerFl.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = h;
        // The player view is removed and added again after setView has been given the new size.
        playerContainerFl.removeAllViews();
        rtspPlayerView.setView(0,0,width,h);
        playerContainerFl.addView(rtspPlayerView);
    }

    /**
     * Rebinds the cellular network, resumes the map, and shows the disconnect warning if the
     * device connection is gone. It then registers this activity for notifications and heartbeat,
     * asks for the small record status (answered in OnCommandCallback) and restarts the stream if
     * the surface already exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        buildMobileNetwork();
        mapView.onResume();
        // The warning is skipped when it is already showing, and isFinishing keeps it off a
        // closing window.
        if(!CarControl.IsConnected.get() && !warningDialog.isShowing()){
            mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_STOP);
            if(checkUpdatesVersionManager != null){
                checkUpdatesVersionManager.dismissUpdateDialog();
            }
            LogUtil.e("-------isFinishing():" + isFinishing());
            if(!isFinishing() && warningDialog != null) {
                LogUtil.e("-------:弹出");
                warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
            }
        }
        CarControl.setGuiNotificationHandler(this);
        LogUtil.e("Darren1028", "-------------onResume RecorderActivity setOnHeartBeatCallBack:");
        CarControl.setOnHeartBeatCallBack(this);
        CarControl.doGetSmallRecordStatus(this);
        initSoundRecordingStatus();
        initSoundVolumeStatus();
        // The option buttons and the share bar start hidden on every resume; a title tap brings
        // the options back.
        fullScreenTv.setVisibility(View.GONE);
        soundRecordingMicTv.setVisibility(View.GONE);
        soundRecordingVolumeTv.setVisibility(View.GONE);
        shareLL.setVisibility(View.GONE);
        LogUtil.e("Darren0921", "-------------onResume rtspPlayerViewReady:" + rtspPlayerViewReady);
        // If the surface is not ready yet, the surface callbacks start playback once it is.
        if(rtspPlayerViewReady){
            LogUtil.e("Darren0921", "--------onResume-----准备播放 CarControl.DeviceInfo.close_rtsp:" + CarControl.DeviceInfo.close_rtsp);
            if(CarControl.DeviceInfo.close_rtsp == 1){
                mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_READY_JIELI);
            }else{
                mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_READY_PLAY);
            }
        }
    }

    /**
     * Playback stops in the background; resetting the retry count lets onResume start again with
     * all 10 retries.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mRtspPlayReloadNum = 0;
        RtspPlayer.getInstance().stopPlay(new RtspPlayer.OnPlayStoppedListener() {
            @Override
            public void playStopped() {
            	LogUtil.e("llcTest0727", "onPause:stopPlay");
            }
        });
        mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_STOP);
        if (mapView != null){
            mapView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mapView != null){
            mapView.onStop();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Stops the player first, then tears down the map, location listener, handler queue, Timer and
     * network callback. warningDialog is set to null, so a later disconnect callback skips the
     * dialog.
     */
    @Override
    protected void onDestroy() {
    	RtspPlayer.getInstance().stopPlay(new RtspPlayer.OnPlayStoppedListener() {
                @Override
                public void playStopped() {
                	LogUtil.e("llcTest0727", "onDestroy:stopPlay");
                }
            });
        mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_STOP);
        if (warningDialog != null) {
            warningDialog = null;
        }
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if(MyApplication.getLocationClient() != null){
            MyApplication.getLocationClient().removeLocationListener(this);
        }
        // Drops every pending message and runnable on mHandler, including retry, timeout and hide
        // runnables, so none runs against the destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        // Read by the next instance's initData to advance recordingProgress.
        destroyLastTime = System.currentTimeMillis();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().unregister(this);
        if(trackPlayTimer != null){
            trackPlayTimer.cancel();
            trackPlayTimer = null;
        }
        // The cellular request is released only if it is still filed; onLost sets the field to
        // null after unregistering itself.
        if (mobileNetworkCallback != null) {
            connectivityManager.unregisterNetworkCallback(mobileNetworkCallback);
        }
    }

    /**
     * A title tap toggles each option button on its own: a button appears only if it was hidden
     * and its feature exists (mic, beep sound, or portrait for full screen), otherwise it hides.
     * Reposting the hide runnable restarts the 3 second countdown from the last tap.
     */
    @OnClick(R.id.rl_title)
    public void showAndHideOption() {
        if (hasMic && soundRecordingMicTv.getVisibility() == View.GONE) {
            soundRecordingMicTv.setVisibility(View.VISIBLE);
        } else {
            soundRecordingMicTv.setVisibility(View.GONE);
        }
        if (hasBeepSound && soundRecordingVolumeTv.getVisibility() == View.GONE) {
            soundRecordingVolumeTv.setVisibility(View.VISIBLE);
        } else {
            soundRecordingVolumeTv.setVisibility(View.GONE);
        }
        if (!isLandscape && fullScreenTv.getVisibility() == View.GONE) {
            fullScreenTv.setVisibility(View.VISIBLE);
        } else {
            fullScreenTv.setVisibility(View.GONE);
        }
        mHandler.removeCallbacks(hideOptionBtnRunnable);
        mHandler.postDelayed(hideOptionBtnRunnable, 3 * 1000);
    }

    /**
     * Shows the icon for the notification type, plays the headlight sound only for open_light, and
     * hides the icon 3 seconds after the latest notification. An unknown name keeps the icon that
     * was there before.
     */
    public void showAndHideNotificationOption(String name) {
        tvRecordnotication.setVisibility(View.VISIBLE);
        if(kNoti_open_light.equals(name)){
            tvRecordnotication.setBackgroundResource(R.mipmap.recording_icon_lamp);
            PcmPlayer.getInstance().setDefaultParam().playPcmFile(getApplicationContext(), R.raw.openheadlight);
        }
        else if(kNoti_front_car_move.equals(name)){
            tvRecordnotication.setBackgroundResource(R.mipmap.recording_icon_starting);
        }
        else if(kNoti_driver_time_long.equals(name)){
            tvRecordnotication.setBackgroundResource(R.mipmap.recording_icon_fatigue);
        }
        mHandler.removeCallbacks(hideOptionNotificatRunnable);
        mHandler.postDelayed(hideOptionNotificatRunnable, 3 * 1000);
    }

    /**
     * 连续点击标题10次（2秒内）弹出调试信息对话框
     */
    @OnClick(R.id.tv_title)
    public void showLogDialog() {
        if (mHits == null) {
            mHits = new long[10];
        }
        // Shifts left by one and stores the newest tap at the end, so mHits[0] is the tap from ten
        // taps ago. Taps every 150 ms put the tenth tap 1350 ms after the first, within 2000, so
        // the dialog opens; ten taps spread over 3 seconds do not.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - mHits[0] <= 2000) {
            mHits = null;
            final StringBuffer logInfo = new StringBuffer();
            try {
                logInfo.append("\n-当前版本 : " + getResources().getText(R.string.app_name) + " V"
                        + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            logInfo.append("\n-手机厂商 : " + DeviceUtils.getDeviceBrand());
            logInfo.append("\n-手机型号 : " + DeviceUtils.getSystemModel());
            logInfo.append("\n-手机运营商 : " + NetUtils.getOperatorName(getApplicationContext()));
            logInfo.append("\n-系统版本 : " + DeviceUtils.getSystemVersion());
            logInfo.append("\n-记录仪版本 : " + CarControl.DeviceInfo.fw_version);
            logInfo.append("\n-记录仪型号 : " + CarControl.DeviceInfo.model);
            logInfo.append("\n-SSID: " + MyApplication.wifiSSID);
            logInfo.append("\n-IP : " + MyApplication.IP);
            logInfo.append("\n-IPHeader : " + MyApplication.IPHeader);
            pingIp = false;
            // Mobile network is reported true only on Android M or later, with mobile data
            // connected and a cellular Network stored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && NetUtils.isMobileConnected(getApplicationContext())
                    && SocketUtils.mobileNetwork != null) {
                pingIp = true;
            }
            logInfo.append("\n-移动网络 : " + pingIp);
            showLogDialog = new CustomDialog
                    .AlertBuilder(this)
                    .setContentText(logInfo.toString())
                    .setCanceled(true)
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK copies the collected text to the clipboard before closing.
                            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            clipboardManager.setText(logInfo.toString());
                            Toast.makeText(RecorderActivity.this, "Copy Succeed。", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    })
                    .setDialogInOutAnimResId(-2)
                    .setDialogWindowBgDimAcount(0.6f)
                    .setCanceledOnTouchOutside(false)
                    .createShowLogDialog();
            showLogDialog.show();
        }
    }

    /**
     * Hides the notification icon; posted 3 seconds after the latest notification.
     */
    class HideOptionNotificatRunnable implements Runnable {
        @Override
        public void run() {
            tvRecordnotication.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the three option buttons; posted 3 seconds after the latest title tap.
     */
    class HideOptionBtnRunnable implements Runnable {
        @Override
        public void run() {
            fullScreenTv.setVisibility(View.GONE);
            soundRecordingMicTv.setVisibility(View.GONE);
            soundRecordingVolumeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the speed readout to 0.00 when location updates stop. onLocationChanged hands it the
     * same object it stores in lastLocation and reposts it each time, so it runs only when no
     * newer update came within one second, and then the latitudes match.
     */
    class SportCheckRunnable implements Runnable {

        private Location location;

        public void setCurrentLocation(Location loc) {
            this.location = loc;
        }

        @Override
        public void run() {
            if (location != null && lastLocation != null) {
                if (location.getLatitude() == lastLocation.getLatitude()) {
                    String unitStr = getString(SpUtils.getInt("speed_uint", 0) == 0 ? R.string.km_hour : R.string.mile_hour);
                    speedTv.setText("0.00" + unitStr);
                }
            }
        }
    }

    /**
     * Hides the share bar and restores its default text; share() cancels it when the user acts
     * first.
     */
    class HideShareLayoutRunnable implements Runnable {
        @Override
        public void run() {
            if (shareLL != null) {
                shareLL.setVisibility(View.GONE);
            }
            if (shareTv != null) {
                shareTv.setText(R.string.recorder_album_download_right_now);
            }
        }
    }

    /**
     * isLandscape is set first; onConfigurationChanged then takes the landscape branch from either
     * the flag or the reported orientation.
     */
    @SuppressLint("SdCardPath")
    @OnClick(R.id.tv_fullscreen)
    public void fullScreen() {
        isLandscape = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @SuppressLint("SdCardPath")
    @OnClick(R.id.tv_exit_fullscreen)
    public void exitFullScreen() {
        isLandscape = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @OnClick(R.id.tv_right_image)
    public void jumpRecorderSetting() {
        stopPlayAndEnterSettings();
    }

    /**
     * Asks before leaving the device. Confirming records the disconnect time, marks CarControl
     * disconnected, stops the heartbeat and closes the screen.
     */
    @OnClick(R.id.tv_right_image2)
    public void discountLink() {
        dialogUtils
                .getCustomMessageAlertDialog(this, R.string.discount_connect_recorder_hint)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.discount), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SpUtils.putLong("last_disconnect_time", DateUtils.getCurrentDateTimeNills());
                        dialog.dismiss();
                        CarControl.IsConnected.set(false);
                        CarControl.HeartBeatStop();
                        finish();
                    }
                })
                .show();

    }

    /**
     * Flips speed_uint and redraws the last speed. Miles use a 0.62 factor, so a speed of 50.0
     * shows as 31.00 in the mile unit.
     */
    @OnClick(R.id.tv_speed)
    public void switchSpeedUnit() {
        String str;
        if (SpUtils.getInt("speed_uint", 0) == 0) {
            str = String.format("%.2f", (float) (mSpeed * 0.62)) + " " + getString(R.string.mile_hour);
            SpUtils.putInt("speed_uint", 1);
        } else {
            str = String.format("%.2f", mSpeed) + " " + getString(R.string.km_hour);
            SpUtils.putInt("speed_uint", 0);
        }
        speedTv.setText(str);
    }


    /**
     * Accepts at most one tap per 500 ms. Taps at 1000 and 1300 ms keep only the first; a tap at
     * 1600 ms is accepted because the stored time moves only on accepted taps.
     */
    @OnClick(R.id.tv_track_record)
    public void trackRecordOption() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - mLastTrackRecordClickTime > TIME_INTERVAL) {
            mLastTrackRecordClickTime = currentTimeMillis;
        }else {
            return;
        }
        if (!trackRecording) {
            startTrackRecord();
        } else {
            endTrackRecord();
        }
    }

    /**
     * Same 500 ms gate on its own timestamp, then toggles live traffic from the app-wide flag.
     */
    @OnClick(R.id.tv_real_time_traffic)
    public void realTimeTraffic(){
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - mLastTrafficClickTime > TIME_INTERVAL) {
            mLastTrafficClickTime = currentTimeMillis;
        }else {
            return;
        }
        if(!MyApplication.isOpenRealTimeTraffic){
            startRealTimeTraffic();
        }else{
            stopRealTimeTraffic();
        }
    }

    /**
     * Stores the traffic choice in memory and preferences so initRealTimeTraffic can apply it once
     * the map is ready; the map option may still be null when this runs.
     */
    public void startRealTimeTraffic(){
        MyApplication.isOpenRealTimeTraffic = true;
        SpUtils.putBoolean("is_open_real_time_traffic",true);
        realTimeTrafficTv.setBackgroundResource(R.mipmap.recorder_icon_road_selected);
        if(baseRealTimeTrafficOption != null){
            baseRealTimeTrafficOption.startRealTimeTraffic();
        }
        Toast.makeText(this,R.string.open_read_time_traffic,Toast.LENGTH_SHORT).show();
    }
    public void stopRealTimeTraffic(){
        MyApplication.isOpenRealTimeTraffic = false;
        SpUtils.putBoolean("is_open_real_time_traffic", false);
        realTimeTrafficTv.setBackgroundResource(R.mipmap.recorder_icon_road_normal);
        if(baseRealTimeTrafficOption != null){
            baseRealTimeTrafficOption.stopRealTimeTraffic();
        }
        Toast.makeText(this,R.string.close_read_time_traffic,Toast.LENGTH_SHORT).show();
    }

    /**
     * The recording state and icon change even when trackOption is null because the map is not set
     * up yet; only the map drawing and the toast need it.
     */
    private void startTrackRecord() {
        startRecordTime = System.currentTimeMillis();
        trackRecording = true;
        trackRecordTv.setBackgroundResource(R.mipmap.end_track_record);
        if (trackOption != null) {
            Toast.makeText(this, getString(R.string.start_record_track), Toast.LENGTH_SHORT).show();
            trackOption.startRealTimeTrackDraw();
        }
    }

    /**
     * Stops drawing and decides whether to save. A distance of 0.1 or less, in the unit
     * trackOption reports, discards the points with a toast. Otherwise the map zooms to show all
     * points and, once the camera stops, a screenshot is saved; with an empty point list nothing
     * is saved even above 0.1.
     */
    private void endTrackRecord() {
        endRecordTime = System.currentTimeMillis();
        trackRecording = false;
        trackRecordTv.setBackgroundResource(R.mipmap.start_track_record);
        if (trackOption != null) {
            Toast.makeText(this, getString(R.string.stop_record_track), Toast.LENGTH_SHORT).show();
            trackOption.stopRealTimeTrackDraw();
            List<Location> locations = trackOption.getLocationList();
            final float distance = trackOption.getTrackDistance();
            if (distance <= 0.1) {
                Toast.makeText(this, R.string.tip_record_distance_short, Toast.LENGTH_SHORT).show();
                trackOption.clearTrackAndLocation();
                return;
            }
            if (locations != null && !locations.isEmpty()) {
                mapView.zoomByLocationList(locations, new OnCameraUpdateListener() {
                    @Override
                    public void onCameraChangeFinish() {
                        saveTrackImageAndJumpActivity(distance);
                    }
                });
            }
        }
    }

    /**
     * Offers to open the saved track. The detail activity starts first and the sticky
     * TrackInfoEvent is posted after it; being sticky, the event is kept for the new activity to
     * receive when it subscribes.
     */
    private void showViewTrackAlertDialog(final TrackInfoBean trackInfoBean){
        dialogUtils
                .getAlertDialog(this)
                .setTitle(R.string.view_track)
                .setMessage(R.string.view_track_alert)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ActivityUtils.jumpActivity(RecorderActivity.this, NewTrackDetailActivity.class);
                        EventBus.getDefault().postSticky(new TrackInfoEvent(trackInfoBean));
                    }
                })
                .show();
    }

    /**
     * 保存轨迹截图并跳转到轨迹列表activity
     */
    private void saveTrackImageAndJumpActivity(final float distance){
        // The screenshot callback writes a JPEG at quality 80 named by the current millisecond
        // time, stores the track info through TrackSaveManager, and has the media scanner index
        // the file before asking the user to open the track. A null bitmap or an IOException ends
        // the save without a message.
        mapView.getMapScreenShot(new OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                if (bitmap == null){
                    return;
                }
                try {
                    File dirNew = new File(TrackSaveManager.TRACK_IMAGE_DIR);
                    if (!dirNew.exists()) {
                        dirNew.mkdirs();
                    }
                    // Duration in whole seconds, truncated: 90.8 s becomes 90.
                    int second = (int) ((endRecordTime - startRecordTime) / 1000);
                    String path = TrackSaveManager.TRACK_IMAGE_DIR + "/" + System.currentTimeMillis() + ".jpg";
                    FileOutputStream fos = new FileOutputStream(path);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.close();
                    String timeStr = TimeFormatUtils.formatTime(Long.valueOf(1000 * second));
                    // Average speed is distance per second times 3600: 2.0 over 600 s gives 12.0
                    // per hour in trackOption's distance unit. A recording shorter than one second
                    // makes second 0, and the float division then gives Infinity rather than
                    // throwing.
                    final TrackInfoBean trackInfoBean = new TrackInfoBean(startRecordTime, timeStr, distance, distance / second * 3600, path);
                    TrackSaveManager.saveTrackInfoToImage(path, trackInfoBean);
                    // The scan callback is not tied to the main thread, so runOnUiThread moves the
                    // dialog onto it.
                    MediaScannerConnection.scanFile(RecorderActivity.this,
                            new String[] { path }, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showViewTrackAlertDialog(trackInfoBean);
                                        }
                                    });
                                }
                            }
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick(2131296845)
    public void back() {
        exitRtsp();
    }

    /**
     * Devices whose stream is opened by command (close_rtsp == 1) are told to close it before the
     * screen finishes; the reply is not awaited.
     */
    private void exitRtsp() {
        if (CarControl.DeviceInfo.close_rtsp == 1) {
            CarControl.doJieLiCloseRtsp(null);
        }
        finish();
    }

    /**
     * Handles device notifications by type; types not listed here are ignored.
     */
    @Override
    public void OnNotication(final CarControl.NotificationInfo info) {
        LogUtil.e("llcTest1011", "---------------OnNotication----:" + info.type);
        // A new stream URL replaces both ParamManager's copy and playUrl, reloads the settings
        // and, if the surface exists, restarts playback through the same close_rtsp branch as
        // onResume.
        if ("rtsp_url".equals(info.type)) {
            ParamManager.CarServerParam.RtspUrl = info.param;
            CarControl.doGetAllSettings(carControlCallback);
            playUrl = info.param;
            LogUtil.e("llcTest0727", "--------OnNotication-----准备播放:");
            if (rtspPlayerViewReady) {
                LogUtil.e("llcTest0727", "--------onResume-----准备播放:");
                if(CarControl.DeviceInfo.close_rtsp == 1){
                    mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_READY_JIELI);
                }else{
                    mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_READY_PLAY);
                }
            }
        } else if ("take_photo_start".equals(info.type)) {
            // Buttons stay disabled until take_photo_end runs through the photo reply path, which
            // re-enables them unless isTimeOut is set.
            setRecorderOptionsEnable(false);
        } else if ("take_photo_end".equals(info.type)) {
            showPhotoThumb(info);
        } else if ("small_video_start".equals(info.type)) {
            // A short video started on the device itself resets the bar and disables the buttons,
            // but does not start the progress Timer.
            prepareRecordSmaillVideo();
        } else if ("small_video_end".equals(info.type)) {
        	// The end handling runs 3 seconds later: it re-enables the buttons, plays the stop
        	// beep and hides the bar.
        	mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					showSmallVideoThumb(info.param);
				}
			}, 3 * 1000);
            
        }else if(kNoti_front_car_move.equals(info.type)){
            showAndHideNotificationOption(info.type);
        }else if(kNoti_driver_time_long.equals(info.type)){
            showAndHideNotificationOption(info.type);
        }else if(kNoti_open_light.equals(info.type)){
            showAndHideNotificationOption(info.type);
        } else if(kNoti_event_record_start.equals(info.type)){
            // param becomes the bar maximum, counted in one-second ticks. A param that is not a
            // number is swallowed by the catch, and a value of 0 or less shows nothing.
            try {
                int max = Integer.parseInt(info.param);
                if(max > 0){
                    showUrgentProgress(true,0,max);
                }
            }catch (Exception e){
            }
        }else if(kNoti_event_record_end.equals(info.type)){
            // Hides the bar and the blinking icon; the Timer keeps counting until it reaches its
            // own maximum.
            showUrgentProgress(false,0,0);
        }else if(kNoti_normal_record_start.equals(info.type)){
            // Normal recording state only toggles the red dot.
            mVRedDot.setVisibility(View.VISIBLE);
        }else if(kNoti_normal_record_end.equals(info.type)){
            mVRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the delayed small_video_end runnable; ends the short video UI whatever the
     * Timer's progress is.
     */
    private void showSmallVideoThumb(String param) {
        setRecorderOptionsEnable(true);
        PcmPlayer.getInstance().setDefaultParam().playPcmFile(getApplicationContext(), R.raw.beep_record_stop);
        recorderVideoPb.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.video_saved), Toast.LENGTH_SHORT).show();
    }

    private void showPhotoThumb(CarControl.NotificationInfo info) {
        // A take_photo_end notification goes through the same path as a photo command reply
        // (errorCode 0, msg_id 2, rval 0). It therefore gets the same isTimeOut check, sound and
        // toasts.
        CarControl.CommandResponseInfo commandResponseInfo = new CarControl.CommandResponseInfo();
        commandResponseInfo.msg_id = 2;
        commandResponseInfo.rval = 0;
        commandResponseInfo.param = info.param;
        carControlCallback.OnCommandCallback(0, commandResponseInfo);
    }

    /**
     * Back pressed on the progress dialog restarts the stream when the surface is ready. Returning
     * false lets the dialog run its own back handling too.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if(rtspPlayerViewReady){
	            LogUtil.e("llcTest0727", "--------onResume-----准备播放:");
	            if(CarControl.DeviceInfo.close_rtsp == 1){
                    mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_READY_JIELI);
                }else{
                    mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_READY_PLAY);
                }
        	}
        }
        return false;
    }

    /**
     * Only the warning dialog's OK button is registered with this listener, so any click here
     * closes the warning and the screen.
     */
    @Override
    public void onClick(View v) {
        warningDialog.dismiss();
        finish();
    }


    /**
     * Handles each location update: shows the speed in the chosen unit, centres the map on the
     * first one, extends the live track and arms the one-second stopped check.
     */
    @Override
    public void onLocationChanged(final Location location) {
        // Kept in mSpeed so switchSpeedUnit can redraw the last value without waiting for a new
        // update.
        mSpeed = (float) location.getSpeed();
        if(!TextUtils.isEmpty(location.getSpeed() + "")){
            String str;
            if (SpUtils.getInt("speed_uint", 0) == 0) {//0是km/h,1是mile/h
                str = String.format("%.2f", mSpeed) + " " + getString(R.string.km_hour);
            } else {
                str = String.format("%.2f", mSpeed * 0.62) + " " + getString(R.string.mile_hour);
            }
            speedTv.setText(str);
        }
        // Map and handler work is skipped once the activity is destroyed, but isFirst is still
        // cleared below.
        if (!isDestroyed()) {
            if (isFirst) {
                mapView.location();
            }
            if (trackOption != null) {
                trackOption.updateRealTimeTrackDraw(location);
            }
            this.lastLocation = location;
            sportCheckRunnable.setCurrentLocation(location);
            mHandler.removeCallbacks(sportCheckRunnable);
            mHandler.postDelayed(sportCheckRunnable, 1000);
        }
        isFirst = false;
    }

    /**
     * Runs once the map finishes setup; only then do the track and traffic helpers exist, both
     * built on the GoogleMap taken from the map view.
     */
    @Override
    public void mapSettingCompleted() {
        LogUtil.e("Darren1207", "----->mapSettingCompleted:");
        // mapView is assigned only in onCreate, as a GoogleMapView, so this cast holds.
        trackOption = new GoogleTrackOption(((GoogleMapView)mapView).getMap(), this);
        baseRealTimeTrafficOption = new GoogleRealTimeTrafficOption(this,((GoogleMapView)mapView).getMap());
        initRealTimeTraffic();
    }
    
    @Override
	public void mapSettingError() {
    	LogUtil.e("llcTest0801", "-------------google map mapSettingError:" + DateUtils.getCurrentDateTime());
	}

    /**
     * Player start result, moved to the main thread before the handler state is touched. Code 0
     * means the stream started; any other code counts as a failed attempt and enters the retry
     * path.
     */
    @Override
    public void playStarted(int error_code) {
        LogUtil.e("Darren0802", "-------------playStarted error_code:" + error_code);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playErrorCode = error_code;
                if (error_code == 0) {
                    mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_FAIL);
                }
            }
        });
    }

	/**
	 * The first surface callback starts playback; the ready flag keeps a later created or changed
	 * callback from starting it twice.
	 */
	@Override
	public void onRtspPlayerViewSurfaceCreated() {
        if (rtspPlayerViewReady) {
            return;
        }
        LogUtil.e("Darren0921", "--------onRtspPlayerViewSurfaceCreated-----准备播放rtspPlayerViewReady:" + rtspPlayerViewReady + " close_rtsp:" + CarControl.DeviceInfo.close_rtsp);
        rtspPlayerViewReady = true;
        if(CarControl.DeviceInfo.close_rtsp == 1){
            mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_READY_JIELI);
        }else{
            mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_READY_PLAY);
        }
	}

	/**
	 * Starts playback from a surface change only if the created callback has not done so already.
	 */
	@Override
	public void onRtspPlayerViewSurfaceChanged() {
		if(!rtspPlayerViewReady){
			rtspPlayerViewReady = true;
			LogUtil.e("Darren0921", "--------onRtspPlayerViewSurfaceChanged-----准备播放 rtspPlayerViewReady:" + rtspPlayerViewReady);
			if(CarControl.DeviceInfo.close_rtsp == 1){
                mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_READY_JIELI);
            }else{
                mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_READY_PLAY);
            }
		}
		
	}

    /**
     * Reply to doGetSmallRecordStatus from onResume. For msg_id 21 with an event_param, the two
     * parsed numbers serve as current progress and maximum; when both are positive the event bar
     * resumes from the first, and the red dot hides if the first is below the second. For example,
     * 4 and 30 resume the bar at 4 of 30.
     */
    @Override
    public void OnCommandCallback(int errorCode, CarControl.CommandResponseInfo info) {
        switch (errorCode) {
            case 0:
                switch (info.msg_id) {
                    case 21:
                        if (!TextUtils.isEmpty(info.event_param)) {
                            int[] params = UIUtil.getEeventParam(info.event_param);
                            if(params[0] > 0 && params[1]> 0){
                                if(params[0] < params[1]){
                                    mVRedDot.setVisibility(View.GONE);
                                }
                                showUrgentProgress(true,params[0],params[1]);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Handles replies whose msg_id is 2 (photo toasts), 3 (short video start), 6 (all settings) or
     * 19 (SD card space). Replies with a negative errorCode, or arriving after destruction, are
     * dropped.
     */
    class CarControlCallback implements CarControl.OnCarControlCallback {
        @Override
        public void OnCommandCallback(int errorCode, CarControl.CommandResponseInfo info) {
            LogUtil.e("Darren0102", "------OnCommandCallback----info:" + info.toString());
            if (errorCode < 0 || RecorderActivity.this.isDestroyed()) {
                return;
            }
            switch (info.msg_id) {
                case 2:
                    // A reply after the 3 second timeout is ignored, since the timeout already
                    // reset the UI.
                    if (isTimeOut) {
                        return;
                    }
                    mHandler.removeMessages(MSG_EXIT_TIME_OUT);
                    setRecorderOptionsEnable(true);
                    // Three specific negative rval codes each select their own SD card toast. Any
                    // other negative value shows the generic photo failure, and 0 or more plays
                    // the shutter sound.
                    if (info.rval < 0) {
                    	if(info.rval == -31){
                    		Toast.makeText(RecorderActivity.this,getString(R.string.recorder_no_sd_card),Toast.LENGTH_SHORT).show();
                    	}else if(info.rval == -32){
                    		Toast.makeText(RecorderActivity.this,getString(R.string.recorder_format_error_sd_card),Toast.LENGTH_SHORT).show();
                    	}else if(info.rval == -44){
                            Toast.makeText(RecorderActivity.this,getString(R.string.recorder_format_error_new_sd_card),Toast.LENGTH_SHORT).show();
                        }else{
                    		Toast.makeText(RecorderActivity.this,getString(R.string.take_photo_fail),Toast.LENGTH_SHORT).show();
                    	}
                    } else {
                        PcmPlayer.getInstance().setDefaultParam().playPcmFile(getApplicationContext(), R.raw.beep_take_photo);
                        Toast.makeText(RecorderActivity.this,getString(R.string.photo_saved),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    if (isTimeOut) {
                        return;
                    }
                    mHandler.removeMessages(MSG_EXIT_TIME_OUT);
                    // A failed start clears the recording flag and re-enables the buttons; success
                    // plays the start beep and begins the 10 second progress bar.
                    if (info.rval < 0) {
                        isSmallVideoRecording = false;
                        setRecorderOptionsEnable(true);
                        if(info.rval == -31){
                        	Toast.makeText(RecorderActivity.this,getString(R.string.recorder_no_sd_card),Toast.LENGTH_SHORT).show();
                        }else if(info.rval == -32){
                        	Toast.makeText(RecorderActivity.this,getString(R.string.recorder_format_error_sd_card),Toast.LENGTH_SHORT).show();
                        }else if(info.rval == -44){
                            Toast.makeText(RecorderActivity.this,getString(R.string.recorder_format_error_new_sd_card),Toast.LENGTH_SHORT).show();
                        }else{
                        	Toast.makeText(RecorderActivity.this,getString(R.string.record_small_video_fail),Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        PcmPlayer.getInstance().setDefaultParam().playPcmFile(getApplicationContext(), R.raw.beep_record_start);
                        showRecordingProgress();
                    }
                    break;
                // Parses the full settings string into CarSettingsManager, then maps
                // screen_display: "both" to 2, "rear" to 1, and any other value, null included, to
                // 0. Other screens learn of the change through ScreenDisplayEvent.
                case 6:
                    List<CarSettingsDataBean> settingsDataBeans = CarSettingsManager.getInstance().parseAllSettings(info.param);
                    Log.e("llcTest0928", "-----settingsDataBeans:" + settingsDataBeans.size());
                    CarSettingsManager.getInstance().addAttachSetting();
                    if(settingsDataBeans != null && settingsDataBeans.size() > 0){
	        			for (int i = 0; i < settingsDataBeans.size(); i++) {
	                        String name = settingsDataBeans.get(i).getName();
	                        String value = settingsDataBeans.get(i).getValue();
	                        if(name != null && name.equals("screen_display")){
	                        	if(value != null && value.equals("both")){
	                        		MyApplication.RtspDisplay = 2;
	                        	}else if(value != null && value.equals("rear")){
	                        		MyApplication.RtspDisplay = 1;
	                        	}else{
	                        		MyApplication.RtspDisplay = 0;
	                        	}
	                        }
	        			}
                    }
                    // With settings loaded, the mic and beep items exist and their buttons can
                    // show. The clock is then synced, and SD card space is requested, answered as
                    // msg_id 19.
                    initSoundRecordingStatus();
                    initSoundVolumeStatus();
                    setTime();
                    CarControl.doGetSdCardSpace(carControlCallback);
                    EventBus.getDefault().post(new ScreenDisplayEvent());
                    break;
                // Writes the SD space string into the sd_card_size item, only when settings have
                // been loaded and that item exists.
                case 19:
                    if (CarSettingsManager.getInstance().getSettingSize() > 0) {
                        CarSettingsDataBean settingItem = CarSettingsManager.getInstance().getSettingItem("sd_card_size");
                        if (settingItem != null) {
                            settingItem.setValue(info.param);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * With storage permission, resets the bar, asks the device for a short video and arms the 3
     * second timeout; without it, requests permission and does the same on grant. A permanent
     * denial opens the storage settings dialog.
     */
    @OnClick(value = {R.id.tv_video, R.id.tv_fullscreen_video})
    public void recorderVideo() {
        LogUtil.e("Darren0111", "-------1--------recorderVideo:");
        if (PermissionUtil.checkExternalStorage(this)) {
            isTimeOut = false;
            prepareRecordSmaillVideo();
            CarControl.doRecordShortVideo(carControlCallback);
            mHandler.sendEmptyMessageDelayed(MSG_EXIT_TIME_OUT, 3 * 1000);
        }else{
            XXPermissions.with(this).permission(mExternalStoragePremission).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    MyApplication.initAndPermissions();
                    isTimeOut = false;
                    prepareRecordSmaillVideo();
                    CarControl.doRecordShortVideo(carControlCallback);
                    mHandler.sendEmptyMessageDelayed(MSG_EXIT_TIME_OUT, 3 * 1000);
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        showStorageDialog(permissions);
                    }
                }
            });
        }
    }

    /**
     * 显示存储权限对话框
     *
     * @param permissions
     */
    private void showStorageDialog(final List<String> permissions) {
        // Built once and reused, so its settings button keeps the permission list from the first
        // call.
        if (mStorageDialog == null) {
            mStorageDialog = new CustomDialog
                    .AlertBuilder(RecorderActivity.this)
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            XXPermissions.startPermissionActivity(RecorderActivity.this, permissions);
                        }
                    }).createStoragePermissionDialog();
        }
        mStorageDialog.setCancelable(true);
        mStorageDialog.setCanceledOnTouchOutside(false);
        mStorageDialog.show();
    }

    /**
     * Progress goes to 0 and the buttons are disabled; the Timer starts only after the device
     * accepts the command.
     */
    private void prepareRecordSmaillVideo() {
        recordingProgress = 0;
        recorderVideoPb.setProgress(0);
        LogUtil.e("ldm", "-------1--------prepareRecordSmaillVideo:");
        shareTv.setText(R.string.recorder_album_download_right_now);
        shareLL.setVisibility(View.GONE);
        setRecorderOptionsEnable(false);
    }

    /**
     * 设置录制进度效果
     */
    private void showRecordingProgress() {
        // Starts or resumes the short video bar from recordingProgress. The Timer ticks at once
        // and then every second: from 0 it reaches 10 on the tenth tick, and the eleventh tick
        // clears the flag and cancels itself. 15 seconds after this call the handler hides the bar
        // and re-enables the buttons if the count reached the maximum.
        tvUrgent.setVisibility(View.GONE);
        isSmallVideoRecording = true;
        setRecorderOptionsEnable(false);
        recorderVideoPb.setProgressDrawable(getResources().getDrawable(R.drawable.recorder_small_video_recording_progress));
        recorderVideoPb.setVisibility(View.VISIBLE);
        recorderVideoPb.setMax(recordingMax);
        if(trackPlayTimer != null){
            trackPlayTimer.cancel();
            trackPlayTimer = null;
        }
        trackPlayTimer = new Timer();
        trackPlayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread and touches only the counter and the bar's progress.
                if(recordingProgress < recordingMax){
                    recordingProgress = recordingProgress + 1;
                    if(recorderVideoPb != null){
                        recorderVideoPb.setProgress(recordingProgress);
                    }
                }else {
                    isSmallVideoRecording = false;
                    if(trackPlayTimer != null){
                        trackPlayTimer.cancel();
                        trackPlayTimer = null;
                    }
                }
            }
        },0, 1 * 1000);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(recordingProgress >= recordingMax){
                    recorderVideoPb.setVisibility(View.GONE);
                    setRecorderOptionsEnable(true);
                    isSmallVideoRecording = false;
                }
            }
        },15 * 1000);

    }

    /**
     * 设置紧急录制进度效果
     */
    private void showUrgentProgress(final boolean isShowSmiall, int mProgress, final int max) {
        // Event recording bar. false hides it at once. true sets the maximum, starts the static
        // counter at mProgress and ticks once a second, blinking tvUrgent. The parameter shadows
        // the field, so it is copied to the field for the posted blink runnable to read.
        this.isShowSmiall = isShowSmiall;
        if(isShowSmiall == false){
            recorderVideoPb.setVisibility(View.GONE);
            tvUrgent.setVisibility(View.GONE);
            return;
        }
        recorderVideoPb.setVisibility(View.VISIBLE);
        recorderVideoPb.setProgressDrawable(getResources().getDrawable(R.drawable.recorder_urgent_recording_progress));
        recorderVideoPb.setMax(max);
        // For example, start 4 and max 30: ticks bring the counter from 5 to 30, and the hide
        // check runs (30 - 4) * 1000 + 5000 = 31000 ms later, after the last tick.
        RecorderActivity.mProgress = mProgress;
        if(trackPlayTimer != null){
            trackPlayTimer.cancel();
            trackPlayTimer = null;
        }
        trackPlayTimer = new Timer();
        trackPlayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(RecorderActivity.mProgress < max){
                    RecorderActivity.mProgress = RecorderActivity.mProgress + 1;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Visible on even counts and hidden on odd ones, a blink with a
                            // one-second step; it stays hidden once a false call clears the field.
                            if(RecorderActivity.mProgress % 2 == 0 && RecorderActivity.this.isShowSmiall == true){
                                tvUrgent.setVisibility(View.VISIBLE);  
                            }else{
                                tvUrgent.setVisibility(View.GONE);
                            }
                        }
                    });
                    if(recorderVideoPb != null){
                        recorderVideoPb.setProgress(RecorderActivity.mProgress);
                    }
                }else {
                    if(trackPlayTimer != null){
                        trackPlayTimer.cancel();
                        trackPlayTimer = null;
                    }
                }
            }
        },0, 1 * 1000);

        // Waits the expected remaining seconds plus 5. If the counter has not reached max by then,
        // the bar stays until the next call changes it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(RecorderActivity.mProgress >= max){
                    recorderVideoPb.setVisibility(View.GONE);
                    setRecorderOptionsEnable(true);
                    isSmallVideoRecording = false;
                }

            }
        },(max - mProgress) * 1000 + (5 * 1000));
    }

    /**
     * Same flow as recorderVideo for a photo: buttons disabled, command sent, 3 second timeout
     * armed; the msg_id 2 reply re-enables the buttons.
     */
    @OnClick(value = {R.id.tv_take_photo, R.id.tv_fullscreen_take_photo})
    public void takePhoto() {
        if (PermissionUtil.checkExternalStorage(this)) {
            isTimeOut = false;
            setRecorderOptionsEnable(false);
            CarControl.doTakePhoto(carControlCallback);
            mHandler.sendEmptyMessageDelayed(MSG_EXIT_TIME_OUT, 3 * 1000);
        } else {
            XXPermissions.with(this).permission(mExternalStoragePremission).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    MyApplication.initAndPermissions();
                    isTimeOut = false;
                    setRecorderOptionsEnable(false);
                    CarControl.doTakePhoto(carControlCallback);
                    mHandler.sendEmptyMessageDelayed(MSG_EXIT_TIME_OUT, 3 * 1000);
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        showStorageDialog(permissions);
                    }
                }
            });
        }
    }

    /**
     * Sets the manual-time preference to false, then pushes the phone's time to the device only
     * when the device's time setting is "auto". The value sent is "auto," plus the formatted
     * current date with spaces turned into underscores.
     */
    private void setTime() {
        SpUtils.putBoolean("is_sett_time_of_manual", false);
        CarSettingsDataBean carSettingsDataBean = CarSettingsManager.getInstance().getSettingItem("time");
        if (carSettingsDataBean != null) {
            String validString = carSettingsDataBean.getValue();
            if (validString != null && "auto".equals(validString)) {
                LogUtil.e("llcTest", "-----------------可以设置时间:");
                CarControl.doSetSettingItemValue(carSettingsDataBean.getName(), "auto," + DateUtils.getDate(new Date(), true, true, true, true, DateUtils.FORMAT_ONE, true).replace(" ", "_"), null);
            }
        }
    }

    /**
     * 初始化硬件代码端录音状态
     */
    private void initSoundRecordingStatus() {
        // hasMic decides whether a title tap can show the mic button. It is true only when the
        // device reported a mic setting and the view is bound.
        settingItemMic = CarSettingsManager.getInstance().getSettingItem("mic");
        if (settingItemMic != null && soundRecordingMicTv != null) {
            hasMic = true;
            if ("on".equals(settingItemMic.getValue())) {
                soundRecordingMicTv.setBackgroundResource(R.mipmap.open_sound_recording);
            } else {
                soundRecordingMicTv.setBackgroundResource(R.mipmap.close_sound_recording);
            }
        } else {
            hasMic = false;
        }
    }

    /**
     * 初始化硬件代码端提示音状态
     */
    private void initSoundVolumeStatus() {
        settingItemVolume = CarSettingsManager.getInstance().getSettingItem("beep_sound");
        if (settingItemVolume != null && soundRecordingVolumeTv != null) {
            hasBeepSound = true;
            if ("on".equals(settingItemVolume.getValue())) {
                soundRecordingVolumeTv.setBackgroundResource(R.mipmap.recording_icon_sound_open);
            } else {
                soundRecordingVolumeTv.setBackgroundResource(R.mipmap.recording_icon_sound_close);
            }
        } else {
            hasBeepSound = false;
        }
    }

    /**
     * Flips the cached mic setting and its icon first, then sends the new value without a reply
     * handler, so the UI shows the requested state whether or not the device applies it.
     */
    @OnClick({R.id.tv_sound_mic})
    public void optionSoundIn() {
        if(settingItemMic == null){
            return;
        }
        if ("on".equals(settingItemMic.getValue())) {
            settingItemMic.setValue("off");
            soundRecordingMicTv.setBackgroundResource(R.mipmap.close_sound_recording);
        } else {
            settingItemMic.setValue("on");
            soundRecordingMicTv.setBackgroundResource(R.mipmap.open_sound_recording);
        }
        CarControl.doSetSettingItemValue(settingItemMic.getName(), settingItemMic.getValue(), null);
    }

    /**
     * Same as optionSoundIn, for the beep sound setting.
     */
    @OnClick({R.id.tv_sound_volume})
    public void optionSoundVolume() {
        if(settingItemVolume == null){
            return;
        }
        if ("on".equals(settingItemVolume.getValue())) {
            settingItemVolume.setValue("off");
            soundRecordingVolumeTv.setBackgroundResource(R.mipmap.recording_icon_sound_close);
        } else {
            settingItemVolume.setValue("on");
            soundRecordingVolumeTv.setBackgroundResource(R.mipmap.recording_icon_sound_open);
        }
        CarControl.doSetSettingItemValue(settingItemVolume.getName(), settingItemVolume.getValue(), null);
    }
    /**
     * Accepts at most one tap per 500 ms on its own timestamp, then toggles between the map alone
     * (recorder area and player view hidden) and both.
     */
    @OnClick({R.id.tv_fullscreen_map})
    public void fullScreenMap() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = currentTimeMillis;
        }else {
            return;
        }

        if(recorderLL.getVisibility() == View.GONE){
            fullScreenMapTv.setBackgroundResource(R.mipmap.fullscreen_map);
            recorderLL.setVisibility(View.VISIBLE);
            rtspPlayerView.setVisibility(View.VISIBLE);
        }else{
            fullScreenMapTv.setBackgroundResource(R.mipmap.exit_fullscreen_map);
            recorderLL.setVisibility(View.GONE);
            rtspPlayerView.setVisibility(View.GONE);
        }
    }
    /**
     * Centres the map on the current position, but only after the first location update has
     * arrived.
     */
    @OnClick({R.id.tv_fullscreen_location})
    public void locationMap() {
        if(!isFirst){
            mapView.location();
        }
    }

    /**
     * Opens the album when storage permission is held, and requests the permission first when it
     * is not.
     */
    @OnClick(R.id.tv_recorder_album)
    public void enterAlbum() {
        if (PermissionUtil.checkExternalStorage(this)) {
            stopPlayAndEnterAlbum();
        } else {
            XXPermissions.with(this).permission(mExternalStoragePremission).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    MyApplication.initAndPermissions();
                    stopPlayAndEnterAlbum();
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        showStorageDialog(permissions);
                    }
                }
            });
        }
    }

    /**
     * Devices with switch_mode 1 must enter setting mode first. A progress dialog shows, a 3
     * second runnable reports a timeout, and only a msg_id 32 reply arriving while
     * isExecuteEnterSettings still holds closes the stream and opens settings. Other devices stop
     * the player and open settings from its stopped callback.
     */
    private void stopPlayAndEnterSettings() {
        if (CarControl.DeviceInfo.switch_mode == 1) {
            if (progressDialog != null) {
                progressDialog.show();
            }
            isExecuteEnterSettings = true;
            mEnterSettingsRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isExecuteEnterSettings) {
                        isExecuteEnterSettings = false;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(RecorderActivity.this, getString(R.string.time_out), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            mHandler.postDelayed(mEnterSettingsRunnable, 3 * 1000);
            CarControl.doStartAccessSetting(new CarControl.OnCarControlCallback() {
                @Override
                public void OnCommandCallback(int errorCode, CarControl.CommandResponseInfo info) {
                    if (errorCode < 0 || RecorderActivity.this.isDestroyed()) {
                        return;
                    }
                    switch (info.msg_id) {
                        case 32:
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // A late reply after the timeout only dismisses the dialog. Clearing
                            // rtspPlayerViewReady and the JieLi retry means that returning to this
                            // screen starts playback afresh from the surface callbacks.
                            if (isExecuteEnterSettings) {
                                isExecuteEnterSettings = false;
                                rtspPlayerViewReady = false;
                                isExecuteStartJieliRtsp = false;
                                mHandler.removeCallbacks(mEnterSettingsRunnable);
                                if (CarControl.DeviceInfo.close_rtsp == 1) {
                                    CarControl.doJieLiCloseRtsp(null);
                                }
                                mHandler.removeCallbacks(mStartJieliRtspRunnable);
                                RtspPlayer.getInstance().stopPlay();
                                ActivityUtils.jumpActivity(RecorderActivity.this, RecorderSettingActivity.class);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // Same stream teardown without a device mode change; navigation waits until the player
            // reports it has stopped and then runs on the main thread.
            rtspPlayerViewReady = false;
            isExecuteStartJieliRtsp = false;
            mHandler.removeCallbacks(mStartJieliRtspRunnable);
            if (CarControl.DeviceInfo.close_rtsp == 1) {
                CarControl.doJieLiCloseRtsp(null);
            }
            RtspPlayer.getInstance().stopPlay(new RtspPlayer.OnPlayStoppedListener() {
                @Override
                public void playStopped() {
                    RecorderActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ActivityUtils.jumpActivity(RecorderActivity.this, RecorderSettingActivity.class);
                        }
                    });
                }
            });
        }
    }

    /**
     * Same steps as stopPlayAndEnterSettings, for the album: doStartAccessFiles, a msg_id 31 reply
     * and RecorderAlbumActivity.
     */
    private void stopPlayAndEnterAlbum() {
        if (CarControl.DeviceInfo.switch_mode == 1) {
            if (progressDialog != null) {
                progressDialog.show();
            }
            isExecuteEnterAlbum = true;
            mEnterAlbumRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isExecuteEnterAlbum) {
                        isExecuteEnterAlbum = false;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(RecorderActivity.this, getString(R.string.time_out), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            mHandler.postDelayed(mEnterAlbumRunnable, 3 * 1000);
            CarControl.doStartAccessFiles(new CarControl.OnCarControlCallback() {
                @Override
                public void OnCommandCallback(int errorCode, CarControl.CommandResponseInfo info) {
                    if (errorCode < 0 || RecorderActivity.this.isDestroyed()) {
                        return;
                    }
                    switch (info.msg_id) {
                        case 31:
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            if (isExecuteEnterAlbum) {
                                isExecuteEnterAlbum = false;
                                rtspPlayerViewReady = false;
                                isExecuteStartJieliRtsp = false;
                                mHandler.removeCallbacks(mEnterAlbumRunnable);
                                if(CarControl.DeviceInfo.close_rtsp == 1){
                                    CarControl.doJieLiCloseRtsp(null);
                                }
                                mHandler.removeCallbacks(mStartJieliRtspRunnable);
                                RtspPlayer.getInstance().stopPlay();
                                ActivityUtils.jumpActivity(RecorderActivity.this,RecorderAlbumActivity.class);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            rtspPlayerViewReady = false;
            isExecuteStartJieliRtsp = false;
            mHandler.removeCallbacks(mStartJieliRtspRunnable);
            if (CarControl.DeviceInfo.close_rtsp == 1) {
                CarControl.doJieLiCloseRtsp(null);
            }
            RtspPlayer.getInstance().stopPlay(new RtspPlayer.OnPlayStoppedListener() {
                @Override
                public void playStopped() {
                    RecorderActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ActivityUtils.jumpActivity(RecorderActivity.this, RecorderAlbumActivity.class);
                        }
                    });
                }
            });
        }

    }

    /**
     * Cancels the pending auto-hide and hides the share bar at once.
     */
    @OnClick(R.id.tv_share)
    public void share() {
        mHandler.removeCallbacks(hideShareLayoutRunnable);
        shareLL.setVisibility(View.GONE);
    }
    
    /**
     * 设置录制按钮状态
     */
    private void setRecorderOptionsEnable(boolean enable) {
        // Enables or disables all five capture and album buttons together, swapping each to its
        // normal or disabled icon.
        takePhotoTv.setEnabled(enable);
        videoTv.setEnabled(enable);
        recorderAlbumTv.setEnabled(enable);
        fullscreenVideoTv.setEnabled(enable);
        fullscreenTakePhotoTv.setEnabled(enable);
        if (enable) {
            takePhotoTv.setBackgroundResource(R.mipmap.take_photo);
            fullscreenTakePhotoTv.setBackgroundResource(R.mipmap.take_photo);
            videoTv.setBackgroundResource(R.mipmap.record_small_video);
            fullscreenVideoTv.setBackgroundResource(R.mipmap.record_small_video);
            recorderAlbumTv.setBackgroundResource(R.mipmap.recorder_album);
        } else {
            takePhotoTv.setBackgroundResource(R.mipmap.take_photo_disable);
            fullscreenTakePhotoTv.setBackgroundResource(R.mipmap.take_photo_disable);
            videoTv.setBackgroundResource(R.mipmap.record_small_video_disable);
            fullscreenVideoTv.setBackgroundResource(R.mipmap.record_small_video_disable);
            recorderAlbumTv.setBackgroundResource(R.mipmap.recorder_album_disable);
        }
    }

    /**
     * Shares only a file that exists on disk; otherwise nothing happens.
     */
    @SuppressLint("SdCardPath")
    private void goShare(String imgUrl) {
        File imageFile = new File(imgUrl);
        if (imageFile.exists()) {
            ShowImageShare(null,imgUrl);
        }
    }

    @Override
    public void OnThumbnailGetted(int thumbnailIndex) {

    }

    /**
     * Back in landscape returns to portrait and is consumed; in portrait it goes on to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && (isLandscape || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            isLandscape = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDrawComplete() {

    }

    @Override
    public void OnHeartBeatConnectOK() {
        Log.e("llcDebug","-------------心跳成功-----:OnHeartBeatConnectOK");
    }
    @Override
    public void OnHeartBeatConnectFail() {
        LogUtil.e("-------:OnHeartBeatConnectFail");
    }
    /**
     * Heartbeat lost: records the time, stops playback and any update dialog, and shows the
     * disconnect warning unless the disconnect follows a finished update, the activity is
     * finishing, or onDestroy has already set warningDialog to null.
     */
    @Override
    public void OnHeartBeatDisconnect() {
        SpUtils.putLong("last_disconnect_time",DateUtils.getCurrentDateTimeNills());
        RtspPlayer.getInstance().stopPlay(new RtspPlayer.OnPlayStoppedListener() {
            @Override
            public void playStopped() {
                LogUtil.e("llcTest0530", "OnHeartBeatDisconnect:stopPlay");
            }
        });
        mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_STOP);
        if(checkUpdatesVersionManager != null){
            checkUpdatesVersionManager.dismissUpdateDialog();
        }
        LogUtil.e("---OnHeartBeatConnectFail----isFinishing():" + isFinishing());
        if(!isUpdateDisconnect && !isFinishing() && warningDialog != null){
            LogUtil.e("-------断开:");
            warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
        }
    }

	public void saveMediaInfoToVideoThumb(final String outFilePath,Uri uri){
		ContentValues values = new ContentValues();
        // The Exif info of the cached file is stored in the video TAGS column as the media info's
        // toString.
        CarControl.CarDvThumbnailMediaInfo bundle = CacheManager.getMediaInfoFromExif(CacheManager.getCachePath(outFilePath));
        values.put(MediaStore.Video.VideoColumns.TAGS, bundle.toString());
        // The update targets only the row of uri, with no selection.
        getContentResolver().update(uri, values, null, null);
	}

    /**
     * Destroys the map view when a DestroyMapEvent is posted, on the main thread; onDestroy calls
     * mapView.onDestroy as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DestroyMapEvent event) {
        mapView.onDestroy();
    }

    /**
     * The manager is kept so onResume and a heartbeat disconnect can dismiss its dialog. It stays
     * null when initData skips the check, which is why those callers test it.
     */
    private void checkUpdatesVersion() {
        checkUpdatesVersionManager = new CheckUpdatesVersionManager(this,mOnUpdateSuccessListener);
        checkUpdatesVersionManager.checkUpdate(CarControl.DeviceInfo.model,CarControl.DeviceInfo.build_time);
    }

    /**
     * Cellular request currently filed with ConnectivityManager, or null. Each buildMobileNetwork
     * call replaces it, onLost sets it to null, and onDestroy unregisters it.
     */
    private ConnectivityManager.NetworkCallback mobileNetworkCallback;

    /**
     * 构造移动数据网络
     */
    private void buildMobileNetwork(){
        // Runs only above Android M, that is API 24 and up. It asks for an internet-capable
        // cellular network; any exception is swallowed and leaves no new request filed.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            try {
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                NetworkRequest request = builder.build();
                // When cellular becomes available, its Network is stored in SocketUtils and the
                // whole process is bound to it, so sockets that do not choose a network themselves
                // use mobile data.
                ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        SocketUtils.setMobileNetWork(network);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            LogUtil.e("Darren1207", "----->buildMobileNetwork onAvailable:");
                            connectivityManager.bindProcessToNetwork(network);
                        }else{
                            ConnectivityManager.setProcessDefaultNetwork(network);
                        }
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        // On loss the stored Network is cleared and the callback unregisters
                        // itself, so a later buildMobileNetwork call files a fresh request.
                        SocketUtils.setMobileNetWork(null);
                        connectivityManager.unregisterNetworkCallback(this);
                        mobileNetworkCallback = null;
                    }
                };
                // The request of an earlier call is released, so one stays filed at a time.
                if (mobileNetworkCallback != null) {
                    connectivityManager.unregisterNetworkCallback(mobileNetworkCallback);
                }
                // The field is set after requestNetwork so onDestroy and the next call can release
                // this request.
                connectivityManager.requestNetwork(request, callback);
                mobileNetworkCallback = callback;
            } catch (Exception e) {

            }
        }
    }
}
