/*
 * Sets up process-wide state when the application starts. onCreate stores the instance in a static
 * field. It then loads saved settings, the Wi-Fi module, the app language and the speed unit from
 * SpUtils, and creates a system location client. Crash logging, removal of a leftover download
 * file, the weekly cache clear and track recording run straight away on Android 10 and later; on
 * older versions they run only once external storage permission is held. Static fields hold these
 * settings and the shared location client for the rest of the app to read.
 */
package cn.renlario.aonicardv;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.renlario.aonicardv.module.map.location.LocationClient;
import cn.renlario.aonicardv.module.map.location.SystemLocationClient;
import cn.renlario.aonicardv.module.map.track.TrackSaveManager;
import cn.renlario.aonicardv.util.AppUtils;
import cn.renlario.aonicardv.util.CrashHandler;
import cn.renlario.aonicardv.util.DataClearManager;
import cn.renlario.aonicardv.util.DeviceInfo;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import com.danikula.videocache.HttpProxyCacheServer;
import com.darklycoder.wifitool.lib.WiFiConfig;
import com.darklycoder.wifitool.lib.WiFiModule;
import com.tencent.bugly.Bugly;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.Locale;

public class MyApplication extends Application {

    public static int typeMap;
    public static String wifiSSID;
    public static String wifiPassword;
    public static String IP;
    public static boolean isAutoConnectRecorder;
    /**
     * Time of the last cache clear in epoch milliseconds, loaded by initClearCache; 0 means no
     * clear has been recorded yet.
     */
    public static long lastClearCacheTime;

    public static boolean isCheckUpdate = true;
    public static String IPHeader;
    public static int appUpdateVersionCode;
    public static String appUpdateVersionName;
    public static boolean isShowAppUpdateView = false;
    public static String appUpdateLog;
    /**
     * Created in onCreate before initAndPermissions runs, so initAMapSDK hands a non-null client
     * to TrackSaveManager; getLocationClient returns this same instance.
     */
    public static LocationClient mLocationClient;

    public static boolean isShowHighResolutionDialog;
    public static int RtspDisplay;
    public static boolean isFirstLocation;
    public static boolean isOpenRealTimeTraffic;
    public static boolean isShowStopRearView = true;
    public static String DevicePingIp;
    /**
     * The running Application, set first in onCreate; initCrash, initAndPermissions and
     * initLanguage read this field rather than a Context argument, so they must not run before it
     * is set.
     */
    private static Application mContext;

    /**
     * 604800 seconds times 1000 gives 604,800,000 ms, which is seven days; this still fits in an
     * int, whose maximum is about 2.15 billion.
     */
    private static final int ONE_WEEK_TOTAL_MILLIS = 604800 * 1000;


    private static UnsatisfiedLinkError s_Error;
    private static Boolean libLoadSuccess;

    /**
     * Number of activities currently started: raised in onActivityStarted and lowered in
     * onActivityStopped, so 0 means none is visible.
     */
    private int activityAount = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be assigned before initCrash and init, because they read this static field.
        mContext = this;
        // 设置可以保存日志文件
        initCrash(this);
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        RxFFmpegInvoke.getInstance().setDebug(true);

        /**
         * 初始化bugly
         */
        if (!TextUtils.isEmpty("YOUR_BUGLY_APP_ID")) {
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
        DeviceInfo.init(this);
        // Must exist before initAndPermissions, whose initAMapSDK step passes it to
        // TrackSaveManager.
        mLocationClient = new SystemLocationClient(mContext);
        init(mContext);
        initLocationLogFile();
        initAndPermissions();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes in secondary dex files load on
        // platforms without built-in multidex support.
        MultiDex.install(this);
    }

    /**
     * Track recording starts only when location permission is granted and the map privacy flag is
     * true; otherwise nothing happens, and a later call can start it.
     */
    public static void initAMapSDK() {
        if (PermissionUtil.checkLocation(mContext) && SpUtils.getBoolean("is_agree_map_privacy", false)) {
            TrackSaveManager.getInstance().setLocationClient(mLocationClient);
            TrackSaveManager.getInstance().startTrackRecord();
        }
    }

