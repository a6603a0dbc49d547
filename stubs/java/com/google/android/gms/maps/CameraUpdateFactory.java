// Stand-in for Google Maps / Play services (a host program these machines lack; not served by any
// registry): only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position, null, null, 0);
    }

    /** Centres on latLng, keeping the zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(null, latLng, null, 0);
    }

    /** Centres on bounds at the largest zoom that shows them with padding pixels to spare. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, null, bounds, padding);
    }
}
