package cn.renlario.aonicardv.event;

/**
 * 下载选中的文件 (album edit bar).
 */
public class DownLoadEvent {
}