    public static void initAndPermissions() {
        // From Android 10 the steps run without a storage permission check; on older versions they
        // run only when external storage permission is granted. Both branches do the same work.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CrashHandler.getInstance().init(mContext);
            // A path stored under last_cache_download_path is deleted if the file still exists; a
            // null value means there is nothing to remove.
            String lastCacheDownloadPath = SpUtils.getString("last_cache_download_path", null);
            if (lastCacheDownloadPath != null) {
                File file = new File(lastCacheDownloadPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            initClearCache();
            initAMapSDK();
        } else if (PermissionUtil.checkExternalStorage(mContext)) {
            CrashHandler.getInstance().init(mContext);
            String lastCacheDownloadPath = SpUtils.getString("last_cache_download_path", null);
            if (lastCacheDownloadPath != null) {
                File file = new File(lastCacheDownloadPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            initClearCache();
            initAMapSDK();
        }
    }

    public static void initCrash(Context context) {
        // Follows the same version and permission rule as initAndPermissions, and passes the
        // static mContext, not the context argument, to the crash handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CrashHandler.getInstance().init(mContext);
        } else if (PermissionUtil.checkExternalStorage(mContext)) {
            CrashHandler.getInstance().init(mContext);
        }
    }

    public static void init(Context mContext) {
        initSetting(mContext);
        initWifi(mContext);
        initLanguage();
        initUnit();


    }

    private static void initWifi(Context mContext) {
        // Wi-Fi operations get a timeout of 20 * 1000 = 20,000 ms, which is 20 seconds.
        WiFiConfig config = new WiFiConfig.Builder()
              .setTimeOut(20 * 1000)
              .build();
        WiFiModule.getInstance()
              .setConfig(config)
              .init(mContext);
    }

    private void initWebView() {
        WebView webView = new WebView(this);
        webView.destroy();
    }


    private static void initClearCache() {
        lastClearCacheTime = SpUtils.getLong("last_clear_cache_time", 0);
        // On the first run no time is stored, so it reads as 0 and only the current time is saved;
        // the first clear therefore comes at least a week later.
        if (lastClearCacheTime == 0) {
            SpUtils.putLong("last_clear_cache_time", System.currentTimeMillis());
        } else {
            // Example: with a stored time T and now T + 604,800,000, exactly one week has passed,
            // which meets >=, so the cache root is emptied and the time is reset to now.
            if ((System.currentTimeMillis() - lastClearCacheTime) >= ONE_WEEK_TOTAL_MILLIS) {
                DataClearManager.deleteFolderFile(new File(CacheManager.CACHE_ROOT_DIR).getAbsolutePath(), true);
                SpUtils.putLong("last_clear_cache_time", System.currentTimeMillis());
            }
        }
    }

    private void initLocationLogFile() {
    }


    /**
     * Finds this process's name by matching its pid against the running app processes; it returns
     * an empty string when no entry matches.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    /**
     * 换成单位
     */
    private static void initUnit() {
        try {
            // Any stored value other than 0 or 1, including the -1 default for a missing key, is
            // replaced with 0; if the read throws, the value is also reset to 0.
            int unit = SpUtils.getInt("speed_uint", -1);
            if (unit != 0 && unit != 1) {
                SpUtils.putInt("speed_uint", 0);
            }
        } catch (Exception e) {
            SpUtils.putInt("speed_uint", 0);
        }
    }

    private static void initLanguage() {
        String app_lanuage = SpUtils.getString("app_lanuage", null);
        boolean is_user_setting_lanuage = SpUtils.getBoolean("is_user_setting_lanuage", false);
        // A language the user chose is kept. The two display names are rewritten as the codes zh
        // and en, and any other stored value is left unchanged.
        if (!TextUtils.isEmpty(app_lanuage) && is_user_setting_lanuage) {
            if (app_lanuage.equals("简体中文")) {
                SpUtils.putString("app_lanuage", "zh");
            }
            if (app_lanuage.equals("English")) {
                SpUtils.putString("app_lanuage", "en");
            }
        } else {
            Locale locale = Locale.getDefault();
            // The device language plus a comma is looked up in this list. For example, de gives
            // "de,", which is found and stored, while ko gives "ko,", which is not found, so en is
            // stored instead.
            String s = "zh,en,ja,de,fr,it,es,";
            if (s.contains(locale.getLanguage() + ",")) {
                SpUtils.putString("app_lanuage", locale.getLanguage());
            } else {
                SpUtils.putString("app_lanuage", "en");
            }
        }

        // Reads back the value just stored, falling back to en, and applies it as the app locale.
        String language = SpUtils.getString("app_lanuage", "en");
        AppUtils.updateAppLanguage(mContext, new Locale(language));
    }

    public static LocationClient getLocationClient() {
        return mLocationClient;
    }

    private static void initSetting(Context mContext) {
        // These flags default to true when no value has been saved.
        isAutoConnectRecorder = SpUtils.getBoolean("auto_connect_recorder", true);
        isFirstLocation = SpUtils.getBoolean("is_first_location", true);
        isOpenRealTimeTraffic = SpUtils.getBoolean("is_open_real_time_traffic", true);
    }

    /**
     * Tracks how many activities are started, so the app can tell when its last visible activity
     * stops.
     */
    ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityAount++;
            LogUtil.e("llcTest", "--------onActivityStarted-------:" + activityAount);
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityAount--;
            LogUtil.e("llcTest", "--------onActivityStopped-------:" + activityAount);
            // A count of 0 means every started activity has stopped; only a log line is written
            // here.
            if (activityAount == 0) {
                LogUtil.e("llcTest", "--------onActivityStopped------并断开APP与记录仪心跳-:");
            }


        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static Application getInstance() {
        return mContext;
    }


    /**
     * Creates the proxy on the first request and reuses it afterwards. The context's application
     * context must be this MyApplication, or the cast throws ClassCastException.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer proxy;

    private HttpProxyCacheServer newProxy() {
        // The proxy keeps at most one cached file.
        return new HttpProxyCacheServer.Builder(this).maxCacheFilesCount(1)
            .build();
    }

}
