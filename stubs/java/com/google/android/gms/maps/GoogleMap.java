// Stand-in for Google Maps / Play services (a host program these machines lack; not served by any
// registry): only the members this app calls. The map a MapView hands out: it keeps the markers,
// polylines, camera and traffic flag the app sets (readable through getMarkers(), getPolylines(),
// getCameraPosition(), isTrafficEnabled() as the stand-in's state) and draws lines and markers,
// projected through the camera (Web Mercator), on a plain background: in its MapView and in
// snapshot(). There are no map tiles. Callbacks come on the main thread.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GoogleMap {

    static final double TILE_SIZE = 256;
    private static final int DEFAULT_SIZE = 512;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Map<Integer, Bitmap> icons = new HashMap<>();
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            view.postInvalidate();
        }
    };
    private volatile CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    private volatile boolean trafficEnabled;
    private boolean loaded;
    private OnMapLoadedCallback loadedCallback;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Called once the map has loaded; at once (posted) if it already has. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        }
    }

    /**
     * Empty here, so no my-location layer appears and no permission is checked; Google Maps draws
     * the location dot and throws SecurityException without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * Only stored for isTrafficEnabled; draw paints no traffic layer, unlike Google Maps.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /** Moves at once, then tells the camera-idle listener set by then (posted). */
    public void moveCamera(CameraUpdate update) {
        // Before layout this stub fits bounds to a 512 x 512 map, where Google Maps throws
        // IllegalStateException for newLatLngBounds(bounds, padding) on a map whose size is still
        // zero.
        int width = view.getWidth() > 0 ? view.getWidth() : DEFAULT_SIZE;
        int height = view.getHeight() > 0 ? view.getHeight() : DEFAULT_SIZE;
        camera = update.apply(camera, width, height);
        redraw.run();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (cameraIdleListener != null) {
                    cameraIdleListener.onCameraIdle();
                }
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /**
     * There is no main-thread check here; Google Maps throws IllegalStateException when map
     * objects are changed off the main thread, while this stub locks the list and redraws through
     * postInvalidate from any thread.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, redraw);
        synchronized (markers) {
            markers.add(marker);
        }
        redraw.run();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        synchronized (polylines) {
            polylines.add(polyline);
        }
        redraw.run();
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        synchronized (markers) {
            markers.clear();
        }
        synchronized (polylines) {
            polylines.clear();
        }
        redraw.run();
    }

    /** Stand-in state: the markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        synchronized (markers) {
            return Collections.unmodifiableList(new ArrayList<>(markers));
        }
    }

    /** Stand-in state: the polylines on the map, oldest first. */
    public List<Polyline> getPolylines() {
        synchronized (polylines) {
            return Collections.unmodifiableList(new ArrayList<>(polylines));
        }
    }

    /** A picture of the map at its view's size (512 x 512 if not laid out), posted to callback. */
    public void snapshot(final SnapshotReadyCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                int width = view.getWidth() > 0 ? view.getWidth() : DEFAULT_SIZE;
                int height = view.getHeight() > 0 ? view.getHeight() : DEFAULT_SIZE;
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                draw(new Canvas(bitmap), width, height);
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    void notifyLoaded() {
        loaded = true;
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(Color.rgb(236, 234, 226));
        CameraPosition position = camera;
        double scale = TILE_SIZE * Math.pow(2, position.zoom);
        double originX = mercatorX(position.target.longitude) * scale - width / 2.0;
        double originY = mercatorY(position.target.latitude) * scale - height / 2.0;

        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeCap(Paint.Cap.ROUND);
        line.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline polyline : getPolylines()) {
            Path path = new Path();
            List<LatLng> points = polyline.getPoints();
            for (int i = 0; i < points.size(); i++) {
                float x = (float) (mercatorX(points.get(i).longitude) * scale - originX);
                float y = (float) (mercatorY(points.get(i).latitude) * scale - originY);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            line.setColor(polyline.getColor());
            line.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, line);
        }

        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        dot.setColor(Color.RED);
        for (Marker marker : getMarkers()) {
            LatLng at = marker.getPosition();
            if (at == null) {
                continue;
            }
            float x = (float) (mercatorX(at.longitude) * scale - originX);
            float y = (float) (mercatorY(at.latitude) * scale - originY);
            Bitmap icon = marker.getIcon() == null ? null : icon(marker.getIcon().getResourceId());
            canvas.save();
            canvas.rotate(marker.getRotation(), x, y);
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
            } else {
                // A marker with no icon, or whose resource does not decode, is drawn as a red dot
                // of radius 12 rather than the library's default pin.
                canvas.drawCircle(x, y, 12, dot);
            }
            canvas.restore();
        }
    }

    private Bitmap icon(int resourceId) {
        synchronized (icons) {
            if (!icons.containsKey(resourceId)) {
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeResource(view.getResources(), resourceId);
                } catch (RuntimeException ignored) {
                }
                icons.put(resourceId, bitmap);
            }
            return icons.get(resourceId);
        }
    }

    /** Web Mercator: longitude to 0..1 across the world. */
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Web Mercator: latitude to 0..1 from north to south. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeOf(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitudeOf(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
