/*
 * Binds the video playback screen into the activity: nine view fields, plus two debounced
 * listeners that send taps on the speed label to switchSpeedUnit() and on the back button to
 * back(). The two-argument constructor fills all the fields before attaching each listener, and
 * the one-argument form only supplies the decor view as the source. unbind clears the nine fields
 * and detaches both listeners; a second call throws.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.widget.AutoScrollRecycleView;
import cn.renlario.aonicardv.widget.RecorderEditLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * ButterKnife binding for RecorderPlayVideoActivity. Each findRequired call throws if its id is
 * missing from the layout or has another type.
 */
public class RecorderPlayVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which checks it to refuse a second call.
   */
  private RecorderPlayVideoActivity target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View speedTvView;

  /**
   * The back button has no field in the activity, so this reference is the only way unbind reaches
   * it.
   */
  private View backTvView;

  public RecorderPlayVideoActivity_ViewBinding(RecorderPlayVideoActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The text passed with each id only names the field or method in the exception message if that
   * lookup fails.
   */
  public RecorderPlayVideoActivity_ViewBinding(final RecorderPlayVideoActivity target, View source) {
    this.target = target;

    View view;
    // Throws unless the view under this id is a StandardGSYVideoPlayer or a subclass of it.
    target.playerVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'playerVideoView'", StandardGSYVideoPlayer.class);
    target.recorderEditLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_layout, "field 'recorderEditLayout'", RecorderEditLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.rightTv3 = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'rightTv3'", TextView.class);
    target.listContainerFL = Utils.findRequiredViewAsType(source, R.id.fl_list_container, "field 'listContainerFL'", FrameLayout.class);
    target.videoListRv = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'videoListRv'", AutoScrollRecycleView.class);
    target.mapContainerRl = Utils.findRequiredViewAsType(source, R.id.rl_map_container, "field 'mapContainerRl'", RelativeLayout.class);
    target.mapDefaultBgLL = Utils.findRequiredViewAsType(source, R.id.ll_map_default_bg, "field 'mapDefaultBgLL'", LinearLayout.class);
    // The speed label is both a field and a click target, so one lookup feeds the cast below and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'speedTv' and method 'switchSpeedUnit'");
    // Throws if the view under tv_speed is not a TextView.
    target.speedTv = Utils.castView(view, R.id.tv_speed, "field 'speedTv'", TextView.class);
    speedTvView = view;
    // Debounced, so a quick double tap switches the unit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchSpeedUnit();
      }
    });
    // The activity names this id as the number 2131296845 (0x7f09024d, fixed by public.xml).
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backTvView = view;
    // Debounced like the speed label, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    RecorderPlayVideoActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even a failure below leaves the binding marked as cleared.
    this.target = null;

    target.playerVideoView = null;
    target.recorderEditLayout = null;
    target.titleTv = null;
    target.rightTv3 = null;
    target.listContainerFL = null;
    target.videoListRv = null;
    target.mapContainerRl = null;
    target.mapDefaultBgLL = null;
    target.speedTv = null;

    // Detaching both listeners drops the anonymous classes that captured the activity, so the
    // views no longer keep it reachable.
    speedTvView.setOnClickListener(null);
    speedTvView = null;
    backTvView.setOnClickListener(null);
    backTvView = null;
  }
}
