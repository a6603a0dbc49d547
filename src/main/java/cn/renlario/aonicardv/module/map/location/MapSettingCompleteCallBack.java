package cn.renlario.aonicardv.module.map.location;

/**
 * Result of MapView.mapSetting.
 */
public interface MapSettingCompleteCallBack {
    /**
     * The map is ready to draw on.
     */
    void mapSettingCompleted();

    /**
     * The map cannot be shown on this phone.
     */
    void mapSettingError();
}
