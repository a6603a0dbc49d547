package cn.renlario.aonicardv.event;

/**
 * 取消选择 (album edit bar).
 */
public class CancelEvent {
}
