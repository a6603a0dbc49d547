package cn.renlario.aonicardv.module.map.location;

/**
 * Told when a camera move asked of a MapView has finished.
 */
public interface OnCameraUpdateListener {
    void onCameraChangeFinish();
}
