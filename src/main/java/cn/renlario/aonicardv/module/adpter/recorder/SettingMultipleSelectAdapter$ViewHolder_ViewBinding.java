/*
 * Fills the seven view fields of a SettingMultipleSelectAdapter.ViewHolder from its row view when
 * constructed, and sets them back to null in unbind. The binding keeps a reference to the holder
 * until unbind, which may run only once.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

/**
 * Looks up each ViewHolder field by id in an item_recorder_setting row. A missing id or a view of
 * the wrong type throws when this is constructed.
 */
public class SettingMultipleSelectAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null means the bindings have been cleared.
     */
    private SettingMultipleSelectAdapter.ViewHolder target;

    public SettingMultipleSelectAdapter$ViewHolder_ViewBinding(SettingMultipleSelectAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name goes into the exception message when the id is missing or the view
        // has the wrong type.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'rootLayout'", RelativeLayout.class);
        target.settingNameTv = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'settingNameTv'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", ImageView.class);
        target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
        target.moreTv = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'moreTv'", TextView.class);
        target.iconTv = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'iconTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingMultipleSelectAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above catches any later call.
        this.target = null;

        // Setting the fields to null releases the row's views from the holder; this list must
        // match the lookups in the constructor.
        target.rootLayout = null;
        target.settingNameTv = null;
        target.layout = null;
        target.switchButton = null;
        target.valueTv = null;
        target.moreTv = null;
        target.iconTv = null;
    }
}
