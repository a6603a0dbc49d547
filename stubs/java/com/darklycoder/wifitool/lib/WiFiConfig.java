// Stand-in for the WiFiTool library (not served by any registry): only the members this app
// calls. The settings WiFiModule is given; the app sets only the operation time-out.
package com.darklycoder.wifitool.lib;

public final class WiFiConfig {

    private WiFiConfig(Builder builder) {
    }

    public static final class Builder {

        public Builder setTimeOut(int timeOut) {
            return this;
        }

        public WiFiConfig build() {
            return new WiFiConfig(this);
        }
    }
}
