/*
 * Shows the sub-options of one multiple-option car setting as RecyclerView rows and lets switch
 * rows change their value on the device. setData stores the setting name and the option list and
 * refreshes the rows. onBindViewHolder picks a row style from each option's type: a switch that
 * sends a set command through CarControl, a text-only value, or a value with an arrow whose click
 * goes to the OnSimpleSettingItemClickListener. A successful command updates the option bean in
 * place, so the list from getSettingItemList holds the new values. The activity's progress dialog,
 * when present, is shown while a command runs.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.adpter.listener.OnSimpleSettingItemClickListener;
import cn.renlario.aonicardv.module.ui.recorder.SettingMultipleSelectActivity;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.UIUtil;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.util.carsetting.SettingsTypeStates;
import cn.renlario.httpcontrolutil.CarControl;

import java.util.List;

public class SettingMultipleSelectAdapter extends RecyclerView.Adapter {

    /**
     * Setting name passed as the first argument of every set command; when it is null or empty, a
     * switch tap changes only the picture and no command is sent.
     */
    private String mName;
    /**
     * The caller's list is stored as is, so beans changed after a successful command are the same
     * objects the caller holds.
     */
    private List<CarSettingsDataBean.MultipleOptionsBean> settingItemList;
    public OnSimpleSettingItemClickListener onItemClickListener;
    /**
     * Supplies resources and the Toast context; its progressDialog field is checked for null
     * before each show and dismiss.
     */
    private SettingMultipleSelectActivity settingMultipleSelectActivity;
    public SettingMultipleSelectAdapter(SettingMultipleSelectActivity settingMultipleSelectActivity) {
        this.settingMultipleSelectActivity = settingMultipleSelectActivity;
    }

    /**
     * The whole list is redrawn on each call, because notifyDataSetChanged carries no finer change
     * information.
     */
    public void setData(String mName,List<CarSettingsDataBean.MultipleOptionsBean> settingItemList) {
        this.settingItemList = settingItemList;
        this.mName = mName;
        notifyDataSetChanged();
    }

    public List<CarSettingsDataBean.MultipleOptionsBean> getSettingItemList(){
        return settingItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recorder_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final CarSettingsDataBean.MultipleOptionsBean settingItemBean = settingItemList.get(position);
        LogUtil.e("llcTest1015", "---------------settingItemBean:" + settingItemBean);
        if (settingItemBean == null) {
            return;
        }
        // -1 means no icon, and a reused row's icon is cleared. Bounds must be set because
        // setCompoundDrawables draws nothing for a drawable without bounds.
        if (settingItemBean.getPhoto() != -1) {
            Drawable drawable = MyApplication.getInstance().getResources().getDrawable(settingItemBean.getPhoto());
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            viewHolder.settingNameTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            viewHolder.settingNameTv.setCompoundDrawables(null, null, null, null);
        }
        // getNameText is a string resource id; -1 means there is none, so the bean's plain name is
        // shown instead.
        if (settingItemBean.getNameText() != -1) {
            viewHolder.settingNameTv.setText(settingItemBean.getNameText());
        } else {
            viewHolder.settingNameTv.setText(settingItemBean.getName());
        }
        // The icon view is hidden on every row, whatever the row's type.
        viewHolder.iconTv.setVisibility(View.GONE);

        final int type = settingItemBean.getType();
        // Rows are recycled, so any click listener left by an earlier arrow-row binding is cleared
        // here; only the last branch sets one again.
        viewHolder.rootLayout.setOnClickListener(null);
        // A one-element array lets the click listener below flip the state, since an anonymous
        // class can only capture effectively final locals; each binding gets its own array.
        final boolean[] isCheck = new boolean[]{false};
        // Switch rows hide the value area; the switch shows on only when the value is exactly
        // "on", and any other value, null included, shows off.
        if (type == SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH) {//开关键
            viewHolder.layout.setVisibility(View.GONE);
            viewHolder.switchButton.setVisibility(View.VISIBLE);
            String value = settingItemBean.getValue();
            if ("on".equals(value)) {//开
                isCheck[0] = true;
                viewHolder.switchButton.setImageDrawable(settingMultipleSelectActivity.getResources().getDrawable(R.drawable.switch_btn_open));
            } else {//关
                isCheck[0] = false;
                viewHolder.switchButton.setImageDrawable(settingMultipleSelectActivity.getResources().getDrawable(R.drawable.switch_btn_close));
            }
            viewHolder.switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picture and the state flip at once, before the device answers; for
                    // example, a row bound with "off" shows on and newValue becomes "on".
                    viewHolder.switchButton.setImageDrawable(isCheck[0] ? settingMultipleSelectActivity.getResources().getDrawable(R.drawable.switch_btn_close) : settingMultipleSelectActivity.getResources().getDrawable(R.drawable.switch_btn_open));
                    isCheck[0] = !isCheck[0];
                    String newValue ;
                    if(isCheck[0]){
                        newValue = "on";
                    }else{
                        newValue = "off";
                    }
                    // A command is sent only when the new state differs from the value stored in
                    // the bean.
                    if(!newValue.equals(settingItemBean.getValue())) {//可以设置
                        if(!StringUtils.isEmptyOrNull(mName)) {//避免空指针
                            if (settingMultipleSelectActivity.progressDialog != null) {
                                settingMultipleSelectActivity.progressDialog.show();
                            }
                            LogUtil.e("llcTest1128", "--------设置子选项------选项名:" + mName);
                            LogUtil.e("llcTest1128", "--------设置子选项------选项值:" + settingItemBean.getName() + ":"+ newValue);
                            // The value sent is the option name and the new state joined by a
                            // colon, so an option named A switched on sends A:on under the setting
                            // mName.
                            CarControl.doSetSettingItemValue(mName, settingItemBean.getName()+ ":" + newValue, new CarControl.OnCarControlCallback() {
                                @Override
                                public void OnCommandCallback(int errorCode, CarControl.CommandResponseInfo commandResponseInfo) {
                                    // An rval of 0 counts as success: the bean takes the new
                                    // value, and its display text is looked up from the option's
                                    // own value list; no rebind is needed because the switch
                                    // already shows the new state.
                                    if (commandResponseInfo.rval == 0) {
                                        LogUtil.e("llcTest1128", "--------设置子选项------成功:" + newValue);
                                        settingItemBean.setValue(newValue);
                                        settingItemBean.setValueText(CarSettingsManager.getValueNameOfOptions(newValue,settingItemBean.getOptions()));
                                    }else{
                                        Toast.makeText(settingMultipleSelectActivity,UIUtil.getString(R.string.my_error),Toast.LENGTH_SHORT).show();
                                        // The row is bound again, so the switch shows the kept value.
                                        notifyItemChanged(position);
                                    }
                                    // The dialog is closed after both outcomes.
                                    if (settingMultipleSelectActivity.progressDialog != null) {
                                        settingMultipleSelectActivity.progressDialog.dismiss();
                                    }
                                }
                            });
                        }
                    }
                }
            });
        } else if (type == SettingsTypeStates.TypeStatus.GROUP_TYPE_WORD) {//只显示无跳转
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.switchButton.setVisibility(View.GONE);
            viewHolder.moreTv.setVisibility(View.GONE);
            // -1 means there is no text resource, so the raw value string is shown instead.
            if (settingItemBean.getValueText() != -1) {
                viewHolder.valueTv.setText(settingItemBean.getValueText());
            } else {
                viewHolder.valueTv.setText(settingItemBean.getValue());
            }
        } else {//进入有意义界面
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.switchButton.setVisibility(View.GONE);
            viewHolder.moreTv.setVisibility(View.VISIBLE);
            if (settingItemBean.getValueText() != -1) {
                viewHolder.valueTv.setText(settingItemBean.getValueText());
            } else {
                viewHolder.valueTv.setText(settingItemBean.getValue());
            }
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list, so no row binds before then.
        return settingItemList == null ? 0 : settingItemList.size();
    }

    /**
     * Returns null past the end or before any data is set, instead of throwing.
     */
    public CarSettingsDataBean.MultipleOptionsBean getItem(int position) {
        if (settingItemList != null && position < settingItemList.size()) {
            return settingItemList.get(position);
        }
        return null;
    }

    /**
     * The click handlers read this field at click time, so a later call also takes effect for rows
     * that are already bound.
     */
    public void setOnItemClickListener(OnSimpleSettingItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the views of one item_recorder_setting row, bound by ButterKnife; every annotated id
     * must exist in that layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_root)
        RelativeLayout rootLayout;
        @BindView(R.id.tv_setting_name)
        TextView settingNameTv;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.switch_button)
        ImageView switchButton;
        @BindView(R.id.tv_value)
        TextView valueTv;
        @BindView(R.id.tv_more)
        TextView moreTv;
        @BindView(R.id.tv_icon)
        TextView iconTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
