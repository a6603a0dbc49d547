/*
 * Forwards DownloadManager broadcasts to hook methods that subclasses override; the hooks
 * themselves do nothing here. register listens for the click, completion and view-downloads
 * actions on a Context, and unregister must later be called with that same Context. For a
 * completed download, onDownloadComplete(Context, long) looks the download up and hands its local
 * file to the three-argument hook.
 */
package dolphin.tools.common.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;

import dolphin.tools.util.DownloadUtil;
import dolphin.tools.util.StringUtil;

import java.io.File;

public class DownloadManagerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The download id falls back to 0 when the intent carries no id extra.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            onDownloadComplete(context, id);
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            onClickNotification(context, id);
        } else if (DownloadManager.ACTION_VIEW_DOWNLOADS.equals(action)) {
            onViewDownloads(context, id);
        }
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    public void onClickNotification(Context context, long id) {
    }

    /**
     * Queries DownloadManager for this id. A null cursor or an empty result means the
     * three-argument hook is not called at all.
     */
    public void onDownloadComplete(Context context, long id) {
        final DownloadManager manager = DownloadUtil.getDownloadManager(context);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        final Cursor cursor = manager.query(query);
        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {
            int fileNameColumn = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
            String fileName = cursor.getString(fileNameColumn);
            File file = null;
            // A blank local file name is passed on as a null File rather than a File built from an
            // empty path.
            if (!StringUtil.isBlank(fileName)) {
                file = new File(fileName);
            }
            onDownloadComplete(context, id, file);
        }
        // The cursor is closed only after the hook returns, so the hook runs while the query is
        // still open.
        cursor.close();
    }

    public void onDownloadComplete(Context context, long id, File file) {
    }

    public void onViewDownloads(Context context, long id) {
    }

}
