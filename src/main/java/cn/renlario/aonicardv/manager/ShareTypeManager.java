/*
 * Opens the Android system share sheet for a video file, a text value or a JPEG image, started
 * from the Activity passed to getInstance. shareShow picks shareVideo or shareImage by type, and
 * each of them acts only when channelName is "System". From API 24 on, a file is shared through a
 * content URI with read permission granted to the receiving app. For videos, getVideoContentUri
 * first looks the path up in MediaStore and otherwise falls back to FileProvider.
 */
package cn.renlario.aonicardv.manager;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.UIUtil;

import java.io.File;

public class ShareTypeManager {
    /**
     * Replaced on every getInstance call, so it holds the instance for the most recent Activity.
     */
    private static ShareTypeManager mManager;
    /**
     * Used to start the chooser, read string resources, query the content resolver and build
     * FileProvider URIs. Because it is an Activity, startActivity needs no FLAG_ACTIVITY_NEW_TASK.
     */
    private Activity context;

    private ShareTypeManager(Activity context) {
        this.context = context;

    }

    public static ShareTypeManager getInstance(Activity context) {
        // Each call takes the caller's Activity, so a share never starts from a screen that is gone.
        mManager = new ShareTypeManager(context);
        return mManager;
    }

    // shareType: 0 = video, 1 = image
    public void shareShow(int shareType, String channelName, String userId, String path, String videoToken
            , String mediaUrl, int shareFile) {

        // Any shareType other than 0 or 1 does nothing.
        switch (shareType) {
            case 0:
                // shareFile selects the mode: 1 shares the file at mediaUrl, anything else shares
                // text.
                shareVideo(channelName, userId, path, videoToken, mediaUrl, shareFile);
                break;
            case 1:
                shareImage(channelName, userId, path);
                break;
            default:
                break;
        }
    }

    /**
     * 用于分享视频
     *
     * @param channelName
     * @param userId
     * @param path
     * @param videoToken
     * @param mediaUrl
     * @param videoTye 1 shares the file at mediaUrl, otherwise mediaUrl is shared as text
     */
    public void shareVideo(String channelName, String userId, String path, String videoToken
            , String mediaUrl, int videoTye) {
        UIUtil.getString(R.string.app_name);
        // Calling equals on channelName throws if it is null, and any channel other than "System"
        // skips sharing entirely.
        if (channelName.equals("System")) {
            if (videoTye == 1) {
                // Any exception from building the URI or starting the chooser is logged, and that
                // share attempt is dropped.
                try {
                    File share = new File(mediaUrl);

                    Intent shareFile = new Intent(Intent.ACTION_SEND);
                    Uri uri = Uri.fromFile(share);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = getVideoContentUri(context, share);
                        shareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    shareFile.putExtra(Intent.EXTRA_STREAM, uri);
                    shareFile.setType("video/*");
                    context.startActivity(Intent.createChooser(shareFile, context.getString(R.string.system_share)));
                } catch (Exception e) {
                    LogUtil.e("llcTest0621", "-------Exception--:" + e.getMessage());
                }
            } else {
                // In text mode the value shared is videoToken, and mediaUrl is not used.
                Intent shareUrl = new Intent(Intent.ACTION_SEND);
                shareUrl.putExtra(Intent.EXTRA_TEXT, videoToken);
                shareUrl.setType("text/plain");
                context.startActivity(Intent.createChooser(shareUrl, context.getString(R.string.system_share)));
            }
        }
    }

    /**
     * 用于分享图片
     *
     * @param channelName
     * @param userId
     * @param path
     */
    public void shareImage(String channelName, String userId, String path) {
        UIUtil.getString(R.string.app_name);
        if (channelName.equals("System")) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            Uri imageUri;
            File file = new File(path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces all existing flags, leaving only the read grant the receiver
                // needs to open the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match a provider declared in the manifest, and the file must
                // lie under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException, which is not caught here.
                imageUri = FileProvider.getUriForFile(context, "cn.renlario.aonicardv.z3g.fileprovider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.system_share)));
        }
    }


    /**
     * Gets the content:// URI from the given corresponding path to a file
     *
     * @param context
     * @param videoFile
     * @return content Uri
     */
    private static Uri getVideoContentUri(Context context, File videoFile) {
        String filePath = videoFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=?",
                new String[]{filePath}, null);

        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/video/media");
                uri = Uri.withAppendedPath(baseUri, "" + id);
            }
            // The cursor is closed whether or not a row matched.
            cursor.close();
        }

        if (uri == null) {
            uri = FileProvider.getUriForFile(context, "cn.renlario.aonicardv.z3g.fileprovider", videoFile);
        }

        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, filePath);
            uri = context.getContentResolver().insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        return uri;
    }

}
