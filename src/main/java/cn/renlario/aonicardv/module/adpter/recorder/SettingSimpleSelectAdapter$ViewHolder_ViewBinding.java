/*
 * Finds the five views of a SettingSimpleSelectAdapter row by id, checks their types and stores
 * them in the holder's fields. unbind drops those references and may run only once.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class SettingSimpleSelectAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Null once unbind has run.
     */
    private SettingSimpleSelectAdapter.ViewHolder target;

    public SettingSimpleSelectAdapter$ViewHolder_ViewBinding(SettingSimpleSelectAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type.
        target.optionValueTv = Utils.findRequiredViewAsType(source, R.id.tv_option_value, "field 'optionValueTv'", TextView.class);
        target.selectTv = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'selectTv'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", ImageView.class);
        target.selectWordTv = Utils.findRequiredViewAsType(source, R.id.tv_select_word, "field 'selectWordTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingSimpleSelectAdapter.ViewHolder target = this.target;
        // target is cleared right after this check, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.optionValueTv = null;
        target.selectTv = null;
        target.layout = null;
        target.switchButton = null;
        target.selectWordTv = null;
    }
}
