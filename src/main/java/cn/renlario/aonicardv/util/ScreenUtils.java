package cn.renlario.aonicardv.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import cn.renlario.aonicardv.MyApplication;

/**
 * 屏幕尺寸, in pixels of the current orientation.
 */
public class ScreenUtils {

    private static Point size(boolean real) {
        WindowManager wm = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (real) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point;
    }

    /**
     * Width the app can draw in (without a side navigation bar).
     */
    public static int getAppScreenWidth() {
        return size(false).x;
    }

    /**
     * Height of the whole screen, bars included.
     */
    public static int getScreenHeight() {
        return size(true).y;
    }
}
