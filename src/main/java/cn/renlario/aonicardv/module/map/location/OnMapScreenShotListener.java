package cn.renlario.aonicardv.module.map.location;

import android.graphics.Bitmap;

/**
 * Receives the picture of the map taken by MapView.getMapScreenShot.
 */
public interface OnMapScreenShotListener {
    void onMapScreenShot(Bitmap bitmap);
}
