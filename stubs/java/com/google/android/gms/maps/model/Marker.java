// Stand-in for Google Maps / Play services (a host program these machines lack; not served by any
// registry): only the members this app calls.
// A marker on the map, made by GoogleMap.addMarker; changes redraw the map.
package com.google.android.gms.maps.model;

public final class Marker {

    private final BitmapDescriptor icon;
    private final Runnable onChange;
    private volatile LatLng position;
    private volatile float rotation;

    /** Made by GoogleMap.addMarker; onChange redraws the map. */
    public Marker(MarkerOptions options, Runnable onChange) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.onChange = onChange;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public LatLng getPosition() {
        return position;
    }

    /** Degrees clockwise, about the bottom middle of the icon. */
    public void setRotation(float rotation) {
        this.rotation = rotation;
        onChange.run();
    }

    public float getRotation() {
        return rotation;
    }

    /** Stand-in state, read by the map to draw the marker. */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
