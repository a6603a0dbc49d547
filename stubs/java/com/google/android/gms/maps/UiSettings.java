// Stand-in for Google Maps / Play services (a host program these machines lack; not served by any
// registry): only the members this app calls.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
