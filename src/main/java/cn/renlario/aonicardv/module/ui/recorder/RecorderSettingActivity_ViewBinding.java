/*
 * Wires a RecorderSettingActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields and attaches click listeners that call the activity's tab
 * methods and back. It keeps its own reference to every clicked view so that unbind can detach
 * those listeners later. The views must exist when it is built, because each lookup is required.
 * unbind may run only once, and afterwards the activity's bound fields are null.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

/**
 * ButterKnife binding for RecorderSettingActivity: the title, the list, the four tab buttons
 * (each also bound to its tab method) and the title back area.
 */
public class RecorderSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means the bindings were already released.
   */
  private RecorderSettingActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The other four view fields below
   * serve the same purpose.
   */
  private View viewRbSystemSetting;

  private View viewRbCarSetting;

  private View viewRbWifiSetting;

  private View viewRbRecorderSetting;

  private View viewRlTitleLeft;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public RecorderSettingActivity_ViewBinding(RecorderSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecorderSettingActivity_ViewBinding(final RecorderSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not a TextView. The quoted
    // text only names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.recorderSettingRv = Utils.findRequiredViewAsType(source, R.id.rv_recorder_setting, "field 'recorderSettingRv'", RecyclerView.class);
    // The view is looked up once and used for both the field and the listener. That is why it is
    // found first and then cast with castView.
    view = Utils.findRequiredView(source, R.id.rb_system_setting, "field 'systemSettingRb' and method 'switchSystemSetting'");
    target.systemSettingRb = Utils.castView(view, R.id.rb_system_setting, "field 'systemSettingRb'", RadioButton.class);
    viewRbSystemSetting = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the reset it
    // posts. A quick double tap therefore calls switchSystemSetting only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchSystemSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_car_setting, "field 'carSetting' and method 'switchCarSetting'");
    target.carSetting = Utils.castView(view, R.id.rb_car_setting, "field 'carSetting'", RadioButton.class);
    viewRbCarSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCarSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wifi_setting, "field 'wifiSettingRb' and method 'switchWifiSetting'");
    target.wifiSettingRb = Utils.castView(view, R.id.rb_wifi_setting, "field 'wifiSettingRb'", RadioButton.class);
    viewRbWifiSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchWifiSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_recorder_setting, "field 'recorderSettingRb' and method 'switchRecorderMsg'");
    target.recorderSettingRb = Utils.castView(view, R.id.rb_recorder_setting, "field 'recorderSettingRb'", RadioButton.class);
    viewRbRecorderSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchRecorderMsg();
      }
    });
    // The back area has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.rl_title_left, "method 'back'");
    viewRlTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    RecorderSettingActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer holds the views once the bindings are
    // released.
    target.titleTv = null;
    target.recorderSettingRv = null;
    target.systemSettingRb = null;
    target.carSetting = null;
    target.wifiSettingRb = null;
    target.recorderSettingRb = null;

    // Each listener captures target, so it is removed to stop the views from keeping the activity
    // reachable.
    viewRbSystemSetting.setOnClickListener(null);
    viewRbSystemSetting = null;
    viewRbCarSetting.setOnClickListener(null);
    viewRbCarSetting = null;
    viewRbWifiSetting.setOnClickListener(null);
    viewRbWifiSetting = null;
    viewRbRecorderSetting.setOnClickListener(null);
    viewRbRecorderSetting = null;
    viewRlTitleLeft.setOnClickListener(null);
    viewRlTitleLeft = null;
  }
}
