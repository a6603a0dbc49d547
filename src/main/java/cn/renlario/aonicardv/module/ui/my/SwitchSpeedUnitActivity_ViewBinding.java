/*
 * Connects SwitchSpeedUnitActivity to its layout. The constructor looks up five views and assigns
 * them to the activity's package-private fields, then wires tv_back to back() through a debouncing
 * listener. unbind reverses this once. The one-argument constructor searches the window's decor
 * view, so it must run after setContentView has installed the layout.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class SwitchSpeedUnitActivity_ViewBinding implements Unbinder {
  private SwitchSpeedUnitActivity target;

  private View backTvView;

  public SwitchSpeedUnitActivity_ViewBinding(SwitchSpeedUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has another type, and the quoted text
   * names the field in that error. All fields are therefore non-null once the constructor returns.
   */
  public SwitchSpeedUnitActivity_ViewBinding(final SwitchSpeedUnitActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.kmSelectTv = Utils.findRequiredViewAsType(source, R.id.tv_select_km, "field 'kmSelectTv'", TextView.class);
    target.mileSelectTv = Utils.findRequiredViewAsType(source, R.id.tv_select_mile, "field 'mileSelectTv'", TextView.class);
    target.kmLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'kmLayout'", RelativeLayout.class);
    target.mileLayout = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mileLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backTvView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still being handled, so a quick double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SwitchSpeedUnitActivity target = this.target;
    // this.target is cleared right after this check, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.kmSelectTv = null;
    target.mileSelectTv = null;
    target.kmLayout = null;
    target.mileLayout = null;

    // Detaching the listener stops the back view from holding the anonymous listener, which
    // captures the activity.
    backTvView.setOnClickListener(null);
    backTvView = null;
  }
}
