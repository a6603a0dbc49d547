/*
 * Runs a firmware update for a connected recorder inside a dialog. A tap on the update button
 * tells the recorder a download is starting, downloads the firmware file for the given model over
 * SocketUtils.mobileNetwork, checks its MD5 against the server value, then uploads it to the
 * recorder over SocketUtils.wifiNetwork. The chip in CarControl.DeviceInfo picks the route: MSTAR
 * first asks the recorder to verify the MD5 and then posts through HttpFirmwareUpload, chips
 * starting with JL use CustomFileUpload, and others post through HttpFirmwareUpload directly.
 * After the upload, the dialog waits for a recorder notification whose param is "ok", while
 * mHandler counts one-second ticks to time out both the MD5 reply and this final result. Cancel,
 * timeout and error paths call dismiss, and its listener stops the timers, upload threads and
 * download subscription.
 */
package cn.renlario.aonicardv.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.adpter.listener.OnUpdateSuccessListener;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.net.ApiManager;
import cn.renlario.aonicardv.net.NetRequestClient;
import cn.renlario.aonicardv.net.download.DownLoadCallBack;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.net.upload.CustomFileUpload;
import cn.renlario.aonicardv.net.upload.UploadSubscriber;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.EncrytUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.ui.IpUtil;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.HttpFirmwareUpload;
import cn.renlario.httpcontrolutil.SocketUtils;

import java.io.File;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Subscription;

/**
 * Implements CarControl.OnNotificationHandler so the recorder's final update result reaches
 * OnNotication; init and both upload success handlers register the dialog as that handler.
 */
public class FirmwareUpdateDialog extends Dialog implements CarControl.OnNotificationHandler {

    private String TAG = "FirmwareUpdateDialog";

    /**
     * Used for toasts, resources and starting MainActivity; uploadMstarFirmware casts it to
     * Activity, so it must be an Activity whenever that upload runs.
     */
    private Context context;
    private String model;
    private String firmwareName;
    /**
     * Expected MD5 of the firmware file; compared case-insensitively with the downloaded file's
     * MD5 and, for MSTAR chips, also sent to the recorder through doVerifyMd5.
     */
    private String serverMd5;
    private DialogUtils dialogUtils;
    private TextView updateStatusTv, updateContentTv, updateRocketTv, versionCodeTv;
    private TextView progressTv, updateTv, cancelTv;
    private CircleProgressView circleProgressView;
    private HttpFirmwareUpload httpFirmwareUpload;
    private String upgradeLog, version;
    private CustomFileUpload customFileUploadThread;
    /**
     * Local path of the downloaded firmware, set in FirmwareDownloadCallback.onCompleted before
     * either upload method reads it.
     */
    private String path;
    private NetRequestClient netRequestClient;
    private ApiManager apiManager;
    private FirmwareDownloadCallback firmwareDownloadCallback;
    /**
     * Subscription of the running download; unsubscribed by the dismiss listener.
     */
    private Subscription subscription;
    /**
     * Turns true only after an upload succeeds; until then, a notification whose param is not "ok"
     * is ignored instead of ending the update as failed.
     */
    private boolean isSendNotification = false;
    private OnUpdateSuccessListener mOnUpdateSuccessListener;

