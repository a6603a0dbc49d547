/*
 * Checks which screen the splash opens as the location grant and the saved guide and consent flags
 * change. Each check builds a fresh splash and moves the main clock past its delay. The flags and
 * the grant build up within the one test, so the order of steps matters: permissions, then guide,
 * then privacy, then main.
 */
package cn.renlario.aonicardv.module.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.renlario.aonicardv.module.ui.my.PrivacyActivity;
import cn.renlario.aonicardv.util.SpUtils;

/** The splash leads to the screen the saved flags and the granted permissions choose. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static String nextScreen() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Nothing has started after 1.9 s and something has after 2.1 s, which pins the splash
        // delay between those two times.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashLeadsToPermissionsGuidePrivacyOrMain() {
        assertEquals(PermissionsActivity.class.getName(), nextScreen());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals(GuideActivity.class.getName(), nextScreen());

        SpUtils.putBoolean("is_load_guide_page", false);
        SpUtils.putBoolean("is_agree_privacy", true);
        SpUtils.putBoolean("is_agree_mob_privacy", true);
        // is_agree_map_privacy is still unset, so the privacy screen comes up even though the
        // other two consent flags are true.
        assertEquals(PrivacyActivity.class.getName(), nextScreen());

        SpUtils.putBoolean("is_agree_map_privacy", true);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
