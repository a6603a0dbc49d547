// Stand-in for the WiFiTool library (not served by any registry): only the members this app
// calls. The app only sets it up at start-up (it watches Wi-Fi itself), so the module takes its
// configuration and the application context and does nothing with them.
package com.darklycoder.wifitool.lib;

import android.content.Context;

public final class WiFiModule {

    private static final WiFiModule INSTANCE = new WiFiModule();

    private WiFiModule() {
    }

    public static WiFiModule getInstance() {
        return INSTANCE;
    }

    public WiFiModule setConfig(WiFiConfig config) {
        return this;
    }

    public void init(Context context) {
    }
}
