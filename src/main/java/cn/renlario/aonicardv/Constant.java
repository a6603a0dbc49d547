package cn.renlario.aonicardv;

/**
 * 全局状态
 */
public class Constant {
    /**
     * True while the live view is waiting for its first RTSP frame.
     */
    public static boolean isRtspLoading;
}
