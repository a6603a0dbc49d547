/*
 * Checks an OTA server config file for firmware of a given model over the mobile network, and
 * shows a FirmwareUpdateDialog when the server's build is newer. checkUpdate needs the model, the
 * build time and SocketUtils.mobileNetwork. It binds the whole process to that network, builds a
 * Retrofit client and, if mobile is connected, sends MSG_UPDATE to a main-looper handler. The
 * handler runs checkFirmwareUpdate, which compares the parsed build times and calls
 * showUpdateDialog. dismissUpdateDialog closes the most recently shown dialog.
 */
package cn.renlario.aonicardv.manager;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.FirmwareBean;
import cn.renlario.aonicardv.bean.ResponseResultBean;
import cn.renlario.aonicardv.module.adpter.listener.OnUpdateSuccessListener;
import cn.renlario.aonicardv.net.ApiManager;
import cn.renlario.aonicardv.net.NetRequestClient;
import cn.renlario.aonicardv.net.ProgressSubscriber;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.widget.FirmwareUpdateDialog;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.SocketUtils;

import retrofit2.converter.gson.GsonConverterFactory;

public class CheckUpdatesVersionManager {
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
    private FirmwareBean firmwareBean;
    private String mModel;
    private String mTime;
    private FirmwareUpdateDialog firmwareUpdateDialog;
    private int mDialogId = 10000;

    public CheckUpdatesVersionManager(Activity context, OnUpdateSuccessListener mOnUpdateSuccessListener) {
        this.context = context;
        this.mOnUpdateSuccessListener = mOnUpdateSuccessListener;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Built on the activity's main looper, so checkFirmwareUpdate runs on the main thread.
        mHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_UPDATE) {
                    checkFirmwareUpdate();
                }
                super.handleMessage(msg);
            }

        };
    }

    public void checkUpdate(String model,String buildTime) {
        LogUtil.e("Tester_OTA_0722", "----------checkUpdate-------000001:");
        // Any null argument or a missing mobile network returns before mModel and mTime are
        // stored.
        if (model == null || buildTime == null || SocketUtils.mobileNetwork == null)
            return;
        mModel = model;
        mTime = buildTime;
        LogUtil.e("Tester_OTA_0722", "----------checkUpdate-------000002:");
        if (SocketUtils.mobileNetwork != null) {
            // Routes all of this process's traffic over the mobile network, using
            // bindProcessToNetwork on Android M and later and setProcessDefaultNetwork before
            // that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager.bindProcessToNetwork(SocketUtils.mobileNetwork);
            } else {
                ConnectivityManager.setProcessDefaultNetwork(SocketUtils.mobileNetwork);
            }
        }

        netRequestClient = new NetRequestClient.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ParamManager.CarServerParam.http_base_url)
                .setNetwork(SocketUtils.mobileNetwork)
                .build();
        apiManager = netRequestClient.getRetrofit().create(ApiManager.class);
        // Without a mobile connection, the client is built and the process stays bound, but no
        // check is started.
        if (!NetUtils.isMobileConnected(context)) {
            return;
        }
        mHandler.sendEmptyMessage(MSG_UPDATE);

    }

    private void checkFirmwareUpdate() {
        LogUtil.e("Tester_OTA_0722", "-------checkFirmwareUpdate----- CarControl.DeviceInfo.chip:" + CarControl.DeviceInfo.chip);
        LogUtil.e("Tester_OTA_0722", "checkFirmwareUpdate:" + "https://api.ota-server.example/cardv/static/default/ota/" + mModel + "/config.json");
        // For model "X1" the request URL becomes .../ota/X1/config.json.
        netRequestClient.execute2(apiManager.checkFirmwareUpdate("https://api.ota-server.example/cardv/static/default/ota/" + mModel + "/config.json"), new ProgressSubscriber(context) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; no dialog appears and no state changes.
                LogUtil.e("Tester_OTA_0722", "-------checkFirmwareUpdate onError:" + e.getMessage());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onNext(ResponseResultBean bean) {
                firmwareBean = (FirmwareBean) bean;
                LogUtil.e("Tester_OTA_0722", "-------checkFirmwareUpdate onNext:" + firmwareBean.toString());
                if (firmwareBean != null) {
                    // Both build times are parsed with the same DateUtils format and compared in
                    // epoch milliseconds.
                    long currentTime = DateUtils.getDate(mTime, true, true, true, true, DateUtils.FORMAT_ONE).getTime();
                    long serverTime = DateUtils.getDate(firmwareBean.getBuild_time(), true, true, true, true, DateUtils.FORMAT_ONE).getTime();
                    LogUtil.e("Tester_OTA_0722", "-------checkFirmwareUpdate currentTime:" + currentTime);
                    LogUtil.e("Tester_OTA_0722", "-------checkFirmwareUpdate serverTime:" + serverTime);
                    // The dialog opens only when the model matches exactly and the server time is
                    // strictly later. For example, a server time 1000 ms after the current one
                    // shows it, while equal times do not.
                    if (firmwareBean.getModel().equals(mModel) && serverTime > currentTime) {
                        showUpdateDialog();
                    }
                }
            }
        });
    }

    public void dismissUpdateDialog(){
        if (firmwareUpdateDialog!=null&&firmwareUpdateDialog.isShowing()){
            firmwareUpdateDialog.dismiss();
        }
    }

    /**
     * Sets MyApplication.isCheckUpdate to false before showing the dialog. Each call creates a new
     * dialog and overwrites firmwareUpdateDialog, so dismissUpdateDialog can only close the latest
     * one.
     */
    private void showUpdateDialog() {
        MyApplication.isCheckUpdate = false;
        mDialogId++;
        firmwareUpdateDialog = new FirmwareUpdateDialog(context, R.style.BaseDialogStyle, mModel, firmwareBean.getFirmware_name(),
                firmwareBean.getFirmware_md5(), firmwareBean.getUpgrade_log(), firmwareBean.getVersion(), mOnUpdateSuccessListener);
        firmwareUpdateDialog.show();
    }
}
