/*
 * Edits the sub-settings of one grouped recorder setting, which is looked up by the "setting_key"
 * extra. Tapping a row opens a single-choice dialog built from that sub-setting's options. Picking
 * a value different from the current one sends it. Only a reply with rval 0 writes the new value,
 * its label and the options' select flags into the bean and redraws that row. A failure at send
 * time or in the reply shows my_error and leaves the bean unchanged.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.adpter.listener.OnSimpleSettingItemClickListener;
import cn.renlario.aonicardv.module.adpter.recorder.SettingMultipleSelectAdapter;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.httpcontrolutil.CarControl;

import java.util.List;

/**
 * Sub-settings of one grouped setting ("setting_key", type 521). Switch rows are sent by the
 * adapter; a tap on any other row offers that sub-setting's options and sends the choice the
 * same way, as msg 8 (name, "sub:value").
 */
public class SettingMultipleSelectActivity extends BaseActivity implements OnSimpleSettingItemClickListener {
    /**
     * Shown for each send. It is dismissed when the reply arrives, when the send fails at once,
     * and in onDestroy.
     */
    public Dialog progressDialog;
    /**
     * Null when the key is unknown; initData then finishes the activity.
     */
    private CarSettingsDataBean settingBean;
    private SettingMultipleSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_select);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
        settingBean = CarSettingsManager.getInstance().getSettingItem(getIntent().getStringExtra("setting_key"));
        progressDialog = new DialogUtils().getCustomProgressDialog(this);
        adapter = new SettingMultipleSelectAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.rv_setting_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        if (settingBean == null) {
            finish();
            return;
        }
        TextView titleTv = findViewById(R.id.tv_title);
        // -1 means there is no string resource for the name, so the raw setting name is shown
        // instead.
        if (settingBean.getNameText() != -1) {
            titleTv.setText(settingBean.getNameText());
        } else {
            titleTv.setText(settingBean.getName());
        }
        adapter.setData(settingBean.getName(), settingBean.getMultipleOptions());
    }

    @Override
    public void OnItemClick(final int position) {
        final CarSettingsDataBean.MultipleOptionsBean sub = adapter.getItem(position);
        // A row without options has nothing to offer, so tapping it does nothing.
        if (sub == null || sub.getOptions() == null) {
            return;
        }
        final List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> options = sub.getOptions();
        CharSequence[] labels = new CharSequence[options.size()];
        // Stays -1 when the current value matches no option, so the dialog opens with nothing
        // checked. For example, with options A, B, C and value B, the loop sets checked to 1.
        int checked = -1;
        for (int i = 0; i < options.size(); i++) {
            CarSettingsDataBean.MultipleOptionsBean.OptionsBean option = options.get(i);
            // Uses the string resource when getValueText is not -1, and the raw option value
            // otherwise.
            labels[i] = option.getValueText() != -1 ? getText(option.getValueText()) : option.getValue();
            if (option.getValue() != null && option.getValue().equals(sub.getValue())) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this, R.style.DialogButton)
                .setTitle(sub.getNameText() != -1 ? getText(sub.getNameText()) : sub.getName())
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Picking the value that is already set only closes the dialog; no command
                        // is sent.
                        if (!options.get(which).getValue().equals(sub.getValue())) {
                            send(position, sub, options.get(which).getValue());
                        }
                    }
                })
                .show();
    }

    /**
     * The group name goes as the setting name, and the value goes as "S:V". For example,
     * sub-setting S with chosen value V is sent as "S:V".
     */
    private void send(final int position, final CarSettingsDataBean.MultipleOptionsBean sub, final String value) {
        progressDialog.show();
        int ret = CarControl.doSetSettingItemValue(settingBean.getName(), sub.getName() + ":" + value, new CarControl.OnCarControlCallback() {
            @Override
            public void OnCommandCallback(int iRet, CarControl.CommandResponseInfo info) {
                // A reply that arrives after the activity is destroyed is dropped, so neither the
                // dialog nor a toast is touched on a dead window.
                if (isDestroyed()) {
                    return;
                }
                progressDialog.dismiss();
                // iRet is checked first, so info.rval is read only after the command itself went
                // through.
                if (iRet >= 0 && info.rval == 0) {
                    sub.setValue(value);
                    sub.setValueText(CarSettingsManager.getValueNameOfOptions(value, sub.getOptions()));
                    // Marks exactly the options whose value equals the new value as selected and
                    // clears the rest.
                    for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean option : sub.getOptions()) {
                        option.setSelect(value.equals(option.getValue()));
                    }
                    // Only the changed row is redrawn.
                    adapter.notifyItemChanged(position);
                } else {
                    Toast.makeText(SettingMultipleSelectActivity.this, getString(R.string.my_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A negative return means the send failed at once. The dialog is closed and the error is
        // shown here.
        if (ret < 0) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.my_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Switch rows are sent by the adapter itself; it does not report them here.
     */
    @Override
    public void OnItemSwitch(int position, boolean isCheck) {
    }

    @Override
    protected void onDestroy() {
        // Closed here so the dialog does not outlive its window.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
