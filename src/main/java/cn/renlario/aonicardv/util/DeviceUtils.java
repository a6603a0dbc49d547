package cn.renlario.aonicardv.util;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;

/**
 * 手机与记录仪机型信息
 */
public class DeviceUtils {

    /**
     * The whole screen in pixels as "widthxheight", status and navigation bars included.
     */
    public static String getScreenResolution(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size.x + "x" + size.y;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * JieLi ("JL ...") recorders serve files without range requests, so their videos cannot be
     * sought while streamed and are played straight from the recorder.
     */
    public static boolean isNotFastForward(String model) {
        return model != null && model.toUpperCase().startsWith("JL");
    }
}
