/*
 * Static helpers over Android's MediaStore: lookups that test whether a video or picture with a
 * given display name is already in the external collections, and inserts that create a new entry
 * and copy a file's bytes into it. Pictures get the current time written into their EXIF date
 * fields before the copy. Videos are copied and then their source file is deleted. On Android 10
 * and later, entries are filed under a z3g folder inside Pictures or Movies.
 */
package cn.renlario.aonicardv.util.mediastore;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.io.FileUtils;

public class MediaStoreUtils {
    /**
     * 判断视频是否存在
     *
     * @param context
     * @param fileName "test.mp4"
     * @return
     */
    public static boolean getVideoExists(Context context, String fileName) {
        // True once the query finds at least one row whose DISPLAY_NAME equals fileName exactly; a
        // null cursor counts as not found.
        boolean flag = false;
        String[] mCursorCols = new String[]{
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DATE_ADDED,
                MediaStore.Video.VideoColumns.DATE_MODIFIED,
                MediaStore.Video.VideoColumns.DATE_TAKEN,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.DATA
        };
        ContentResolver resolver = context.getContentResolver();
        String mSelection = MediaStore.Video.VideoColumns.DISPLAY_NAME + "=?";
        String[] mSelectionArgs = new String[]{fileName};
        // Sorted newest-modified first, so when a name occurs more than once the row logged below
        // is the latest match.
        String mSortOrder = MediaStore.Video.VideoColumns.DATE_MODIFIED + " DESC";

        Cursor cur = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mCursorCols, mSelection, mSelectionArgs, mSortOrder);
        if (cur != null && cur.moveToFirst()) {
            // The matched row's DATE_TAKEN is read only for the log line and does not change the
            // result.
            long ctTake = cur.getLong(cur.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN));
            LogUtil.e("llcTest0610", "-getVideoExists------mDateTaken:" + DateUtils.formatDateTime(ctTake, "yyyy-MM-dd HH:mm:ss"));
            flag = true;
        }
        // Closed on both the found and not-found paths; only a null cursor skips it.
        if (cur != null) {
            cur.close();
        }
        return flag;
    }

    /**
     * 判断图片是否存在
     *
     * @param context
     * @param fileName "test.jpg"
     * @return
     */
    public static boolean getPictureExists(Context context, String fileName) {
        boolean flag = false;

        String[] mCursorCols = new String[]{
                MediaStore.Images.Media._ID, // int
                MediaStore.Images.Media.DATA, // String
                MediaStore.Images.Media.DATE_TAKEN, // java.util.Date()
                MediaStore.Images.Media.DATE_MODIFIED, // java.util.Date()
                MediaStore.Images.Media.DATE_EXPIRES,
                MediaStore.Images.Media.DATE_ADDED, // long
                MediaStore.Images.Media.DATA};
        ContentResolver resolver = context.getContentResolver();
        String mSelection = MediaStore.Images.Media.DISPLAY_NAME + "=?";
        String[] mSelectionArgs = new String[]{fileName};
        String mSortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

        // The same name-only lookup as for videos, but against the images collection.
        Cursor cur = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mCursorCols, mSelection, mSelectionArgs, mSortOrder);
        if (cur != null && cur.moveToFirst()) {
            long ctTake = cur.getLong(cur.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN));
            LogUtil.e("llcTest0606", "-getPictureExists------mDateTaken:" + DateUtils.formatDateTime(ctTake, "yyyy-MM-dd HH:mm:ss"));
            flag = true;
        }
        if (cur != null) {
            cur.close();
        }
        return flag;
    }

    /**
     * 将当前时间写入图片EXIF的拍摄时间
     */
    public static void setFileTime(String path) {
        try {
            // DateTime and DateTimeOriginal both get the same current time, in whatever format
            // DateUtils returns; an IO failure is only printed, so callers never learn of it.
            String date = DateUtils.getCurrentDateTime();
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_DATETIME, date);
            exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, date);
            exif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true if a video with this display name exists, the same test as getVideoExists.
     */
    public static boolean isVideoInAlbum(Context context, String fileName) {
        String[] mCursorCols = new String[]{
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DATE_ADDED,
                MediaStore.Video.VideoColumns.DATA
        };
        ContentResolver resolver = context.getContentResolver();
        String mSelection = MediaStore.Video.VideoColumns.DISPLAY_NAME + "=?";
        String[] mSelectionArgs = new String[]{fileName};
        String mSortOrder = MediaStore.Video.VideoColumns.DATE_MODIFIED + " DESC";

        Cursor cur = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mCursorCols, mSelection, mSelectionArgs, mSortOrder);
        // moveToFirst is false for an empty result, so exists is true only when at least one row
        // matches.
        boolean exists = cur != null && cur.moveToFirst();
        if (cur != null) {
            cur.close();
        }
        return exists;
    }

    public static boolean addPictureToAlbum(Context context, File file) {
        if (!file.exists()) {
            return false;
        }
        // Rewrites the source file's EXIF dates before the copy, so the album copy carries the
        // save time and the source file itself is changed too.
        setFileTime(file.getAbsolutePath());
        // 相册中的相对路径
        String relativePath = Environment.DIRECTORY_PICTURES + "/z3g";
        ContentValues contentValues = new ContentValues();
        // RELATIVE_PATH is only put from Android 10 on; below that no folder is set for the entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, relativePath);
        }
        // 设置(文件名)
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, file.getName());
        // insert creates the row first; its URI is then opened for writing and the file's bytes
        // are streamed into it.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
            FileUtils.copyFile(file, outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns false without inserting when no file is at the path; after a successful copy the
     * source file is deleted, so the path must point at a file that may be removed.
     */
    public static boolean addVideoToAlbum(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        // 相册中的相对路径
        ContentValues contentValues = new ContentValues();
        String relativePath = Environment.DIRECTORY_MOVIES + "/z3g";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, relativePath);
        }
        // 设置(文件名)
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        contentValues.put(MediaStore.Video.Media.DESCRIPTION, file.getName());
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
            FileUtils.copyFile(file, outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // 删除转码生成的临时文件
        file.delete();
        return true;
    }

}
