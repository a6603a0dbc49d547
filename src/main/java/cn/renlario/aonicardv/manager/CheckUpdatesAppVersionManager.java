/*
 * Checks an OTA server config file for the app build of a given flavor and records the result in
 * static MyApplication fields. checkUpdateApp validates the arguments and picks a network: the
 * mobile network when NetUtils reports a connected device and one exists, otherwise the Wi-Fi
 * network. It then builds a fresh Retrofit client on that network and sends MSG_UPDATE to a
 * main-looper handler. The handler runs checkAppUpdate, which uses isBusy to avoid overlapping
 * requests and fetches the config. A matching package name copies the server's version code, name
 * and log, and a 404 error stores the current version code instead.
 */
package cn.renlario.aonicardv.manager;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Message;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.bean.AppUpdateBean;
import cn.renlario.aonicardv.bean.ResponseResultBean;
import cn.renlario.aonicardv.module.adpter.listener.OnUpdateSuccessListener;
import cn.renlario.aonicardv.net.ApiManager;
import cn.renlario.aonicardv.net.NetRequestClient;
import cn.renlario.aonicardv.net.ProgressSubscriber;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.httpcontrolutil.SocketUtils;

import retrofit2.converter.gson.GsonConverterFactory;

public class CheckUpdatesAppVersionManager {
    private Activity context;
    private static String TAG = "llc_CheckUpdatesVersionManager";
    private OnUpdateSuccessListener mOnUpdateSuccessListener;
    private ConnectivityManager connectivityManager;
    private NetRequestClient netRequestClient;
    private ApiManager apiManager;
    private Handler mHandler;
    /**
     * Only used to pick this request out in handleMessage.
     */
    private final int MSG_UPDATE = 0xCD;
    private AppUpdateBean appUpdateBean;
    private int mVersionCode=0;
    private String mFlavor;
    private String mTime;
    /**
     * Set when a request starts; only onError and onNext clear it.
     */
    private boolean isBusy=false;

    public CheckUpdatesAppVersionManager(Activity context, OnUpdateSuccessListener mOnUpdateSuccessListener) {
        this.context = context;
        this.mOnUpdateSuccessListener = mOnUpdateSuccessListener;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Built on the activity's main looper, so checkAppUpdate always runs on the main thread.
        mHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_UPDATE) {
                    checkAppUpdate();
                }
                super.handleMessage(msg);
            }

        };
    }

    public void checkUpdateApp(String flavor,String buildTime,int versionCode) {
        LogUtil.e("Tester0701", "checkUpdateApp flavor:"+flavor+" buildTime:"+buildTime+" versionCode:"+versionCode);
        // A null flavor or a versionCode of zero or less returns before any state is stored or any
        // request is made.
        if (flavor == null || versionCode<=0){
            return;
        }
        mFlavor=flavor;
        mTime=buildTime;
        mVersionCode=versionCode;

        // The network stays null when neither SocketUtils network is set, and it is passed to the
        // builder as is.
        Network network = null;
        if (NetUtils.isConnectedDevices(context) && SocketUtils.mobileNetwork != null) {
            network = SocketUtils.mobileNetwork;
        } else if (SocketUtils.wifiNetwork != null) {
            network = SocketUtils.wifiNetwork;
        }

        // A new client and ApiManager are built on every call, replacing the previous ones before
        // the message is handled.
        netRequestClient = new NetRequestClient.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.ota-server.example/cardv/")
                .setNetwork(network)
                .build();
        apiManager = netRequestClient.getRetrofit().create(ApiManager.class);
        mHandler.sendEmptyMessage(MSG_UPDATE);

    }

    private void checkAppUpdate() {
        // For flavor "abc" the request URL becomes .../ota/abc_android/config.json.
        final String model_android = mFlavor + "_android";
        // Drops the call while an earlier request has not yet reached onError or onNext.
        if (isBusy) return;
        isBusy = true;

        LogUtil.e("Tester0701","checkFirmwareUpdate:"+ "https://api.ota-server.example/cardv/static/default/ota/" + model_android + "_android/config.json");
        netRequestClient.execute2(apiManager.checkAppUpdate("https://api.ota-server.example/cardv/static/default/ota/" + model_android + "/config.json"), new ProgressSubscriber(context) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("Tester0701", "-------checkFirmwareUpdate onError:" + e.getMessage());
                if (e != null) {
                    String errorInfo = e.toString();
                    // A 404 means the server has no config for this flavor, so the current version
                    // code is recorded as the update version and no newer version appears.
                    if (!StringUtils.isEmptyOrNull(errorInfo) && errorInfo.contains("404")){
                        //当不存在升级文件时（服务器上没有升级文件时），只更新appUpdateVersionCode值就行了
                        MyApplication.appUpdateVersionCode = mVersionCode;
                    }
                }
                isBusy=false;
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onNext(ResponseResultBean bean) {
                isBusy=false;
                // The response is cast to AppUpdateBean; isBusy is already cleared above, whatever
                // the content.
                appUpdateBean = (AppUpdateBean) bean;
                LogUtil.e("Tester0701","-------checkAppUpdate onNext:"+appUpdateBean.toString());
                if (appUpdateBean != null) {
                    String packageName = context.getPackageName();
                    LogUtil.e("Tester0701","-------checkAppUpdate mPackageName:"+packageName);
                    LogUtil.e("Tester0701","-------checkAppUpdate mVersionCode:"+mVersionCode);
                    // The server's application id must match this app's package name, ignoring
                    // case and surrounding spaces; on a mismatch the MyApplication fields keep
                    // their previous values.
                    if (appUpdateBean.getApplication_id().toLowerCase().trim().equals(packageName.toLowerCase().trim())) {
                        MyApplication.appUpdateVersionCode=appUpdateBean.getVersion_code();
                        MyApplication.appUpdateVersionName = appUpdateBean.getVersion_name();
                        MyApplication.appUpdateLog = appUpdateBean.getUpgrade_log();
                    }
                }
            }
        });
    }
}
