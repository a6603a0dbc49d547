/*
 * Lists the values of one car setting as RecyclerView rows, in one of two modes chosen through
 * setData. In single mode, a selected row shows a mark, and only unselected rows are clickable; a
 * click reports the row's position through OnItemClick. In multiple mode, a default-enabled option
 * shows a fixed label. Every other option gets a switch whose starting state comes from whether
 * its value is in the selected-value list; a tap flips the switch and reports the position and the
 * new state through OnItemSwitch. The adapter itself edits neither the beans nor the selected
 * list.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.adpter.listener.OnSimpleSettingItemClickListener;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;

import java.util.List;

public class SettingSimpleSelectAdapter extends RecyclerView.Adapter {

    private boolean isSingle;
    /**
     * Values currently switched on; read only in multiple mode, to set each switch's starting
     * picture.
     */
    private List<String> mSelectLists;
    private List<CarSettingsDataBean.SimpleOptionsBean> settingOptionValues;
    public OnSimpleSettingItemClickListener onItemClickListener;
    /**
     * Source of the label text and the switch drawables.
     */
    private Context mContext;

    public SettingSimpleSelectAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The view is refreshed on every call, so a null or empty list also clears the rows shown
     * before.
     */
    public void setData(boolean isSingle,List<String> mSelectLists,List<CarSettingsDataBean.SimpleOptionsBean> settingOptionValues) {
        this.isSingle = isSingle;
        this.mSelectLists = mSelectLists;
        this.settingOptionValues = settingOptionValues;
        notifyDataSetChanged();
    }

    /**
     * Null past the end or before any data is set.
     */
    public CarSettingsDataBean.SimpleOptionsBean getItem(int position) {
        if (settingOptionValues != null && position < settingOptionValues.size()) {
            return settingOptionValues.get(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CarSettingsDataBean.SimpleOptionsBean item = settingOptionValues.get(position);
        if (item == null) {
            return;
        }
        // -1 means there is no text resource, so the raw value string is shown instead.
        if (item.getValueText() != -1) {
            viewHolder.optionValueTv.setText(item.getValueText());
        } else {
            viewHolder.optionValueTv.setText(item.getValue());
        }
        // Cleared on every binding, because a recycled row may still hold the listener of a row
        // that was unselected but is now selected.
        viewHolder.layout.setOnClickListener(null);
        if(isSingle){
            viewHolder.selectWordTv.setVisibility(View.GONE);
            // A selected row gets no click listener, so tapping the current choice reports
            // nothing.
            if(item.isSelect()){
                viewHolder.selectTv.setVisibility(View.VISIBLE);
            }else{
                viewHolder.selectTv.setVisibility(View.GONE);
                viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.OnItemClick(position);
                        }
                    }
                });
            }
        }else{
            viewHolder.selectTv.setVisibility(View.GONE);
            // Default-enabled options cannot be toggled: the switch is hidden and a fixed label is
            // shown in its place.
            if(item.isDefaultEnabled()){//缺省设置
                viewHolder.switchButton.setVisibility(View.GONE);
                viewHolder.selectWordTv.setVisibility(View.VISIBLE);
                viewHolder.selectWordTv.setText(mContext.getText(R.string.car_setting_temp_default_enabled));
            }else{
                viewHolder.switchButton.setVisibility(View.VISIBLE);
                viewHolder.selectWordTv.setVisibility(View.GONE);
                viewHolder.selectTv.setVisibility(View.INVISIBLE);
                // A one-element array holds the per-binding state so that the anonymous listener
                // can change it.
                final boolean[] isCheck = {false};
                if(StringUtils.existInList(mSelectLists,item.getValue())){
                    isCheck[0] = true;
                    viewHolder.switchButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.switch_btn_open));
                }else{
                    isCheck[0] = false;
                    viewHolder.switchButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.switch_btn_close));
                }
                viewHolder.switchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picture flips before the listener is told; for example, a value
                        // missing from mSelectLists starts off, and one tap shows on and reports
                        // true.
                        viewHolder.switchButton.setImageDrawable(isCheck[0] ? mContext.getResources().getDrawable(R.drawable.switch_btn_close) : mContext.getResources().getDrawable(R.drawable.switch_btn_open));
                        isCheck[0] = !isCheck[0];
                        if (onItemClickListener != null) {
                            onItemClickListener.OnItemSwitch(position,isCheck[0]);
                        }
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(OnSimpleSettingItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return settingOptionValues == null ? 0 : settingOptionValues.size();
    }

    /**
     * Holds the views of one item_setting_select row, bound by ButterKnife.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_option_value)
        TextView optionValueTv;
        @BindView(R.id.tv_select)
        TextView selectTv;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.switch_button)
        public ImageView switchButton;
        @BindView(R.id.tv_select_word)
        TextView selectWordTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
