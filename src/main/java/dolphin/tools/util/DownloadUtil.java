/*
 * Returns the platform DownloadManager, fetched from the given context's system services.
 */
package dolphin.tools.util;

import android.app.DownloadManager;
import android.content.Context;

/**
 * 系统下载工具
 */
public class DownloadUtil {

    public static DownloadManager getDownloadManager(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
