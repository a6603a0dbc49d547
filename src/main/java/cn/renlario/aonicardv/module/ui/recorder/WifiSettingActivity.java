/*
 * initData pre-fills the name field from MyApplication.wifiSSID; the password field starts empty.
 * Save checks both fields, shows the progress dialog and sends them to the recorder. On a good
 * reply a long success toast appears and the screen closes. On a failure the screen stays open
 * with the entered text, so the user can retry.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.httpcontrolutil.CarControl;

/**
 * The recorder's Wi-Fi name and password, sent as msg 18 (name, password). The recorder
 * restarts its Wi-Fi with them, so the phone has to join again.
 */
public class WifiSettingActivity extends BaseActivity implements View.OnClickListener {
    private EditText wifiNameEt, wifiPasswordEt;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wifi_setting);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
        wifiNameEt = findViewById(R.id.et_wifi_name);
        wifiPasswordEt = findViewById(R.id.et_wifi_password);
        progressDialog = new DialogUtils().getCustomProgressDialog(this);
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.car_setting_name_wifi_setting);
        if (MyApplication.wifiSSID != null) {
            // Quote characters are removed, so "\"X\"" appears as X.
            wifiNameEt.setText(MyApplication.wifiSSID.replace("\"", ""));
        }
    }

    @Override
    public void onClick(View v) {
        // Only back and save use this listener, so any click other than back is treated as save.
        if (v.getId() == R.id.tv_back) {
            finish();
            return;
        }
        // The name is trimmed. The password is kept exactly as typed, spaces included.
        String name = wifiNameEt.getText().toString().trim();
        String password = wifiPasswordEt.getText().toString();
        // WPA needs 8 to 63 characters.
        if (name.isEmpty() || password.length() < 8 || password.length() > 63) {
            Toast.makeText(this, getString(R.string.wifi_setting_invalid), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        int ret = CarControl.doModifyWifiSetting(name, password, new CarControl.OnCarControlCallback() {
            @Override
            public void OnCommandCallback(int iRet, CarControl.CommandResponseInfo info) {
                // A reply that arrives after the activity is destroyed is ignored.
                if (isDestroyed()) {
                    return;
                }
                progressDialog.dismiss();
                // iRet is checked first, so info.rval is read only after the command went through.
                if (iRet >= 0 && info.rval == 0) {
                    Toast.makeText(WifiSettingActivity.this, getString(R.string.wifi_setting_success), Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(WifiSettingActivity.this, getString(R.string.my_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A negative return means nothing was sent. The dialog is closed and the error is shown
        // here.
        if (ret < 0) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.my_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Closed so the dialog does not outlive its window.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
