// Stand-in for the WiFiTool library (not served by any registry): only the members this app
// calls. The app only sets it up at start-up (it watches Wi-Fi itself), so the module keeps its
// configuration and the application context and does nothing more.
package com.darklycoder.wifitool.lib;

import android.content.Context;

public final class WiFiModule {

    private static final WiFiModule INSTANCE = new WiFiModule();

    private WiFiConfig config;
    private Context context;

    private WiFiModule() {
    }

    public static WiFiModule getInstance() {
        return INSTANCE;
    }

    public WiFiModule setConfig(WiFiConfig config) {
        this.config = config;
        return this;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
