/*
 * Describes one video listed from the recorder: the inherited path and download status plus its
 * name, date, list position and selection flag, all plain mutable fields.
 */
package cn.renlario.aonicardv.bean;

/**
 * 记录仪上的录像: name is the start time "yyyy-MM-dd HH:mm:ss", date the day "yyyy-MM-dd".
 */
public class VideoBean extends FileBean {
    private String name;
    private String date;
    /**
     * Position and selection live on the bean itself, so every list holding the same objects sees
     * the same check state.
     */
    private int itemPosition;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
