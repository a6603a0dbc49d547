package cn.renlario.aonicardv.util;

import cn.renlario.aonicardv.MyApplication;

/**
 * 本地日志: where StringUtils.printLog and CrashHandler write the app log that feedback uploads.
 */
public class LogLocalUtil {
    public static boolean DEBUG = true;
    public static final String LOG_FILE_PATH = FileUtils.getSDPath(MyApplication.getInstance()) + "/z3g/log/app_log.txt";
}
