package cn.renlario.aonicardv.event;

/**
 * Whether the album's edit button may be used (the shown page has items).
 */
public class EditEnableEvent {
    public boolean isEnable;

    public EditEnableEvent(boolean isEnable) {
        this.isEnable = isEnable;
    }
}
