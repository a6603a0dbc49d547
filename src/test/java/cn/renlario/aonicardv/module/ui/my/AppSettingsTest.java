/*
 * Walks the settings area: how it opens from the home screen, the language and speed-unit choices
 * and their effect on later screens, feedback submission, and the about screen's version, update
 * check and links. Screens are built with Robolectric and driven by clicks followed by main-looper
 * idling. Network work is awaited by polling. Feedback and the update check run against a
 * MakerServer or a plain HttpServer. Preferences saved in SpUtils carry a choice from one screen
 * to the next.
 */
package cn.renlario.aonicardv.module.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.LanguageSwitchBean;
import cn.renlario.aonicardv.bean.Location;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.recorder.RecorderActivity;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.httpcontrolutil.cache.CacheManager;
import cn.renlario.maker.MakerServer;

/** The app settings screens, feedback and about against the maker's-servers stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when nothing was started, so assertEquals reports a mismatch instead of a
        // NullPointerException.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Clicks a view and lets the main looper run, which also re-enables ButterKnife's debounced clicks. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    @Test
    public void homeSettingsButtonOpensSettingsWhichOpensEachScreen() {
        click(start(MainActivity.class), R.id.tv_right_image2);
        assertEquals(SettingActivity.class.getName(), next());
        Activity settings = start(SettingActivity.class);
        int[] buttons = {R.id.tv_language, R.id.tv_speed_unit, R.id.tv_feedback, R.id.tv_about};
        Class<?>[] screens = {SwitchAppLanuageActivity.class, SwitchSpeedUnitActivity.class, FeedbackAdviceActivity.class, AboutActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Pairs each button with its screen by index. next() consumes the started intent, so
            // each assert sees only the start its own click caused.
            settings.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next());
        }
    }

    @Test
    public void pickedLanguageIsSavedAndTheRestartedScreensUseIt() {
        SwitchAppLanuageActivity screen = start(SwitchAppLanuageActivity.class);
        ListView list = screen.findViewById(R.id.lv_switch_language);
        int german = 0;
        while (!"de".equals(((LanguageSwitchBean) list.getAdapter().getItem(german)).getNameType())) german++;
        shadowOf(list).performItemClick(german);

        assertEquals("de", SpUtils.getString("app_lanuage", null));
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Requires exactly clear-task plus new-task, so the restart replaces the whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        Activity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // Both the restarted main screen and a freshly built settings screen must use the saved
        // language.
        assertEquals("de", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de", start(SettingActivity.class).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void milesPickedShowInTheLiveView() {
        Activity unit = start(SwitchSpeedUnitActivity.class);
        // The clicked row is expected to select miles and close the screen, as the later asserts
        // check.
        unit.findViewById(R.id.layout2).performClick();
        assertTrue(unit.isFinishing());

        RecorderActivity live = start(RecorderActivity.class);
        TextView speed = live.findViewById(R.id.tv_speed);
        assertTrue(speed.getText().toString().endsWith(live.getString(R.string.mile_hour)));
        live.onLocationChanged(new Location("", 48.1, 11.5, 100, "2024-05-17 12:00:00", 5f));
        // Expects the fix's speed as 62.00 followed by the mile-hour unit. String.format uses the
        // default locale for the decimal mark.
        assertEquals(String.format("%.2f", 62f) + " " + live.getString(R.string.mile_hour), speed.getText().toString());
    }

    private static FeedbackAdviceActivity submitFeedback(String text) {
        FeedbackAdviceActivity screen = start(FeedbackAdviceActivity.class);
        ((EditText) screen.findViewById(R.id.et_feedback_content)).setText(text);
        ((EditText) screen.findViewById(R.id.et_feedback_contacts)).setText("driver@example.org");
        // A single submit click followed by idling; callers then wait for or read the toast.
        click(screen, R.id.tv_submit);
        return screen;
    }

    @Test
    public void feedbackReachesTheStandInWithTheAppLog() throws Exception {
        MakerServer maker = new MakerServer(tmp.newFolder());
        maker.start();
        try {
            // Writes a known line to the app log so the uploaded file can be checked for it.
            StringUtils.printLog("AppSettingsTest", "live view stopped");
            FeedbackAdviceActivity screen = submitFeedback("The live view stops after a minute.");
            waitUntil(screen::isFinishing);
            assertEquals(screen.getString(R.string.tip_upload_file_ok), ShadowToast.getTextOfLatestToast());
            assertTrue(maker.uploads.get(0).getParentFile().getName().startsWith("" + Calendar.getInstance().get(Calendar.YEAR)));
            String got = new String(Files.readAllBytes(maker.uploads.get(0).toPath()), StandardCharsets.UTF_8);
            // The log line appears as tag, a space, the message and a newline.
            assertTrue(got, got.contains("AppSettingsTest live view stopped\n"));
            // The description and contact follow as -describe and -contact_us lines, each on its
            // own line.
            assertTrue(got, got.contains("\n-describe : The live view stops after a minute.\n-contact_us : driver@example.org\n"));
        } finally {
            maker.stop();
        }
    }

    @Test
    public void feedbackNeedsTenCharactersAndRetriesAFailedUploadOnce() throws Exception {
        FeedbackAdviceActivity shortText = submitFeedback("Too short");
        // Nine characters is below the ten-character minimum, so the describe prompt appears as a
        // toast.
        assertEquals(shortText.getString(R.string.my_feedback_questions_describe), ShadowToast.getTextOfLatestToast());

        final AtomicInteger attempts = new AtomicInteger();
        // Binds port 80 on a loopback address; each request is counted, has its body drained, and
        // gets a 500 reply.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.3", 80), 0);
        failing.createContext("/", ex -> {
            attempts.incrementAndGet();
            // Drains the upload before replying, so the client is not cut off while it is still
            // sending.
            for (InputStream in = ex.getRequestBody(); in.read(new byte[8192]) > 0; ) { }
            ex.sendResponseHeaders(HttpURLConnection.HTTP_INTERNAL_ERROR, -1);
            ex.close();
        });
        failing.start();
        try {
            FeedbackAdviceActivity screen = submitFeedback("The live view stops after a minute.");
            waitUntil(() -> screen.getString(R.string.tip_upload_file_fail).equals(ShadowToast.getTextOfLatestToast()));
            // Two requests mean one retry after the first failure, and the screen stays open after
            // giving up.
            assertEquals(2, attempts.get());
            assertTrue(!screen.isFinishing());
        } finally {
            failing.stop(0);
        }

        // the log cannot be copied for the upload (a file stands where the cache folder goes)
        File cache = new File(CacheManager.CACHE_ROOT_DIR);
        // Deletes the cache tree first so that a plain file can take the folder's place.
        FileUtils.deleteQuietly(cache);
        StringUtils.printLog("AppSettingsTest", "live view stopped");
        assertTrue(cache.createNewFile());
        try {
            // Clears earlier toasts, so the wait cannot match the failure toast left by the
            // previous submit.
            ShadowToast.reset();
            FeedbackAdviceActivity screen = submitFeedback("The live view stops after a minute.");
            waitUntil(() -> screen.getString(R.string.tip_upload_file_fail).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Removes the blocking file so later tests can create the cache folder.
            cache.delete();
        }
    }

    @Test
    public void aboutShowsVersionFindsTheUpdateAndOpensAgreementPrivacyAndWebsite() throws Exception {
        MakerServer maker = new MakerServer(tmp.newFolder());
        // Publishes version code 2, named 1.1.0, for this package before the server starts, so the
        // check finds a newer build.
        maker.publishApp("z3g", RuntimeEnvironment.getApplication().getPackageName(), 2, "1.1.0", "Faster downloads");
        maker.start();
        try {
            // The static field persists between tests, so it is reset before the wait below
            // watches it reach 2.
            MyApplication.appUpdateVersionCode = 0;
            AboutActivity about = start(AboutActivity.class);
            // The installed version name is shown with a "V " prefix.
            assertEquals("V 1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
            click(about, R.id.rl_app_update);
            waitUntil(() -> MyApplication.appUpdateVersionCode == 2);
            assertEquals(View.VISIBLE, about.findViewById(R.id.tv_app_update).getVisibility());
            // A found update shows its indicator and a dialog.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            maker.stop();
        }

        // The German preference makes the agreement screen load the German asset.
        SpUtils.putString("app_lanuage", "de");
        Activity about = start(AboutActivity.class);
        click(about, R.id.rl_enter_user);
        assertEquals(UserProtocolDetailActivity.class.getName(), next());
        WebView agreement = start(UserProtocolDetailActivity.class).findViewById(R.id.wv_privacy);
        assertEquals("file:///android_asset/user_de.html", shadowOf(agreement).getLastLoadedUrl());
        // Opening the asset shows user_de.html really exists among the assets, beyond its URL
        // having been requested.
        about.getAssets().open("user_de.html").close();

        click(about, R.id.rl_enter_privacy);
        assertEquals(PrivacyDetailActivity.class.getName(), next());
        click(about, R.id.rl_enter_web_site);
        assertEquals(WebSiteActivity.class.getName(), next());
        WebView site = start(WebSiteActivity.class).findViewById(R.id.wv_help);
        assertEquals("https://www.vendor.example/NewWebsite/html/about/company.php", shadowOf(site).getLastLoadedUrl());
    }
}
