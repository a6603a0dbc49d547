// Stand-in for Google Maps / Play services (a host program these machines lack; not served by any
// registry): only the members this app calls. A plain view that draws its GoogleMap's lines and
// markers; getMapAsync hands the map over on the main thread, then reports it loaded.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final Handler main = new Handler(Looper.getMainLooper());
    private GoogleMap map;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** Drops map callbacks not delivered yet. */
    public void onDestroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Posts onMapReady with this view's map, then the map's loaded callback. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(this);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                callback.onMapReady(map);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            map.notifyLoaded();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map != null) {
            map.draw(canvas, getWidth(), getHeight());
        }
    }
}
