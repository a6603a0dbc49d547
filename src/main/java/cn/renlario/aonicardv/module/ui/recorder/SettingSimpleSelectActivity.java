/*
 * initData sets the title and then calls showOptions. showOptions gives the adapter the mode, the
 * parsed current value and the list from getOptions. Subclasses can replace getOptions and select,
 * and TimeSettingActivity does both. A tap and a switch both go through send, which shows the
 * progress dialog and runs a success Runnable only on a good reply. On any failure, failed shows
 * an error and redraws every row.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.adpter.listener.OnSimpleSettingItemClickListener;
import cn.renlario.aonicardv.module.adpter.recorder.SettingSimpleSelectAdapter;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.httpcontrolutil.CarControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of one recorder setting ("setting_key"). With "select_mode" true (the default) a tap
 * picks one option; with false ("stamp") every option has a switch and the value is the comma
 * list of the switched-on ones. Each change goes to the recorder as msg 8, and only a reply with
 * rval 0 updates the shared bean, which RecorderSettingActivity shows again in onResume.
 */
public class SettingSimpleSelectActivity extends BaseActivity implements OnSimpleSettingItemClickListener {
    /**
     * Protected so subclasses can read the setting's name and value.
     */
    protected CarSettingsDataBean settingBean;
    protected SettingSimpleSelectAdapter adapter;
    protected Dialog progressDialog;
    /**
     * Read once from the "select_mode" extra. It defaults to true when the extra is absent.
     */
    private boolean isSingle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_select);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
        settingBean = CarSettingsManager.getInstance().getSettingItem(getIntent().getStringExtra("setting_key"));
        isSingle = getIntent().getBooleanExtra("select_mode", true);
        progressDialog = new DialogUtils().getCustomProgressDialog(this);
        adapter = new SettingSimpleSelectAdapter(this);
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
        // An unknown key finishes the activity before any view is filled.
        if (settingBean == null) {
            finish();
            return;
        }
        TextView titleTv = findViewById(R.id.tv_title);
        if (settingBean.getNameText() != -1) {
            titleTv.setText(settingBean.getNameText());
        } else {
            titleTv.setText(settingBean.getName());
        }
        showOptions();
    }

    protected void showOptions() {
        // The stored value is parsed into its list of selected values, which the adapter matches
        // against the options.
        adapter.setData(isSingle, CarSettingsManager.parseSettingOptions(settingBean.getValue()), getOptions());
    }

    /**
     * Subclasses override this to supply their own options. Every use in this class goes through
     * it rather than through settingBean directly.
     */
    protected List<CarSettingsDataBean.SimpleOptionsBean> getOptions() {
        return settingBean.getSimpleOptions();
    }

    @Override
    public void OnItemClick(int position) {
        CarSettingsDataBean.SimpleOptionsBean option = adapter.getItem(position);
        if (option != null) {
            select(option.getValue());
        }
    }

    /**
     * Single-choice path: after a good reply the bean is updated and the screen closes.
     */
    protected void select(final String value) {
        send(value, new Runnable() {
            @Override
            public void run() {
                setSelected(value);
                finish();
            }
        });
    }

    /**
     * Rebuilds the comma list in option order with the flipped option added or left out.
     */
    @Override
    public void OnItemSwitch(int position, boolean isCheck) {
        // For example, with options A, B, C and stored value "A,C", switching B on gives "A,B,C".
        // Switching A off instead gives "C". Values always follow option order, not tap order.
        CarSettingsDataBean.SimpleOptionsBean switched = adapter.getItem(position);
        List<String> current = CarSettingsManager.parseSettingOptions(settingBean.getValue());
        List<String> values = new ArrayList<>();
        for (CarSettingsDataBean.SimpleOptionsBean option : getOptions()) {
            // The switched row is found by reference and takes its new state from isCheck. Every
            // other row keeps its stored state.
            boolean on = option == switched ? isCheck : current.contains(option.getValue());
            if (on) {
                values.add(option.getValue());
            }
        }
        // Switching every option off sends an empty string.
        final String value = TextUtils.join(",", values);
        send(value, new Runnable() {
            @Override
            public void run() {
                setSelected(value);
                // The options are redrawn from the new value instead of closing the screen, so
                // more switches can be flipped.
                showOptions();
            }
        });
    }

    /**
     * Stores the value in the shared bean: value, its label and the options' select flags.
     */
    protected void setSelected(String value) {
        // An option counts as selected when its value is among the parsed values.
        List<String> values = CarSettingsManager.parseSettingOptions(value);
        settingBean.setValue(value);
        settingBean.setValueText(CarSettingsManager.getValueNameOfSimpleOptions(value, getOptions()));
        for (CarSettingsDataBean.SimpleOptionsBean option : getOptions()) {
            option.setSelect(values.contains(option.getValue()));
        }
    }

    /**
     * Sends msg 8 (name, value) and runs onSuccess on rval 0; otherwise shows my_error and
     * redraws the options as they were.
     */
    protected void send(String value, final Runnable onSuccess) {
        progressDialog.show();
        int ret = CarControl.doSetSettingItemValue(settingBean.getName(), value, new CarControl.OnCarControlCallback() {
            @Override
            public void OnCommandCallback(int iRet, CarControl.CommandResponseInfo info) {
                // A reply that arrives after the activity is destroyed is ignored.
                if (isDestroyed()) {
                    return;
                }
                progressDialog.dismiss();
                // iRet is checked first, so info.rval is read only after the command went through.
                if (iRet >= 0 && info.rval == 0) {
                    onSuccess.run();
                } else {
                    failed();
                }
            }
        });
        // A negative return means the command was not sent. The dialog is closed and the failure
        // path runs here.
        if (ret < 0) {
            progressDialog.dismiss();
            failed();
        }
    }

    private void failed() {
        Toast.makeText(this, getString(R.string.my_error), Toast.LENGTH_SHORT).show();
        // Redraws all rows from the data the adapter already holds, which was not changed, so a
        // switch flipped on screen goes back to its stored state.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Closed so the dialog does not outlive its window.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
