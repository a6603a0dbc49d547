/*
 * Reads and writes single typed values in the application's private "config" preferences. Each
 * call fetches the preferences again, and each put commits through apply, which returns before the
 * disk write finishes.
 */
package cn.renlario.aonicardv.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.renlario.aonicardv.MyApplication;

/**
 * SharedPreferences 工具: the app's settings and flags, in one preferences file.
 */
public class SpUtils {
    /**
     * Changing this name would start from an empty file and leave the saved settings behind.
     */
    public static final String SP_NAME = "config";

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // Returns defValue only when the key is absent; a key stored with another type throws
        // ClassCastException, as with every getter here.
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }
}
