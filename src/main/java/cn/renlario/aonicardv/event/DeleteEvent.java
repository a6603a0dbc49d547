package cn.renlario.aonicardv.event;

/**
 * 删除选中的文件 (album edit bar).
 */
public class DeleteEvent {
}
