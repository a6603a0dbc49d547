package cn.renlario.aonicardv.event;

/**
 * The event (urgent) video list was (re)loaded from the recorder.
 */
public class LoadUrgentEvent {
}
