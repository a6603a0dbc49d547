package cn.renlario.aonicardv.module.ui.recorder;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.httpcontrolutil.CarControl;

/**
 * Driver number ("driver_id"): the typed text goes to the recorder as msg 8 and, on rval 0, into
 * the shared bean (shown raw in the settings list).
 */
public class DriverNumberActivity extends BaseActivity implements View.OnClickListener {
    private CarSettingsDataBean settingBean;
    private EditText driverNumberEt;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_driver_number);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
        settingBean = CarSettingsManager.getInstance().getSettingItem(getIntent().getStringExtra("setting_key"));
        driverNumberEt = findViewById(R.id.et_driver_number);
        progressDialog = new DialogUtils().getCustomProgressDialog(this);
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (settingBean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.my_driver_number_setting);
        driverNumberEt.setText(settingBean.getValue());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
            return;
        }
        final String value = driverNumberEt.getText().toString().trim();
        if (value.isEmpty()) {
            return;
        }
        progressDialog.show();
        int ret = CarControl.doSetSettingItemValue(settingBean.getName(), value, new CarControl.OnCarControlCallback() {
            @Override
            public void OnCommandCallback(int iRet, CarControl.CommandResponseInfo info) {
                if (isDestroyed()) {
                    return;
                }
                progressDialog.dismiss();
                if (iRet >= 0 && info.rval == 0) {
                    settingBean.setValue(value);
                    settingBean.setValueText(-1);
                    finish();
                } else {
                    Toast.makeText(DriverNumberActivity.this, getString(R.string.my_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (ret < 0) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.my_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }
}
