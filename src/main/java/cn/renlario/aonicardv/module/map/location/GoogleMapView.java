/*
 * Wraps a Google Maps MapView behind the app's MapView interface, so callers drive the map without
 * touching the Maps SDK. The constructor attaches the SDK view to a container, and the host
 * forwards its lifecycle calls. mapSetting checks Play Services, then requests the map
 * asynchronously. onMapReady stores the GoogleMap and reports completion through the callback
 * given to mapSetting. From then on, location, clear, screenshots and bounds zooming act on that
 * stored map, and camera fixes come from the injected LocationClient.
 */
package cn.renlario.aonicardv.module.map.location;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import cn.renlario.aonicardv.bean.Location;
import cn.renlario.aonicardv.util.LogUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public class GoogleMapView implements MapView, OnMapReadyCallback {

    /**
     * The SDK view itself; setMapVisibility detaches it from the container and re-adds it.
     */
    private com.google.android.gms.maps.MapView mapView;

    /**
     * Null until onMapReady runs, so clear, getMapScreenShot and zoomByLocationList must only be
     * called after mapSettingCompleted has fired.
     */
    private GoogleMap mGoogleMap;

    /**
     * Kept so that onMapReady, which arrives later, can report completion to whoever called
     * mapSetting.
     */
    private MapSettingCompleteCallBack mapSettingCompleteCallBack;

    private Context mContext;
    private RelativeLayout mMapContainerRl;
    private LocationClient locationClient;

    /**
     * Created in the constructor, so it posts to the Looper of the thread that built this view;
     * zoomByLocationList uses it for the delayed finish callback.
     */
    private Handler handler;

    public GoogleMapView(Context context, RelativeLayout mapContainerRl, LocationClient locationClient){
        mContext = context;
        this.locationClient = locationClient;
        mMapContainerRl = mapContainerRl;
        mapView = new com.google.android.gms.maps.MapView(context);
        handler = new Handler();
        // A null container is allowed; the view is then created but never attached, here or in
        // setMapVisibility.
        if (mMapContainerRl != null){
            mMapContainerRl.addView(mapView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        // The SDK view needs each lifecycle event forwarded by its host; onCreate comes first and
        // receives the saved state bundle.
        mapView.onCreate(bundle);
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onStop() {
        mapView.onStop();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public void mapSetting(MapSettingCompleteCallBack callBack) {
        mapSettingCompleteCallBack = callBack;
        // Without usable Play Services no map can load, so the caller gets mapSettingError and
        // getMapAsync is never called.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext) != ConnectionResult.SUCCESS){
            if (callBack != null){
                callBack.mapSettingError();
            }
            return;
        }
        // The map is delivered later to onMapReady on this object.
        mapView.getMapAsync(this);
    }

    @Override
    public void setMapVisibility(int visibility) {
         if (mapView!=null){
             // Only GONE detaches the view by clearing the container; INVISIBLE and VISIBLE both
             // take the else branch and re-attach it.
             if (visibility == View.GONE){
                 if (mMapContainerRl != null){
                    mMapContainerRl.removeAllViews();
                 }
             }else {
                 if (mMapContainerRl != null){
                     // Clearing first keeps addView from failing because the view still has a
                     // parent; it also removes any other child the container held.
                     mMapContainerRl.removeAllViews();
                     mMapContainerRl.addView(mapView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                 }
             }
         }
    }

    @Override
    public void setLocationEnable(boolean enable) {
        // Ignored until the map is ready.
        if (mGoogleMap != null) mGoogleMap.setMyLocationEnabled(enable);
    }

    @Override
    public void location() {
        Location location = locationClient.getCurrentLocation();
        if (location == null) LogUtil.d("Darren0418", "-------location----location is null");
        if (mGoogleMap == null) LogUtil.d("Darren0418", "-------mGoogleMap----location is null");
        // The camera jumps, without animation, to the fix at zoom level 16 only when both a fix
        // and a ready map exist; otherwise the call just logs.
        if (location != null && mGoogleMap != null) {
            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()), 16)));
        }
    }

    @Override
    public void clear() {
        mGoogleMap.clear();
    }

    @Override
    public void getMapScreenShot(OnMapScreenShotListener onMapScreenShotListener) {
        // The bitmap arrives asynchronously in the callback, not as a return value.
        mGoogleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                if (onMapScreenShotListener != null) onMapScreenShotListener.onMapScreenShot(bitmap);
            }
        });
    }

    @Override
    public void zoomByLocationList(List<Location> locations, OnCameraUpdateListener listener) {
        // The bounds grow to enclose every point; an empty list leaves the builder without points,
        // and build() then throws IllegalStateException.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < locations.size(); i++) {
            Location location = locations.get(i);
            builder.include(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        LatLngBounds bounds = builder.build();
        // Padding of 200 pixels keeps the outermost points away from the map edges.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
        // The idle listener fires once: on the first idle it unregisters itself, cancels anything
        // still queued on the handler, and reports the finish one second later.
        mGoogleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                mGoogleMap.setOnCameraIdleListener(null);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onCameraChangeFinish();
                    }
                }, 1000);

            }
        });
    }

    /**
     * Null before onMapReady.
     */
    public GoogleMap getMap() {
        return mGoogleMap;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LogUtil.e("Darren1207", "----->GoogleMap onMapReady:" + (googleMap != null));
        mGoogleMap = googleMap;
        // The compass is the only UI setting changed; completion is reported after the map is
        // stored, so the callback can use the map at once.
        mGoogleMap.getUiSettings().setCompassEnabled(true);

        if (mapSettingCompleteCallBack != null){
            mapSettingCompleteCallBack.mapSettingCompleted();
        }
    }
}
