package cn.renlario.aonicardv.bean;

import java.io.Serializable;

/**
 * 记录仪上的文件: its path on the recorder and its download status (0 none, 1 queued,
 * 2 downloading, 3 done).
 */
public class FileBean implements Serializable {
    public String path;
    private int downloadStatus;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
