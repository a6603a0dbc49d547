package cn.renlario.aonicardv.module.ui.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.StartActivity;
import cn.renlario.aonicardv.module.ui.VideoEditShareTest;
import cn.renlario.aonicardv.module.ui.my.AboutActivity;
import cn.renlario.aonicardv.util.EncrytUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.aonicardv.widget.FirmwareUpdateDialog;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.SocketUtils;
import cn.renlario.maker.MakerServer;
import cn.renlario.recorder.RecorderServer;

/** Firmware updates from the settings and the live view, the app update at launch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoEditShareTest.ScanCallsBack.class)
public class UpdatesTest {
    /**
     * Gives each test fresh sd and maker folders.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * One fixed network object whose capabilities cellular() rewrites, so "up" and "down" are the
     * same network as seen by SocketUtils.
     */
    private final Network cellular = ShadowNetwork.newInstance(111);
    private Application app;
    private RecorderServer recorder;
    private MakerServer maker;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The phone sees the recorder's Wi-Fi name and an address in the same 127.0.11.x range as
        // the recorder at 127.0.11.1.
        shadowOf(wifiManager.getConnectionInfo()).setSSID("DASHCAM_0001");
        shadowOf(wifiManager.getConnectionInfo()).setInetAddress(InetAddress.getByName("127.0.11.2"));
        // Created but not started; liveView() starts it, so the app-update test runs with only the
        // maker server up.
        recorder = new RecorderServer(folder.newFolder("sd"), "127.0.11.1", 80, 3333, 9999, 554);
        maker = new MakerServer(folder.newFolder("maker"));
        maker.start();
    }

    @After
    public void tearDown() {
        // The heartbeat, the chosen mobile network and isCheckUpdate are statics that outlive the
        // activities; some tests set isCheckUpdate to false, so all three are put back for the
        // next test.
        CarControl.HeartBeatStop();
        recorder.stop();
        maker.stop();
        SocketUtils.setMobileNetWork(null);
        MyApplication.isCheckUpdate = true;
    }

    /** Runs the main looper until the condition holds, or 30 s pass. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked first, so one that already holds costs nothing; otherwise each
        // round fails once 30 s are gone, advances the looper clock by 100 ms and sleeps 50 ms for
        // the server threads.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue(System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Assigns inside the condition so the intent found by the last poll is the one returned;
        // getNextStartedActivity consumes it.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Dialog shown(Class<? extends Dialog> type) throws InterruptedException {
        // Requires both the type and isShowing, so a dialog of another type, or one already
        // dismissed, does not match.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** A firmware file of the recorder's model on the maker's server, built at the given time. */
    private File firmware(String buildTime, int seed) throws Exception {
        // The path includes the recorder's model, so the file belongs to that model only;
        // D130_V1.1 is the version the update dialog later shows.
        File f = new File(maker.folder, "cardv/static/default/ota/" + recorder.info.get("model") + "/D130_V1.1.bin");
        f.getParentFile().mkdirs();
        // 100 KiB from a seeded Random: the same seed writes identical bytes with the same MD5,
        // while a different seed changes them under the same name and time.
        byte[] bytes = new byte[100 * 1024];
        new Random(seed).nextBytes(bytes);
        Files.write(f.toPath(), bytes);
        // The build time is stored as the modification time; in these tests 2024-01-01 00:00:00 is
        // refused as an equal build and 2024-03-01 08:00:00 is offered as newer.
        f.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(buildTime).getTime());
        return f;
    }

    /** The phone's cellular network comes up or drops. */
    private void cellular(boolean up) {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Callbacks are enabled so the app's network callbacks hear the capability change.
        cm.setNetworkCallbacksEnabled(true);
        NetworkCapabilities.Builder caps = new NetworkCapabilities.Builder();
        // "Up" means cellular transport with internet; "down" leaves the capabilities empty, which
        // the second firmware test sees as SocketUtils.mobileNetwork turning null.
        if (up) caps.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED);
        cm.setNetworkCapabilities(cellular, caps.build());
    }

    /** The home tab connects to the recorder, the phone's cellular network comes up, the live view opens. */
    private Activity liveView() throws Exception {
        // Started only here, so MainActivity's connection finds the recorder; the intent it then
        // starts is the live view's.
        recorder.start();
        Intent live = nextScreen(Robolectric.buildActivity(MainActivity.class).setup().get());
        cellular(true);
        // The live view is built only after SocketUtils has picked up the cellular network.
        waitFor(() -> cellular.equals(SocketUtils.mobileNetwork));
        return Robolectric.buildActivity(RecorderActivity.class, live).setup().get();
    }

    /** The settings button of the live view, then the recorder-info tab. */
    private Activity infoTab(Activity live) throws Exception {
        live.findViewById(R.id.tv_right_image).performClick();
        // Clearing the cache first makes the wait below see a fresh fetch from the recorder rather
        // than leftovers from an earlier test.
        CarSettingsManager.getInstance().clearAllSetting();
        Activity settings = Robolectric.buildActivity(RecorderSettingActivity.class, nextScreen(live)).setup().get();
        waitFor(() -> !CarSettingsManager.getInstance().getRecorderMsgSetting().isEmpty());
        settings.findViewById(R.id.rb_recorder_setting).performClick();
        ShadowLooper.idleMainLooper();
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(settings, "isChecking")); // the tab's silent check is over
        return settings;
    }

    private static View firmwareRow(Activity settings) {
        RecyclerView list = settings.findViewById(R.id.rv_recorder_setting);
        // Measured and laid out by hand at 1080×5000 so the RecyclerView binds its rows; this is
        // redone on each call, so the row reflects the latest badge.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; ; i++) {
            View row = list.getChildAt(i);
            // The row is found by its label, not its position.
            if (settings.getString(R.string.car_setting_name_firmware_update).equals(((TextView) row.findViewById(R.id.tv_setting_name)).getText().toString())) return row;
        }
    }

    private static void toast(int textId) throws InterruptedException {
        waitFor(() -> RuntimeEnvironment.getApplication().getString(textId).equals(ShadowToast.getTextOfLatestToast()));
        // Reset after a match, so two waits for the same text each need their own toast.
        ShadowToast.reset();
    }

    @Test
    public void infoTabBadgesANewerFirmwareWhichIsDownloadedCheckedAndLandsOnTheRecorder() throws Exception {
        // Set before the recorder starts, so its device info reports MSTAR.
        recorder.info.put("chip", "MSTAR");
        File fw = firmware("2024-03-01 08:00:00", 1);
        MyApplication.isCheckUpdate = false; // the live view offered it already
        Activity settings = infoTab(liveView());
        // The badge appears once the info tab has found the newer build.
        waitFor(() -> firmwareRow(settings).findViewById(R.id.tv_icon).getVisibility() == View.VISIBLE);

        firmwareRow(settings).performClick();
        Dialog update = shown(FirmwareUpdateDialog.class);
        // The version shown is the file name without .bin.
        assertEquals("D130_V1.1", ((TextView) update.findViewById(R.id.tv_version_code)).getText().toString());
        update.findViewById(R.id.tv_update).performClick();
        Dialog done = shown(CustomDialog.class);
        // The recorder records the MD5 of what it received; it must equal the file's MD5 in upper
        // case, so the whole file arrived unchanged.
        assertEquals(EncrytUtils.getMd5ByFile(fw).toUpperCase(), recorder.uploadedMd5);
        // Both command ids must have reached the recorder during the update, in any order.
        assertTrue(recorder.commands.containsAll(Arrays.asList(26, 22)));
        done.findViewById(R.id.tv_dialog_positive).performClick();
        // Confirming the finished update goes back to MainActivity, with the recorder
        // disconnected.
        assertEquals(MainActivity.class.getName(), nextScreen(settings).getComponent().getClassName());
        assertFalse(CarControl.IsConnected.get());
    }

    @Test
    public void infoTabOffersNoMissingOrEqualBuildAndRefusesAFirmwareWhoseMd5DiffersEvenWithoutCellular() throws Exception {
        MyApplication.isCheckUpdate = false;
        // No firmware file exists yet, so the first click can only be refused.
        Activity settings = infoTab(liveView());
        firmwareRow(settings).performClick();
        toast(R.string.no_enable_update);

        firmware("2024-01-01 00:00:00", 1);
        firmwareRow(settings).performClick();
        // A build time equal to the recorder's is refused the same way as a missing file.
        toast(R.string.no_enable_update);

        firmware("2024-03-01 08:00:00", 1);
        firmwareRow(settings).performClick();
        cellular(false); // lost while the check runs: the dialog still opens
        Dialog update = shown(FirmwareUpdateDialog.class);
        assertNull(SocketUtils.mobileNetwork);
        // Same name and time but different bytes and MD5; the update is then refused with the MD5
        // toast, the dialog closes and nothing is uploaded.
        firmware("2024-03-01 08:00:00", 2);
        update.findViewById(R.id.tv_update).performClick();
        toast(R.string.fw_firmware_md5_failed);
        assertFalse(update.isShowing());
        assertNull(recorder.uploadedMd5);
    }

    @Test
    public void liveViewOffersANewerFirmwareWhichAPhoneBelowApi23UploadsOverTheRawSocket() throws Exception {
        recorder.info.put("chip", "JL");
        File fw = firmware("2024-03-01 08:00:00", 1);
        // isCheckUpdate is not cleared here, unlike in the info-tab tests, so the live view offers
        // the update on its own.
        Activity live = liveView();
        Dialog update = shown(FirmwareUpdateDialog.class);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed only around the update and restored in finally; it is a static, so
        // every later test would otherwise see 22.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1); // a phone on Android 5.1
        try {
            update.findViewById(R.id.tv_update).performClick();
            shown(CustomDialog.class).findViewById(R.id.tv_dialog_positive).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The upload through the older-phone path carries the same file.
        assertEquals(EncrytUtils.getMd5ByFile(fw).toUpperCase(), recorder.uploadedMd5);
        assertEquals(MainActivity.class.getName(), nextScreen(live).getComponent().getClassName());
    }

    /** StartActivity's check; returns the version code it keeps for About. */
    private static int launchCheck() throws InterruptedException {
        // Reset to 0 so the wait can tell this check's answer from the previous one.
        MyApplication.appUpdateVersionCode = 0;
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> MyApplication.appUpdateVersionCode != 0);
        return MyApplication.appUpdateVersionCode;
    }

    private static int badge() {
        // A fresh About screen each time, so the badge reflects what MyApplication holds now.
        return Robolectric.buildActivity(AboutActivity.class).setup().get().findViewById(R.id.tv_app_update).getVisibility();
    }

    @Test
    public void launchFindsAHigherAppVersionWhichAboutBadgesButNotAnEqualOrMissingOne() throws Exception {
        // Version code 2 is found by the launch check and badged in About.
        File config = maker.publishApp("z3g", app.getPackageName(), 2, "1.1.0", "Faster downloads");
        assertEquals(2, launchCheck());
        assertEquals(View.VISIBLE, badge());

        // Republishing with code 1 replaces the config; the check reports 1 and About shows no
        // badge.
        maker.publishApp("z3g", app.getPackageName(), 1, "1.0.0", "");
        assertEquals(1, launchCheck());
        assertEquals(View.GONE, badge());
        // With the config file deleted, the check still ends at 1, the same as the equal version.
        config.delete();
        assertEquals(1, launchCheck());
    }
}
