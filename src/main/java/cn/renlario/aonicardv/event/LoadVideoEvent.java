package cn.renlario.aonicardv.event;

/**
 * The normal video list was (re)loaded from the recorder.
 */
public class LoadVideoEvent {
}
