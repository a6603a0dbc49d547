/*
 * Callback that receives new Location values from a LocationClient.
 */
package cn.renlario.aonicardv.module.map.location;

import cn.renlario.aonicardv.bean.Location;

public interface OnLocationListener {
    void onLocationChanged(Location location);
}
