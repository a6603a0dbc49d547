/*
 * Launches the app's launcher activity under Robolectric on a 360×640 dp xhdpi screen, after
 * setting permissions, saved preferences and Wi-Fi from system properties. It then follows the
 * activities the app starts by itself, up to four hops, giving each screen a few seconds. For each
 * screen it prints the class name and an indented view tree with resource ids, texts and hidden
 * marks; the screen that starts nothing further can also be saved as a PNG to the path given in
 * -Dscreen.
 */
package cn.renlario.aonicardv.launch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import cn.renlario.aonicardv.util.SpUtils;

/**
 * Not a test (no *Test name, so surefire skips it): run by {@link AppLauncher}. It plays the
 * phone's part: the saved settings (-Dprefs=key=value,...), the permissions (granted unless
 * -Dpermissions=denied), the Wi-Fi (-Dwifi.ssid=NAME -Dwifi.ip=127.0.0.x), and time passing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchScreen {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Any value other than denied, including no value, grants all four permissions.
        if (!"denied".equals(System.getProperty("permissions"))) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_MEDIA_AUDIO);
        }
        String prefs = System.getProperty("prefs", "");
        SharedPreferences.Editor editor = app.getSharedPreferences(SpUtils.SP_NAME, Context.MODE_PRIVATE).edit();
        // Each pair is split at its first '=', and pairs without one, such as the empty string an
        // unset property gives, are skipped. Only literal true and false become booleans and every
        // other value is stored as a string: prefs=a=1,b=true stores a as "1" and b as true.
        for (String pair : prefs.split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                if ("true".equals(kv[1]) || "false".equals(kv[1])) editor.putBoolean(kv[0], Boolean.parseBoolean(kv[1]));
                else editor.putString(kv[0], kv[1]);
            }
        }
        // commit writes synchronously, so the values are stored before the app is launched below.
        editor.commit();
        String ssid = System.getProperty("wifi.ssid");
        if (ssid != null && !ssid.isEmpty()) {
            WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            ShadowWifiInfo info = shadowOf(wifiManager.getConnectionInfo());
            info.setSSID(ssid);
            // Falls back to a loopback address when only the SSID is given.
            info.setInetAddress(InetAddress.getByName(System.getProperty("wifi.ip", "127.0.0.2")));
        }

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        // Follows the screens the app opens by itself (splash, then the next screen, then what
        // that one opens once its network replies arrive), giving each a few seconds.
        for (int screens = 0; screens < 4; screens++) {
            Intent next = null;
            // Each hop waits at most 40 rounds of 100 ms looper time plus a 100 ms sleep, about 8
            // s of wall clock, for the current screen to start another.
            for (int i = 0; i < 40 && next == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) Thread.sleep(100);
            }
            // Only a screen that started nothing further is given the screenshot path.
            show(activity, next == null ? System.getProperty("screen") : null);
            if (next == null) break;
            activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        }
    }

    private static void show(Activity activity, String screen) throws Exception {
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        dump(root, 0);
        if (screen != null && !screen.isEmpty()) {
            // The bitmap takes the decor view's laid-out size and is drawn only when a path is
            // given.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (OutputStream os = new FileOutputStream(screen)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + screen);
        }
    }

    private static void dump(View v, int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        // Ids created at runtime have no entry name; the lookup throws and the id is left out of
        // the line.
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // generated id
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append(v.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
