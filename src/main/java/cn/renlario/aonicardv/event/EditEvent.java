package cn.renlario.aonicardv.event;

/**
 * 进入/退出编辑(选择)模式 of the album.
 */
public class EditEvent {
    public boolean isEdit;

    public EditEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