    private final int MSG_MD5_NOTIFICATION_TIME_OUT = 100;
    private final int MSG_UPDATE_NOTIFICATION_TIME_OUT = 101;
    private final int MSG_DEFULT_UPDATE_FAILED = 102;
    /**
     * Count of one-second ticks spent waiting for the MD5 reply or for the upload to start;
     * reaching 10 ends the dialog.
     */
    private int md5NotificationTimeOut = 0;
    /**
     * Count of one-second ticks spent waiting for the final update result; reaching 45 ends the
     * dialog.
     */
    private int updateNotificationTimeOut = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog, so the
     * dialog must be constructed on a thread with a Looper, and every toast and dismiss sent
     * through it runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DEFULT_UPDATE_FAILED:
                    LogUtil.e("App_OTA_0722", "---------------MSG_DEFULT_UPDATE_FAILED:");
                    // A message can still arrive after the dialog has closed, so only a visible
                    // dialog shows the toast and dismisses.
                    if (isShowing()) {
                        Toast.makeText(context, context.getString(R.string.update_failed), Toast.LENGTH_LONG).show();
                        dismiss();
                    }
                    break;
                case MSG_MD5_NOTIFICATION_TIME_OUT:
                    // Each tick adds one and re-posts itself one second later. Because the chain
                    // is started with sendEmptyMessage, the first tick runs at once and the count
                    // reaches 10 about nine seconds later. Removing this message from anywhere
                    // stops the chain.
                    md5NotificationTimeOut++;
                    //超时10s没有收到md5的回调
                    if (md5NotificationTimeOut >= 10) {
                        this.removeMessages(MSG_MD5_NOTIFICATION_TIME_OUT);
                        if (isShowing()) {
                            Toast.makeText(context, context.getString(R.string.time_out), Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    } else {
                        this.sendEmptyMessageDelayed(MSG_MD5_NOTIFICATION_TIME_OUT, 1000);
                    }
                    break;
                // Same self-posting chain as the MD5 timer: with an immediate first tick, the
                // count reaches 45 about 44 seconds after the upload finished, unless OnNotication
                // removes the message first.
                case MSG_UPDATE_NOTIFICATION_TIME_OUT:
                    //升级固件超时
                    updateNotificationTimeOut++;
                    //超时45s没有收到固件升级回调
                    if (updateNotificationTimeOut >= 45) {
                        this.removeMessages(MSG_UPDATE_NOTIFICATION_TIME_OUT);
                        if (isShowing()) {
                            Toast.makeText(context, context.getString(R.string.time_out), Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    } else {
                        this.sendEmptyMessageDelayed(MSG_UPDATE_NOTIFICATION_TIME_OUT, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Stores the firmware details and the listener, then builds the views and network clients in
     * init. A null listener makes a successful update start MainActivity instead of calling back.
     */
    public FirmwareUpdateDialog(Context context, int themeResId, String model, String firmwareName,
                                String serverMd5, String upgradeLog, String version, OnUpdateSuccessListener onUpdateSuccessListener) {
        super(context, themeResId);
        this.context = context;
        this.model = model;
        this.firmwareName = firmwareName;
        this.serverMd5 = serverMd5;
        this.upgradeLog = upgradeLog;
        this.version = version;
        this.mOnUpdateSuccessListener = onUpdateSuccessListener;
        init();
    }

    private void init() {
        // Both the request client and the download manager are bound to SocketUtils.mobileNetwork,
        // so the download does not use the process default network. onCompleted later sets
        // SocketUtils.wifiNetwork as the process default for the upload.
        netRequestClient = new NetRequestClient.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(ParamManager.CarServerParam.http_base_url)
                .setNetwork(SocketUtils.mobileNetwork).build();
        apiManager = netRequestClient.getRetrofit().create(ApiManager.class);
        LogUtil.e("App_OTA_0722", "------------ setNetwork mobileNetwork:"+SocketUtils.mobileNetwork);
        DownLoadManager.getInstance().setNetwork(SocketUtils.mobileNetwork).settingOk();

        isSendNotification = false;

        setContentView(R.layout.dialog_firmware_update);

        // Back can close the dialog until the update starts, but a tap outside never can.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        updateStatusTv = findViewById(R.id.tv_update_status);
        updateContentTv = findViewById(R.id.tv_update_content);
        updateRocketTv = findViewById(R.id.tv_update_rocket);
        versionCodeTv = findViewById(R.id.tv_version_code);
        circleProgressView = findViewById(R.id.circleProgressView);
        progressTv = findViewById(R.id.tv_progress);
        updateTv = findViewById(R.id.tv_update);
        cancelTv = findViewById(R.id.tv_cancel);
        updateContentTv.setText(upgradeLog + "");
        versionCodeTv.setText(version + "");
        dialogUtils = new DialogUtils();
        // Registers the dialog as the receiver of recorder notifications, which OnNotication
        // handles.
        CarControl.setGuiNotificationHandler(this);

        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button both starts and cancels. Its text is compared with the update string,
                // and after a start it shows update_cancel, so a second tap asks for confirmation
                // through updateCancelAlert.
                if (updateTv.getText().toString().equals(v.getContext().getString(R.string.update))) {
                    //设定成不可取消
                    setCancelable(false);
                    updateRocketTv.setVisibility(View.GONE);
                    updateTv.setText(R.string.update_cancel);
                    updateStatusTv.setText(R.string.downloading_firmware);
                    progressTv.setText("0%");

                    // A fresh callback is made for each start; the dismiss listener clears this
                    // reference.
                    firmwareDownloadCallback = new FirmwareDownloadCallback();
                    //判断是否是D187
                    if (!StringUtils.isEmptyOrNull(CarControl.DeviceInfo.model) && CarControl.DeviceInfo.model.contains("D187")) {
                        // For models containing "D187", the download waits for the recorder's
                        // reply to fw_download_start, because that reply can report SD card
                        // problems.
                        CarControl.doDownloadFwupdate("fw_download_start", new CarControl.OnCarControlCallback() {
                            @Override
                            public void OnCommandCallback(int commandId, CarControl.CommandResponseInfo commandResponseInfo) {
                                // A reply after the user cancelled starts nothing.
                                if (!isShowing()) {
                                    return;
                                }
                                if (commandResponseInfo != null) {
                                    // rval -31, -32 and -44 each map to their own SD card message
                                    // and end the dialog. Any other rval, or a null reply, starts
                                    // the download.
                                    if (commandResponseInfo.rval == -31) {
                                        Toast.makeText(context, context.getString(R.string.recorder_no_sd_card), Toast.LENGTH_SHORT).show();
                                        dismiss();
                                    } else if (commandResponseInfo.rval == -32) {
                                        Toast.makeText(context, context.getString(R.string.recorder_format_error_sd_card), Toast.LENGTH_SHORT).show();
                                        dismiss();
                                    } else if (commandResponseInfo.rval == -44) {
                                        Toast.makeText(context, context.getString(R.string.recorder_format_error_new_sd_card), Toast.LENGTH_SHORT).show();
                                        dismiss();
                                    } else {
                                        // The URL ends in model and firmwareName, and the file is
                                        // saved under DOWNLOAD_PATH_ROOT with the same name; for
                                        // example, a firmwareName of fw.bin is saved to
                                        // DOWNLOAD_PATH_ROOT/fw.bin.
                                        subscription = DownLoadManager.getInstance()
                                                .download("https://api.ota-host.example/cardv/static/default/ota/" + model + "/" + firmwareName,
                                                        DownLoadManager.DOWNLOAD_PATH_ROOT + "/" + firmwareName, firmwareDownloadCallback);
                                    }
                                } else {
                                    subscription = DownLoadManager.getInstance().download("https://api.ota-host.example/cardv/static/default/ota/" + model + "/" + firmwareName,
                                            DownLoadManager.DOWNLOAD_PATH_ROOT + "/" + firmwareName, firmwareDownloadCallback);
                                }
                            }
                        });
                    } else {
                        // Other models notify the recorder without waiting for a reply and start
                        // downloading at once.
                        CarControl.doDownloadFwupdate("fw_download_start", null);
                        subscription = DownLoadManager.getInstance().download("https://api.ota-host.example/cardv/static/default/ota/" + model + "/" + firmwareName,
                                DownLoadManager.DOWNLOAD_PATH_ROOT + "/" + firmwareName, firmwareDownloadCallback);
                    }
                    LogUtil.e("App_OTA_0722", "----------------download:" + "https://api.ota-host.example/cardv/static/default/ota/" + model + "/" + firmwareName);
                } else {//取消
                    updateCancelAlert();
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCancelAlert();
            }
        });

        // Dismiss paths end here. The listener cancels both timeout chains, stops any upload
        // thread with stopThread(true), unsubscribes the download and drops the references.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mHandler.removeMessages(MSG_MD5_NOTIFICATION_TIME_OUT);
                mHandler.removeMessages(MSG_UPDATE_NOTIFICATION_TIME_OUT);
                isSendNotification = false;
                if (httpFirmwareUpload != null) {
                    httpFirmwareUpload.stopThread(true);
                    httpFirmwareUpload = null;
                }
                if (customFileUploadThread != null) {
                    customFileUploadThread.stopThread(true);
                    customFileUploadThread = null;
                }
                if (subscription != null) {
                    subscription.unsubscribe();
                }
                upLoadSubscriber.unsubscribe();
                firmwareDownloadCallback = null;
                subscription = null;
                upLoadSubscriber = null;
            }
        });
    }

    /**
     * Asks for confirmation before cancelling. The negative button closes only the alert, while
     * the positive one dismisses this update dialog, whose dismiss listener then stops the
     * download and uploads.
     */
    private void updateCancelAlert() {
        dialogUtils.getAlertDialog(context)
                .setMessage(R.string.update_cancel_alert)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                })
                .show();
    }

    /**
     * MSTAR path only. The recorder is asked to verify serverMd5 and answers through
     * carControlCallback, while the ten-tick timer runs until that reply arrives.
     */
    private void verifyMd5() {
        //进行md5校验
        CarControl.doVerifyMd5(serverMd5, carControlCallback);
        //发送超时检测的消息
        mHandler.sendEmptyMessage(MSG_MD5_NOTIFICATION_TIME_OUT);
    }

    /**
     * Handles the recorder's MD5 reply and stops its timer first. Only a reply with msg_id 22 and
     * rval 0 starts uploadMstarFirmware; any other reply shows the MD5 failure message and
     * dismisses.
     */
    class CarControlCallback implements CarControl.OnCarControlCallback {

        @Override
        public void OnCommandCallback(int errorCode, CarControl.CommandResponseInfo commandResponseInfo) {
            mHandler.removeMessages(MSG_MD5_NOTIFICATION_TIME_OUT);
            if (commandResponseInfo.msg_id != 22) {
                Toast.makeText(context, context.getString(R.string.fw_firmware_md5_failed), Toast.LENGTH_LONG).show();
                dismiss();
            } else if (commandResponseInfo.rval == 0) {//校验MD5成功，执行上传
                uploadMstarFirmware();
            } else {//MD5校验失败
                Toast.makeText(context, context.getString(R.string.fw_firmware_md5_failed), Toast.LENGTH_LONG).show();
                dismiss();
            }
        }
    }

    /**
     * Single callback instance passed to every doVerifyMd5 call.
     */
    private CarControlCallback carControlCallback = new CarControlCallback();
    /**
     * Listener for the HttpFirmwareUpload thread that uploadMstarFirmware starts.
     */
    HttpFirmwareUpload.HttpFileUploadListener mHttpFileUploadListener = new HttpFirmwareUpload.HttpFileUploadListener() {

        @Override
        public void onStart() {
            //开始上传就需要去掉push发来的md5的超时检测
            mHandler.removeMessages(MSG_MD5_NOTIFICATION_TIME_OUT);
        }

        @Override
        public void onError(String s) {
            LogUtil.e("App_OTA_0722", "---------------mHttpFileUploadListener onError:" + s);
            Toast.makeText(context, context.getString(R.string.update_failed), Toast.LENGTH_LONG).show();
            dismiss();
        }

        @Override
        public void onUploadProgress(float progress) {
            // progress is a fraction from 0 to 1, so 0.25 shows 25% and fills 90 degrees of the
            // circle.
            progressTv.setText((int) (100 * progress) + "%");
            circleProgressView.setProgress((int) (progress * 360.0));
        }

        @Override
        public void onCancel() {
            LogUtil.e("App_OTA_0722", "---------------mHttpFileUploadListener onCancel:");
        }

        // Locks both buttons and shows the upload success text. After one second it clears the
        // label, switches the circle to automatic progress and shows the checking text. It then
        // re-registers this dialog for notifications, sets isSendNotification and starts the
        // 45-tick result timer from zero.
        @Override
        public void onSuccess() {
            LogUtil.e("App_OTA_0722", "---------------HttpFirmwareUpload onSuccess:");
            //都上传成功了，点击取消就多此一举了
            cancelTv.setEnabled(false);
            updateTv.setEnabled(false);
            updateStatusTv.setText(R.string.upload_firmware_success);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressTv.setText(" ");
                    circleProgressView.setAutoProgress();
                    updateStatusTv.setText(R.string.checking_firmware);
                }
            }, 1000);

            updateTv.setTextColor(context.getResources().getColor(R.color.btn_com_disable_background));
            CarControl.setGuiNotificationHandler(FirmwareUpdateDialog.this);
            isSendNotification = true;
            updateNotificationTimeOut = 0;
            mHandler.sendEmptyMessage(MSG_UPDATE_NOTIFICATION_TIME_OUT);
        }
    };

    /**
     * Callback for the CustomFileUpload thread used by JL chips. Failures go through
     * MSG_DEFULT_UPDATE_FAILED, so the toast and dismiss run on mHandler's thread rather than the
     * caller's.
     */
    UploadSubscriber upLoadSubscriber = new UploadSubscriber() {

        @Override
        public void onError(Throwable e) {
            LogUtil.e("App_OTA_0722", "---------------MSG_DEFULT_UPDATE_FAILED:");
            mHandler.sendEmptyMessage(MSG_DEFULT_UPDATE_FAILED);
        }

        @Override
        public void onNext(String fileName) {
            //开始上传就需要去掉push发来的md5的超时检测
            mHandler.removeMessages(MSG_MD5_NOTIFICATION_TIME_OUT);
        }

        @Override
        public void onProgress(long progress, long total) {
            // Maps bytes to a fraction the same way as the other progress handlers: 512 of 2048
            // gives 0.25, shown as 25% and a 90-degree arc.
            float fraction = ((float) progress) / total;
            progressTv.setText((int) (100 * fraction) + "%");
            int angle = (int) (fraction * 360.0);
            LogUtil.e("App_OTA_0722", "-------------setProgress: " + angle);
            circleProgressView.setProgress(angle);
        }

        // Takes the same steps as the HTTP upload listener's onSuccess: buttons are locked, the
        // status switches after one second, notifications are re-armed and the result timer
        // starts.
        @Override
        public void onSuccess() {
            //都上传成功了，点击取消就多此一举了
            cancelTv.setEnabled(false);
            updateTv.setEnabled(false);
            updateStatusTv.setText(R.string.upload_firmware_success);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressTv.setText(" ");
                    circleProgressView.setAutoProgress();
                    updateStatusTv.setText(R.string.checking_firmware);
                }
            }, 1000);
            updateTv.setTextColor(context.getResources().getColor(R.color.btn_com_disable_background));
            CarControl.setGuiNotificationHandler(FirmwareUpdateDialog.this);
            isSendNotification = true;
            mHandler.sendEmptyMessage(MSG_UPDATE_NOTIFICATION_TIME_OUT);
        }

    };

    /**
     * Posts the file at path to the recorder's ota_path. When the recorder reported no ota_path,
     * it posts to a default URL on MyApplication.IP port 80 instead. The context is cast to
     * Activity here.
     */
    private void uploadMstarFirmware() {
        String ota_path = CarControl.DeviceInfo.ota_path;
        if (TextUtils.isEmpty(ota_path)) {
            ota_path = "http://" + MyApplication.IP + ":80/?custom=1&file_upload&md5=";
        }
        LogUtil.e("App_OTA_0722", "----------------otaUrl-:" + ota_path);
        //开启线程上传固件
        httpFirmwareUpload = new HttpFirmwareUpload((Activity) context, ota_path, "upload_key", path, mHttpFileUploadListener);
        httpFirmwareUpload.start();
    }

    /**
     * Used for JL chips. IpUtil splits ota_path into host, port and upload path, and if the host
     * or the path is null, the upload falls back to MyApplication.IP, port 80 and a default path.
     * Progress and the result go to upLoadSubscriber.
     */
    private void uploadFirmware() {
        File file = new File(path);
        String ota_path = CarControl.DeviceInfo.ota_path;
        String ip = IpUtil.getOtaIp(ota_path);
        int port = IpUtil.getOtaPort(ota_path);
        String fileUploadPath = IpUtil.getOtaUploadUri(ota_path);
        if (ip == null || fileUploadPath == null) {
            customFileUploadThread = new CustomFileUpload(MyApplication.IP, 80, "/?custom=1&file_upload&md5=", file);
        } else {
            customFileUploadThread = new CustomFileUpload(ip, port, fileUploadPath, file);
        }
        customFileUploadThread.setUploadCallback(upLoadSubscriber);
        customFileUploadThread.start();

    }

    @Override
    public void OnNotication(CarControl.NotificationInfo notificationInfo) {
        mHandler.removeMessages(MSG_UPDATE_NOTIFICATION_TIME_OUT);
        LogUtil.e("App_OTA_0722", "---------------OnNotication:" + notificationInfo.param);

        if (notificationInfo.param.equals("ok")) {
            if (mOnUpdateSuccessListener != null) {
                dismiss();
                mOnUpdateSuccessListener.onSuccess(notificationInfo.param + "");
            } else {
                Toast.makeText(context, context.getString(R.string.update_success), Toast.LENGTH_SHORT).show();
                CarControl.HeartBeatStop();
                context.startActivity(new Intent(context, MainActivity.class));
                dismiss();
            }
        } else {
            if (isSendNotification) {
                Toast.makeText(context, context.getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
                dismiss();
            }
        }
    }

    /**
     * Receives download events from DownLoadManager and reports each download state change to the
     * recorder through doDownloadFwupdate.
     */
    public class FirmwareDownloadCallback extends DownLoadCallBack {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onCompleted(String localPath, Uri localURI) {
            //下载状态改为 完成 下载
            CarControl.doDownloadFwupdate("fw_download_completed", null);
            path = localPath;
            LogUtil.e("App_OTA_0722", "------------ getMd5ByFile:" + EncrytUtils.getMd5ByFile(new File(path)));
            LogUtil.e("App_OTA_0722", "------------ serverMd5:" + serverMd5);
            //校验文件MD5
            String localMd5ByFile = EncrytUtils.getMd5ByFile(new File(path));
            if (localMd5ByFile.equalsIgnoreCase(serverMd5)) {
                //MD5校验通过，开始去连接设备
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //同步binding的网络，确保与设备连接畅通
                    ConnectivityManager.setProcessDefaultNetwork(SocketUtils.wifiNetwork);
                    // MSTAR waits for the recorder's own MD5 check before uploading. Other chips
                    // start the ten-tick timer here and upload at once, which JL-prefixed chips do
                    // through CustomFileUpload and the rest through HTTP. The timer is removed
                    // when the upload starts.
                    if (CarControl.DeviceInfo.chip != null && CarControl.DeviceInfo.chip.equals("MSTAR")) {
                        //MD5校验，再发送push
                        verifyMd5();
                    } else {
                        //发送超时检测的消息
                        mHandler.sendEmptyMessage(MSG_MD5_NOTIFICATION_TIME_OUT);
                        //开始上传操作
                        LogUtil.e("App_OTA_0722", "------------ CarControl.DeviceInfo.chip:" + CarControl.DeviceInfo.chip);
                        if (CarControl.DeviceInfo.chip != null && CarControl.DeviceInfo.chip.startsWith("JL")) {
                            uploadFirmware();
                        } else {
                            //开始上传操作
                            uploadMstarFirmware();
                        }
                    }
                }
                //恢复状态
                progressTv.setText("0%");
                // Runs whether or not an upload started, and replaces the percentage that download
                // progress left in the label.
                updateStatusTv.setText(R.string.updating_firmware);
            } else {
                Toast.makeText(context, context.getString(R.string.fw_firmware_md5_failed), Toast.LENGTH_LONG).show();
                dismiss();
            }
        }

        @Override
        public void onError(String id, String error) {
            LogUtil.e("App_OTA_0722", "------------FirmwareDownloadCallback onError:" + error);
            //下载状态改为 下载失败
            CarControl.doDownloadFwupdate("fw_download_failed", null);
            Toast.makeText(context, context.getString(R.string.my_download_failed), Toast.LENGTH_SHORT).show();
            dismiss();
        }

        @Override
        public void onProgress(long current, long total) {
            // Divides current by total as a float: 3 of 4 MB gives 0.75, shown as 75% and a
            // 270-degree arc.
            float progress = ((float) current) / total;
            progressTv.setText((int) (100 * progress) + "%");

            circleProgressView.setProgress((int) (progress * 360.0));
        }

        @Override
        public void onCancel() {
            // After the base class handles the cancel, the recorder is told that the download was
            // cancelled.
            LogUtil.e("App_OTA_0722", "------------FirmwareDownloadCallback onCancel:");
            super.onCancel();
            //下载状态改为 取消 下载
            CarControl.doDownloadFwupdate("fw_download_cancel", null);
        }
    }
}
