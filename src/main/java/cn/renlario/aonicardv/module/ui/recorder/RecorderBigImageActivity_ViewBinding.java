/*
 * Binds the big-image screen's views into the activity's fields and makes the back area call
 * back(). The two-argument constructor fills nine fields and then wires the one listener, while
 * unbind clears those same fields and detaches that listener so the views can be released. The
 * one-argument form only picks the decor view as the source. The activity must not touch the bound
 * fields after unbind, since they are then null.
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
import cn.renlario.aonicardv.widget.ZoomImageView;

/**
 * ButterKnife binding for RecorderBigImageActivity. Each findRequired call throws if its id is
 * missing from the layout or has another type.
 */
public class RecorderBigImageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind knows it has
   * already run.
   */
  private RecorderBigImageActivity target;

  /**
   * Kept only so unbind can detach the back listener.
   */
  private View backLayoutView;

  public RecorderBigImageActivity_ViewBinding(RecorderBigImageActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are filled before the listener is attached; the text passed with each id only names the
   * field or method in the exception message if that lookup fails.
   */
  public RecorderBigImageActivity_ViewBinding(final RecorderBigImageActivity target, View source) {
    this.target = target;

    View view;
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'titleRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.rightTv3 = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'rightTv3'", TextView.class);
    target.listContainerFL = Utils.findRequiredViewAsType(source, R.id.fl_list_container, "field 'listContainerFL'", FrameLayout.class);
    target.photoListRv = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'photoListRv'", AutoScrollRecycleView.class);
    target.recorderEditLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_layout, "field 'recorderEditLayout'", RecorderEditLayout.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoIv'", ZoomImageView.class);
    target.mapContainerRl = Utils.findRequiredViewAsType(source, R.id.rl_map_container, "field 'mapContainerRl'", RelativeLayout.class);
    target.mapDefaultBgLL = Utils.findRequiredViewAsType(source, R.id.ll_map_default_bg, "field 'mapDefaultBgLL'", LinearLayout.class);
    // The back area has no field in the activity, so it is looked up as a plain View and used only
    // for its listener.
    view = Utils.findRequiredView(source, R.id.ll_back_layout, "method 'back'");
    backLayoutView = view;
    // Debounced, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the view fields are still
    // reached through the copy.
    RecorderBigImageActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRl = null;
    target.titleTv = null;
    target.rightTv3 = null;
    target.listContainerFL = null;
    target.photoListRv = null;
    target.recorderEditLayout = null;
    target.photoIv = null;
    target.mapContainerRl = null;
    target.mapDefaultBgLL = null;

    // Dropping the listener also drops the anonymous class, which captured the activity as target
    // and would otherwise keep it reachable from the view.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
