/*
 * Declares an empty class with no fields or methods, usable only as a type marker.
 */
package cn.renlario.aonicardv.event;

public class LoadVideoChangeEvent {
}
