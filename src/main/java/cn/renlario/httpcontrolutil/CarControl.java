/*
 * Controls a networked recording device through a native library. The public do* methods turn each
 * request into a numeric command id plus up to three string parameters; one background thread
 * hands them to native code, and MsgHandler parses the JSON reply and posts the result to the
 * caller on the Handler's thread. Native code also calls the private CallJava* methods for
 * heartbeat state and pushed notifications. Those update the shared IsConnected flag and the
 * static DeviceInfo fields and forward events to weakly held listeners. Thumbnail requests run as
 * loops on the same thread, split each reply into a text header and image bytes, and save the
 * image through CacheManager before reporting the list index. setParam must supply the address
 * first, and commands other than id 20 are refused until a heartbeat connect has set IsConnected.
 */
package cn.renlario.httpcontrolutil;

import android.os.Handler;
import android.util.Log;

import cn.renlario.aonicardv.bean.FileBean;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class CarControl {

    /**
     * Saves video thumbnail data off the command thread; up to ten saves run at once, each on its
     * own copy of the reply bytes.
     */
    private static ExecutorService convertIdr2JpgThreadPool = Executors.newFixedThreadPool(10);
    /**
     * Every command and thumbnail loop runs on this one thread, so they execute strictly in
     * submission order and a long thumbnail loop delays commands queued after it.
     */
    private static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set true only by the native connect-ok callback and false on connect fail or disconnect; it
     * gates every command except id 20 and both thumbnail loops.
     */
    public static AtomicBoolean IsConnected = new AtomicBoolean(false);
    /**
     * 1 while a thumbnail loop runs, 0 otherwise; writing 0 from another thread makes the running
     * loop stop at its next check.
     */
    private static AtomicInteger get_thumbnail_run = new AtomicInteger(0);
    /**
     * Listeners are held weakly, so a caller must keep its own strong reference or events are
     * silently dropped once the listener is collected.
     */
    private static WeakReference<OnHeartBeatCallBack> mOnHeartBeatCallBackWeakReference;
    private static WeakReference<OnNotificationHandler> mGuiNotificaionWeakReference;
    private static WeakReference<OnCarErrorHandler> mGuiErrorHandlerWeakReference;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that first
     * loads this class; every callback to the caller runs there.
     */
    private static Handler handler = new Handler();
    private static String TAG = "CarControl";
    /**
     * Address and port used by every native command; they stay null and -1 until setParam is
     * called.
     */
    private static String m_ip = null;
    private static int m_port = -1;

    /**
     * Static record of the last device-info reply (command 1); a field absent from a reply keeps
     * its previous value.
     */
    public static class DeviceInfo {
        public static String brand = null;
        public static String model = null;
        public static String chip = null;
        public static String fw_version = null;
        public static String device_sn = null;
        public static String build_time = null;
        public static String rtsp_url = null;
        public static String rear_rtsp_url = null;
        public static String rear = null;

        public static String file_server_port = null;
        public static String ota_path = null;
        public static int get_thumb_on_rec = 1;

        public static int online_play = 1;

        //支持gps 1/0
        public static int support_gps = 1;
        public static int have_gps = 0;
        public static int gps = 0;
        public static int close_rtsp = 0;
        public static int switch_mode = 0;


        /**
         * Restores every field to its initializer value; called on heartbeat disconnect so data
         * from an earlier device is not reused.
         */
        public static void reset() {
            chip = null;
            model = null;
            brand = null;
            fw_version = null;
            device_sn = null;
            build_time = null;
            rtsp_url = null;
            rear_rtsp_url = null;
            rear = null;

            file_server_port = null;
            ota_path = null;
            get_thumb_on_rec = 1;

            online_play = 1;
            support_gps = 1;
            have_gps = 0;
            gps = 0;
            close_rtsp = 0;
            switch_mode = 0;
        }

        @Override
        public String toString() {
            return "DeviceInfo{" +
                    "chip='" + chip + '\'' +
                    ", model=" + model +
                    ", brand=" + brand +
                    ", fw_version=" + fw_version +
                    ", device_sn=" + device_sn +
                    ", build_time=" + build_time +
                    ", rtsp_url=" + rtsp_url +
                    ", rear_rtsp_url=" + rear_rtsp_url +
                    ", rear=" + rear +
                    ", file_server_port=" + file_server_port +
                    ", ota_path=" + ota_path +
                    ", get_thumb_on_rec=" + get_thumb_on_rec +
                    ", online_play=" + online_play +
                    ", support_gps=" + support_gps +
                    ", have_gps=" + have_gps +
                    ", gps=" + gps +
                    ", close_rtsp=" + close_rtsp +
                    ", switch_mode=" + switch_mode +
                    '}';
        }
    }

    /**
     * Parsed reply to one command; -1 or null means the reply lacked that key or was never parsed.
     */
    public static class CommandResponseInfo {
        public int msg_id = -1;
        public int rval = -1;
        public String param = null;
        public String type = null;
        public String event_param = null;


        @Override
        public String toString() {
            return String.format(Locale.US, "msg_id=%d,rval=%d,type=%s,param=%s,event_param=%s",
                    this.msg_id, this.rval, this.type, this.param, this.event_param);
        }
    }

    public static class NotificationInfo {
        public String type;
        public String param;
        public String event_param;
    }

    /**
     * Header of one thumbnail reply; fps and duration stay 0 when the header has only five fields.
     */
    public static class CarDvThumbnailMediaInfo {
        public String raw_path = null;
        public String cache_path = null;
        public long size = 0;
        public String file_time = null;
        public String resolution = null;
        public int fps = 0;
        public long duration = 0;
        public String thumb_type = null;


        @Override
        public String toString() {
            // A positive duration marks a video header and picks the longer format, e.g.
            // t,1920x1080,60,1048576,30 for a video versus t,1048576,1920x1080 for a photo.
            if (duration > 0) {
                return String.format(Locale.US, "%s,%s,%d,%d,%d",
                        file_time,
                        resolution,
                        duration,
                        size,
                        fps);
            } else {
                return String.format(Locale.US, "%s,%d,%s",
                        file_time,
                        size,
                        resolution);
            }
        }
    }

    public interface OnCarControlCallback {
        /**
         * rval is the native return value of the command call, negative on failure, not the rval
         * field of the reply, which is in info.
         */
        void OnCommandCallback(int rval, CommandResponseInfo info);
    }

    public interface OnCardvThumbnailCallback {
        /**
         * idx is the position in the caller's list whose thumbnail has just been cached.
         */
        void OnThumbnailGetted(int idx);
    }

    public interface OnHeartBeatCallBack {
        void OnHeartBeatConnectOK();

        void OnHeartBeatConnectFail();

        void OnHeartBeatDisconnect();
    }

    public interface OnCarErrorHandler {
        void OnError(int code);
    }

    public interface OnNotificationHandler {
        void OnNotication(NotificationInfo info);
    }

    /**
     * StartHeart and StopHeart drive the heartbeat whose state comes back through the CallJava*
     * methods below.
     */
    private static native int StartHeart(String ip, int port, String sn, String version);

    private static native int StopHeart();

    /**
     * Blocking call that writes the reply into outData, with outDataLen as the buffer size, and
     * its length into outLength[0]; callers treat a negative return as failure.
     */
    private static native int SendCommand(String ip, int port, int cmd_id, String param1, String param2, String param3, byte[] outData, int outDataLen, int[] outLength);

    private static native int SetDataParam(String path, int value);

    private static native int SendData(String newValue, int value);

    static {
        // Runs once when the class is first used; none of the native methods can be called before
        // the library is loaded.
        System.loadLibrary("CarControl");
    }

    public static int setDataParam(String path, int value) {return SetDataParam(path, value);}

    public static int sendGpsData(String path, String value) {
        // For models whose name starts with "NT", nothing is sent and -1 is returned. Before the
        // device info reply, or after a disconnect, the model is unknown and the data is sent.
        if (DeviceInfo.model != null && DeviceInfo.model.startsWith("NT")) {
            return -1;
        }

        StringBuilder buffer = new StringBuilder();
        // 每个字符编码为4位十六进制
        for (int i = 0; i < value.length(); i++) {
            int c = value.charAt(i);
            // Padding with four zeros and keeping the last four digits gives a fixed width: 'A' is
            // 65, hex "41", padded "000041", kept "0041".
            String hexstr = "0000" + Integer.toHexString(c);
            buffer.append(hexstr.substring(hexstr.length() - 4));
        }
        // Message format is GPS:<path>|<hex>, e.g. value "A" with path p gives GPS:p|0041; its
        // character count is passed as the length.
        String str = "GPS:" + path + "|" + buffer.toString();
        return SendData(str, str.length());
    }

    /**
     * Only stores the target and always returns 0; nothing is contacted here.
     */
    public static int setParam(String ip, int port) {
        m_ip = ip;
        m_port = port;
        return 0;
    }

    public static void setOnHeartBeatCallBack(OnHeartBeatCallBack callback) {
        mOnHeartBeatCallBackWeakReference = new WeakReference<>(callback);
    }

    public static int setGuiErrorHandler(OnCarErrorHandler callback) {
        mGuiErrorHandlerWeakReference = new WeakReference<>(callback);
        return 0;
    }

    public static int setGuiNotificationHandler(OnNotificationHandler callback) {
        mGuiNotificaionWeakReference = new WeakReference<>(callback);
        return 0;
    }

    /**
     * Delivers a command result on the handler thread after delay_time milliseconds; a null
     * callback is skipped when the task runs, so callers may pass null. Always returns 0.
     */
    private static int guiCommandHandler(final OnCarControlCallback m_callback,
                                         final int ret,
                                         final CommandResponseInfo info,
                                         long delay_time) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (m_callback != null) {
                    m_callback.OnCommandCallback(ret, info);
                }
            }
        }, delay_time);
        return 0;
    }


    /**
     * Each do* method returns at once: 0 means the command was queued, -1 means it was refused;
     * the real outcome arrives later through the callback.
     */
    public static int doVerifyMd5(String filePath, OnCarControlCallback callback) {
        return SendCommand(22,
                filePath,
                callback);
    }


    public static int doTakePhoto(OnCarControlCallback callback) {
        return SendCommand(2, callback);
    }

    public static int doGetDeviceConnectInfo(String wifi_id, OnCarControlCallback callback) {
        return SendCommand(25, wifi_id, callback);
    }

    public static int doGetDeviceInfo(OnCarControlCallback callback) {
        return SendCommand(1, callback);
    }

    public static int doGetSdCardSpace(OnCarControlCallback callback) {
        return SendCommand(19, callback);
    }

    public static int doRecordShortVideo(OnCarControlCallback callback) {
        return SendCommand(3, callback);
    }

    public static int doFormatTFCard(OnCarControlCallback callback) {
        return SendCommand(4, callback);
    }

    public static int doDefaultSetting(OnCarControlCallback callback) {
        return SendCommand(5, callback);
    }

    public static int doJieLiCloseRtsp(OnCarControlCallback callback) {
        return SendCommand(29, callback);
    }

    public static int doJieLiStartRtsp(OnCarControlCallback callback) {
        return SendCommand(30, callback);
    }


    public static int doGetWifiPassword(OnCarControlCallback callback) {
        return SendCommand(20,
                callback);
    }

    public static int doGetSmallRecordStatus(OnCarControlCallback callback) {
        return SendCommand(21,
                callback);
    }

    public static int doGetAllSettings(OnCarControlCallback callback) {
        return SendCommand(6, callback);
    }

    public static int doSendSocketTest(OnCarControlCallback callback) {
        return SendCommand(99, callback);
    }

    public static int doGetSettingItemValue(String item_name, OnCarControlCallback callback) {
        return SendCommand(7,
                item_name,
                callback);
    }

    public static int doSetSettingItemValue(String item_name,
                                            String item_value,
                                            OnCarControlCallback callback) {
        return SendCommand(8, item_name,
                item_value,
                callback);
    }

    public static int doGetFileList(String type, OnCarControlCallback callback) {
        return SendCommand(9, type, callback);
    }

    public static int doDeleteFile(String type, List<String> file_path, OnCarControlCallback callback) {
        StringBuilder file_path_builder = new StringBuilder();

        // Accepts one to ten paths and joins them with commas and no trailing comma, e.g. [a.mp4,
        // b.mp4] gives "a.mp4,b.mp4"; an empty, null or longer list returns -1 without contacting
        // the device or calling back.
        if (file_path != null && file_path.size() > 0 && file_path.size() <= 10) {
            for (int i = 0; i < file_path.size(); i++) {
                file_path_builder.append(file_path.get(i));
                if (i == (file_path.size() - 1)) {
                    break;
                }
                file_path_builder.append(",");
            }
            Log.e(TAG, "doDeleteFile param file_path_builder:" + file_path_builder.toString());
            return SendCommand(11, type,
                    file_path_builder.toString(),
                    callback);
        } else {
            Log.e(TAG, "doDeleteFile: param error");
            return -1;
        }
    }

    public static int doDownloadFwupdate(String url, OnCarControlCallback callback) {
        return SendCommand(26, url, callback);
    }

    public static int doStopRtsp(OnCarControlCallback callback) {
        return SendCommand(23, callback);
    }

    public static int doStartRtsp(OnCarControlCallback callback) {
        return SendCommand(13, callback);
    }

    public static int doStartAccessFiles(OnCarControlCallback callback) {
        return SendCommand(31, callback);
    }

    public static int doStopAccessFiles(OnCarControlCallback callback) {
        return SendCommand(13, callback);
    }

    public static int doStartAccessSetting(OnCarControlCallback callback) {
        return SendCommand(32, callback);
    }

    public static int doStopAccessSetting(OnCarControlCallback callback) {
        return SendCommand(33, callback);
    }


    public static int doModifyWifiSetting(String param1, OnCarControlCallback callback) {
        return SendCommand(18, param1, callback);
    }

    /**
     * Two-parameter form of command 18; parameters of this command are masked as *** in the send
     * log.
     */
    public static int doModifyWifiSetting(String param1, String param2, OnCarControlCallback callback) {
        return SendCommand(18, param1, param2, callback);
    }

    /**
     * Posts the ready index to the handler thread; nothing is posted for a null callback.
     */
    private static void guiThumbnailCallback(final OnCardvThumbnailCallback m_callback, final int idx) {
        if (m_callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    m_callback.OnThumbnailGetted(idx);
                }
            });
        }
    }

    /**
     * Header layout is type|raw_path|size|resolution|file_time, optionally followed by
     * |fps|duration. A missing field or a number that fails to parse makes the result null.
     */
    private static CarDvThumbnailMediaInfo thumbnailMediaInfoParse(String data) {
        CarDvThumbnailMediaInfo mediaInfo = null;
        String sub_str[];
        sub_str = data.split("\\|");
        if (sub_str.length < 4) {
            return null;
        }

        try {
            mediaInfo = new CarDvThumbnailMediaInfo();
            mediaInfo.thumb_type = sub_str[0];
            mediaInfo.raw_path = sub_str[1];
            mediaInfo.size = Long.valueOf(sub_str[2]);
            mediaInfo.resolution = sub_str[3];
            // cache_path is computed before anything is saved; the caller later tests this file's
            // existence to decide whether to report the index.
            mediaInfo.cache_path = CacheManager.getCachePath(mediaInfo.raw_path);
            mediaInfo.file_time = sub_str[4];

            if (sub_str.length > 5) {
                mediaInfo.fps = Integer.valueOf(sub_str[5]);
                mediaInfo.duration = Long.valueOf(sub_str[6]);
            }
            return mediaInfo;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Splits one thumbnail reply into header text up to the first comma, searched only within the
     * first 128 bytes, and the image bytes after it. With the comma at index 40 and data_len 5000,
     * the image starts at offset 41 with length 4959.
     */
    private static void thumbnailInfoParseHandler(final OnCardvThumbnailCallback m_callback,
                                                  final int idx,
                                                  final byte[] data, final int data_len) {
        String jpgInfo = null;
        try {
            // Decodes the whole buffer, not just data_len bytes, only for logging.
            jpgInfo = new String(data, 0, data.length, "UTF-8");

            LogUtil.e(TAG + "_Darren", "thumbnailInfoParseHandler jpgInfo data.length:" + data.length);
            LogUtil.e(TAG + "_Darren", "thumbnailInfoParseHandler jpgInfo:" + jpgInfo);

        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);

        }
        int i;
        CarDvThumbnailMediaInfo mediaInfo = null;
        try {
            // 头部信息以','结束，之后是缩略图数据
            for (i = 0; i < 128; i++) {
                if (data[i] == (byte) ',') {
                    jpgInfo = new String(data, 0, i, "UTF-8");
                    mediaInfo = thumbnailMediaInfoParse(jpgInfo);
                    if (mediaInfo != null) {
                        // Videos are recognised only by a .mp4 or .mov extension,
                        // case-insensitively.
                        if (mediaInfo.raw_path.toLowerCase().endsWith(".mp4") ||
                                mediaInfo.raw_path.toLowerCase().endsWith(".mov")) {
                            //视频
                            final byte[] _data = new byte[data_len];
                            final int _idx = i + 1;
                            final CarDvThumbnailMediaInfo _mediaInfo = mediaInfo;
                            // The loop reuses its reply buffer for the next request, so the video
                            // path copies data_len bytes before handing them to the pool.
                            System.arraycopy(data, 0, _data, 0, data_len);

                            // The save runs on the pool and this method returns at once; the pool
                            // task reports the index only if the cache file exists after saving.
                            convertIdr2JpgThreadPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    CacheManager.saveToCache(_data,
                                            _idx,
                                            data_len - _idx,
                                            _mediaInfo);
                                    if ((new File(_mediaInfo.cache_path)).exists()) {
                                        guiThumbnailCallback(m_callback, idx);
                                    }
                                }
                            });
                            return;
                        } else {
                            // Photos are saved synchronously on the loop's thread, straight from
                            // the shared buffer.
                            CacheManager.saveToCache(data,
                                    i + 1,
                                    data_len - i - 1,
                                    mediaInfo);
                        }
                    }
                    break;
                }
            }
            // Reached for photos and when no header was found; with no comma in the first 128
            // bytes, or a header that fails to parse, mediaInfo is null, the resulting exception
            // is swallowed and nothing is reported for this index.
            if ((new File(mediaInfo.cache_path)).exists()) {
                guiThumbnailCallback(m_callback, idx);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Queues a loop that fetches thumbnails for the given indexes of photoList in order. Returns
     * -1 without queuing when disconnected (also reporting error 0) or when either list is null or
     * empty, otherwise 0.
     */
    public static int doGetPhotoThumbnail(final List<? extends FileBean> photoList,
                                          final List<Integer> idx_array,
                                          final OnCardvThumbnailCallback m_callback) {
        // Clearing the flag first stops any loop already running at its next check; the new loop
        // sets it to 1 once it starts on the executor.
        get_thumbnail_run.set(0);

        if (IsConnected.get() == false) {
            guiErrorHandler(0);
            return -1;
        }

        if (photoList == null || photoList.size() <= 0 || idx_array == null || idx_array.size() <= 0) {
            return -1;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                get_thumbnail_run.set(1);
                int ret_len;
                // One 1 MiB reply buffer is reused for every index in this loop.
                byte[] outData = new byte[1024 * 1024];
                int[] outLength = new int[1];
                for (int i = 0; i < idx_array.size(); i++) {
                    int idx = idx_array.get(i);
                    // Indexes at or beyond the list size are skipped without a callback.
                    if (idx >= photoList.size()) {
                        continue;
                    }
                    // Connection and stop flag are checked before the cache lookup and again
                    // before the request, so a stop or a disconnect takes effect before the next
                    // device request.
                    if (IsConnected.get() == false) {
                        break;
                    }
                    if (get_thumbnail_run.get() == 0) {
                        break;
                    }
                    // Items already in the cache need no request to the device; the caller still hears
                    // that their thumbnail is there.
                    if (CacheManager.checkCacheExist(photoList.get(idx).getPath())) {
                        guiThumbnailCallback(m_callback, idx);
                        continue;
                    }
                    if (IsConnected.get() == false) {
                        break;
                    }
                    if (get_thumbnail_run.get() == 0) {
                        break;
                    }
                    // Command 10 is sent straight to native code instead of through the queued
                    // SendCommand, because this loop already runs on the executor thread and needs
                    // the raw reply bytes.
                    ret_len = SendCommand(m_ip, m_port, 10,
                            photoList.get(idx).getPath(),
                            null, null, outData,
                            outData.length, outLength);
                    // A negative result skips this index with no callback.
                    if (ret_len >= 0) {
                        thumbnailInfoParseHandler(m_callback, idx, outData, outLength[0]);
                    }
                }
                // The flag is cleared when the loop ends, whether it ran to the end or broke out.
                get_thumbnail_run.set(0);
            }
        };

        singleThreadExecutor.execute(runnable);

        return 0;
    }

    /**
     * Same flow as doGetPhotoThumbnail, over videoList; both share one stop flag, so starting one
     * stops a running loop of the other.
     */
    public static int doGetVideoThumbnail(final List<? extends FileBean> videoList,
                                          final List<Integer> idx_array,
                                          final OnCardvThumbnailCallback m_callback) {
        get_thumbnail_run.set(0);

        if (IsConnected.get() == false) {
            guiErrorHandler(0);
            return -1;
        }

        if (videoList == null || videoList.size() <= 0 || idx_array == null || idx_array.size() <= 0) {
            return -1;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                get_thumbnail_run.set(1);
                int ret_len;
                byte[] outData = new byte[1024 * 1024];
                int[] outLength = new int[1];
                for (int i = 0; i < idx_array.size(); i++) {
                    int idx = idx_array.get(i);
                    if (idx >= videoList.size()) {
                        continue;
                    }
                    if (IsConnected.get() == false) {
                        break;
                    }
                    if (get_thumbnail_run.get() == 0) {
                        break;
                    }
                    if (CacheManager.checkCacheExist(videoList.get(idx).getPath())) {
                        guiThumbnailCallback(m_callback, idx);
                        continue;
                    }
                    if (IsConnected.get() == false) {
                        break;
                    }
                    if (get_thumbnail_run.get() == 0) {
                        break;
                    }
                    ret_len = SendCommand(m_ip, m_port, 10,
                            videoList.get(idx).getPath(),
                            null, null, outData,
                            outData.length, outLength);
                    if (ret_len >= 0) {
                        thumbnailInfoParseHandler(m_callback, idx, outData, outLength[0]);
                    }
                }
                get_thumbnail_run.set(0);
            }
        };

        singleThreadExecutor.execute(runnable);

        return 0;
    }

    /**
     * Affects only a loop that is already running; a loop still queued sets the flag to 1 when it
     * starts and is not stopped by this call.
     */
    public static void doStopGetThumbnail() {
        get_thumbnail_run.set(0);
    }

    /**
     * These overloads only fill the missing parameters with null before calling the five-argument
     * SendCommand.
     */
    private static int SendCommand(int cmdId,
                                   OnCarControlCallback callback) {
        return SendCommand(cmdId, null, null, null, callback);
    }

    private static int SendCommand(int cmdId,
                                   String param1,
                                   OnCarControlCallback callback) {
        return SendCommand(cmdId, param1, null, null, callback);
    }

    private static int SendCommand(final int msg_id,
                                   final String param1,
                                   final String param2,
                                   final OnCarControlCallback m_callback) {
        return SendCommand(msg_id, param1, param2, null, m_callback);
    }


    /**
     * An error code reaches the listener only if one is registered and still alive; 0 is sent when
     * a request is refused for lack of connection, and negative rval values from replies are
     * passed through.
     */
    private static void guiErrorHandler(final int error_code) {
        if (mGuiErrorHandlerWeakReference != null &&
                mGuiErrorHandlerWeakReference.get() != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mGuiErrorHandlerWeakReference.get().OnError(error_code);
                }
            });
        }
    }

    private static int SendCommand(final int msg_id,
                                   final String param1,
                                   final String param2,
                                   final String param3,
                                   final OnCarControlCallback m_callback) {

        // Command 20 is allowed without a heartbeat connection; every other command is refused
        // with error 0 and a return of -1, and its callback is never called.
        if (msg_id != 20 &&
                IsConnected.get() == false) {
            guiErrorHandler(0);
            return -1;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int ret = 0;

                byte[] outData;
                // Command 9, the file list, gets a 1 MiB reply buffer and all others 2048 bytes;
                // the buffer's length is passed to the native call as its size.
                if (msg_id == 9) {
                    outData = new byte[1024 * 1024];
                } else {
                    outData = new byte[2048];
                }
                int[] outLength = new int[1];
                // wifi设置的参数不写入日志
                boolean hideParams = msg_id == 18;
                LogUtil.e(TAG + "_Darren"
                        , "SendCommand m_ip:" + m_ip
                                + " m_port:" + m_port
                                + " msg_id:" + msg_id
                                + " param1:" + (hideParams ? "***" : param1)
                                + " param2:" + (hideParams ? "***" : param2)
                                + " param3:" + (hideParams ? "***" : param3));
                ret = SendCommand(m_ip, m_port, msg_id, param1, param2, param3, outData, outData.length, outLength);
                LogUtil.e(TAG + "_Darren"
                        , "SendCommand outData length:" + outData.length
                                + " ret:" + ret);

                StringUtils.printLog("Device Info:", "SendCommand ret:" + ret);
                // Parsing and callback delivery start here on the executor thread, so the next
                // queued command waits until MsgHandler returns.
                MsgHandler(msg_id, ret, outData, outLength[0], m_callback);
            }
        };

        singleThreadExecutor.execute(runnable);


        return 0;
    }

    /**
     * Turns a reply into a CommandResponseInfo. Command 1 fills the static DeviceInfo and calls
     * back with only msg_id set, leaving rval at -1. Other replies are parsed only when a callback
     * exists. Returns 0, or -1 after an exception, when the callback still gets an empty info.
     */
    private static int MsgHandler(final int msg_id, final int errorCode, final byte[] data, final int data_len,
                                  final OnCarControlCallback m_callback) {
        String carControlInfo = null;
        CommandResponseInfo info = null;
        try {
            // Decodes exactly data_len bytes; a bad length or invalid JSON ends in the catch
            // below.
            carControlInfo = new String(data, 0, data_len, "UTF-8");
            // wifi密码的回复不写入日志
            String logInfo = msg_id == 20 ? "***" : carControlInfo;
            StringUtils.printLog("MsgHandler CarControlInfo:", logInfo);
            LogUtil.e(TAG + "_Darren"
                    , "MsgHandler CarControlInfo:" + logInfo);
            JSONObject obj;
            info = new CommandResponseInfo();
            // For command 1 the callback's first argument is the native return value even when the
            // reply is an error; the device data must be read from DeviceInfo, not from info.
            if (msg_id == 1) {
                obj = new JSONObject(carControlInfo);
                Log.e("llcTest0607", "MsgHandler obj:" + obj.toString());
                if (obj.has("msg_id")) {
                    info.msg_id = obj.getInt("msg_id");
                }
                if (obj.has("brand")) {
                    DeviceInfo.brand = obj.getString("brand");
                }
                if (obj.has("model")) {
                    DeviceInfo.model = obj.getString("model");
                }
                if (obj.has("chip")) {
                    DeviceInfo.chip = obj.getString("chip");
                }
                if (obj.has("fw_ver")) {
                    DeviceInfo.fw_version = obj.getString("fw_ver");
                }
                if (obj.has("sn")) {
                    DeviceInfo.device_sn = obj.getString("sn");
                }
                if (obj.has("build_time")) {
                    DeviceInfo.build_time = obj.getString("build_time");
                }
                if (obj.has("rtsp_url")) {
                    DeviceInfo.rtsp_url = obj.getString("rtsp_url");
                }
                if (obj.has("rear_rtsp_url")) {
                    DeviceInfo.rear_rtsp_url = obj.getString("rear_rtsp_url");
                }
                if (obj.has("rear")) {
                    DeviceInfo.rear = obj.getString("rear");
                }

                if (obj.has("file_server_port")) {
                    DeviceInfo.file_server_port = obj.getString("file_server_port");
                }
                if (obj.has("online_play")) {
                    DeviceInfo.online_play = obj.getInt("online_play");
                }
                if (obj.has("support_gps")) {
                    DeviceInfo.support_gps = obj.getInt("support_gps");
                }
                if (obj.has("have_gps")) {
                    DeviceInfo.have_gps = obj.getInt("have_gps");
                }
                if (obj.has("gps")) {
                    DeviceInfo.gps = obj.getInt("gps");
                }
                if (obj.has("close_rtsp")) {
                    DeviceInfo.close_rtsp = obj.getInt("close_rtsp");
                }
                if (obj.has("switch_mode")) {
                    DeviceInfo.switch_mode = obj.getInt("switch_mode");
                }
                if (obj.has("get_thumb_on_rec")) {
                    DeviceInfo.get_thumb_on_rec = obj.getInt("get_thumb_on_rec");
                }
                if (obj.has("ota_path")) {
                    DeviceInfo.ota_path = obj.getString("ota_path");
                }

                if (m_callback != null) {
                    guiCommandHandler(m_callback, errorCode, info, 0);
                }

                return 0;
            } else {
                if (m_callback != null) {
                    Log.e(TAG, "------readBuffer: " + logInfo);
                    // The reply is parsed before errorCode is checked, so a failed call whose
                    // buffer is not JSON reaches the catch and the callback gets an empty info
                    // rather than one carrying msg_id.
                    obj = new JSONObject(carControlInfo);
                    if (errorCode < 0) {
                        info.msg_id = msg_id;
                        guiCommandHandler(m_callback, errorCode, info, 0);
                        return 0;
                    } else {
                        Log.e(TAG, "------obj: " + (msg_id == 20 ? logInfo : obj.toString()));
                    }

                    if (obj.has("msg_id")) {
                        info.msg_id = obj.getInt("msg_id");
                    }
                    if (obj.has("rval")) {
                        info.rval = obj.getInt("rval");
                    }

                    if (obj.has("param")) {
                        info.param = obj.getString("param");

                    }
                    if (obj.has("type")) {
                        info.type = obj.getString("type");
                    }
                    if (obj.has("event_param")) {
                        info.event_param = obj.getString("event_param");
                    }

                    //错误解析
                    if (info.rval < 0) {
                        // A negative rval goes to the global error handler in addition to the
                        // command callback.
                        guiErrorHandler(info.rval);
                    }
                    // Delay before calling back for a setting write (msg_id 8 in the reply): 3000
                    // ms when type is resolution or loop_recording, otherwise 500 ms; any other
                    // reply is delivered at once.
                    int sleep_ms = 0;
                    if (info.msg_id == 8) {
                        if (StringUtils.isEmptyOrNull(info.type) == false &&
                                (info.type.equals("resolution") ||
                                        info.type.equals("loop_recording"))) {
                            sleep_ms = 3000;
                        } else {
                            sleep_ms = 500;
                        }
                    }
                    guiCommandHandler(m_callback, errorCode, info, sleep_ms);

                    Runtime.getRuntime().gc();
                }
            }
        } catch (Exception e) {
            // m_callback may be null here; guiCommandHandler skips it when its task runs.
            guiCommandHandler(m_callback, errorCode, new CommandResponseInfo(), 0);

            Runtime.getRuntime().gc();
            StringUtils.printLog("MsgHandler testReadBuffer:", " exception:" + msg_id + e.getMessage());
            return -1;
        }
        return 0;
    }

    /**
     * Returns -1 without calling native code while already connected; otherwise the native start
     * result. Connection state arrives later through the CallJava* callbacks.
     */
    public static int HeartBeatStart(String ipaddress, int port, String sn, String version) {
        if (IsConnected.get() == true) {
            return -1;
        }
        return StartHeart(ipaddress, port, sn, version);
    }

    public static int HeartBeatStop() {
        return StopHeart();
    }

    // 由native层调用
    private static void CallJavaNotification(final String data) {
        // JSON parsing and listener dispatch happen on the handler thread, not on the native
        // caller's thread.
        StringUtils.printLog("CarControl CallJavaNotification:", data);
        LogUtil.e(TAG + "_Darren"
                , "----CallJavaNotification:" + data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    NotificationInfo notificationInfo =
                            new NotificationInfo();

                    JSONObject obj;
                    obj = new JSONObject(data);
                    if (obj.has("type")) {
                        notificationInfo.type = obj.getString("type");
                    }
                    if (obj.has("param")) {
                        notificationInfo.param = obj.getString("param");
                    }
                    StringUtils.printLog("CallJavaNotification:", "type:" + notificationInfo.type);

                    // The listener is told before a disconnect notification stops the heartbeat.
                    if (mGuiNotificaionWeakReference.get() != null) {
                        mGuiNotificaionWeakReference.get().OnNotication(notificationInfo);
                    }

                    if (notificationInfo.type.equals("disconnect")) {
                        //注销心跳包
                        HeartBeatStop();
                    }
                } catch (Exception e) {
                    // Non-JSON input, or JSON without a type, ends here; the literal
                    // socket_read_success, trimmed and compared case-insensitively, stores the
                    // current time as last_disconnect_time.
                    if ("socket_read_success".equals(data.trim().toLowerCase())) {
                        SpUtils.putLong("last_disconnect_time",
                                DateUtils.getCurrentDateTimeNills());
                    }
                }
            }
        });
    }

    private static void CallJavaHeartBeatConnectOk() {
        // The flag is set on the native thread before the post, so commands issued from inside
        // OnHeartBeatConnectOK already pass the connection check.
        IsConnected.set(true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnHeartBeatCallBackWeakReference.get() != null) {
                    mOnHeartBeatCallBackWeakReference.get().OnHeartBeatConnectOK();
                }
            }
        });
    }

    private static void CallJavaHeartBeatConnectFail() {
        IsConnected.set(false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnHeartBeatCallBackWeakReference.get() != null) {
                    mOnHeartBeatCallBackWeakReference.get().OnHeartBeatConnectFail();
                }
            }
        });
    }

    private static void CallJavaHeartBeatDisconnect() {
        IsConnected.set(false);
        // Device info is cleared before the listener runs, so the listener already sees default
        // values.
        DeviceInfo.reset();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnHeartBeatCallBackWeakReference.get() != null) {
                    mOnHeartBeatCallBackWeakReference.get().OnHeartBeatDisconnect();
                }
            }
        });
    }

    private static void CallBindSocketToWifiNetwork(int socketId) {
        LogUtil.e("llcTest"
                , "------------------CallBindSocketToWifiNetwork IP:" + socketId);

        // Called from native code with a socket id; the binding itself is done by SocketUtils.
        SocketUtils.bindSocketToWifiNetwork(socketId);
    }
}
