// Stand-in for Google Maps / Play services (a host program these machines lack; not served by any
// registry): only the members this app calls.
// An image for a marker: here the drawable resource it names, drawn by the stand-in map.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Stand-in state, read by the map to draw the marker. */
    public int getResourceId() {
        return resourceId;
    }
}
