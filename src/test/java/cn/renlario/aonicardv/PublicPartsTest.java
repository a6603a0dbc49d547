/*
 * Calls public pieces directly: the BLE instruction manager over a shadow GATT connection, a
 * raw-socket upload to a local RecorderServer, a progress bar's drawn rectangle and a
 * download-complete receiver, ffmpeg turning an H.264 frame into a JPEG, and date, path and number
 * helpers. Work that ends on other threads is awaited with runLooperUntil. A RecorderServer a test
 * starts is kept in a field so tearDown stops it even after a failed assertion.
 */
package cn.renlario.aonicardv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import cn.renlario.aonicardv.blue.Ble;
import cn.renlario.aonicardv.blue.model.BleDevice;
import cn.renlario.aonicardv.blue.utils.ByteUtils;
import cn.renlario.aonicardv.manager.BlueInstructionManager;
import cn.renlario.aonicardv.net.upload.CustomFileUpload;
import cn.renlario.aonicardv.net.upload.UploadSubscriber;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.EncrytUtils;
import cn.renlario.aonicardv.util.FFmpegUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.recorder.RecorderServer;
import dolphin.tools.common.download.DownloadManagerBroadcastReceiver;
import dolphin.tools.common.widget.TrackProgressBar;

/** Public parts no screen calls yet work when called. */
@RunWith(RobolectricTestRunner.class)
public class PublicPartsTest {
    /**
     * The service and characteristic ids are added both to the shadow GATT and to
     * BlueInstructionManager's lists, so the manager finds the characteristic it writes to and the
     * one it listens on.
     */
    private static final String SERVICE = "c46b558b-8dbb-46a8-a991-d0b6ea0ddd60";
    private static final String WRITE = "b5e22df7-31ee-42ab-be6a-9be0837aa344";
    private static final String NOTIFY = "b5e22df8-31ee-42ab-be6a-9be0837aa344";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private RecorderServer recorder;

    @After
    public void tearDown() {
        if (recorder != null) recorder.stop();
    }

