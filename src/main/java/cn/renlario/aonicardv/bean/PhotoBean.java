/*
 * Describes one photo listed from the recorder. It carries the inherited path and download status,
 * plus the listing's name and date, the cell's list position, a selection flag, whether its
 * thumbnail is cached and a creation time. Every field is plain mutable state behind a getter and
 * setter, and nothing is validated.
 */
package cn.renlario.aonicardv.bean;

/**
 * 记录仪上的照片: name is the shot time "yyyy-MM-dd HH:mm:ss", date the day "yyyy-MM-dd".
 */
public class PhotoBean extends FileBean {
    private String name;
    private String date;
    private int itemPosition;
    private boolean check;
    private boolean loadStatus;
    private String fileCreateTime;

    /**
     * Leaves every field null, zero or false; callers fill it through the setters.
     */
    public PhotoBean() {
    }

    public PhotoBean(String name, String path, String date) {
        this.name = name;
        // path is the public field inherited from FileBean and is assigned directly here; download
        // status stays 0.
        this.path = path;
        this.date = date;
    }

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

    /**
     * Whether the thumbnail is in the local cache.
     */
    public boolean isLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(boolean loadStatus) {
        this.loadStatus = loadStatus;
    }

    public String getFileCreateTime() {
        return fileCreateTime;
    }

    public void setFileCreateTime(String fileCreateTime) {
        this.fileCreateTime = fileCreateTime;
    }
}
