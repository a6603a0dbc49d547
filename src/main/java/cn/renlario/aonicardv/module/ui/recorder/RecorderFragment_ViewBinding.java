/*
 * Binds RecorderFragment's title bar and connection views into its fields and makes the back
 * button call back(). There is only the two-argument constructor, so the caller supplies the
 * inflated view rather than a window. unbind clears the eight fields and detaches the back
 * listener; calling it a second time throws.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

/**
 * ButterKnife binding for RecorderFragment, made against the fragment's inflated view
 * (fragment_recorder). Each findRequired call throws if its id is missing or has another type.
 */
public class RecorderFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private RecorderFragment target;

  /**
   * Kept only so unbind can detach the back listener.
   */
  private View backTvView;

  public RecorderFragment_ViewBinding(final RecorderFragment target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    // One lookup serves both the field and the listener, so the back button is found once and
    // reused.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'backTv' and method 'back'");
    // Throws if the view under tv_back is not a TextView.
    target.backTv = Utils.castView(view, R.id.tv_back, "field 'backTv'", TextView.class);
    backTvView = view;
    // Debounced, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.tv_right_image, "field 'rightTv'", TextView.class);
    target.rightTv2 = Utils.findRequiredViewAsType(source, R.id.tv_right_image2, "field 'rightTv2'", TextView.class);
    target.bigProductImageTv = Utils.findRequiredViewAsType(source, R.id.tv_big_product_image, "field 'bigProductImageTv'", TextView.class);
    target.connectWifiNameTv = Utils.findRequiredViewAsType(source, R.id.tv_connect_wifi_name, "field 'connectWifiNameTv'", TextView.class);
    target.enterRecorderTv = Utils.findRequiredViewAsType(source, R.id.tv_enter_recorder, "field 'enterRecorderTv'", TextView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'progressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RecorderFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backTv = null;
    target.rightTv = null;
    target.rightTv2 = null;
    target.bigProductImageTv = null;
    target.connectWifiNameTv = null;
    target.enterRecorderTv = null;
    target.progressTv = null;

    // Detaching the listener drops the anonymous class that captured the fragment.
    backTvView.setOnClickListener(null);
    backTvView = null;
  }
}
