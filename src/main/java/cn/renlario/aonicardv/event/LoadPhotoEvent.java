package cn.renlario.aonicardv.event;

/**
 * The photo list was (re)loaded from the recorder.
 */
public class LoadPhotoEvent {
}
