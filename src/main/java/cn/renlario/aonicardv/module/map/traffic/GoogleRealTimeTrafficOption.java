/*
 * Turns the traffic layer of one GoogleMap on and off. With a null map, both calls do nothing.
 */
package cn.renlario.aonicardv.module.map.traffic;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;

/**
 * Live traffic through the Google map's traffic layer.
 */
public class GoogleRealTimeTrafficOption extends BaseRealTimeTrafficOption {

    private GoogleMap mGoogleMap;

    public GoogleRealTimeTrafficOption(Context context, GoogleMap googleMap) {
        // The context is only stored by the base class; traffic is drawn through the map alone.
        super(context);
        mGoogleMap = googleMap;
    }

    @Override
    public void startRealTimeTraffic() {
        if (mGoogleMap != null) mGoogleMap.setTrafficEnabled(true);
    }

    @Override
    public void stopRealTimeTraffic() {
        if (mGoogleMap != null) mGoogleMap.setTrafficEnabled(false);
    }
}
