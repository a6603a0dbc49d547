/*
 * Tests CarControl and SocketUtil against a RecorderServer on 127.0.13.1. The first test opens the
 * heartbeat, fires the commands through one shared callback that files replies by msg_id, and then
 * checks the set of ids and the recorder's state; it ends by sending GPS data with and without a
 * known model. The second test connects SocketUtil's heartbeat client on its own. tearDown stops
 * the statics both tests start, so neither leaves a connection running.
 */
package cn.renlario.httpcontrolutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.renlario.aonicardv.util.SocketUtil;
import cn.renlario.aonicardv.module.adpter.listener.SocketCallBack;
import cn.renlario.recorder.RecorderServer;

/** Every recorder command, the GPS data channel and the plain heartbeat client. */
@RunWith(RobolectricTestRunner.class)
public class CarControlTest {
    private static final String IP = "127.0.13.1";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private RecorderServer recorder;
    /**
     * A TreeMap, so keySet() lists the msg_ids in ascending order; a second reply with the same id
     * overwrites the first, so the size counts distinct ids.
     */
    private final Map<Integer, CarControl.CommandResponseInfo> replies = new TreeMap<>();
    /**
     * errorCode is not recorded; the assertions read only the stored info.
     */
    private final CarControl.OnCarControlCallback callback = new CarControl.OnCarControlCallback() {
        @Override
        public void OnCommandCallback(int errorCode, CarControl.CommandResponseInfo info) {
            replies.put(info.msg_id, info);
        }
    };
    /**
     * No-op, because the test polls CarControl.IsConnected instead.
     */
    private final CarControl.OnHeartBeatCallBack heartBeat = new CarControl.OnHeartBeatCallBack() {
        public void OnHeartBeatConnectOK() { }
        public void OnHeartBeatConnectFail() { }
        public void OnHeartBeatDisconnect() { }
    };

    @After
    public void tearDown() {
        CarControl.HeartBeatStop();
        SocketUtil.close();
        if (recorder != null) recorder.stop();
    }

    /**
     * At most 100 rounds of 100 ms looper time plus a 50 ms sleep, about 5 s of wall time; it
     * returns without failing, leaving the next assertion to report a miss.
     */
    private static void runLooperUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void everyCommandIsAnsweredFromTheRecordersState() throws Exception {
        File sd = folder.newFolder("sd");
        recorder = new RecorderServer(sd, IP, 80, 3333, 9999, 554);
        recorder.info.put("model", "JL D125");
        recorder.start();
        CarControl.setParam(IP, 80);
        CarControl.setDataParam(IP, 9999);
        CarControl.setOnHeartBeatCallBack(heartBeat);
        CarControl.HeartBeatStart(IP, 3333, "hi", "aoni");
        // Commands are sent only once IsConnected is set.
        runLooperUntil(() -> CarControl.IsConnected.get());

        CarControl.doGetDeviceInfo(callback);
        CarControl.doTakePhoto(callback);
        CarControl.doGetAllSettings(callback);
        CarControl.doGetSettingItemValue("mic", callback);
        CarControl.doSetSettingItemValue("beep_sound", "off", callback);
        CarControl.doGetFileList("photo", callback);
        CarControl.doStartRtsp(callback);
        CarControl.doModifyWifiSetting("CAM_2", "password2", callback);
        CarControl.doGetSdCardSpace(callback);
        CarControl.doGetWifiPassword(callback);
        CarControl.doGetSmallRecordStatus(callback);
        CarControl.doVerifyMd5("0123", callback);
        CarControl.doStopRtsp(callback);
        CarControl.doGetDeviceConnectInfo("1", callback);
        CarControl.doDownloadFwupdate("ok", callback);
        CarControl.doJieLiCloseRtsp(callback);
        CarControl.doJieLiStartRtsp(callback);
        CarControl.doStartAccessFiles(callback);
        CarControl.doStartAccessSetting(callback);
        CarControl.doStopAccessSetting(callback);
        CarControl.doSendSocketTest(callback);
        // 21 calls and 21 distinct ids are expected, so each command answers under its own msg_id.
        runLooperUntil(() -> replies.size() >= 21);
        assertEquals(Arrays.asList(1, 2, 6, 7, 8, 9, 13, 18, 19, 20, 21, 22, 23, 25, 26, 29, 30, 31, 32, 33, 99),
                new ArrayList<>(replies.keySet()));
        // One reply carries rval -1; the others are only required to arrive.
        assertEquals(-1, replies.get(22).rval);
        assertEquals("off", recorder.setting("beep_sound"));
        assertEquals("password2", replies.get(20).param);
        // The photo file list mentions the Photo folder, where a file exists for the delete below.
        assertTrue(replies.get(9).param.contains("Photo"));
        assertEquals(CarControl.DeviceInfo.model, "JL D125");

        // The first file in Photo, passed as a card path such as "/Photo/" plus its name.
        String photo = new File(sd, "Photo").list()[0];
        replies.clear();
        CarControl.doDeleteFile("photo", Collections.singletonList("/Photo/" + photo), callback);
        CarControl.doRecordShortVideo(callback);
        CarControl.doDefaultSetting(callback);
        CarControl.doFormatTFCard(callback);
        runLooperUntil(() -> replies.size() >= 4);
        assertEquals(Arrays.asList(3, 4, 5, 11), new ArrayList<>(replies.keySet()));
        // beep_sound is back at "on" after this batch, undoing the earlier set.
        assertEquals("on", recorder.setting("beep_sound"));
        // The Photo folder is empty after the delete and the format.
        assertEquals(0, new File(sd, "Photo").list().length);

        // Returns 0, and the data port receives "GPS:", the path, "|" and the encoded payload,
        // e.g. "A1" as "00410031".
        assertEquals(0, CarControl.sendGpsData("/Normal/A.MP4", "A1"));
        runLooperUntil(() -> !recorder.gpsLines.isEmpty());
        assertEquals("GPS:/Normal/A.MP4|00410031", recorder.gpsLines.get(0));
        CarControl.DeviceInfo.reset(); // no model known yet
        // After the reset, "B" still goes out in the same form, as "0042", so the send does not
        // depend on a known model.
        assertEquals(0, CarControl.sendGpsData("/Normal/B.MP4", "B"));
        runLooperUntil(() -> recorder.gpsLines.size() > 1);
        assertEquals("GPS:/Normal/B.MP4|0042", recorder.gpsLines.get(1));
    }

    @Test
    public void socketUtilKeepsAHeartbeatWithTheRecorder() throws Exception {
        recorder = new RecorderServer(folder.newFolder("sd"), IP, 80, 3333, 9999, 554);
        recorder.start();
        final boolean[] connected = new boolean[1];
        SocketUtil.connectSocketServer(IP, 3333, new SocketCallBack() {
            public void socketConnectionSuccess() { connected[0] = true; }
            public void socketConnectionFail(String msg) { }
            public void socketConnectionDisconnect(String msg) { }
        });
        runLooperUntil(() -> !recorder.heartbeats.isEmpty());
        assertTrue(connected[0]);
        // The first heartbeat the recorder saw is "hi".
        assertEquals("hi", recorder.heartbeats.get(0));
        // its loop clears CarControl.IsConnected when it ends (up to one 3 s beat after close), so
        // it must end within this test
        SocketUtil.close();
        // Waits out that beat before tearDown stops the recorder.
        Thread.sleep(3500);
    }
}
