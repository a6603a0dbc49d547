/*
 * Answers connectivity questions from ConnectivityManager, treating a missing service or
 * NetworkInfo as not connected, and reads the phone's Wi-Fi address and operator name. The
 * recorder-link check combines the Wi-Fi state with the recorder address held in MyApplication.IP.
 */
package cn.renlario.aonicardv.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.Locale;

import cn.renlario.aonicardv.MyApplication;

/**
 * 网络工具
 */
public class NetUtils {

    private static NetworkInfo info(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is missing or the phone has no network of that type.
        return cm == null ? null : cm.getNetworkInfo(type);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = info(context, ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = info(context, ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 是否没有网络可用: true when no network is up, as its callers read it (they stop on true).
     */
    public static boolean getNetwork(Context context) {
        // Any one of the three checks being up makes this false.
        return !(isNetworkConnected(context) || isWifiConnected(context) || isMobileConnected(context));
    }

    /**
     * 手机是否连着记录仪的 Wi-Fi: Wi-Fi is up and a recorder address was worked out from it.
     */
    public static boolean isConnectedDevices(Context context) {
        return isWifiConnected(context) && MyApplication.IP != null;
    }

    /**
     * The phone's address on the Wi-Fi network as dotted text, "0.0.0.0" when it has none.
     */
    public static String getWifiIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        int ip = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Empty when the phone has no telephony service.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }
}
