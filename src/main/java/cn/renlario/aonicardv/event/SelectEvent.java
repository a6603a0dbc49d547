package cn.renlario.aonicardv.event;

/**
 * One album item was checked or unchecked; size is the length of the list it belongs to.
 */
public class SelectEvent {
    public boolean isSelect;
    public int size;

    public SelectEvent(boolean isSelect, int size) {
        this.isSelect = isSelect;
        this.size = size;
    }
}
