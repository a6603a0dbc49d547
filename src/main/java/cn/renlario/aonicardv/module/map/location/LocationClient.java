/*
 * Abstracts a location provider: callers configure it, start and stop updates, read the current
 * fix and register listeners for new ones.
 */
package cn.renlario.aonicardv.module.map.location;

import cn.renlario.aonicardv.bean.Location;

/**
 * 定位客户端
 */
public interface LocationClient {
    void locationSetting();

    Location getCurrentLocation();

    void startLocation();

    void stopLocation();

    void addLocationListener(OnLocationListener listener);

    void removeLocationListener(OnLocationListener listener);
}
