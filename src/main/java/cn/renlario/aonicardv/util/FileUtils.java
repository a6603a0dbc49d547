/*
 * Resolves the app's storage root and reads, writes and copies files. Missing parent folders are
 * created before any write, so callers such as the crash log can write to a deep path directly.
 */
package cn.renlario.aonicardv.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * The app's root folder on external storage (its own external files folder, which needs no
     * permission), or its internal files folder when no external storage is mounted.
     */
    public static String getSDPath(Context context) {
        File dir = null;
        // getExternalFilesDir can still return null while storage is mounted, and the next check
        // covers that.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String addStartSlash(String path) {
        // Null maps to the root "/", and "a/b" becomes "/a/b".
        if (path == null) return "/";
        return path.startsWith("/") ? path : "/" + path;
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    private static File prepare(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // mkdirs creates every missing level; its result is not checked, so a failure shows up as
        // an IOException when the file is opened.
        if (parent != null && !parent.exists()) parent.mkdirs();
        return file;
    }

    public static void writeFile(String path, String content, boolean append) throws IOException {
        // With append false the file is truncated; true adds to its end, as the crash log does.
        FileWriter writer = new FileWriter(prepare(path), append);
        try {
            writer.write(content);
        } finally {
            writer.close();
        }
    }

    /**
     * Writes the whole stream to the file, replacing it, and closes the stream.
     */
    public static void writeFile(String path, InputStream in) throws IOException {
        FileOutputStream out = new FileOutputStream(prepare(path));
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            out.close();
            // The input stream is closed here too, so callers such as copyFile hand over ownership
            // of it.
            in.close();
        }
    }

    public static boolean copyFile(String srcPath, String dstPath) throws IOException {
        File src = new File(srcPath);
        // Returns false without touching the destination when the source is missing or is a
        // folder.
        if (!src.isFile()) return false;
        writeFile(dstPath, new FileInputStream(src));
        return true;
    }

    public static List<String> readFileToList(String path) throws IOException {
        List<String> list = new ArrayList<>();
        // Lines are decoded as UTF-8 and returned without their line terminators.
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                list.add(line);
            }
        } finally {
            reader.close();
        }
        return list;
    }
}
