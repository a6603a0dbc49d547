/*
 * Checks what MyApplication leaves behind when Robolectric creates it: default preferences, a
 * stamped cache-clear time, a cache that survives a rerun within a week but is emptied once that
 * stamp is over a week old, and GPS logging that waits for the map-privacy consent flag. Both
 * tests change state first and then call initAndPermissions by hand, to see how startup reacts to
 * the new state.
 */
package cn.renlario.aonicardv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

import cn.renlario.aonicardv.module.map.track.TrackSaveManager;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.httpcontrolutil.cache.CacheManager;

/** What the app sets up when its process starts. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startUpSetsDefaultsAndClearsTheCacheWeekly() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(0, SpUtils.getInt("speed_uint", -1));
        assertEquals("en", SpUtils.getString("app_lanuage", null));
        // A nonzero value proves startup already stamped the time, so the immediate rerun below
        // falls inside the week and must keep the file.
        long firstRun = SpUtils.getLong("last_clear_cache_time", 0);
        assertTrue(firstRun > 0);

        File cached = new File(CacheManager.CACHE_ROOT_DIR + "old.jpg");
        FileUtils.writeFile(cached.getPath(), "x", false);
        MyApplication.initAndPermissions();
        assertTrue("less than a week: kept", cached.exists());

        // Eight days back, 8 × 24 × 3600 × 1000 ms, puts the stamp past the one-week limit the
        // test expects.
        SpUtils.putLong("last_clear_cache_time", System.currentTimeMillis() - 8L * 24 * 3600 * 1000);
        MyApplication.initAndPermissions();
        assertFalse("a week on: cleared", cached.exists());
    }

    @Test
    public void gpsLogStartsOnlyAfterConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted first, so the missing consent is the only reason for no location
        // listener.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        MyApplication.initAndPermissions();
        // No listener may be registered while consent is absent.
        assertTrue(shadowOf(lm).getRequestLocationUpdateListeners().isEmpty());

        SpUtils.putBoolean("is_agree_map_privacy", true);
        MyApplication.initAndPermissions();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1);
        fix.setLongitude(11.5);
        fix.setSpeed(10f);
        // The fix goes to the listener registered after consent; idling the main looper lets any
        // work it posted finish before the log folder is read.
        shadowOf(lm).simulateLocation(fix);
        ShadowLooper.idleMainLooper();

        // Exactly one day file is expected, and its last line must carry the simulated latitude.
        File[] days = new File(TrackSaveManager.TRACK_INFO_DIR).listFiles();
        assertEquals(1, days.length);
        List<String> lines = FileUtils.readFileToList(days[0].getPath());
        assertTrue(lines.get(lines.size() - 1), lines.get(lines.size() - 1).contains("\"latitude\":48.1"));
    }
}
