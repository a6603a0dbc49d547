/*
 * Fills the eight view fields of a RecorderSettingAdapter.ViewHolder from its item view and clears
 * them again on unbind. ButterKnife.bind in the holder locates this class by the holder's class
 * name. Each lookup uses Utils.findRequiredViewAsType, which throws, naming the field, when an ID
 * is missing or has the wrong view type.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class RecorderSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecorderSettingAdapter.ViewHolder target;

  public RecorderSettingAdapter$ViewHolder_ViewBinding(RecorderSettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.settingNameTv = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'settingNameTv'", TextView.class);
    target.settingIconTv = Utils.findRequiredViewAsType(source, R.id.tv_setting_icon, "field 'settingIconTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'moreTv'", TextView.class);
    target.iconTv = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'iconTv'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderSettingAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared. Because of that, a second unbind always
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingNameTv = null;
    target.settingIconTv = null;
    target.valueTv = null;
    target.moreTv = null;
    target.iconTv = null;
    target.layout = null;
    target.switchButton = null;
    target.rootLayout = null;
  }
}
