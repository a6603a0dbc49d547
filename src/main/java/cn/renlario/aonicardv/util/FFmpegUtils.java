/*
 * Turns a block of bytes, saved as an .h264 file, into a still image at a target path using
 * ffmpeg. savePhotoToCache derives sibling .h264 and .JPG paths from the target with the two path
 * helpers. It writes the bytes to the .h264 file and runs ffmpeg through RxFFmpegInvoke to decode
 * it into the .JPG. It blocks the calling thread on a latch until ffmpeg reports finish, cancel or
 * error. It then copies the JPG onto the target, removes the temporary files, and returns 0 or -1.
 */
package cn.renlario.aonicardv.util;

import android.text.TextUtils;
import android.util.Log;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

public class FFmpegUtils {
    private static String TAG = "FFmpegUtils";

    /**
     * 根据缩略图文件路径获得h264文件路径
     *
     * @param savePath 缩略图文件路径
     */
    public static String getH264PathByThumbnail(String savePath) {
        if (TextUtils.isEmpty(savePath)) return "";
        // The text after the last dot is swapped for the new extension, so /cache/a/b.jpg becomes
        // /cache/a/b.h264. A path with no dot makes substring throw
        // StringIndexOutOfBoundsException.
        int i = savePath.lastIndexOf(".");
        savePath = savePath.substring(0, i) + ".h264";
        return savePath;
    }


    public static String getJpgPathByThumbnail(String savePath) {
        if (TextUtils.isEmpty(savePath)) return "";
        int i = savePath.lastIndexOf(".");
        // The extension is upper-case .JPG, so a target ending in .jpg still differs from jpgPath
        // and gets a copy.
        savePath = savePath.substring(0, i) + ".JPG";
        return savePath;
    }

    public static boolean isFileNotEmpty(File file) {
        return null != file && file.exists() && file.length() > 0;
    }


    /**
     * 截取图片并保存到缓存目录
     *
     * @param bytes                  图片数据
     * @param offset                 数据偏移
     * @param length                 数据长度
     * @param fileOrThumbnailAbsPath 媒体文件或缩略图文件的绝对路径
     * @return 0：成功；-1：失败
     */
    public static int savePhotoToCache(byte[] bytes, int offset, int length, String fileOrThumbnailAbsPath) {
        if (StringUtils.isEmptyOrNull(fileOrThumbnailAbsPath)) {
            return -1;
        }

        String h264Path = getH264PathByThumbnail(fileOrThumbnailAbsPath);
        String jpgPath = getJpgPathByThumbnail(fileOrThumbnailAbsPath);

        if (StringUtils.isEmptyOrNull(h264Path)) return -1;
        try {
            boolean isCope = false;
            // Leftover h264, JPG and target files are deleted first so a stale file cannot pass
            // the later non-empty checks, and any failed delete returns -1. The target is gone
            // from this point, so it stays absent whenever a later step fails.
            File h264File = new File(h264Path);
            if (h264File.exists()) {
                if (!h264File.delete()) {
                    return -1;
                }
            }
            File jpgFile = new File(jpgPath);
            if (jpgFile.exists()) {
                if (!jpgFile.delete()) {
                    return -1;
                }
            }
            File thumbnailFile = new File(fileOrThumbnailAbsPath);
            if (thumbnailFile.exists()) {
                if (!thumbnailFile.delete()) {
                    return -1;
                }
            }
            // offset and length must lie within bytes; otherwise write throws and the outer catch
            // returns -1.
            FileOutputStream fos = new FileOutputStream(h264File);
            try {
                fos.write(bytes, offset, length);
                fos.flush();
            } finally {
                fos.close();
            }
            Log.e(TAG, "Dev10240 savePhotoToCache isFileEmpty: " + isFileNotEmpty(h264File));
            if (!isFileNotEmpty(h264File)) {
                return -1;
            }
            String[] cmds = {"ffmpeg", "-i", h264Path, jpgPath};

            // 等待ffmpeg转换结束
            CountDownLatch mRxFFmpegLatch = new CountDownLatch(1);
            // Every end callback counts the latch down, so await returns after success, cancel or
            // error alike; onProgress does nothing.
            RxFFmpegInvoke.getInstance().runCommand(cmds, new RxFFmpegInvoke.IFFmpegListener() {
                @Override
                public void onFinish() {
                    mRxFFmpegLatch.countDown();
                }

                @Override
                public void onProgress(int progress, long progressTime) {

                }

                @Override
                public void onCancel() {
                    mRxFFmpegLatch.countDown();
                }

                @Override
                public void onError(String message) {
                    mRxFFmpegLatch.countDown();
                }
            });
            try {
                // await has no timeout. An interrupt is logged, and the method goes on to check
                // the output.
                mRxFFmpegLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Log.e(TAG, "Dev10240 RxFFmpegInvoke runCommandAsync end: ");

            if (h264File.exists()) {
                h264File.delete();
            }
            // Success is judged by a non-empty JPG, since onError and onCancel release the latch
            // too. A target that is itself the .JPG path already holds the result.
            if (isFileNotEmpty(jpgFile)) {
                if (jpgPath.equals(fileOrThumbnailAbsPath)) {
                    return 0;
                }
                // The return value follows the copy result, and the temporary JPG is deleted
                // afterwards either way.
                isCope = FileUtils.copyFile(jpgPath, fileOrThumbnailAbsPath);
                Log.e(TAG, "Dev10240 FileUtils copyFile isCope: " + isCope);
                if (jpgFile.exists()) {
                    jpgFile.delete();
                }
            } else {
                return -1;
            }
            return isCope ? 0 : -1;
        } catch (Exception e) {
            Log.e("AVProcessUtils", "Dev1024 thumbnailInfoParseHandler idr2Jpg: " + e.getMessage());
            e.printStackTrace();
        }
        return -1;
    }

}
