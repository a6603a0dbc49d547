/*
 * Drives the guide, privacy-consent and permissions screens under Robolectric and checks the saved
 * flags each one writes and the next screen it starts. The guide's enter button clears
 * is_load_guide_page and opens the privacy screen. Agreeing there sets all three consent flags,
 * opens the main screen and finishes. Granting location on the permissions screen leads on to the
 * guide.
 */
package cn.renlario.aonicardv.module.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.my.PrivacyActivity;
import cn.renlario.aonicardv.util.SpUtils;

/** The guide, consent and permissions screens write and read the flags StartActivity reads. */
@RunWith(RobolectricTestRunner.class)
public class ConsentScreensTest {

    /**
     * Takes the class name from the next intent this activity started. Reading it removes that
     * intent from the shadow's queue, so each call sees a newer start.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guideThenPrivacyConsentLeadToMain() {
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.tv_guide_enter).performClick();
        // The default passed is true, so reading false proves the click wrote the flag and did not
        // just leave it unset.
        assertFalse(SpUtils.getBoolean("is_load_guide_page", true));
        assertEquals(PrivacyActivity.class.getName(), next(guide));

        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.tv_agree).performClick();
        assertTrue(SpUtils.getBoolean("is_agree_privacy", false));
        assertTrue(SpUtils.getBoolean("is_agree_mob_privacy", false));
        assertTrue(SpUtils.getBoolean("is_agree_map_privacy", false));
        assertEquals(MainActivity.class.getName(), next(privacy));
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void permissionsScreenAsksForLocationThenGoesOn() {
        Activity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        activity.findViewById(R.id.tv_grant_permission).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // Grants the permissions on the shadow application before the result callback runs, so any
        // grant check the screen makes agrees with the all-granted results built below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Builds one PERMISSION_GRANTED entry for each requested permission, so the array length
        // matches the request.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertEquals(GuideActivity.class.getName(), next(activity));
    }
}
