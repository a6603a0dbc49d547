/*
 * Copies the display metrics and build strings into static fields when init runs; until then the
 * numbers read zero and the strings null.
 */
package cn.renlario.aonicardv.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 手机信息: the phone's screen and system, read once at start-up.
 */
public class DeviceInfo {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static String model;
    public static String systemVersion;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // These are the pixels of the orientation the context had when init ran.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        model = Build.MODEL;
        systemVersion = Build.VERSION.RELEASE;
    }
}
