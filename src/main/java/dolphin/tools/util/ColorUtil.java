package dolphin.tools.util;

import android.graphics.Color;

/**
 * 颜色工具
 */
public class ColorUtil {

    /**
     * Adds delta to each of red, green and blue (kept within 0..255), alpha unchanged; a negative
     * delta gives a darker colour.
     */
    public static int offset(int color, int delta) {
        return Color.argb(Color.alpha(color), clamp(Color.red(color) + delta),
                clamp(Color.green(color) + delta), clamp(Color.blue(color) + delta));
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
