/*
 * Static permission helpers that fold Android version differences into simple checks and requests.
 * Some checks return true outright on versions where the permission is not checked. The request
 * and denial helpers do nothing or return null below Android 6, where there are no runtime
 * permissions.
 */
package cn.renlario.aonicardv.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;

public class PermissionUtil {
    /**
     * 读取音频权限
     */
    public static boolean checkReadMediaAudio(Context context) {
        // Checked from Android 13 on, where the permission exists; below that, true without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//android 13
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }
    /**
     * 读写权限
     */
    public static boolean checkExternalStorage(Context context) {
        // Treated as granted from Android 10 on, without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//android 10
            return true;
        } else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean checkLocation(Context context) {
        // Asks XXPermissions about fine and coarse location together in one call.
        return XXPermissions.isGrantedPermission(context, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        });
    }

    public static boolean hasPermission(Context context, String permission) {
        // Below Android 6 there are no runtime permissions, so true is returned without calling
        // checkSelfPermission, which needs API 23.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限
     *
     * @param activity
     * @param permissions
     * @param requestCode 请求码在 Callback 中捕获
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Does nothing below Android 6; otherwise the outcome arrives in the activity's
        // onRequestPermissionsResult with this requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        // Returns null, never an empty array, both below Android 6 and when nothing is denied. For
        // example, for CAMERA and RECORD_AUDIO with only CAMERA granted, it returns
        // [RECORD_AUDIO].
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ArrayList<String> deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                int permissionStatus = context.checkSelfPermission(permission);
                if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
            if (deniedPermissions.size() > 0) {
                return deniedPermissions.toArray(new String[deniedPermissions.size()]);
            }
        }
        return null;
    }
}
