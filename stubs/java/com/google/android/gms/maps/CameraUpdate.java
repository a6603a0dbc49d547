// Stand-in for Google Maps / Play services (a host program these machines lack; not served by any
// registry): only the members this app calls.
// A camera move made by CameraUpdateFactory; GoogleMap.moveCamera works out the new position
// (bounds need the map's size in pixels).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final CameraPosition position;
    private final LatLng target;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLng target, LatLngBounds bounds, int padding) {
        this.position = position;
        this.target = target;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        if (position != null) {
            return position;
        }
        if (target != null) {
            return CameraPosition.fromLatLngZoom(target, current.zoom);
        }
        double west = GoogleMap.mercatorX(bounds.southwest.longitude);
        double east = GoogleMap.mercatorX(bounds.northeast.longitude);
        double south = GoogleMap.mercatorY(bounds.southwest.latitude);
        double north = GoogleMap.mercatorY(bounds.northeast.latitude);
        // Spans are taken as abs(east - west), so bounds whose southwest longitude is greater than
        // the northeast one are measured the long way round, unlike Google Maps, where such bounds
        // cross the 180th meridian.
        double spanX = Math.abs(east - west);
        double spanY = Math.abs(south - north);
        double roomX = Math.max(1, width - 2 * padding);
        double roomY = Math.max(1, height - 2 * padding);
        double zoom = MAX_ZOOM;
        if (spanX > 0) {
            zoom = Math.min(zoom, log2(roomX / (GoogleMap.TILE_SIZE * spanX)));
        }
        if (spanY > 0) {
            zoom = Math.min(zoom, log2(roomY / (GoogleMap.TILE_SIZE * spanY)));
        }
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        LatLng center = new LatLng(GoogleMap.latitudeOf((south + north) / 2), GoogleMap.longitudeOf((west + east) / 2));
        return CameraPosition.fromLatLngZoom(center, (float) zoom);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
