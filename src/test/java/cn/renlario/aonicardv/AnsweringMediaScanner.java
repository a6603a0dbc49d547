package cn.renlario.aonicardv;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/**
 * The host's media scanner (robolectric.properties names it for every test): Robolectric's keeps
 * the paths but never answers; a phone's answers each path with the file's media-store row.
 */
@Implements(MediaScannerConnection.class)
public class AnsweringMediaScanner extends ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, null);
        for (String path : paths) {
            if (callback != null) {
                callback.onScanCompleted(path, Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), String.valueOf(getSavedPaths().size())));
            }
        }
    }
}
