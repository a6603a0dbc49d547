// Stand-in for the AndroidVideoCache library (not served by any registry): only the members this
// app calls. Holds the Wi-Fi network that HttpProxyCacheServer fetches through (the recorder's
// Wi-Fi has no internet, so the default network may be another one).
package com.danikula.videocache;

import android.net.Network;

public final class VideoCacheUtils {

    private static volatile Network wifiNetwork;

    private VideoCacheUtils() {
    }

    /** The network to fetch through; null fetches through the default network. */
    public static void setWifiNetwork(Network network) {
        wifiNetwork = network;
    }

    static Network getWifiNetwork() {
        return wifiNetwork;
    }
}
