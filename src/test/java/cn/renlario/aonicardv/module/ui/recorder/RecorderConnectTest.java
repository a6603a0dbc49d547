package cn.renlario.aonicardv.module.ui.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.recorder.RecorderServer;

/** The home tab finds the recorder's Wi-Fi, connects to it and keeps it in the history. */
@RunWith(RobolectricTestRunner.class)
public class RecorderConnectTest {
    /**
     * Gives each test a fresh directory, which the server uses as its SD card root.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private RecorderServer recorder;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Reading the Wi-Fi SSID needs location permission on recent Android, so both location
        // permissions are granted before MainActivity is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The same shadowed connection info object is read by the app, so the SSID and address set
        // here are what the home tab sees.
        shadowOf(wifiManager.getConnectionInfo()).setSSID("DASHCAM_0001");
        shadowOf(wifiManager.getConnectionInfo()).setInetAddress(InetAddress.getByName("127.0.4.2"));
        // The server is only created here; it is not started.
        // connectFailsAndSaysSoWithoutTheRecorder depends on that, and the other tests call
        // start() themselves.
        recorder = new RecorderServer(folder.newFolder("sd"), "127.0.4.1", 80, 3333, 9999, 554);
    }

    @After
    public void tearDown() {
        // The heartbeat is stopped before the server is shut down, and this runs whether the test
        // passed or failed.
        CarControl.HeartBeatStop();
        recorder.stop();
    }

    /** Runs the main looper until the screen starts another activity, or 10 s pass. */
    private Intent waitForNextScreen(Activity activity) throws InterruptedException {
        // Each round advances the looper's clock by 100 ms so posted timers fire, then sleeps 100
        // ms so network threads get real time. One hundred rounds is about 10 s of real time and
        // 10 s of looper time.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // getNextStartedActivity removes the intent it returns, so the caller gets each
            // started screen only once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void wifiEventConnectsSavesHistoryAndOpensLiveView() throws Exception {
        // The server must be listening before MainActivity is set up, because the connect begins
        // as the home tab starts.
        recorder.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = controller.get();
        Intent next = waitForNextScreen(main);
        // If no screen started within the wait, next is null and this line fails the test with a
        // NullPointerException rather than an assertion message.
        assertEquals(RecorderActivity.class.getName(), next.getComponent().getClassName());
        // Only the first four commands the server logged are compared, in the order they arrived;
        // later commands may follow.
        assertEquals(Arrays.asList(1, 20, 6, 8), recorder.commands.subList(0, 4));
        // The connect also set the server's clock to within 5 s of the test machine's clock.
        assertTrue(Math.abs(recorder.clockOffsetMillis) < 5000);
        // A pause and resume makes the home tab go through onResume again before its Wi-Fi name
        // label is read.
        controller.pause().resume();
        assertEquals("DASHCAM_0001", ((TextView) main.findViewById(R.id.tv_connect_wifi_name)).getText().toString());

        // A freshly built history screen reads the saved connections, and this single connect must
        // have produced exactly one row.
        Activity history = Robolectric.buildActivity(RecorderConnectListActivity.class).setup().get();
        ListView list = history.findViewById(R.id.lv_recorder_connect);
        assertEquals(1, list.getAdapter().getCount());
    }

    /** Runs the main looper until a toast shows, or 3 s pass. */
    private static void waitForToast() throws InterruptedException {
        // The loop stops early once any toast text exists. Otherwise 30 rounds of 100 ms looper
        // time plus a 100 ms sleep give about 3 s.
        for (int i = 0; i < 30 && ShadowToast.getTextOfLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    @Test
    public void connectFailsAndSaysSoWithoutTheRecorder() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForToast();
        assertEquals(main.getString(R.string.tip_cardv_connect_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // another try files its network requests in place of the last ones
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The number of registered network callbacks before the retry, compared after it.
        int requests = shadowOf(connectivity).getNetworkCallbacks().size();
        // The GPS provider is switched on in the location shadow before the manual retry tap.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Clearing the first failure toast makes waitForToast wait for a toast from the retry
        // rather than return at once.
        ShadowToast.reset();
        main.findViewById(R.id.tv_enter_recorder).performClick();
        waitForToast();
        assertEquals(main.getString(R.string.tip_cardv_connect_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, shadowOf(connectivity).getNetworkCallbacks().size());
    }

    @Test
    public void leavingWhileConnectingEndsTheTryQuietly() throws Exception {
        // a recorder that takes the heartbeat but leaves the commands unanswered
        InetAddress address = InetAddress.getByName("127.0.4.1");
        try (ServerSocket heartbeat = new ServerSocket(3333, 5, address); ServerSocket commands = new ServerSocket(80, 5, address)) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // One second of looper time lets the connect attempt begin before the screen goes
            // away.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The activity is destroyed while the connect attempt is still waiting for a reply.
            controller.pause().stop().destroy();
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS); // the try's time runs out
            // The failure that comes after destroy must not show any toast.
            assertEquals(null, ShadowToast.getTextOfLatestToast());
        }
    }
}
