/*
 * Holds one WifiManager for the process, created on the first getInstance, and switches Wi-Fi off
 * through it.
 */
package cn.renlario.aonicardv.util;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi 开关
 */
public class WiFiUtil {
    private static WiFiUtil instance;
    private final WifiManager wifiManager;

    private WiFiUtil(Context context) {
        // Using the application context keeps the singleton from holding on to the first caller's
        // activity.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WiFiUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WiFiUtil(context);
        }
        return instance;
    }

    /**
     * Turns Wi-Fi off (allowed to apps below Android 10).
     */
    public void closeWifi() {
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }
}
