/*
 * Shows recorder settings as rows whose form depends on the bean type. Switch rows send on/off to
 * the recorder, word rows only display a value, and any other row shows a value and passes taps to
 * onItemClickListener. A switch change is sent through CarControl.doSetSettingItemValue while the
 * activity's progress dialog is shown. The bean is updated only after a reply with rval 0. For
 * "cabin_camera", all settings are fetched again 3 seconds later on the main-thread handler, and
 * the screen_display value is copied into MyApplication.RtspDisplay. Then switchSystemSetting runs
 * on the activity. setData and setAvailabilityUpdate both redraw every row.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.adpter.listener.OnCommonRecycleItemClickListener;
import cn.renlario.aonicardv.module.ui.recorder.RecorderSettingActivity;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.UIUtil;
import cn.renlario.aonicardv.util.carsetting.CarSettingGuiResource;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.util.carsetting.SettingsTypeStates;
import cn.renlario.httpcontrolutil.CarControl;

import java.util.List;

public class RecorderSettingAdapter extends RecyclerView.Adapter {
    private List<CarSettingsDataBean> settingItemList;
    /**
     * Receives the bound position when a non-switch, non-word row is tapped.
     */
    public OnCommonRecycleItemClickListener onItemClickListener;
    private RecorderSettingActivity recorderSettingActivity;

    /**
     * Bound to the activity's main looper, so the delayed refetch and its UI work start on the UI
     * thread.
     */
    private Handler handler;

    /**
     * When true, OTA rows show iconTv.
     */
    private boolean isAvailabilityUpdate = false;

    public RecorderSettingAdapter(RecorderSettingActivity recorderSettingActivity){
        this.recorderSettingActivity=recorderSettingActivity;
        this.handler=new Handler(recorderSettingActivity.getMainLooper());
    }

    public void setData(List<CarSettingsDataBean>  list){
        settingItemList=list;
        notifyDataSetChanged();
    }

    public void setAvailabilityUpdate(boolean isAvailabilityUpdate){
        this.isAvailabilityUpdate = isAvailabilityUpdate;
        notifyDataSetChanged();
    }

    public List<CarSettingsDataBean> getSettingItemList(){
        return settingItemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recorder_setting,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder= (ViewHolder) holder;
        // A null entry returns early, leaving a reused holder showing whatever it last bound.
        final CarSettingsDataBean settingItemBean= settingItemList.get(position);
        if (settingItemBean == null) {
            return;
        }

        // -1 means no drawable, and a reused holder's icon is cleared. For the name, -1 means no
        // string resource, and the raw name is shown instead.
        if (settingItemBean.getPhoto() != -1) {
            Drawable drawable= MyApplication.getInstance().getResources().getDrawable((settingItemBean.getPhoto()));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            viewHolder.settingIconTv.setBackground(drawable);
        } else {
            viewHolder.settingIconTv.setBackground(null);
        }
        if (settingItemBean.getNameText() != -1) {
            viewHolder.settingNameTv.setText(settingItemBean.getNameText());
        } else
            viewHolder.settingNameTv.setText(settingItemBean.getName());

        // These resets happen before branching on type. Without them a reused holder could keep an
        // OTA badge or a previous row's click listener. Switch and word rows stay unclickable at
        // the root.
        viewHolder.iconTv.setVisibility(View.GONE);
        int settingType = settingItemBean.getType();
        viewHolder.rootLayout.setOnClickListener(null);
        if (settingType == SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH) {
            viewHolder.layout.setVisibility(View.GONE);
            viewHolder.switchButton.setVisibility(View.VISIBLE);
            // A one-element array lets the click listener flip the state, which a plain final
            // local could not hold.
            final boolean isCheck[] = {false};
            if ("on".equals(settingItemBean.getValue())) {
                isCheck[0] = true;
                viewHolder.switchButton.setImageDrawable(recorderSettingActivity.getResources().getDrawable(R.drawable.switch_btn_open));
            } else {
                isCheck[0] = false;
                viewHolder.switchButton.setImageDrawable(recorderSettingActivity.getResources().getDrawable(R.drawable.switch_btn_close));
            }

            // The image flips at once, before any reply. A request goes out only when the new
            // value differs from the bean's value. For example, with the bean at "on", one tap
            // sends "off". A second tap before the reply makes "on" again, which equals the bean,
            // so nothing is sent and the image shows open once more.
            viewHolder.switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.switchButton.setImageDrawable(isCheck[0] ? recorderSettingActivity.getResources().getDrawable(R.drawable.switch_btn_close) :
                            recorderSettingActivity.getResources().getDrawable(R.drawable.switch_btn_open));

                    isCheck[0] =! isCheck[0];
                    String newValue = isCheck[0] ? "on" : "off";
                    if (!newValue.equals(settingItemBean.getValue())) {
                        recorderSettingActivity.progressDialog.show();
                        CarControl.doSetSettingItemValue(settingItemBean.getName(), newValue, new CarControl.OnCarControlCallback() {
                            @Override
                            public void OnCommandCallback(int errorCode, CarControl.CommandResponseInfo info) {
                                // A closed screen has no dialog left; a refused value leaves the
                                // bean as it was and the row shows it again.
                                if (recorderSettingActivity.isDestroyed()) {
                                    return;
                                }
                                // A non-zero rval dismisses the dialog and shows a toast.
                                // notifyItemChanged then rebinds the row from the unchanged bean,
                                // which restores the image.
                                if (info.rval != 0) {
                                    recorderSettingActivity.progressDialog.dismiss();
                                    Toast.makeText(recorderSettingActivity, UIUtil.getString(R.string.my_error), Toast.LENGTH_SHORT).show();
                                    notifyItemChanged(position);
                                    return;
                                }
                                // The displayed text is the option name that matches the new value
                                // in the bean's simple options.
                                settingItemBean.setValue(newValue);
                                settingItemBean.setValueText(CarSettingsManager.getValueNameOfSimpleOptions(newValue, settingItemBean.getSimpleOptions()));

                                String settingName = settingItemBean.getName();
                                // For "cabin_camera" the dialog stays open until the delayed
                                // refetch answers. For any other name it closes right away.
                                if (!StringUtils.isEmptyOrNull(settingName) && settingName.equals("cabin_camera")) {
                                    //切换车内摄像头后延时重新获取所有设置项
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            CarControl.doGetAllSettings(new CarControl.OnCarControlCallback() {
                                                @Override
                                                public void OnCommandCallback(int errorCode, CarControl.CommandResponseInfo info) {
                                                    if (recorderSettingActivity.isDestroyed()) {
                                                        return;
                                                    }
                                                    // The parsed list is local and does not replace this
                                                    // adapter's data. An entry named screen_display maps
                                                    // "both" to 2 and "rear" to 1; any other value maps
                                                    // to 0. If there is no such entry, RtspDisplay is
                                                    // unchanged. addAttachSetting runs only on a
                                                    // successful fetch.
                                                    if (info.rval == 0) {
                                                        List<CarSettingsDataBean> settingItemList = CarSettingsManager.getInstance().parseAllSettings(info.param);
                                                        if (settingItemList != null && settingItemList.size() > 0) {
                                                            for (int i = 0; i < settingItemList.size(); i++) {
                                                                String name = settingItemList.get(i).getName();
                                                                String value = settingItemList.get(i).getValue();
                                                                if (name != null && name.equals("screen_display")) {
                                                                    if (value != null && value.equals("both"))
                                                                        MyApplication.RtspDisplay = 2;
                                                                    else if (value != null && value.equals("rear"))
                                                                        MyApplication.RtspDisplay = 1;
                                                                    else
                                                                        MyApplication.RtspDisplay = 0;
                                                                }
                                                            }
                                                        }
                                                        //重新添加附加的配置项
                                                        CarSettingsManager.getInstance().addAttachSetting();
                                                    }

                                                    // Runs whether the refetch succeeded or failed.
                                                    recorderSettingActivity.progressDialog.dismiss();
                                                    recorderSettingActivity.switchSystemSetting();
                                                }
                                            });
                                        }
                                    }, 3000);
                                } else
                                    recorderSettingActivity.progressDialog.dismiss();
                            }
                        });
                    }
                }
            });
        } else if (settingType == SettingsTypeStates.TypeStatus.GROUP_TYPE_WORD) {

            // Word rows show a value only: no arrow and no root click. A valueText of -1 falls
            // back to the raw value.
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.switchButton.setVisibility(View.GONE);
            viewHolder.moreTv.setVisibility(View.GONE);

            if (settingItemBean.getValueText() != -1) {
                viewHolder.valueTv.setText(settingItemBean.getValueText());
            } else
                viewHolder.valueTv.setText(settingItemBean.getValue());

        } else {
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.switchButton.setVisibility(View.GONE);
            // For "stamp", the text is built from the raw value by CarSettingGuiResource, whatever
            // its valueText is.
            if ("stamp".equals(settingItemBean.getName())) {
                viewHolder.valueTv.setText(CarSettingGuiResource.getStampAssembleOptionsText(recorderSettingActivity, settingItemBean.getValue()));
            } else if (settingItemBean.getValueText() != -1) {
                viewHolder.valueTv.setText(settingItemBean.getValueText());
            } else
                viewHolder.valueTv.setText(settingItemBean.getValue());

            // OTA rows hide the arrow. The badge appears only when isAvailabilityUpdate is set,
            // and the reset above hides it otherwise.
            if (settingType == SettingsTypeStates.TypeStatus.GROUP_TYPE_OTA) {
                viewHolder.moreTv.setVisibility(View.GONE);
                if (isAvailabilityUpdate) {
                    viewHolder.iconTv.setVisibility(View.VISIBLE);
                }
            } else
                viewHolder.moreTv.setVisibility(View.VISIBLE);
            // The captured position is the one this holder was bound with.
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null)
                        onItemClickListener.OnItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return settingItemList == null ? 0 : settingItemList.size();
    }

    /**
     * Returns null when no list is set or when the position is past the end.
     */
    public CarSettingsDataBean getItem(int position) {

        if (settingItemList != null && position < settingItemList.size()) {
            return settingItemList.get(position);
        }
        return null;
    }

    public void setOnItemClickListener(OnCommonRecycleItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * Its fields are filled by ButterKnife.bind through
     * RecorderSettingAdapter$ViewHolder_ViewBinding, which throws if any listed ID is missing from
     * item_recorder_setting.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_setting_name)
        TextView settingNameTv;
        @BindView(R.id.tv_setting_icon)
        TextView settingIconTv;
        @BindView(R.id.tv_value)
        TextView valueTv;
        @BindView(R.id.tv_more)
        TextView moreTv;
        @BindView(R.id.tv_icon)
        TextView iconTv;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.switch_button)
        ImageView switchButton;
        @BindView(R.id.layout_root)
        RelativeLayout rootLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
