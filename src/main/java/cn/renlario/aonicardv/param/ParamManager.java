/*
 * Holds app-wide constants: working directories under the storage path that FileUtils.getSDPath
 * returns, the remote share server URLs, and the dashcam's control ports plus mutable connection
 * fields. The directory strings are built once when the class is first loaded, so
 * MyApplication.getInstance() must already return the application by then.
 */
package cn.renlario.aonicardv.param;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.util.FileUtils;

import java.io.File;

public class ParamManager {
    public final static String ThumbnailTmpDir = FileUtils.getSDPath(MyApplication.getInstance())+ File.separator+"tmp"+File.separator;
    public final static String TRANS_CODE_VIDEO_TMP_DIR = FileUtils.getSDPath(MyApplication.getInstance())+File.separator+"z3g"+File.separator+"tmp"+File.separator;
    public final static String VIDEO_MUSIC_RES_DIR = FileUtils.getSDPath(MyApplication.getInstance())+File.separator+"z3g"+File.separator+"music"+File.separator;

    public static class RemoteServerParam {
        private static final String ServerUrl = "http://share.media-server.example/";
        public static final String FileUploadUrl = ServerUrl + "upload";
        public static final String VideoShareBaseUrl = ServerUrl+"video_player.php?share_url=";
    }

    public static class CarServerParam {
        public static final int CarControlDataPort = 9999;
        public static final int CarControlNotifyPort = 3333;
        public static final int CarControlHttpPort = 80;
        /**
         * These non-final fields start empty or zero and are shared across the process; readers
         * depend on other code having filled them in first.
         */
        public static String http_base_url = "";
        public static String RtspUrl = "";
        public static String RearRtspUrl = "";
        public static int HttpPort = 0;
    }
}
