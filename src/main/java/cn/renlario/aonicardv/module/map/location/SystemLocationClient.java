/*
 * Supplies device location from the platform LocationManager to any number of registered
 * listeners. locationSetting must run first: it fetches the manager and builds one shared
 * listener. startLocation then subscribes that listener to GPS and network updates, and
 * stopLocation unsubscribes it. Each fix goes through GpsUtil.location_gps84_To_Gcj02 and becomes
 * the app's Location, with speed in km/h and a timestamp. That Location is handed to every
 * listener and cached for getCurrentLocation.
 */
package cn.renlario.aonicardv.module.map.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import cn.renlario.aonicardv.bean.Location;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.GpsUtil;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.permission.PermissionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SystemLocationClient implements LocationClient {

    private Context context;
    private LocationManager locationManager;
    private LocationListener locationListener;

    /**
     * Registered callbacks; addLocationListener keeps nulls and duplicates out of this list.
     */
    private List<OnLocationListener> listeners = new ArrayList<>();

    /**
     * Only written inside the listener loop, so it stays null until a fix arrives while at least
     * one listener is registered.
     */
    private Location lastLocation;//最新定位

    public SystemLocationClient(Context context){
        this.context = context;
    }

    @Override
    public void locationSetting() {
        LogUtil.d("Darren0418", "-----------locationSetting");
        // A listener from an earlier call stops here, so each fix is delivered once.
        stopLocation();
        //1.获取位置管理器
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //4.监听位置变化
        locationListener = new LocationListener() {
            //当位置改变的时候执行
            @Override
            public void onLocationChanged(android.location.Location location) {
                //获取当前并获取位置
                double lat = location.getLatitude(); // 纬度
                double lng = location.getLongitude(); //经度
                LogUtil.e("Darren0418", "location  latitude:" + lat + " longitude:" + lng);
                if (location != null) {
                    //u为速度 单位是m/s 经过这样计算就转换为KM/h
                    for (OnLocationListener onLocationListener : listeners){
                        // The timestamp is taken from the phone clock at delivery, not from the
                        // fix itself, and is recomputed for each listener.
                        String timeStamp = DateUtils.getDate(new Date(),true,true,true,true,DateUtils.FORMAT_ONE,true);
                        if (onLocationListener != null) {
                            double[] latlng = GpsUtil.location_gps84_To_Gcj02(location.getLatitude(),location.getLongitude());
                            // Each listener gets its own Location instance, built from the
                            // converted latitude and longitude, the speed, the timestamp and the
                            // fix accuracy; a speed of 10 m/s is stored as 36.
                            Location locationNew = new Location("",latlng[0],latlng[1],location.getSpeed() * 3600 / 1000,timeStamp,location.getAccuracy());
                            lastLocation = locationNew;
                            onLocationListener.onLocationChanged(locationNew);
                        }
                    }
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };
    }

    @Override
    public Location getCurrentLocation() {
        // The cached fix is returned only if locationSetting has run and the location permission
        // check passes; otherwise the result is null, even when a fix was cached.
        if (locationManager != null){
            if (PermissionUtil.checkLocation(context)) {
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (lastLocation != null) {
                    return lastLocation;
                }
            }
        }
        LogUtil.e("Darren0418", "-------getCurrentLocation----null");
        return null;
    }

    @Override
    public void startLocation() {
        LogUtil.d("Darren0418", "-----------startLocation");
        //5.更新位置
        try {
            // Both providers share one listener, so GPS and network fixes interleave, requested
            // every 1000 ms with no minimum distance. Before locationSetting this does nothing,
            // and a missing permission raises SecurityException, which is swallowed and leaves
            // updates off.
            if (locationManager != null && locationListener != null) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
            }
        } catch (SecurityException e) {
            //没有权限
        }
    }

    @Override
    public void stopLocation() {
        LogUtil.d("Darren0418", "-----------stopLocation");
        try {
            if (locationManager != null && locationListener != null) {
                // One call removes the listener from both providers.
                locationManager.removeUpdates(locationListener);
            }
        } catch (SecurityException e) {
            //没有权限
        }
    }

    @Override
    public void addLocationListener(OnLocationListener listener) {
        // Null or already-present listeners are ignored, so each one is told about a fix only
        // once.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void removeLocationListener(OnLocationListener listener) {
        if (listener == null) {
            return;
        }
        // Removing a listener that was never added changes nothing.
        listeners.remove(listener);
    }
}
