/*
 * Looks up the file path stored in the media store's DATA column for a content uri.
 */
package cn.renlario.aonicardv.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 媒体库工具
 */
public class MediaScanner {

    /**
     * The file path of a media-store content uri, null if it has none.
     */
    public static String getMediaPathByUri(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Try-with-resources closes the cursor even when it is null or the read fails; only the
        // first row is read.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            LogUtil.e("MediaScanner", "getMediaPathByUri: " + e.getMessage());
        }
        return null;
    }
}
