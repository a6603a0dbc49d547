package cn.renlario.aonicardv.manager;

import android.app.Activity;
import android.view.View;

import cn.renlario.aonicardv.widget.SharePopupwindow;

/**
 * Shares a video that was uploaded to the share server.
 */
public class ShareHelper {
    private Activity activity;

    private ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public static ShareHelper getInstance(Activity activity) {
        return new ShareHelper(activity);
    }

    /**
     * Opens the share menu at the bottom of anchor. shareFile 1 shares the local file filePath,
     * any other value shares the link videoUrl; imageUrl is the uploaded cover.
     */
    public void showVideoShare(String title, String imageUrl, String videoUrl, String filePath, View anchor, int shareFile) {
        new SharePopupwindow(activity, 1, title, filePath, videoUrl, filePath, shareFile).showPopupWindow(anchor);
    }
}
