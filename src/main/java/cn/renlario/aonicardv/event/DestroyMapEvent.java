package cn.renlario.aonicardv.event;

/**
 * Asks the live view to destroy its map view.
 */
public class DestroyMapEvent {
}
