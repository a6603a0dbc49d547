/*
 * Ties RecorderActivity's fields and click handlers to the views under a root. The one-argument
 * constructor uses the window's decor view. The two-argument one looks up each id, stores the view
 * in the activity's field and, for the 21 clickable views, keeps the view in a field of its own
 * and attaches a listener that forwards to the named activity method. unbind undoes this once: it
 * nulls the activity's fields, then detaches each listener through the kept views. Build it only
 * after the layout is set, because every lookup needs its view to be there.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.widget.VideoDirectLineView;

/**
 * ButterKnife binding for RecorderActivity (and RecorderHicamActivity, which ButterKnife binds
 * through its superclass). Each findRequired call throws if its id is missing from
 * activity_recorder or has another type.
 */
public class RecorderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live. unbind clears it, and a second unbind call then throws.
   */
  private RecorderActivity target;

  /**
   * Each view* field keeps a clicked view so unbind can still reach it after the activity's own
   * fields are nulled.
   */
  private View viewRlTitle;

  private View viewTvTitle;

  private View viewTvSpeed;

  private View viewTvExitFullscreen;

  private View viewTvFullscreen;

  private View viewLlNoMapTip;

  private View viewTvRightImage;

  private View viewTvRightImage2;

  private View viewTvRealTimeTraffic;

  private View viewTvVideo;

  private View viewTvFullscreenVideo;

  private View viewTvFullscreenMap;

  private View viewTvFullscreenTakePhoto;

  private View viewTvRecorderAlbum;

  private View viewTvTrackRecord;

  private View viewTvTakePhoto;

  private View viewTvShare;

  private View viewTvSoundMic;

  private View viewTvSoundVolume;

  /**
   * tv_back and tv_fullscreen_location have no field in the activity, so these two kept views are
   * the only hold on them here.
   */
  private View viewTvBack;

  private View viewTvFullscreenLocation;

  public RecorderActivity_ViewBinding(RecorderActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public RecorderActivity_ViewBinding(final RecorderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It is read right after its lookup and before the next
    // assignment, so each listener goes on the view just found.
    View view;
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loadingIv'", ImageView.class);
    // The quoted text names the field and method that need the view. It becomes part of the error
    // message if the lookup or the cast fails.
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'titleRl' and method 'showAndHideOption'");
    target.titleRl = Utils.castView(view, R.id.rl_title, "field 'titleRl'", RelativeLayout.class);
    viewRlTitle = view;
    // ButterKnife's DebouncingOnClickListener keeps a single enabled flag for all its instances
    // and resets it with a post to the clicked view. A second click on any of these views before
    // that post runs is dropped, even across different buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener holds the final target parameter, so the activity stays reachable
        // from the view until unbind detaches the listener.
        target.showAndHideOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'titleTv' and method 'showLogDialog'");
    target.titleTv = Utils.castView(view, R.id.tv_title, "field 'titleTv'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'speedTv' and method 'switchSpeedUnit'");
    target.speedTv = Utils.castView(view, R.id.tv_speed, "field 'speedTv'", TextView.class);
    viewTvSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchSpeedUnit();
      }
    });
    // Views that take no clicks are found and cast in one step and get no kept view field.
    target.mapRl = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'mapRl'", RelativeLayout.class);
    target.recorderLL = Utils.findRequiredViewAsType(source, R.id.ll_recorder, "field 'recorderLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exit_fullscreen, "field 'exitfullScreenTv' and method 'exitFullScreen'");
    target.exitfullScreenTv = Utils.castView(view, R.id.tv_exit_fullscreen, "field 'exitfullScreenTv'", TextView.class);
    viewTvExitFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitFullScreen();
      }
    });
    target.fullScreenOptionLayout = Utils.findRequiredViewAsType(source, R.id.layout_fullscreen_option, "field 'fullScreenOptionLayout'", LinearLayout.class);
    target.recorderOptionLayout = Utils.findRequiredViewAsType(source, R.id.layout_recorder_option, "field 'recorderOptionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fullscreen, "field 'fullScreenTv' and method 'fullScreen'");
    target.fullScreenTv = Utils.castView(view, R.id.tv_fullscreen, "field 'fullScreenTv'", TextView.class);
    viewTvFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullScreen();
      }
    });
    target.tvRecordnotication = Utils.findRequiredViewAsType(source, R.id.tv_record_notication, "field 'tvRecordnotication'", TextView.class);
    target.playerRootFl = Utils.findRequiredViewAsType(source, R.id.fl_player_root, "field 'playerRootFl'", FrameLayout.class);
    target.playerContainerFl = Utils.findRequiredViewAsType(source, R.id.fl_player_container, "field 'playerContainerFl'", FrameLayout.class);
    target.recorderVideoPb = Utils.findRequiredViewAsType(source, R.id.pb_recorder_video, "field 'recorderVideoPb'", ProgressBar.class);
    target.thumbIv = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'thumbIv'", ImageView.class);
    target.mapContainerRl = Utils.findRequiredViewAsType(source, R.id.rl_map_container, "field 'mapContainerRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_no_map_tip, "field 'noMapTipLl' and method 'HideNoMapTip'");
    target.noMapTipLl = Utils.castView(view, R.id.ll_no_map_tip, "field 'noMapTipLl'", LinearLayout.class);
    viewLlNoMapTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.HideNoMapTip();
      }
    });
    target.noMapTipTv = Utils.findRequiredViewAsType(source, R.id.tv_no_map_tip, "field 'noMapTipTv'", TextView.class);
    target.lineVdlv = Utils.findRequiredViewAsType(source, R.id.vdlv_line, "field 'lineVdlv'", VideoDirectLineView.class);
    // Each clickable view is found first as a plain View, then cast in a separate step. The same
    // object serves both the activity field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_right_image, "field 'rightTv' and method 'jumpRecorderSetting'");
    target.rightTv = Utils.castView(view, R.id.tv_right_image, "field 'rightTv'", TextView.class);
    viewTvRightImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpRecorderSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_image2, "field 'rightTv2' and method 'discountLink'");
    target.rightTv2 = Utils.castView(view, R.id.tv_right_image2, "field 'rightTv2'", TextView.class);
    viewTvRightImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.discountLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_time_traffic, "field 'realTimeTrafficTv' and method 'realTimeTraffic'");
    target.realTimeTrafficTv = Utils.castView(view, R.id.tv_real_time_traffic, "field 'realTimeTrafficTv'", TextView.class);
    viewTvRealTimeTraffic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realTimeTraffic();
      }
    });
    target.shareLL = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'shareLL'", LinearLayout.class);
    // tv_video and tv_fullscreen_video both call recorderVideo, so the handler cannot tell which
    // layout the tap came from.
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'videoTv' and method 'recorderVideo'");
    target.videoTv = Utils.castView(view, R.id.tv_video, "field 'videoTv'", TextView.class);
    viewTvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recorderVideo();
      }
    });
    // This is the full-screen twin of tv_video. Keep both bindings if either id moves, or that
    // layout loses its record button.
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_video, "field 'fullscreenVideoTv' and method 'recorderVideo'");
    target.fullscreenVideoTv = Utils.castView(view, R.id.tv_fullscreen_video, "field 'fullscreenVideoTv'", TextView.class);
    viewTvFullscreenVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recorderVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_map, "field 'fullScreenMapTv' and method 'fullScreenMap'");
    target.fullScreenMapTv = Utils.castView(view, R.id.tv_fullscreen_map, "field 'fullScreenMapTv'", TextView.class);
    viewTvFullscreenMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullScreenMap();
      }
    });
    // tv_fullscreen_take_photo and tv_take_photo share takePhoto in the same way.
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_take_photo, "field 'fullscreenTakePhotoTv' and method 'takePhoto'");
    target.fullscreenTakePhotoTv = Utils.castView(view, R.id.tv_fullscreen_take_photo, "field 'fullscreenTakePhotoTv'", TextView.class);
    viewTvFullscreenTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recorder_album, "field 'recorderAlbumTv' and method 'enterAlbum'");
    target.recorderAlbumTv = Utils.castView(view, R.id.tv_recorder_album, "field 'recorderAlbumTv'", TextView.class);
    viewTvRecorderAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_track_record, "field 'trackRecordTv' and method 'trackRecordOption'");
    target.trackRecordTv = Utils.castView(view, R.id.tv_track_record, "field 'trackRecordTv'", TextView.class);
    viewTvTrackRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackRecordOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'takePhotoTv' and method 'takePhoto'");
    target.takePhotoTv = Utils.castView(view, R.id.tv_take_photo, "field 'takePhotoTv'", TextView.class);
    viewTvTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'shareTv' and method 'share'");
    target.shareTv = Utils.castView(view, R.id.tv_share, "field 'shareTv'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // tvUrgent and mVRedDot are bound for display only. Nothing here sets their state.
    target.tvUrgent = Utils.findRequiredViewAsType(source, R.id.tv_urgent, "field 'tvUrgent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sound_mic, "field 'soundRecordingMicTv' and method 'optionSoundIn'");
    target.soundRecordingMicTv = Utils.castView(view, R.id.tv_sound_mic, "field 'soundRecordingMicTv'", TextView.class);
    viewTvSoundMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionSoundIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sound_volume, "field 'soundRecordingVolumeTv' and method 'optionSoundVolume'");
    target.soundRecordingVolumeTv = Utils.castView(view, R.id.tv_sound_volume, "field 'soundRecordingVolumeTv'", TextView.class);
    viewTvSoundVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionSoundVolume();
      }
    });
    target.mVRedDot = Utils.findRequiredViewAsType(source, R.id.v_red_dot, "field 'mVRedDot'", View.class);
    // Bound only for its click. The quoted text names just the method, since the activity has no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Like tv_back, this view exists here only through its listener and viewTvFullscreenLocation.
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_location, "method 'locationMap'");
    viewTvFullscreenLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationMap();
      }
    });
  }

  @Override
  public void unbind() {
    RecorderActivity target = this.target;
    // A second call fails here, before any field is touched, instead of running into the
    // already-nulled kept views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, the binding already counts as released.
    this.target = null;

    // All 35 bound fields are nulled, the clickable ones included. The listeners are removed
    // further down through the kept views, not through these fields.
    target.loadingIv = null;
    target.titleRl = null;
    target.titleTv = null;
    target.speedTv = null;
    target.mapRl = null;
    target.recorderLL = null;
    target.exitfullScreenTv = null;
    target.fullScreenOptionLayout = null;
    target.recorderOptionLayout = null;
    target.fullScreenTv = null;
    target.tvRecordnotication = null;
    target.playerRootFl = null;
    target.playerContainerFl = null;
    target.recorderVideoPb = null;
    target.thumbIv = null;
    target.mapContainerRl = null;
    target.noMapTipLl = null;
    target.noMapTipTv = null;
    target.lineVdlv = null;
    target.rightTv = null;
    target.rightTv2 = null;
    target.realTimeTrafficTv = null;
    target.shareLL = null;
    target.videoTv = null;
    target.fullscreenVideoTv = null;
    target.fullScreenMapTv = null;
    target.fullscreenTakePhotoTv = null;
    target.recorderAlbumTv = null;
    target.trackRecordTv = null;
    target.takePhotoTv = null;
    target.shareTv = null;
    target.tvUrgent = null;
    target.soundRecordingMicTv = null;
    target.soundRecordingVolumeTv = null;
    target.mVRedDot = null;

    // Detaching each listener drops the reference it holds to the activity. Clicks on views that
    // outlive the binding then do nothing instead of calling into a released activity.
    viewRlTitle.setOnClickListener(null);
    viewRlTitle = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvSpeed.setOnClickListener(null);
    viewTvSpeed = null;
    viewTvExitFullscreen.setOnClickListener(null);
    viewTvExitFullscreen = null;
    viewTvFullscreen.setOnClickListener(null);
    viewTvFullscreen = null;
    viewLlNoMapTip.setOnClickListener(null);
    viewLlNoMapTip = null;
    viewTvRightImage.setOnClickListener(null);
    viewTvRightImage = null;
    viewTvRightImage2.setOnClickListener(null);
    viewTvRightImage2 = null;
    viewTvRealTimeTraffic.setOnClickListener(null);
    viewTvRealTimeTraffic = null;
    viewTvVideo.setOnClickListener(null);
    viewTvVideo = null;
    viewTvFullscreenVideo.setOnClickListener(null);
    viewTvFullscreenVideo = null;
    viewTvFullscreenMap.setOnClickListener(null);
    viewTvFullscreenMap = null;
    viewTvFullscreenTakePhoto.setOnClickListener(null);
    viewTvFullscreenTakePhoto = null;
    viewTvRecorderAlbum.setOnClickListener(null);
    viewTvRecorderAlbum = null;
    viewTvTrackRecord.setOnClickListener(null);
    viewTvTrackRecord = null;
    viewTvTakePhoto.setOnClickListener(null);
    viewTvTakePhoto = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvSoundMic.setOnClickListener(null);
    viewTvSoundMic = null;
    viewTvSoundVolume.setOnClickListener(null);
    viewTvSoundVolume = null;
    // These last two views, which have no activity field, are released only here.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvFullscreenLocation.setOnClickListener(null);
    viewTvFullscreenLocation = null;
  }
}
