/*
 * Translates Wi-Fi P2P system broadcasts into calls on a Wifip2pActionListener. State and
 * this-device changes are passed on straight from the intent extras. Peer-list and connection
 * changes trigger an asynchronous request through the WifiP2pManager and Channel given to the
 * constructor, and the listener hears back from the manager's callback. The owner must register
 * the receiver for these four actions; any other action falls through the switch with no effect.
 */
package cn.renlario.aonicardv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

import cn.renlario.aonicardv.manager.Wifip2pActionListener;

public class Wifip2pReceiver extends BroadcastReceiver {

    public static final String TAG = "Wifip2pReceiver";
    private WifiP2pManager mWifiP2pManager;
    private WifiP2pManager.Channel mChannel;
    private Wifip2pActionListener mListener;

    public Wifip2pReceiver(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel, Wifip2pActionListener listener){
        this.mWifiP2pManager = wifiP2pManager;
        this.mChannel = channel;
        this.mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG,"接收到广播： "+intent.getAction());
        // The state extra is read for every action but used only for the state-changed case; a
        // missing extra yields -1, which takes the disabled branch.
        int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE,-1);

        // A switch on a String throws NullPointerException if the intent carries no action.
        switch (intent.getAction()) {
            case WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION: // 判断WiFi-P2P模块是否开启
                if(state == WifiP2pManager.WIFI_P2P_STATE_ENABLED){
                    mListener.wifiP2pEnabled(true);
                }else {
                    mListener.wifiP2pEnabled(false);
                }
                break;

            case WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION: // 对等设备列表更改，调用requestPeers获取列表
                // The peer list arrives later through the listener callback, not within this
                // onReceive call.
                mWifiP2pManager.requestPeers(mChannel, new WifiP2pManager.PeerListListener() {
                    @Override
                    public void onPeersAvailable(WifiP2pDeviceList peers) {
                        mListener.onPeersInfo(peers.getDeviceList());
                    }
                });
                break;

            case WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION: // 连接状态改变
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                // A connected state asks for group details asynchronously and reports them through
                // onConnection; any other state reports onDisconnection at once.
                if (networkInfo.isConnected()) {
                    // 请求连接信息
                    mWifiP2pManager.requestConnectionInfo(mChannel, new WifiP2pManager.ConnectionInfoListener() {
                        @Override
                        public void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
                            mListener.onConnection(wifiP2pInfo);

                        }
                    });
                }else {
                    mListener.onDisconnection();
                }
                break;
            case WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION: // 本设备的信息已改变
                // The device is passed on exactly as read from the extra, with no null check.
                WifiP2pDevice device = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
                mListener.onDeviceInfo(device);
                break;
        }

    }
}
