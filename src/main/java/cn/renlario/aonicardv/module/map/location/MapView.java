package cn.renlario.aonicardv.module.map.location;

import android.content.Context;
import android.os.Bundle;

import cn.renlario.aonicardv.bean.Location;

import java.util.List;

/**
 * A map shown in a screen. The screen forwards its lifecycle calls and asks for the map with
 * mapSetting; the map is usable once the callback reports it complete.
 */
public interface MapView {
    void onCreate(Context context, Bundle bundle);

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle bundle);

    void onStop();

    void onDestroy();

    void mapSetting(MapSettingCompleteCallBack callBack);

    void setMapVisibility(int visibility);

    void setLocationEnable(boolean enable);

    /**
     * Centres the map on the current location.
     */
    void location();

    void clear();

    void getMapScreenShot(OnMapScreenShotListener onMapScreenShotListener);

    /**
     * Moves the camera so every location is in view, then tells the listener.
     */
    void zoomByLocationList(List<Location> locations, OnCameraUpdateListener listener);
}
