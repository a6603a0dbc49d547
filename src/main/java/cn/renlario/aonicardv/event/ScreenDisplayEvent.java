package cn.renlario.aonicardv.event;

/**
 * The recorder's screen_display setting (MyApplication.RtspDisplay) is known or changed.
 */
public class ScreenDisplayEvent {
}
