package cn.renlario.aonicardv.event;

/**
 * 全选/全不选: every item of the shown album page is checked or unchecked.
 */
public class AllSelectEvent {
    public boolean isAllSelect;

    public AllSelectEvent(boolean isAllSelect) {
        this.isAllSelect = isAllSelect;
    }
}
