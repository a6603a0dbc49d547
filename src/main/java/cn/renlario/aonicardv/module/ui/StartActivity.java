/*
 * Splash screen that crops a launch image to fill the root layout, starts a Google MapView, fires
 * an app update check, then after a delay routes to the guide, privacy, main or permissions
 * screen. setListener builds a main-thread handler and posts one delayed message, so the delay
 * used is whatever enterNextTime holds at that moment. enterNextInterface runs at most once,
 * guarded by isEnterNext. The map's load is recorded in preferences so that, once it has loaded,
 * onCreate leaves enterNextTime at 2000 ms instead of raising it to 3500 ms.
 */
package cn.renlario.aonicardv.module.ui;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.manager.CheckUpdatesAppVersionManager;
import cn.renlario.aonicardv.module.adpter.listener.OnUpdateSuccessListener;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.module.ui.my.PrivacyActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StatusBarUtil;
import cn.renlario.aonicardv.util.permission.PermissionUtil;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * 启动界面Activity
 */
public class StartActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * The handler's only message code; it is posted delayed in setListener and cleared in
     * enterNextInterface and onDestroy.
     */
    public static final int MSG_ENTER_NEXT_INTERFACE = 5000;
    private Handler nHandler;
    private RelativeLayout mLlRootStart;
    /**
     * Delay in milliseconds before leaving the splash screen.
     */
    private long enterNextTime = 2000;
    //是否已经进入下一接口
    private boolean isEnterNext = false;
    private MapView mapView;
    private GoogleMap googleMap;
    private boolean isMapLoaded = false;
    //升级检查控制器
    private CheckUpdatesAppVersionManager checkUpdatesAppVersionManager;

    @Override
    public void initVariable() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForWindow(this);
        setContentView(R.layout.activity_start);
        super.onCreate(savedInstanceState);
        mLlRootStart = (RelativeLayout) findViewById(R.id.ll_root_start);
        scaleImage(this, mLlRootStart, R.mipmap.start);//设置启动控制的背景自适应

        mapView = (MapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        Log.e("Darren0508", "GoogleMap-->" + "  onCreate--:");
        mapView.getMapAsync(this);

        boolean isInitGoogleMap = SpUtils.getBoolean("is_init_google_map", false);
        if (!isInitGoogleMap) {//google地图尚未加载过时延长进入下一界面的时间
            enterNextTime = 3500;
        }
    }

    /**
     * Installs a pre-draw listener that crops the image to the view's aspect ratio, trimming
     * equally from both sides of the longer axis, and uses it as the view's background; the crop
     * waits for pre-draw because the view has no measured size earlier.
     */
    public void scaleImage(final Activity activity, final View view, final int drawableResId) {
        // 获得图片的宽高
        final Bitmap srcBmp = BitmapFactory.decodeResource(activity.getResources(), drawableResId);
        if (srcBmp == null) return;
        int bmpWidth = srcBmp.getWidth();
        int bmpHeight = srcBmp.getHeight();
        final Bitmap bmp = Bitmap.createScaledBitmap(srcBmp, bmpWidth, bmpHeight, false);
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                // The listener is never removed, so it runs again on later frames; once the source
                // has been recycled after a crop, these passes return at once.
                if (bmp.isRecycled()) return true;
                // 获取view想要显示的宽和高
                int imgViewW = view.getMeasuredWidth();
                int imgViewH = view.getMeasuredHeight();
                int bmpW = bmp.getWidth();
                int bmpH = bmp.getHeight();
                // Example with a 720x1280 image: in a 1080x2340 view, hight_scaled = 1080*1280/720
                // = 1920 < 2340, so width_scaled = 1382400/2340 = 590 and retX = (720-590)/2 = 65,
                // giving a 590x1280 slice; in a 1080x1600 view, hight_scaled = 1920 > 1600,
                // hight_scaled2 = 1600*720/1080 = 1066 and retY = 107, giving 720x1066; in a
                // 1080x1920 view neither branch runs and the full image is kept.
                int widthScale = imgViewW * bmpH;
                int hight_scaled = widthScale / bmpW;
                int hight_scaled2 = imgViewH * bmpW / imgViewW;
                int width_scaled = widthScale / imgViewH;
                int retX = 0, retY = 0;
                if (hight_scaled > imgViewH) {
                    retY = (bmpH - hight_scaled2) / 2;
                } else if (hight_scaled < imgViewH) {
                    retX = (bmpW - width_scaled) / 2;
                }
                if (retY <= 0) {
                    retY = 0;
                }
                if (retX <= 0) {
                    retX = 0;
                }
                Bitmap result = Bitmap.createBitmap(bmp, retX, retY, bmpW - 2 * retX, bmpH - 2 * retY);//截取
                // When nothing is cropped, createBitmap can return bmp itself, so recycling is
                // done only for a distinct result.
                if (!result.equals(bmp)) {
                    bmp.recycle();
                    System.gc();
                }
                view.setBackground(new BitmapDrawable(getResources(), result));
                // Returning true lets the current draw pass go ahead.
                return true;
            }
        });
    }

    /**
     * 进入下一个页面
     */
    private void enterNextInterface() {
        // The delayed message and any other caller share this flag, so navigation and finish
        // happen only once.
        if (isEnterNext) {
            return;
        }
        isEnterNext = true;
        nHandler.removeMessages(MSG_ENTER_NEXT_INTERFACE);
        //检查权限
        if (PermissionUtil.checkLocation(this) && PermissionUtil.checkExternalStorage(this)) {
            // Without both location and storage permission the user goes to the permissions
            // screen; with them, the guide is shown while is_load_guide_page is true (the
            // default), then the privacy screen until all three agreement flags are true, and
            // otherwise the main screen.
            boolean isLoadGuidePage = SpUtils.getBoolean("is_load_guide_page", true);
            if (isLoadGuidePage) {//是否加载的是引导页面
                ActivityUtils.jumpActivity(this, GuideActivity.class);
            } else {
                boolean agreePrivacy = SpUtils.getBoolean("is_agree_privacy", false);
                boolean agreeMobPrivacy = SpUtils.getBoolean("is_agree_mob_privacy", false);
                boolean agreeMapPrivacy = SpUtils.getBoolean("is_agree_map_privacy", false);

                if (!agreePrivacy || !agreeMobPrivacy || !agreeMapPrivacy) {
                    ActivityUtils.jumpActivity(this, PrivacyActivity.class);
                    finish();
                    return;
                }
                ActivityUtils.jumpActivity(this, MainActivity.class);
            }
            finish();
        } else {
            ActivityUtils.jumpActivity(this, PermissionsActivity.class);
            finish();
        }
    }


    @Override
    public void initData() {
        checkUpdateAppVersion();//检查版本
    }

    /**
     * 检查app版本更新
     */
    private void checkUpdateAppVersion() {
        checkUpdatesAppVersionManager = new CheckUpdatesAppVersionManager(this, new OnUpdateSuccessListener() {
            @Override
            public void onSuccess(String s) {
            }

        });
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            int currentVersionCode = info.versionCode;
            // A NameNotFoundException here only prints its stack trace, so no update check is
            // made.
            checkUpdatesAppVersionManager.checkUpdateApp("z3g", "", currentVersionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        //初始化handler
        nHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_ENTER_NEXT_INTERFACE:
                        enterNextInterface();
                        break;
                }
            }
        };
        // The delay taken is enterNextTime as it stands when this runs.
        nHandler.sendEmptyMessageDelayed(MSG_ENTER_NEXT_INTERFACE, enterNextTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView is driven by hand, so every lifecycle call of the activity is passed on to
        // it.
        mapView.onDestroy();

        if (nHandler != null) {
            // Clearing the pending message stops enterNextInterface from firing after the activity
            // is destroyed.
            nHandler.removeMessages(MSG_ENTER_NEXT_INTERFACE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.e("Darren0508", "GoogleMap-->" + "  onMapReady--:");
        // The parameter shadows the googleMap field, which is left unassigned here.
        if (googleMap != null) {
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    Log.e("Darren0508", "GoogleMap-->" + "  onMapReady--onMapLoaded:");
                    isMapLoaded = true;
                    // Saving this flag keeps later launches at the shorter 2000 ms delay.
                    SpUtils.putBoolean("is_init_google_map", true);
                }
            });
        }
    }

}