    /**
     * Polls at most 100 times, each round advancing the main looper 100 ms and sleeping 50 ms of
     * real time so other threads can post their results, about 5 s of wall clock in all. On
     * timeout it returns quietly and the caller's assertions report the failure.
     */
    private static void runLooperUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void bleInstructionsGoOutAsFramesAndRepliesComeBackByCommand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        BleDevice bleDevice = new BleDevice(device);
        // The shadow GATT needs its services and notification permission in place and the
        // connection announced before idling the looper delivers the callbacks that mark the
        // device connected.
        Ble.getInstance().connect(app, bleDevice);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString(WRITE),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString(NOTIFY),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).notifyConnection(device.getAddress());
        ShadowLooper.idleMainLooper();
        assertTrue(bleDevice.isConnected());

        // The manager takes its target from these static fields, so they are filled before
        // getInstance is called.
        BlueInstructionManager.serverUuid.add(SERVICE);
        BlueInstructionManager.characteristicList.add(WRITE);
        BlueInstructionManager.characteristicList.add(NOTIFY);
        BlueInstructionManager.bleDevice = bleDevice;
        final List<String> results = new ArrayList<>();
        BlueInstructionManager.InstructionCallback callback = new BlueInstructionManager.InstructionCallback() {
            public void onStart() { }
            public void onSuccess(String tag, String value) { results.add(tag + ":" + value); }
            public void onFailed(String msg) { results.add("failed"); }
        };
        BlueInstructionManager manager = BlueInstructionManager.getInstance(app);
        // This write is expected at once: the exact frame is checked right after the call returns.
        manager.doSetSettingItemValue("0102", "0304", callback);
        assertEquals("a5050a0102030419", ByteUtils.bytes2HexStr(shadowOf(gatt).getLatestWrittenBytes()));
        // The RTSP start frame goes out later, so the test polls until the latest written bytes
        // match.
        manager.doStartRtsp(callback);
        runLooperUntil(() -> "a5020d0110".equals(ByteUtils.bytes2HexStr(shadowOf(gatt).getLatestWrittenBytes())));
        assertEquals("a5020d0110", ByteUtils.bytes2HexStr(shadowOf(gatt).getLatestWrittenBytes()));

        // Replies are fed in by calling the GATT callback directly, as a notification from the
        // device would; the second differs only in its last byte and must end in onFailed.
        notify.setValue(ByteUtils.hexStr2Bytes("a5020d000f"));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        notify.setValue(ByteUtils.hexStr2Bytes("a5020d0011"));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        ShadowLooper.idleMainLooper();
        // Printing results in the message shows what the callback really received.
        assertTrue(results.toString(), results.contains("0d:a5020d000f"));
        assertTrue("a frame with a wrong checksum is refused", results.contains("failed"));
    }

    @Test
    public void rawSocketUploadLandsOnTheRecorderWithItsMd5() throws Exception {
        // A local recorder rooted in a temporary folder; it stores the MD5 it received for an
        // upload in uploadedMd5.
        recorder = new RecorderServer(folder.newFolder("sd"), "127.0.13.1", 80, 3333, 9999, 554);
        recorder.start();
        File firmware = folder.newFile("fw.bin");
        // 100 KiB of seeded random bytes, so 100 × 1024 = 102400 is the total the last progress
        // event must report.
        byte[] bytes = new byte[100 * 1024];
        new Random(1).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(firmware)) {
            out.write(bytes);
        }
        Locale locale = Locale.getDefault();
        try {
            // the phone's language does not change the request's numbers
            for (Locale language : new Locale[]{locale, new Locale("ar", "EG")}) {
                Locale.setDefault(language);
                // Cleared each round so the wait below sees this round's digest, not the last one.
                recorder.uploadedMd5 = null;
                final List<String> events = new ArrayList<>();
                // The query ends with an empty md5 parameter; the recorder is expected to end up
                // with the file's upper-case MD5.
                CustomFileUpload upload = new CustomFileUpload("127.0.13.1", 80, "/?custom=1&file_upload&md5=", firmware);
                upload.setUploadCallback(new UploadSubscriber() {
                    public void onProgress(long progress, long total) { events.add("progress " + progress); }
                    public void onSuccess() { events.add("success"); }
                    public void onError(Throwable e) { events.add("error"); }
                    public void onNext(String s) { }
                });
                upload.start();
                runLooperUntil(() -> events.contains("success") && recorder.uploadedMd5 != null);
                assertTrue(events.toString(), events.contains("progress 102400"));
                assertEquals(EncrytUtils.getMd5ByFile(firmware).toUpperCase(), recorder.uploadedMd5);
            }
        } finally {
            // Locale.setDefault is JVM-wide, so the original is restored even when an assertion
            // fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void dolphinToolsDrawWhereTheyAreAndReportDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        // The bar is laid out 300×100 at (100,50) in a 500×300 parent; the rectangle it draws must
        // stay within its own width and height, not spill into the parent's coordinates.
        TrackProgressBar bar = new TrackProgressBar(app, Robolectric.buildAttributeSet().build());
        parent.addView(bar, new FrameLayout.LayoutParams(300, 100));
        parent.measure(500, 300);
        parent.layout(0, 0, 500, 300);
        bar.layout(100, 50, 400, 150);
        assertTrue("bar inside its view: " + bar.getRect(), bar.getRect().right <= bar.getWidth()
                && bar.getRect().bottom <= bar.getHeight());

        final long[] completedId = new long[1];
        DownloadManagerBroadcastReceiver receiver = new DownloadManagerBroadcastReceiver() {
            @Override
            public void onDownloadComplete(Context context, long id, File file) {
                // A null file maps to -1, so a completion the receiver could not resolve to a file
                // fails the id check.
                completedId[0] = file == null ? -1 : id;
            }
        };
        receiver.register(app);
        File target = new File(app.getFilesDir(), "a.mp4");
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download never has to run: the completion broadcast is sent by hand with the
        // enqueued id, and the receiver must resolve that id to the destination file.
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.13.1/a.mp4")).setDestinationUri(Uri.fromFile(target)));
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        assertEquals(id, completedId[0]);
        receiver.unregister(app);
    }

    @Test
    public void videoKeyFrameBecomesAJpg() throws Exception {
        // Uses the ffmpeg binary on the host's PATH to encode one 320×240 test-pattern frame as a
        // raw H.264 stream on stdout.
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=1",
                "-frames:v", "1", "-c:v", "libx264", "-f", "h264", "-").start();
        byte[] frame = IOUtils.toByteArray(p.getInputStream());
        assertEquals(0, p.waitFor());
        // The frame sits after a 7-byte prefix, so the offset and length arguments are really
        // used.
        byte[] reply = new byte[frame.length + 7];
        System.arraycopy(frame, 0, reply, 7, frame.length);
        // Both lower- and upper-case extensions must give a JPEG that ImageIO reads back at a
        // width of 320.
        for (String name : new String[]{"thumb.jpg", "thumb.JPG"}) {
            File jpg = new File(folder.getRoot(), name);
            assertEquals(0, FFmpegUtils.savePhotoToCache(reply, 7, frame.length, jpg.getPath()));
            assertNotNull(name, ImageIO.read(jpg));
            assertEquals(320, ImageIO.read(jpg).getWidth());
        }
    }

    @Test
    public void sharedHelpersReadOldDatesMovPathsAndNumbers() {
        // A time 30 days back, 30 × 24 × 3600 × 1000 ms, must come back unchanged rather than as a
        // relative phrase.
        String monthAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000));
        assertEquals(monthAgo, DateUtils.formatDateToHowLongAgo(RuntimeEnvironment.getApplication(), monthAgo));
        assertTrue(StringUtils.isMstarOfPath("/Normal/20240101120000.MOV"));
        // Zero, a fraction and a negative fraction must all count as numbers.
        assertTrue(StringUtils.isNumber("0") && StringUtils.isNumber("0.5") && StringUtils.isNumber("-12.5"));
    }
}
