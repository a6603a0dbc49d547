/*
 * Connects WebSiteActivity to its layout. The constructor assigns the title, WebView and progress
 * bar fields and wires tv_back to back() through a debouncing listener. unbind runs once, nulling
 * those fields and detaching the listener. The one-argument constructor searches the decor view,
 * so it needs setContentView to have run first.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class WebSiteActivity_ViewBinding implements Unbinder {
  private WebSiteActivity target;

  private View backTvView;

  public WebSiteActivity_ViewBinding(WebSiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebSiteActivity_ViewBinding(final WebSiteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of another type, and the quoted text names the
    // field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.helpWv = Utils.findRequiredViewAsType(source, R.id.wv_help, "field 'helpWv'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backTvView = view;
    // A debounced listener means a fast double tap on back triggers back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the method clear this.target first, so a second call throws, while it can
    // still null the activity's fields below.
    WebSiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.helpWv = null;
    target.progressBar = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // the activity.
    backTvView.setOnClickListener(null);
    backTvView = null;
  }
}
