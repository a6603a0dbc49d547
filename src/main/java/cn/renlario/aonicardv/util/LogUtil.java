package cn.renlario.aonicardv.util;

import android.util.Log;

/**
 * 日志工具: logcat output under a tag, with a default tag for one-argument calls.
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "AoniCarDV";
    public static boolean isDebug = true;

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }
}
