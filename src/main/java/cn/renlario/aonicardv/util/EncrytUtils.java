/*
 * Hashes a file with MD5 by streaming it in 8 KB chunks, logging and returning null on any
 * failure.
 */
package cn.renlario.aonicardv.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 加密工具
 */
public class EncrytUtils {

    /**
     * The file's MD5 as 32 lower-case hex digits, null if it cannot be read.
     */
    public static String getMd5ByFile(File file) {
        // Try-with-resources closes the stream on both the success and the failure path.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md5.digest()) {
                // Masking keeps each byte in 0 to 255, so every byte yields exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtil.e("EncrytUtils", "getMd5ByFile: " + e.getMessage());
            return null;
        }
    }
}
