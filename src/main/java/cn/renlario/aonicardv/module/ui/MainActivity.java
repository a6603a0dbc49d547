/*
 * Two sources feed the same UpdateWifiName event on the default EventBus. Ordinary Wi-Fi state is
 * posted on every network change broadcast, on resume and when P2P disconnects. A formed Wi-Fi P2P
 * group is posted with the last peer name seen and the group owner's address. Both receivers are
 * registered in setListener and unregistered in onDestroy; the P2P receiver exists only when the
 * system provides that service. The home content is a RecorderFragment placed in initData.
 */
package cn.renlario.aonicardv.module.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import java.util.Collection;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.event.UpdateWifiName;
import cn.renlario.aonicardv.manager.Wifip2pActionListener;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.module.ui.recorder.RecorderFragment;
import cn.renlario.aonicardv.receiver.Wifip2pReceiver;
import cn.renlario.aonicardv.util.NetUtils;

/**
 * 首页: hosts the home tab's fragment, and watches the phone's Wi-Fi and Wi-Fi P2P links so the
 * home tab learns which recorder network the phone is on (UpdateWifiName).
 */
public class MainActivity extends BaseActivity implements Wifip2pActionListener {
    /**
     * Null when the phone has no Wi-Fi P2P service; onDestroy checks it before unregistering.
     */
    private Wifip2pReceiver wifip2pReceiver;
    /**
     * The last peer reported. It is null until peers are listed, and its value is carried into the
     * P2P UpdateWifiName.
     */
    private String p2pDeviceName;

    /**
     * Ignores the contents of the intent and re-reads the connection state instead.
     */
    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            postWifiName();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
    }

    @Override
    public void setListener() {
        // Every network state change reposts the current Wi-Fi name, whether or not the phone is
        // connected.
        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        WifiP2pManager p2pManager = (WifiP2pManager) getSystemService(Context.WIFI_P2P_SERVICE);
        if (p2pManager != null) {
            // The channel from initialize is handed to Wifip2pReceiver, with this activity passed
            // as its Wifip2pActionListener.
            wifip2pReceiver = new Wifip2pReceiver(p2pManager, p2pManager.initialize(this, getMainLooper(), null), this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
            filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
            filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
            filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
            registerReceiver(wifip2pReceiver, filter);
        }
    }

    @Override
    public void initData() {
        showFragment(new RecorderFragment(), R.id.fl_main_content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reposted on resume so that a network change made while the screen was away is reported.
        postWifiName();
    }

    @Override
    protected void onDestroy() {
        // Must match setListener, because unregistering a receiver that was never registered
        // throws IllegalArgumentException.
        unregisterReceiver(wifiReceiver);
        if (wifip2pReceiver != null) {
            unregisterReceiver(wifip2pReceiver);
        }
        super.onDestroy();
    }

    /**
     * The network the phone's Wi-Fi is on: its name and the phone's address there.
     */
    private void postWifiName() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing service or missing connection info gives a null name rather than an exception.
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // getSSID wraps the name in double quotes, and they are stripped here: "\"Cam\"" becomes
        // Cam.
        String ssid = info == null || info.getSSID() == null ? null : info.getSSID().replace("\"", "");
        // false marks an ordinary Wi-Fi result, as opposed to the P2P result, which is posted with
        // true.
        EventBus.getDefault().post(new UpdateWifiName(false, ssid, NetUtils.getWifiIpAddress(this)));
    }

    @Override
    public void wifiP2pEnabled(boolean enabled) {
    }

    @Override
    public void onPeersInfo(Collection<WifiP2pDevice> wifiP2pDeviceList) {
        // Only the last device in the collection is kept; an empty collection leaves the old name
        // in place.
        for (WifiP2pDevice device : wifiP2pDeviceList) {
            p2pDeviceName = device.deviceName;
        }
    }

    @Override
    public void onConnection(WifiP2pInfo wifiP2pInfo) {
        // Posts only when a group has formed and the owner's address is known; otherwise nothing
        // is sent.
        if (wifiP2pInfo.groupFormed && wifiP2pInfo.groupOwnerAddress != null) {
            EventBus.getDefault().post(new UpdateWifiName(true, p2pDeviceName, wifiP2pInfo.groupOwnerAddress.getHostAddress()));
        }
    }

    @Override
    public void onDisconnection() {
        // After P2P drops, falls back to reporting the ordinary Wi-Fi network.
        postWifiName();
    }

    @Override
    public void onDeviceInfo(WifiP2pDevice wifiP2pDevice) {
    }
}
