/*
 * Callbacks for Wi-Fi P2P on/off state, discovered peers, group connection and loss, and this
 * device's own details.
 */
package cn.renlario.aonicardv.manager;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;

import java.util.Collection;

/**
 * Wi-Fi P2P 状态回调, fed by Wifip2pReceiver.
 */
public interface Wifip2pActionListener {
    void wifiP2pEnabled(boolean enabled);

    void onPeersInfo(Collection<WifiP2pDevice> wifiP2pDeviceList);

    void onConnection(WifiP2pInfo wifiP2pInfo);

    void onDisconnection();

    void onDeviceInfo(WifiP2pDevice wifiP2pDevice);
}
