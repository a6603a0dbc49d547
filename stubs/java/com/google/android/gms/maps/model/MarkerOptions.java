// Stand-in for Google Maps / Play services (a host program these machines lack; not served by any
// registry): only the members this app calls.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
