/*
 * Connects AboutActivity's annotated fields and click methods to views under a root view, and
 * undoes that on unbind. Each view is looked up by id with a required lookup, so a missing id or
 * wrong view type throws while binding. Clickable views are kept in the view2131… fields so their
 * listeners can be removed later. unbind clears the activity fields and those listeners, and may
 * run only once.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131296684;

  private View view2131296845;

  private View view2131296683;

  private View view2131296682;

  private View view2131296674;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // The one-argument form searches the whole window through the decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionTv'", TextView.class);
    target.mLlAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'mLlAbout'", LinearLayout.class);
    target.mLlSupport = Utils.findRequiredViewAsType(source, R.id.layout_support, "field 'mLlSupport'", LinearLayout.class);
    target.mCompanyLayout = Utils.findRequiredViewAsType(source, R.id.ll_about_company, "field 'mCompanyLayout'", LinearLayout.class);
    target.mLlWebSite = Utils.findRequiredViewAsType(source, R.id.layout_web_site, "field 'mLlWebSite'", LinearLayout.class);
    target.mLlAppUpdate = Utils.findRequiredViewAsType(source, R.id.layout_app_update, "field 'mLlAppUpdate'", LinearLayout.class);
    // One lookup serves both the field and the click method, so the same view is cast to
    // RelativeLayout and also gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_enter_user, "field 'mLayoutUser' and method 'enterUser'");
    target.mLayoutUser = Utils.castView(view, R.id.rl_enter_user, "field 'mLayoutUser'", RelativeLayout.class);
    view2131296683 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its reset has run, so
    // quick double taps reach enterUser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enter_privacy, "field 'mLayoutPrivacy' and method 'enterPrivacy'");
    target.mLayoutPrivacy = Utils.castView(view, R.id.rl_enter_privacy, "field 'mLayoutPrivacy'", RelativeLayout.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterPrivacy();
      }
    });
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvAppUpdate = Utils.findRequiredViewAsType(source, R.id.tv_app_update, "field 'mTvAppUpdate'", TextView.class);
    // Back, web-site and update rows have no field, only a click method, so the view is kept
    // solely to detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enter_web_site, "method 'enterWebSite'");
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterWebSite();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_app_update, "method 'updateAppVersion'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateAppVersion();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is cleared below, so a second unbind throws instead of working on a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.versionTv = null;
    target.mLlAbout = null;
    target.mLlSupport = null;
    target.mCompanyLayout = null;
    target.mLlWebSite = null;
    target.mLlAppUpdate = null;
    target.mLayoutUser = null;
    target.mLayoutPrivacy = null;
    target.mIvLogo = null;
    target.mTvAppUpdate = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // anonymous classes that point to the activity.
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
  }
}
