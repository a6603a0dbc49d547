package cn.renlario.aonicardv.util;

import java.util.Locale;

/**
 * 时长格式化
 */
public class TimeFormatUtils {

    /**
     * A duration in milliseconds as "HH:mm:ss", e.g. 3725000 gives "01:02:05".
     */
    public static String formatTime(Long ms) {
        long seconds = ms == null ? 0 : ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
