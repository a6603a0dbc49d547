package cn.renlario.aonicardv.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import cn.renlario.aonicardv.R;

/**
 * Shown when the phone is not on a dash cam's Wi-Fi: tells the user to join the dash cam's
 * hotspot and opens the system Wi-Fi settings on request.
 */
public class ConnectRecorderWifiDialog extends Dialog implements View.OnClickListener {

    public ConnectRecorderWifiDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_connect_recorder_wifi);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.tv_go_wifi_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_go_wifi_setting) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }
}
