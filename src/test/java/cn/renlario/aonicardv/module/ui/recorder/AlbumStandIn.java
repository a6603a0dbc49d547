package cn.renlario.aonicardv.module.ui.recorder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.cache.CacheManager;
import cn.renlario.recorder.RecorderServer;

/**
 * The album tests' phone and recorder: Wi-Fi on 127.0.7.2; the recorder stand-in on 127.0.7.1 with
 * an SD card of small real clips (with GPS files) and photos, its heartbeat up and its device info
 * read (msg 1), as the home screen and the live view leave them.
 */
public abstract class AlbumStandIn {
    static final String IP = "127.0.7.1";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected Application app;
    protected RecorderServer recorder;
    protected File sd;
    private final List<ActivityController<?>> started = new ArrayList<>();
    /** Stands for the home screen, which hears the heartbeat before any album screen does. */
    private final CarControl.OnHeartBeatCallBack heartbeat = new CarControl.OnHeartBeatCallBack() {
        public void OnHeartBeatConnectOK() { }

        public void OnHeartBeatConnectFail() { }

        public void OnHeartBeatDisconnect() { }
    };

    @Before
    public void setUpRecorder() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setSSID("DASHCAM_0001");
        shadowOf(wifi.getConnectionInfo()).setInetAddress(InetAddress.getByName("127.0.7.2"));
        sd = folder.newFolder("sd");
        for (String clip : new String[]{"Normal/20240101120000", "Normal/20240101120100", "Normal/20240102080000", "Event/20240101120030"}) {
            video(clip + ".MP4");
            // its GPS file: two fixes, one second apart from the clip's start, heading east
            Date start = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(clip.substring(clip.indexOf('/') + 1));
            SimpleDateFormat row = new SimpleDateFormat("ddMMyy,HHmmss", Locale.US);
            try (FileWriter map = new FileWriter(new File(sd, clip + ".map"))) {
                map.write("$GPRMC," + row.format(start) + ",39.7000,N,104.9000,W,40.0,0,0,A\n"
                        + "$GPRMC," + row.format(new Date(start.getTime() + 1000)) + ",39.7000,N,104.8990,W,42.0,0,0,A\n");
            }
        }
        photo("Photo/20240101120010.JPG");
        photo("Photo/20240101130000.JPG");
        recorder = new RecorderServer(sd, IP, 80, 3333, 9999, 554);
        recorder.info.put("chip", "LT");
        recorder.start();
        MyApplication.IP = IP;
        ParamManager.CarServerParam.http_base_url = "http://" + IP + ":80";
        CarControl.setParam(IP, 80);
        CarControl.setOnHeartBeatCallBack(heartbeat);
        CarControl.HeartBeatStart(IP, 3333, "hi", "aoni");
        idleUntil(CarControl.IsConnected::get);
        CarControl.doGetDeviceInfo((i, info) -> { });
        idleUntil(() -> "LT".equals(CarControl.DeviceInfo.chip));
    }

    /** Starts a screen; it is closed after the test, as the user's next screens would close it. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Leaves a screen that start() opened for another one and comes back to it. */
    protected void resume(Activity screen) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen) controller.pause().resume();
        }
    }

    /** Closes a screen that start() opened. */
    protected void close(Activity screen) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen) {
                controller.pause().stop().destroy();
                started.remove(controller);
                return;
            }
        }
    }

    @After
    public void tearDownRecorder() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        CarControl.HeartBeatStop();
        CarControl.IsConnected.set(false);
        recorder.stop();
        // the phone's folders are fixed once per process (static), so each test empties them
        FileUtils.deleteQuietly(new File(DownLoadManager.DOWNLOAD_PATH_ROOT));
        FileUtils.deleteQuietly(new File(CacheManager.CACHE_ROOT_DIR));
    }

    /** A 1 s 320x240 H.264 + AAC clip, dated by its name as the recorder dates its files. */
    protected File video(String name) throws Exception {
        return ffmpeg(name, "-f", "lavfi", "-i", "testsrc=duration=1:size=320x240:rate=10", "-f", "lavfi", "-i", "sine=duration=1",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest");
    }

    /** A 320x240 JPEG. */
    protected File photo(String name) throws Exception {
        return ffmpeg(name, "-f", "lavfi", "-i", "testsrc=size=320x240", "-frames:v", "1");
    }

    private File ffmpeg(String name, String... args) throws Exception {
        File out = new File(sd, name);
        out.getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-v", "error", "-y"));
        cmd.addAll(Arrays.asList(args));
        cmd.add(out.getPath());
        assertTrue(new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File("/dev/null")).start().waitFor() == 0);
        out.setLastModified(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(out.getName().substring(0, 14)).getTime());
        return out;
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 600 && !met; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /** Runs the main looper until the activity starts another one. */
    protected static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
