// Stand-in for the WiFiTool library (not served by any registry): only the members this app
// calls. The settings WiFiModule is given; the app sets only the operation time-out.
package com.darklycoder.wifitool.lib;

public final class WiFiConfig {

    private final int timeOut;

    private WiFiConfig(Builder builder) {
        this.timeOut = builder.timeOut;
    }

    public static final class Builder {

        private int timeOut;

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public WiFiConfig build() {
            return new WiFiConfig(this);
        }
    }
}
