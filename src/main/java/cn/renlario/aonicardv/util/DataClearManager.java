/*
 * Deletes folder trees depth first and turns byte counts into short size labels with two decimals.
 */
package cn.renlario.aonicardv.util;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存清理
 */
public class DataClearManager {

    /**
     * Deletes every file under the folder; with deleteThisPath the folder itself goes too.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.isEmpty()) return;
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Children are always deleted, so with deleteThisPath false only the top
                    // folder is left, and it is empty when every delete succeeds.
                    deleteFolderFile(f.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            // A folder can only be removed once it is empty, which is why its children go first.
            file.delete();
        }
    }

    /**
     * A byte count as text, e.g. 1536 gives "1.50KB".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the raw double is printed, e.g. 512 gives "512.0B"; 1024 itself already
            // becomes "1.00KB".
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
