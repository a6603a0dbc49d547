package cn.renlario.httpcontrolutil.cache;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.util.FFmpegUtils;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.httpcontrolutil.CarControl;
import it.sephiroth.android.library.exif2.ExifInterface;

/**
 * 缓存管理: local copies of the recorder's thumbnails (with their media info in the JPG's EXIF),
 * of its GPS track files, and the folder downloads are converted in.
 */
public class CacheManager {
    /** Ends with a separator: callers append file names to it. */
    public static final String CACHE_ROOT_DIR = FileUtils.getSDPath(MyApplication.getInstance()) + "/z3g/cache/";
    public static final String CACHE_CONVERT_ROOT_DIR = CACHE_ROOT_DIR + "convert/";
    private static final String THUMBNAIL_DIR = CACHE_ROOT_DIR + "thumbnail/";
    private static final String MAP_DIR = CACHE_ROOT_DIR + "map/";

    /**
     * The cached thumbnail (a JPG) of a file on the recorder, e.g. "/DCIM/A.MP4" gives
     * ".../thumbnail/DCIM_A.MP4.jpg".
     */
    public static String getCachePath(String remotePath) {
        String name = remotePath.replaceAll("^/+", "").replace('/', '_');
        if (!name.toLowerCase(Locale.US).endsWith(".jpg")) {
            name += ".jpg";
        }
        return THUMBNAIL_DIR + name;
    }

    public static boolean checkCacheExist(String remotePath) {
        File file = new File(getCachePath(remotePath));
        return file.exists() && file.length() > 0;
    }

    /**
     * The cached GPS track of a recorder video; the video's path and its track file's path give
     * the same file. Type 1 is a normal video, 2 an event video.
     */
    public static String getMapCachePathByRemotePath(int type, String remotePath) {
        String name = remotePath.substring(remotePath.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return MAP_DIR + type + "/" + name + ".map";
    }

    public static String getCacheConvertPath(String fileName) {
        new File(CACHE_CONVERT_ROOT_DIR).mkdirs();
        return CACHE_CONVERT_ROOT_DIR + fileName;
    }

    /**
     * Stores a thumbnail the recorder sent at mediaInfo.cache_path: a video's key frame is turned
     * into a JPG, a photo's JPG is written as it is; then the media info goes into its EXIF.
     */
    public static void saveToCache(byte[] data, int offset, int length, CarControl.CarDvThumbnailMediaInfo mediaInfo) {
        if (mediaInfo == null || mediaInfo.cache_path == null) return;
        new File(mediaInfo.cache_path).getParentFile().mkdirs();
        String raw = mediaInfo.raw_path == null ? "" : mediaInfo.raw_path.toLowerCase(Locale.US);
        if (raw.endsWith(".mp4") || raw.endsWith(".mov")) {
            if (FFmpegUtils.savePhotoToCache(data, offset, length, mediaInfo.cache_path) != 0) {
                return;
            }
        } else {
            try {
                FileOutputStream out = new FileOutputStream(mediaInfo.cache_path);
                try {
                    out.write(data, offset, length);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        saveMediaInfoToExif(mediaInfo, mediaInfo.cache_path);
    }

    public static void saveMediaInfoToExif(CarControl.CarDvThumbnailMediaInfo mediaInfo, String filePath) {
        if (mediaInfo == null || filePath == null || !new File(filePath).exists()) return;
        try {
            ExifInterface exif = new ExifInterface();
            exif.readExif(filePath, ExifInterface.Options.OPTION_ALL);
            exif.setTag(exif.buildTag(ExifInterface.TAG_USER_COMMENT, new Gson().toJson(mediaInfo)));
            exif.writeExif(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the media info saved in the JPG, or null when there is none
     */
    public static CarControl.CarDvThumbnailMediaInfo getMediaInfoFromExif(String filePath) {
        if (filePath == null || !new File(filePath).exists()) return null;
        try {
            ExifInterface exif = new ExifInterface();
            exif.readExif(filePath, ExifInterface.Options.OPTION_ALL);
            String comment = exif.getTagStringValue(ExifInterface.TAG_USER_COMMENT);
            if (comment == null || comment.isEmpty()) return null;
            return new Gson().fromJson(comment, CarControl.CarDvThumbnailMediaInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
