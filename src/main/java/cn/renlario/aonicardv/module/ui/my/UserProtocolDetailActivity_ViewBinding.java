/*
 * Binding for UserProtocolDetailActivity that handles only the back button. The constructor wires
 * tv_back to the activity's back() through a debouncing listener. The activity finds its other
 * views itself. unbind may run once and detaches that listener.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class UserProtocolDetailActivity_ViewBinding implements Unbinder {
  private UserProtocolDetailActivity target;

  private View backTvView;

  public UserProtocolDetailActivity_ViewBinding(UserProtocolDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserProtocolDetailActivity_ViewBinding(final UserProtocolDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tv_back, and the quoted text names back() in that error.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target after this check makes any later unbind call throw. No activity fields are
    // nulled, because this binding sets none.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backTvView.setOnClickListener(null);
    backTvView = null;
  }
}
