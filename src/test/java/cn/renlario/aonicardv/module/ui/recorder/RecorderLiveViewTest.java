package cn.renlario.aonicardv.module.ui.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.View;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.recorder.RecorderServer;

/** The live view of the recorder, from the home tab's connect on, against the recorder stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecorderLiveViewTest {
    /**
     * A fresh SD card root for each test. Photos and clips land in its Photo and Event folders.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private RecorderServer recorder;
    private Application app;
    /**
     * Kept so tests can drive lifecycle and configuration changes on the live view after it has
     * been built.
     */
    private ActivityController<RecorderActivity> controller;
    /** When the live view was opened: the home tab opens it at most once in 2 s. */
    private long opened;
    /**
     * Set by openLiveView, or directly in liveViewRetriesUntilTheStreamAnswers. view() reads from
     * it.
     */
    private RecorderActivity live;

    @Before
    public void setUp() throws Exception {
        // The host's part: the screen is on, so the live view's window (and its video surface) is shown.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        app = RuntimeEnvironment.getApplication();
        // Storage write permission is granted along with location permission, before any screen
        // asks for it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager.getConnectionInfo()).setSSID("DASHCAM_0001");
        // This class uses the 127.0.5.x addresses, apart from the 127.0.4.x and 127.0.10.x
        // addresses the other recorder tests use.
        shadowOf(wifiManager.getConnectionInfo()).setInetAddress(InetAddress.getByName("127.0.5.2"));
        recorder = new RecorderServer(folder.newFolder("sd"), "127.0.5.1", 80, 3333, 9999, 554);
    }

    @After
    public void tearDown() throws InterruptedException {
        // Sleeps until 2 s after opened. For example, if the live view opened 500 ms ago, this
        // sleeps 1500 ms. If opened is 0 or long past, the negative result is clamped to 0.
        Thread.sleep(Math.max(0, opened + 2000 - System.currentTimeMillis()));
        CarControl.HeartBeatStop();
        recorder.stop();
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    /** Runs the main looper in step with real time until the condition holds, for at most ms. */
    private static boolean waitFor(int ms, BooleanSupplier condition) throws InterruptedException {
        // start is the real start time. ran is how many milliseconds of that time have already
        // been given to the looper.
        long start = System.currentTimeMillis(), ran = 0;
        while (ran < ms) {
            // The condition is checked before each step, so a condition that already holds returns
            // true without running the looper.
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
            long now = System.currentTimeMillis() - start;
            // Advances the looper by only the real time since the last step. If the sleep took 53
            // ms, the looper moves 53 ms, so app timers fire when they would in real time.
            ShadowLooper.idleMainLooper(now - ran, TimeUnit.MILLISECONDS);
            ran = now;
        }
        // One last check after time runs out, so a change made during the final step still counts.
        return condition.getAsBoolean();
    }

    /** Connects from the home tab and returns the live-view screen it opens. */
    private Intent connect() throws Exception {
        recorder.start();
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // The lambda stores the intent in a one-element array, because it cannot assign a local,
        // and getNextStartedActivity gives the intent out only once.
        assertTrue(waitFor(10000, () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
        // Recorded for tearDown, which waits until 2 s have passed since this moment.
        opened = System.currentTimeMillis();
        return next[0];
    }

    /** Opens the live view and waits until its stream plays. */
    private void openLiveView(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(RecorderActivity.class, intent).setup();
        live = controller.get();
        // The loading image being GONE is what these tests take as the stream playing.
        assertTrue(waitFor(5000, () -> view(R.id.iv_loading).getVisibility() == View.GONE));
    }

    private View view(int id) {
        return live.findViewById(id);
    }

    /** A tap; the looper then runs, as ButterKnife takes one tap per frame. */
    private void click(int id) {
        assertTrue(view(id).performClick());
        // With no duration, idleMainLooper runs only the tasks that are already due.
        ShadowLooper.idleMainLooper();
    }

    private static int files(File dir) {
        // list() returns null when the folder does not exist, so a missing folder counts as zero
        // files.
        String[] names = dir.list();
        return names == null ? 0 : names.length;
    }

    @Test
    public void liveViewOpensTheStreamAfterMsg30AndClosesItOnBack() throws Exception {
        // With close_rtsp set, the test expects the stream to be closed when the user leaves
        // through back.
        recorder.info.put("close_rtsp", "1");
        openLiveView(connect());
        assertTrue(recorder.commands.contains(30));
        assertTrue(recorder.rtspOpen);

        click(R.id.tv_back);
        // Back closes the stream asynchronously, so rtspOpen is polled for up to 2 s.
        assertTrue(waitFor(2000, () -> !recorder.rtspOpen));
        assertTrue(live.isFinishing());
    }

    @Test
    public void liveViewRetriesUntilTheStreamAnswers() throws Exception {
        // Points the stream at port 5540, where nothing listens yet, so every early try fails.
        recorder.info.put("rtsp_url", "rtsp://127.0.5.1:5540/live");
        // Built directly instead of through openLiveView, whose wait for the loading image to go
        // would fail here.
        controller = Robolectric.buildActivity(RecorderActivity.class, connect()).setup();
        live = controller.get();
        // A condition that is never true turns waitFor into a 2.5 s pause that still runs the
        // looper.
        waitFor(2500, () -> false);
        assertEquals(View.VISIBLE, view(R.id.iv_loading).getVisibility());

        // The stream's host starts answering on that port: a later retry plays it.
        try (ServerSocket stream = new ServerSocket(5540, 5, InetAddress.getByName("127.0.5.1"))) {
            // A socket that only accepts connections on 5540 is enough for a later retry to hide
            // the loading image within 3 s.
            assertTrue(waitFor(3000, () -> view(R.id.iv_loading).getVisibility() == View.GONE));
        }
    }

    @Test
    public void takePhotoSavesItOnTheSdCard() throws Exception {
        openLiveView(connect());
        click(R.id.tv_take_photo);
        // Both must hold together: exactly one file in Photo, and the photo button enabled again.
        assertTrue(waitFor(3000, () -> files(new File(recorder.sd, "Photo")) == 1 && view(R.id.tv_take_photo).isEnabled()));
        // An extra 500 ms lets any late failure toast appear before the negative check below.
        waitFor(500, () -> false);
        assertTrue(ShadowToast.showedToast(live.getString(R.string.photo_saved)));
        assertFalse(ShadowToast.showedToast(live.getString(R.string.take_photo_fail)));
    }

    @Test
    public void takePhotoWithoutSdCardSaysSo() throws Exception {
        // Set before connecting, so the server reports no card from the start.
        recorder.sdCardPresent = false;
        openLiveView(connect());
        click(R.id.tv_take_photo);
        assertTrue(waitFor(2000, () -> ShadowToast.showedToast(live.getString(R.string.recorder_no_sd_card))));
        // No photo file may be written when there is no card.
        assertEquals(0, files(new File(recorder.sd, "Photo")));
    }

    @Test
    public void recordClipSavesItOnTheSdCard() throws Exception {
        openLiveView(connect());
        click(R.id.tv_video);
        // The recording progress bar must appear within 1.5 s of the tap. Saving the clip may then
        // take up to 15 s.
        assertTrue(waitFor(1500, () -> view(R.id.pb_recorder_video).getVisibility() == View.VISIBLE));
        assertTrue(waitFor(15000, () -> ShadowToast.showedToast(live.getString(R.string.video_saved))));
        assertEquals(1, files(new File(recorder.sd, "Event")));
        // The video button is enabled again once the saved toast has shown.
        assertTrue(view(R.id.tv_video).isEnabled());
    }

    @Test
    public void recordingStatesAndDrivingAlertsShow() throws Exception {
        final AtomicInteger pcmBytes = new AtomicInteger();
        // Adds up the PCM bytes written to any shadowed AudioTrack, so the sound played for an
        // alert can be measured.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> pcmBytes.addAndGet(data.length));
        openLiveView(connect());
        // A normal recording start event makes the red dot visible.
        recorder.push("normal_record_start", "");
        assertTrue(waitFor(1000, () -> view(R.id.v_red_dot).getVisibility() == View.VISIBLE));

        // An urgent recording the device starts by itself; on return to the screen msg 21 tells its progress.
        recorder.recordEvent(6);
        assertTrue(waitFor(1000, () -> view(R.id.pb_recorder_video).getVisibility() == View.VISIBLE));
        // A 1.5 s pause with the looper running, while the urgent recording is still in progress.
        waitFor(1500, () -> false);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        int requests = shadowOf(connectivity).getNetworkCallbacks().size();
        controller.pause().resume();
        assertEquals(requests, shadowOf(connectivity).getNetworkCallbacks().size()); // the mobile-data request is filed once
        // After the resume, the red dot is hidden within 1 s.
        assertTrue(waitFor(1000, () -> view(R.id.v_red_dot).getVisibility() == View.GONE));
        assertTrue(waitFor(6000, () -> view(R.id.pb_recorder_video).getVisibility() == View.GONE));

        recorder.push("open_light", "");
        assertTrue(waitFor(1000, () -> view(R.id.tv_record_notication).getVisibility() == View.VISIBLE));
        assertEquals(R.mipmap.recording_icon_lamp, shadowOf(view(R.id.tv_record_notication).getBackground()).getCreatedFromResId());
        // available() gives the raw resource's size in bytes. The played PCM must add up to
        // exactly that number, so a resource of N bytes must produce N bytes written.
        int sound = app.getResources().openRawResource(R.raw.openheadlight).available();
        assertTrue(waitFor(1000, () -> pcmBytes.get() == sound));
        // The headlight notice hides itself again within 3.5 s.
        assertTrue(waitFor(3500, () -> view(R.id.tv_record_notication).getVisibility() == View.GONE));
    }

    @Test
    public void urgentBarHidesItselfWhenItsTimeIsUp() throws Exception {
        openLiveView(connect());
        // The device tells of a 7 s urgent recording and nothing more: the bar goes 5 s after its end.
        recorder.push("event_record_start", "7");
        assertTrue(waitFor(1000, () -> view(R.id.pb_recorder_video).getVisibility() == View.VISIBLE));
        // A 7 s recording plus the 5 s wait makes 12 s, and the 13 s limit leaves a 1 s margin.
        assertTrue(waitFor(13000, () -> view(R.id.pb_recorder_video).getVisibility() == View.GONE));
    }

    @Test
    public void micAndBeepTogglesChangeTheRecorderSettings() throws Exception {
        openLiveView(connect());
        // Tapping the title bar shows the sound controls, so the mic and volume toggles can be
        // tapped.
        click(R.id.rl_title);
        assertEquals(View.VISIBLE, view(R.id.tv_sound_mic).getVisibility());
        click(R.id.tv_sound_mic);
        click(R.id.tv_sound_volume);
        // Each toggle sends its own setting; both must be off on the server within 2 s.
        assertTrue(waitFor(2000, () -> "off".equals(recorder.setting("mic")) && "off".equals(recorder.setting("beep_sound"))));
    }

    @Test
    public void liveViewSetsTheRecorderClockAndReadsTheSdSize() throws Exception {
        Intent intent = connect();
        // connect() has already set the clock, so the clock is moved 5 h off after connecting.
        // That proves the live view sets it again itself.
        recorder.clockOffsetMillis = TimeUnit.HOURS.toMillis(5);
        openLiveView(intent);
        assertTrue(waitFor(2000, () -> Math.abs(recorder.clockOffsetMillis) < 5000));
        // The expected suffix is the total space in decimal gigabytes with one decimal. For
        // example, 64,000,000,000 bytes gives "/64.0G". Locale.US fixes the dot as the decimal
        // separator.
        String total = String.format(Locale.US, "/%.1fG", recorder.sd.getTotalSpace() / 1e9);
        assertTrue(waitFor(2000, () -> {
            // The size is read from the CarSettingsManager singleton, which the live view fills
            // from the server's reply.
            String size = CarSettingsManager.getInstance().getSettingItem("sd_card_size").getValue();
            return size != null && size.endsWith(total);
        }));
    }

    @Test
    public void disconnectStopsTheHeartbeatAndLeaves() throws Exception {
        openLiveView(connect());
        // This button opens a confirmation dialog; its positive button is tapped next.
        click(R.id.tv_right_image2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the disconnect leaves CarControl marked as not connected.
        assertFalse(CarControl.IsConnected.get());
        assertTrue(live.isFinishing());
    }

    @Test
    public void linkLossWarnsAndOkLeaves() throws Exception {
        openLiveView(connect());
        // Stopping the server mid-session cuts the link under an open live view.
        recorder.stop();
        // The warning dialog must show within 3 s of the link going down.
        assertTrue(waitFor(3000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.tv_warning_hint);
        assertEquals(live.getString(R.string.tip_cardv_disconnect), hint.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_warning_confirm).performClick();
        // Tapping OK finishes the live view.
        assertTrue(live.isFinishing());
    }

    @Test
    public void fullScreenRecordsAndDebugInfoShows() throws Exception {
        openLiveView(connect());
        click(R.id.rl_title);
        click(R.id.tv_fullscreen);
        // The fullscreen tap only requests landscape. The test then sends the configuration change
        // itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
        // The system turns the screen; the live view handles the change itself (configChanges).
        Configuration land = new Configuration(live.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Swaps the width and height in dp. For example, 320 by 470 becomes 470 by 320. The height
        // comes from the unchanged current configuration, because land is a copy.
        land.screenWidthDp = land.screenHeightDp;
        land.screenHeightDp = live.getResources().getConfiguration().screenWidthDp;
        // The configuration change goes to the activity as it is, without recreating it, so the
        // same live instance and views are checked.
        controller.configurationChange(land);
        assertEquals(View.VISIBLE, view(R.id.layout_fullscreen_option).getVisibility());
        assertEquals(View.GONE, view(R.id.rl_title).getVisibility());
        click(R.id.tv_fullscreen_video);
        // The fullscreen record button sends command 3 to the server within 2 s.
        assertTrue(waitFor(2000, () -> recorder.commands.contains(3)));
        // Back is handled by onKeyDown and returns true. In fullscreen it goes back to portrait
        // instead of finishing.
        assertTrue(live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());

        // Ten title taps, each followed by a looper run, open the info dialog.
        for (int i = 0; i < 10; i++) click(R.id.tv_title);
        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content);
        // The dialog's text must include the model name the server reports.
        assertTrue(info.getText().toString().contains("NT D130"));
    }
}
