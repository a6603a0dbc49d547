package cn.renlario.aonicardv.event;

/**
 * 分享选中的文件 (album edit bar).
 */
public class RecorderShareEvent {
}
