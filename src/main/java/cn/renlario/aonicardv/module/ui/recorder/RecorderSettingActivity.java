/*
 * Shows the dash-cam's settings in one list, which four radio tabs refill from CarSettingsManager,
 * and reacts to a tapped item by opening a detail screen, a confirm dialog or a firmware check.
 * The camera is driven through CarControl. A full settings reply refreshes the manager and redraws
 * the system tab, and SD-card space replies are written into the sd_card_size item. Firmware
 * checks go over Retrofit after the process is bound to the mobile network: an automatic check
 * only marks the list, while a user-started one reports with toasts or opens the update dialog.
 * Leaving sends a stop-access command when switch_mode is 1 and finishes on its reply or after
 * three seconds, and a heartbeat loss shows a disconnect warning whose OK leads to MainActivity.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.FirmwareBean;
import cn.renlario.aonicardv.bean.ResponseResultBean;
import cn.renlario.aonicardv.event.RequestMobileNetworkEvent;
import cn.renlario.aonicardv.event.ScreenDisplayEvent;
import cn.renlario.aonicardv.module.adpter.listener.OnCommonRecycleItemClickListener;
import cn.renlario.aonicardv.module.adpter.listener.OnUpdateSuccessListener;
import cn.renlario.aonicardv.module.adpter.recorder.RecorderSettingAdapter;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.net.ApiManager;
import cn.renlario.aonicardv.net.NetRequestClient;
import cn.renlario.aonicardv.net.ProgressSubscriber;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.util.carsetting.SettingsTypeStates;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.aonicardv.widget.FirmwareUpdateDialog;
import cn.renlario.aonicardv.widget.WarningDialog;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.SocketUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the adapter's item-click listener, as the command callback for the format and
 * factory-reset commands, as the heartbeat callback registered in onResume, and as the click
 * listener for the warning dialog's OK view.
 */
public class RecorderSettingActivity extends BaseActivity implements OnCommonRecycleItemClickListener, CarControl.OnCarControlCallback, CarControl.OnHeartBeatCallBack, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.rv_recorder_setting)
    RecyclerView recorderSettingRv;
    @BindView(R.id.rb_system_setting)
    RadioButton systemSettingRb;
    @BindView(R.id.rb_car_setting)
    RadioButton carSetting;
    @BindView(R.id.rb_wifi_setting)
    RadioButton wifiSettingRb;
    @BindView(R.id.rb_recorder_setting)
    RadioButton recorderSettingRb;
    /**
     * Set to true only by the MSG_UPDATE_IS_FROM_USER handler branch and reset by
     * getFirmwareUpdate. The firmware subscriber reads it to choose between showing progress,
     * toasts and the update dialog, or only marking the list.
     */
    private boolean isFromUser;
    private DialogUtils dialogUtils;
    public Dialog progressDialog;
    private RecorderSettingAdapter recorderSettingAdapter;
    private ApiManager apiManager;
    private NetRequestClient netRequestClient;
    /**
     * Raised when a firmware request starts and cleared on cancel, error or a parsed reply. While
     * it is true, a tap on the OTA item only shows a busy toast.
     */
    private boolean isChecking = false;
    private String TAG = "RecorderSettingActivity";
    private FirmwareUpdateDialog firmwareUpdateDialog;
    private Handler mHandler;
    /**
     * Message codes for mHandler. Their values only need to be distinct from each other.
     */
    private final int MSG_EXIT_TIME_OUT = 523;
    private final int MSG_UPDATE_IS_FROM_USER = 200; //手动点击
    private final int MSG_UPDATE_NO_FROM_USER = 201; //自动
    private final int MSG_UPDATE_TIME_OUT = 400;
    /**
     * Copied from CarControl.DeviceInfo in initVariable. model forms the firmware config path and
     * is matched against the reply, and buildTime is compared with the server's build time.
     */
    private String model,buildTime;
    /**
     * The last parsed firmware reply. showUpdateDialog reads its fields, and isAvailabilityUpdate
     * only becomes true after this has been assigned.
     */
    private FirmwareBean firmwareBean;
    /**
     * Lets exactly one of the two exit paths finish the activity: the 3000 ms runnable or the
     * msg_id 33 reply. Whichever runs first clears it.
     */
    private boolean isExecuteExitSetting = false;
    /**
     * Index of the last tapped row. onResume uses it to refresh that row after a detail screen
     * closes, and it starts at 0.
     */
    private int position;
    private WarningDialog warningDialog;
    private boolean isResume = false;
    /**
     * Kept in a field so the msg_id 33 reply can remove it from mHandler.
     */
    private Runnable mExitSettingRunnable;
    private ConnectivityManager connectivityManager;
    private final String[] mExternalStoragePremission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private CustomDialog mStorageDialog;
    /**
     * Set once a firmware update reports success, so that later heartbeat losses no longer raise
     * the disconnect warning.
     */
    private boolean isUpdateDisconnect = false;
    private CustomDialog mUpdateSuccessDialog;

    /**
     * True after an automatic check found a newer build for this model. An OTA tap then opens the
     * update dialog at once instead of asking the server again.
     */
    private boolean isAvailabilityUpdate;
    /**
     * Registers for EventBus so that ScreenDisplayEvent reaches onMessageEvent, and asks the
     * camera for SD-card space. The reply arrives in carControlCallback.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_recorder_setting);
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        isUpdateDisconnect = false;
        CarControl.doGetSdCardSpace(carControlCallback);

    }

    /**
     * Builds the dialogs, the adapter and the Retrofit client, shows the system tab, and creates
     * mHandler last. Anything that sends to mHandler must therefore run after this method.
     */
    @Override
    public void initVariable() {

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // When Wi-Fi is up and a mobile network handle exists, the whole process is bound to that
        // handle before any firmware request is made.
        setNetworkToMobileNetwork();
        dialogUtils = new DialogUtils();
        progressDialog = dialogUtils.getCustomProgressDialog(this);
        warningDialog = dialogUtils.getWarningDialog(this);
        titleTv.setText(getString(R.string.my_recorder_setting));
        recorderSettingAdapter = new RecorderSettingAdapter(this);
        recorderSettingRv.setLayoutManager(new LinearLayoutManager(this));
        recorderSettingRv.setAdapter(recorderSettingAdapter);
        // The base URL comes from ParamManager, but checkFirmwareUpdate passes a full URL to
        // apiManager for the firmware check.
        netRequestClient = new NetRequestClient.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ParamManager.CarServerParam.http_base_url)
                .build();
        apiManager = netRequestClient.getRetrofit().create(ApiManager.class);
        model = CarControl.DeviceInfo.model;
        buildTime = CarControl.DeviceInfo.build_time;
        switchSystemSetting();
        // Bound to the main looper, so every branch below touches dialogs and toasts on the UI
        // thread.
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // The user-started check rebinds to mobile data, shows the progress dialog and
                    // sets isFromUser before checking. If progressDialog has been nulled in
                    // onDestroy, nothing runs.
                    case MSG_UPDATE_IS_FROM_USER: //手动点击
                        setNetworkToMobileNetwork();
                        if (progressDialog != null) {
                            progressDialog.show();
                            isFromUser = true;
                            checkFirmwareUpdate();
                        }
                        break;
                    // The automatic check from the recorder tab leaves isFromUser false, so a
                    // newer build only marks the list.
                    case MSG_UPDATE_NO_FROM_USER: //自动
                        checkFirmwareUpdate();
                        break;
                    case MSG_UPDATE_TIME_OUT:
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            Toast.makeText(RecorderSettingActivity.this, getString(R.string.net_err_enable_hint), Toast.LENGTH_SHORT).show();

                        }
                        break;
                    // Closes any visible progress dialog, then finishes. The msg_id 13 reply
                    // removes this message before it finishes, so the two paths do not both
                    // finish.
                    case MSG_EXIT_TIME_OUT:
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        finish();
                        break;
                }

                super.handleMessage(msg);
            }
        };
    }
    /**
     * On Wi-Fi it binds the process to SocketUtils.mobileNetwork: bindProcessToNetwork from API 23
     * (M) upward, and the static setProcessDefaultNetwork below that. A null handle leaves the
     * binding unchanged. Without Wi-Fi it posts RequestMobileNetworkEvent instead.
     */
    private void setNetworkToMobileNetwork(){
        if (NetUtils.isWifiConnected(this)){
            if (SocketUtils.mobileNetwork!=null) {
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
                    connectivityManager.bindProcessToNetwork(SocketUtils.mobileNetwork);
                    //连接网络切换到移动网络
                } else {
                    ConnectivityManager.setProcessDefaultNetwork(SocketUtils.mobileNetwork);
                    //连接网络切换到移动网络
                }
            }
        }else {
            //设置网络请求到4g网络
            EventBus.getDefault().post(new RequestMobileNetworkEvent());
        }

    }

    /**
     * Applies the same binding as setNetworkToMobileNetwork, also to SocketUtils.mobileNetwork,
     * when Wi-Fi is connected. It posts no event when Wi-Fi is off.
     */
    private void switchWIFINetwork(){
        if (NetUtils.isWifiConnected(this)){
            if (SocketUtils.mobileNetwork!=null) {
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
                    connectivityManager.bindProcessToNetwork(SocketUtils.mobileNetwork);
                    //连接网络切换到移动网络
                } else {
                    ConnectivityManager.setProcessDefaultNetwork(SocketUtils.mobileNetwork);
                    //连接网络切换到移动网络
                }
            }
        }

    }
    @Override
    public void setListener() {
        recorderSettingAdapter.setOnItemClickListener(this);
        // The warning dialog's OK view is routed to onClick, which dismisses the dialog and opens
        // MainActivity.
        warningDialog.okTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleTv.setText(getString(R.string.my_recorder_setting));
        // The reply (msg_id 6) is parsed in carControlCallback, which then asks for SD-card space
        // and redraws the system tab.
        CarControl.doGetAllSettings(carControlCallback);

    }

    @Override
    public void onBackPressed() {
        // The hardware back key reaches this only when onKeyDown does not consume it.
        exitSetting();
    }
    /**
     * Only when DeviceInfo.switch_mode is 1 and the camera is connected does leaving wait for the
     * camera. A stop-access command is sent, and the activity finishes on the msg_id 33 reply or
     * after 3000 ms, whichever comes first. In every other case it finishes at once.
     */
    private void exitSetting(){
        // Shows the progress dialog first, unless the activity is already finishing or the dialog
        // is already showing.
        if (!isFinishing()){
            if (progressDialog!=null){
                if (!progressDialog.isShowing()){
                    progressDialog.show();
                }
            }
        }
        if (CarControl.DeviceInfo.switch_mode==1){
            if (CarControl.IsConnected.get()){
                if (progressDialog!=null){
                    progressDialog.setOnKeyListener(null);
                    progressDialog.show();
                }
                isExecuteExitSetting=true;
                mExitSettingRunnable=new Runnable() {
                    @Override
                    public void run() {
                        // If the camera's reply already finished the activity, the flag is false
                        // and this timeout does nothing.
                        if (isExecuteExitSetting) {
                            isExecuteExitSetting = false;
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            finish();
                        }
                    }
                };
                mHandler.postDelayed(mExitSettingRunnable, 3000);
                // Replies with a negative iRet, or replies arriving after destruction, are
                // ignored. In those cases only the 3000 ms runnable finishes the activity.
                CarControl.doStopAccessSetting(new CarControl.OnCarControlCallback() {
                    @Override
                    public void OnCommandCallback(int iRet, CarControl.CommandResponseInfo cmdInfo) {
                        if (iRet < 0) {
                            return;
                        }
                        if (isDestroyed())
                            return;
                        switch (cmdInfo.msg_id) {
                            case 33:
                                if (progressDialog!=null){
                                    progressDialog.dismiss();
                                }
                                isExecuteExitSetting=false;
                                // Removes the pending timeout so the runnable cannot run after
                                // this finish.
                                if (mHandler!=null&&mExitSettingRunnable!=null){
                                    mHandler.removeCallbacks(mExitSettingRunnable);
                                }
                                finish();
                                break;
                        }
                    }
                });
            }else {
                finish();
            }

        }else {
            finish();
        }
    }

    /**
     * Title-bar back. On API 23 and lower with the camera disconnected, it shows the disconnect
     * warning after 500 ms instead of leaving. In every other case it goes through exitSetting.
     */
    @OnClick(R.id.rl_title_left)
    public void back(){
        if (Build.VERSION.SDK_INT <=Build.VERSION_CODES.M){
            if (!CarControl.IsConnected.get()){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // By the time this delayed task runs, the activity may be finishing or
                        // warningDialog may have been nulled in onDestroy, so both are checked.
                        if (!isFinishing()&&warningDialog!=null){
                            warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
                        }
                    }
                },500);
            }else {
                exitSetting();
            }
        }else {
            exitSetting();
        }
    }


    /**
     * Also called after settings load, on ScreenDisplayEvent and from onResume, so it serves as
     * the common refresh of the first tab.
     */
    @OnClick(R.id.rb_system_setting)
    public void switchSystemSetting() {
        resetCheckStatus();
        systemSettingRb.setChecked(true);
        // With the is_sett_time_of_manual preference set, a time item the camera reports as auto
        // is shown as manual. Only the in-memory item object is changed here.
        boolean isSettTimeOfManual = SpUtils.getBoolean("is_sett_time_of_manual", false);
        if (isSettTimeOfManual) {
            CarSettingsDataBean carSettingsDataBean = CarSettingsManager.getInstance().getSettingItem("time");
            if (carSettingsDataBean != null) {
                if (carSettingsDataBean.getValue() != null) {
                    if ("auto".equals(carSettingsDataBean.getValue())) {
                        carSettingsDataBean.setValueText(R.string.car_setting_time_option_manual);
                        carSettingsDataBean.setValue("manual");
                    }
                }
            }
        }

        List<CarSettingsDataBean> mSystemSetting = CarSettingsManager.getInstance().getSystemSetting();
        recorderSettingAdapter.setData(mSystemSetting);
        // Reapplies the mobile-network binding each time a tab is opened, while Wi-Fi is up.
        switchWIFINetwork();
    }

    @OnClick(R.id.rb_car_setting)
    public void switchCarSetting() {
        resetCheckStatus();
        carSetting.setChecked(true);
        List<CarSettingsDataBean> carSettings = CarSettingsManager.getInstance().getCarSetting();
        recorderSettingAdapter.setData(carSettings);
        // Logs every car-setting item as it is shown.
        for (CarSettingsDataBean setting : carSettings) {
            LogUtil.e("qaTest0412", "switchCarSetting:" + setting.toString());
        }
        switchWIFINetwork();
    }

    @OnClick(R.id.rb_wifi_setting)
    public void switchWifiSetting() {
        resetCheckStatus();
        wifiSettingRb.setChecked(true);
        // The list is reversed in place before it is shown, so the adapter receives the Wi-Fi
        // items in the opposite order from the one the manager returned.
        List<CarSettingsDataBean> mWifiSettings = CarSettingsManager.getInstance().getWifiSetting();
        if (mWifiSettings != null)
            Collections.reverse(mWifiSettings);
        recorderSettingAdapter.setData(mWifiSettings);
        for (CarSettingsDataBean setting : mWifiSettings) {
            LogUtil.e("qaTest0412", "switchWifiSetting:" + setting.toString());
        }
        switchWIFINetwork();
    }


    /**
     * The information tab refreshes SD-card space, binds to mobile data and starts the silent
     * firmware check, so the OTA row can be marked before the user taps it.
     */
    @OnClick(R.id.rb_recorder_setting)
    public void switchRecorderMsg() {
        resetCheckStatus();
        recorderSettingRb.setChecked(true);
        CarControl.doGetSdCardSpace(carControlCallback);
        List<CarSettingsDataBean> mRecorderMsgList = CarSettingsManager.getInstance().getRecorderMsgSetting();
        recorderSettingAdapter.setData(mRecorderMsgList);
        for (CarSettingsDataBean setting : mRecorderMsgList) {
            LogUtil.e("qaTest0412", "switchRecorderMsg:" + setting.toString());
        }
        setNetworkToMobileNetwork();
        getFirmwareUpdate();
    }
    /**
     * Runs only when a mobile data connection and the SocketUtils handle both exist. It binds the
     * process to that handle, then queues MSG_UPDATE_NO_FROM_USER so the check runs from the
     * handler with isFromUser false.
     */
    private void getFirmwareUpdate(){
        isFromUser=false;
        if (NetUtils.isMobileConnected(getApplicationContext())){
            if (SocketUtils.mobileNetwork!=null) {
                isFromUser=false;
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
                    connectivityManager.bindProcessToNetwork(SocketUtils.mobileNetwork);
                } else {
                    ConnectivityManager.setProcessDefaultNetwork(SocketUtils.mobileNetwork);
                }
                mHandler.sendEmptyMessage(MSG_UPDATE_NO_FROM_USER);
            }
        }
    }
    /**
     * Clears all four tabs so that only the one checked afterwards appears selected.
     */
    private void resetCheckStatus() {
        systemSettingRb.setChecked(false);
        carSetting.setChecked(false);
        wifiSettingRb.setChecked(false);
        recorderSettingRb.setChecked(false);
    }

    /**
     * Refreshes the row tapped before a detail screen opened. position is checked against the
     * current list: for example, index 3 in a 5-item list is refreshed, while index 5 is skipped.
     * Items named resolution, screen_display or scenario_mode rebuild the whole system list
     * instead of one row.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        if (position>-1&&position<recorderSettingAdapter.getSettingItemList().size()){
            CarSettingsDataBean carSettingsDataBean=recorderSettingAdapter.getSettingItemList().get(position);
            if (carSettingsDataBean!=null&&carSettingsDataBean.getName()!=null){
                if (carSettingsDataBean.getName().equals("resolution")||carSettingsDataBean.getName().equals("screen_display")||carSettingsDataBean.getName().equals("scenario_mode")){
                    switchSystemSetting();
                }else {
                    recorderSettingAdapter.notifyItemChanged(position);
                }
            }else {
                recorderSettingAdapter.notifyItemChanged(position);
            }

        }
        LogUtil.e("Tester1028","-------------onResume RecorderSettingActivity setOnHeartBeatCallBack:");
        // Registers this activity for heartbeat callbacks on every resume.
        CarControl.setOnHeartBeatCallBack(this);

    }


    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Delivered on the main thread, so the system tab can be redrawn directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScreenDisplayEvent event) {
        switchSystemSetting();
    }


    /**
     * Stores the index for onResume and ignores indexes past the end of the list. It then acts on
     * the item's type.
     */
    @Override
    public void OnItemClick(int position) {
        this.position = position;
        if (position >= recorderSettingAdapter.getSettingItemList().size()) return;
        CarSettingsDataBean carSettingsDataBean = recorderSettingAdapter.getItem(position);
        // item types: 520/526 single select, 521 multiple select, 524 check update, 525 functional action
        switch (carSettingsDataBean.getType()) {
            case SettingsTypeStates.TypeStatus.GROUP_TYPE_SIMPLE:
            case SettingsTypeStates.TypeStatus.GROUP_TYPE_ASSEMBLE_SWITCH:
                // time, ev and driver_id each have their own screen. Every other item of these two
                // types opens the single-select screen, keyed by the item name.
                if ("time".equals(carSettingsDataBean.getName())) {
                    ActivityUtils.jumpActivity(this, TimeSettingActivity.class, "setting_key", carSettingsDataBean.getName());
                } else if ("ev".equals(carSettingsDataBean.getName())) {
                    ActivityUtils.jumpActivity(this, EVActivity.class, "setting_key", carSettingsDataBean.getName());

                } else if ("driver_id".equals(carSettingsDataBean.getName())) {
                    ActivityUtils.jumpActivity(this, DriverNumberActivity.class, "setting_key", carSettingsDataBean.getName());

                } else {
                    // select_mode is false only for the stamp item and true for all others.
                    ActivityUtils.jumpActivity(this, SettingSimpleSelectActivity.class, "setting_key", carSettingsDataBean.getName(), "select_mode", !"stamp".equals(carSettingsDataBean.getName()));
                }
                break;
            case SettingsTypeStates.TypeStatus.GROUP_TYPE_MULTIPLE:
                LogUtil.e("qaTest1013", "--------------子菜单:");
                ActivityUtils.jumpActivity(this, SettingMultipleSelectActivity.class, "setting_key", carSettingsDataBean.getName());
                break;
            // Without storage permission it requests it and returns. The grant callback repeats
            // the mobile-data and busy checks before opening the dialog or queuing a user check
            // 600 ms later.
            case SettingsTypeStates.TypeStatus.GROUP_TYPE_OTA:
                if (!PermissionUtil.checkExternalStorage(this)){
                    XXPermissions.with(this)
                            .permission(mExternalStoragePremission)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (!NetUtils.isMobileConnected(getApplicationContext())){
                                        Toast.makeText(RecorderSettingActivity.this, getString(R.string.open_mobile_network_hint), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (isChecking) {
                                        Toast.makeText(RecorderSettingActivity.this, getString(R.string.system_busy), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if(isAvailabilityUpdate){
                                        showUpdateDialog();
                                    }else {
                                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_IS_FROM_USER,600);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Only a permanent denial shows the storage dialog. A plain
                                    // denial does nothing.
                                    if (never) {
                                        showStorageDialog(permissions);
                                    }
                                }
                            });
                    return;
                }
                LogUtil.e("qaTest0803","----------isNetworkConnected:"+NetUtils.isNetworkConnected(getApplicationContext()));
                // Requires both a mobile data connection and the mobile network handle. The grant
                // callback above checks only the connection.
                if (!NetUtils.isMobileConnected(getApplicationContext())||SocketUtils.mobileNetwork==null){
                    Toast.makeText(this, getString(R.string.open_mobile_network_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isChecking) {
                    Toast.makeText(this, getString(R.string.system_busy), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (SocketUtils.mobileNetwork!=null) {
                    isFromUser=false;
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
                        connectivityManager.bindProcessToNetwork(SocketUtils.mobileNetwork);
                    } else {
                        ConnectivityManager.setProcessDefaultNetwork(SocketUtils.mobileNetwork);
                    }
                }
                // A result from the automatic check opens the update dialog straight away.
                // Otherwise a user-started check is queued on mHandler.
                if (isAvailabilityUpdate){
                    showUpdateDialog();
                }else {
                    mHandler.sendEmptyMessage(MSG_UPDATE_IS_FROM_USER);
                }
                break;
            // format_sd_card and restore_factory_settings ask for confirmation first, then send
            // their command with this activity as the callback, so the replies arrive in
            // OnCommandCallback. wifi_password_modify opens WifiSettingActivity, and any other
            // name does nothing.
            case SettingsTypeStates.TypeStatus.GROUP_TYPE_CLICK:

                LogUtil.e("Tester_OTA_0722","--------------点击事件:");
                int hint = R.string.my_format_sd_card_hint;
                int restore = R.string.my_restore_factory_settings_hint;
                int cancel = R.string.cancel;
                // D157 models get their own hint, restore and cancel strings.
                if (StringUtils.isD157(CarControl.DeviceInfo.model)){
                    hint =R.string.my_format_sd_card_hint_d157;
                    restore=R.string.my_restore_factory_settings_hint_d157;
                    cancel = R.string.cancel_d157;
                }
                if ("format_sd_card".equals(carSettingsDataBean.getName())) {
                    dialogUtils.getCustomMessageAlertDialog(this, hint)
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    CarControl.doFormatTFCard(RecorderSettingActivity.this);
                                    // The progress dialog stays until OnCommandCallback sees a
                                    // reply or a negative iRet.
                                    progressDialog.show();
                                }
                            })
                            .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else if ("restore_factory_settings".equals(carSettingsDataBean.getName())) {
                    dialogUtils.getCustomMessageAlertDialog(this, restore)
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    CarControl.doDefaultSetting(RecorderSettingActivity.this);
                                    progressDialog.show();
                                }
                            })
                            .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }  else if ("wifi_password_modify".equals(carSettingsDataBean.getName())) {
                    ActivityUtils.jumpActivity(this, WifiSettingActivity.class);
                }
                break;
            default:
                LogUtil.e("qaTest1013", "--------------其他的:");
                break;

        }
    }


    /**
     * Fetches a config JSON whose path contains the device model and converts it with Gson into a
     * FirmwareBean. The same subscriber serves both silent and user-started checks, and isFromUser
     * decides what the user sees.
     */
    private void checkFirmwareUpdate() {
        LogUtil.e("Tester_OTA_0722", "https://api.firmware-host.example/cardv/static/default/ota/" + model + "/config.json");
        netRequestClient.execute2(apiManager.checkFirmwareUpdate("https://api.firmware-host.example/cardv/static/default/ota/" + model + "/config.json"), new ProgressSubscriber(this) {
            @Override
            public void onStart() {
                // isChecking is raised before the request so that a second OTA tap is refused. The
                // ProgressSubscriber start behaviour runs only for user-started checks.
                isChecking = true;
                if (isFromUser) {
                    super.onStart();
                }
            }

            @Override
            public void onCompleted() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                isChecking = false;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            }

            // Any failure clears isChecking and the availability flag. For a user check, an error
            // whose text contains 404 is reported as no update available, and any other error as a
            // timeout.
            @Override
            public void onError(Throwable e) {
                Log.e("Tester_OTA_0626", "------------------onError:" + e.toString());
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                isChecking = false;
                isAvailabilityUpdate=false;
                if (isFromUser) {
                    super.onError(e);
                    String errMsg = e.toString();
                    if (!StringUtils.isEmptyOrNull(errMsg) && errMsg.contains("404")) {
                        Toast.makeText(RecorderSettingActivity.this, getString(R.string.no_enable_update), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RecorderSettingActivity.this, getString(R.string.time_out), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onNext(ResponseResultBean responseResultBean) {
                super.onNext(responseResultBean);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                firmwareBean = (FirmwareBean) responseResultBean;
                Log.e("Tester_OTA_0626", "------------------firmwareBean:" + firmwareBean.toString());
                // Both build times are parsed with DateUtils.FORMAT_ONE into milliseconds. An
                // update exists only when the reply's model equals this model and its time is
                // strictly later. For example, a server build one day newer gives a difference of
                // 86,400,000 ms, so an update is offered; equal times offer none.
                long currentTime = DateUtils.getDate(buildTime, true, true, true, true, DateUtils.FORMAT_ONE).getTime();
                long serverTime = DateUtils.getDate(firmwareBean.getBuild_time(), true, true, true, true, DateUtils.FORMAT_ONE).getTime();
                Log.e("Tester_OTA_0626", "------------------currentTime:" + currentTime);
                Log.e("Tester_OTA_0626", "------------------serverTime:" + serverTime);
                if (firmwareBean.getModel().equals(model) && serverTime > currentTime) {
                    // A silent check only sets the flag and passes it to the adapter. A user check
                    // opens the dialog directly.
                    if (!isFromUser){
                        isAvailabilityUpdate=true;
                        recorderSettingAdapter.setAvailabilityUpdate(isAvailabilityUpdate);
                    }else {
                        showUpdateDialog();
                    }
                } else {
                    isAvailabilityUpdate=false;
                    if (isFromUser){
                        Toast.makeText(RecorderSettingActivity.this, getString(R.string.no_enable_update), Toast.LENGTH_SHORT).show();
                    }
                }
               isChecking = false;
            }
        });
    }

    /**
     * Builds a new FirmwareUpdateDialog each time from the current firmwareBean fields, passing
     * mOnUpdateSuccessListener for the success report.
     */
    private void showUpdateDialog(){
        firmwareUpdateDialog = new FirmwareUpdateDialog(this, R.style.BaseDialogStyle, model, firmwareBean.getFirmware_name(), firmwareBean.getFirmware_md5(), firmwareBean.getUpgrade_log(), firmwareBean.getVersion(), mOnUpdateSuccessListener);
        firmwareUpdateDialog.show();


    }

    /**
     * After a successful update it sets isUpdateDisconnect to suppress the heartbeat warning. It
     * then shows a dialog that cannot be cancelled by back or an outside touch, whose button stops
     * the heartbeat and opens MainActivity.
     */
    private OnUpdateSuccessListener mOnUpdateSuccessListener = new OnUpdateSuccessListener() {
        @Override
        public void onSuccess(String filePath) {
            isUpdateDisconnect = true;
            LogUtil.e("qaTest0927", "---------------onSuccess:" + filePath);

            mUpdateSuccessDialog = new CustomDialog.AlertBuilder(RecorderSettingActivity.this)
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            CarControl.HeartBeatStop();
                            startActivity(new Intent(RecorderSettingActivity.this, MainActivity.class));
                        }
                    })
                    .createUpdateSuccessDialog();
            mUpdateSuccessDialog.setCancelable(false);
            mUpdateSuccessDialog.setCanceledOnTouchOutside(false);
            mUpdateSuccessDialog.show();
        }
    };

    @Override
    public void OnHeartBeatConnectOK() {
    }

    /**
     * Stores the disconnect time in preferences. Above API 23, or when the recorder tab is not
     * selected, it closes an open firmware dialog; on API 23 and lower with the recorder tab
     * selected, the dialog stays open. The warning appears unless an update has succeeded.
     */
    @Override
    public void OnHeartBeatDisconnect() {
        LogUtil.e("Tester1028","-------------onResume RecorderSettingActivity OnHeartBeatDisconnect:");

        SpUtils.putLong("last_disconnect_time", DateUtils.getCurrentDateTimeNills());
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.M||!recorderSettingRb.isChecked()){
            if (firmwareUpdateDialog!=null) {
                if (firmwareUpdateDialog.isShowing()) {
                    firmwareUpdateDialog.dismiss();
                }
            }
        }

        if (!isUpdateDisconnect){
            if (!isFinishing()) {
                if (warningDialog!=null){
                    warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
                }
            }
        }

    }

    @Override
    public void OnHeartBeatConnectFail() {
    }

    /**
     * Handles replies to commands sent with this activity as the callback: format, factory reset
     * and msg_id 13. A negative iRet only hides the progress dialog.
     */
    @Override
    public void OnCommandCallback(int iRet, CarControl.CommandResponseInfo cmdInfo) {
        if (iRet < 0) {
            if (progressDialog!=null){
                progressDialog.dismiss();
            }
            return;
        }

        switch (cmdInfo.msg_id) {
            case 4: // format SD card
                if (progressDialog!=null){
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
                // rval -31, -32 and -44 each get their own toast. Any other negative or positive
                // value shows the generic failure toast, and 0 counts as success.
                if (cmdInfo.rval<0){
                    if (cmdInfo.rval==-31){
                        Toast.makeText(this, getString(R.string.recorder_no_sd_card), Toast.LENGTH_SHORT).show();
                    }else if (cmdInfo.rval==-32){
                        Toast.makeText(this, getString(R.string.recorder_format_error_sd_card), Toast.LENGTH_SHORT).show();
                    }else if (cmdInfo.rval==-44){
                        Toast.makeText(this, getString(R.string.recorder_format_error_new_sd_card), Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(this, getString(R.string.my_format_sd_card_hint3), Toast.LENGTH_SHORT).show();
                    }

                }else if (cmdInfo.rval==0){
                    // After a successful format, the free space is asked for again so the
                    // sd_card_size row updates.
                    CarControl.doGetSdCardSpace(carControlCallback);
                    Toast.makeText(this, getString(R.string.my_format_sd_card_hint2), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this, getString(R.string.my_format_sd_card_hint3), Toast.LENGTH_SHORT).show();
                }
                break;
            case 5: // restore factory settings
                if (progressDialog!=null){
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
                CarControl.HeartBeatStop();
                Toast.makeText(this, getString(R.string.my_restore_factory_settings_hint2), Toast.LENGTH_SHORT).show();
                break;
            case 13:
                // Removes any pending MSG_EXIT_TIME_OUT so that handler branch cannot call finish
                // a second time.
                mHandler.removeMessages(MSG_EXIT_TIME_OUT);
                finish();
                break;
            default:
                if (progressDialog!=null){
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
                break;
        }


    }

    /**
     * The only view registered here is the warning dialog's OK view, so every click closes the
     * warning and opens MainActivity.
     */
    @Override
    public void onClick(View v) {
        warningDialog.dismiss();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Dialog fields are nulled after closing. Delayed handler work checks progressDialog or
     * warningDialog for null, so messages arriving after destruction skip those dialogs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (firmwareUpdateDialog != null) {
            firmwareUpdateDialog = null;
        }
        if (warningDialog!=null){
            warningDialog=null;
        }
        if (progressDialog!=null){
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
        if (this.progressDialog != null) {
            progressDialog = null;
        }
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * On API 23 and lower, back while disconnected is consumed and shows the warning after 500 ms.
     * Every other key, or back in any other state, takes the default path, which for back leads to
     * onBackPressed and exitSetting.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK&&Build.VERSION.SDK_INT <=Build.VERSION_CODES.M){
            if (!CarControl.IsConnected.get()){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()&&warningDialog!=null){
                            warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
                        }
                    }
                },500);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the settings-fetch and SD-space replies. Failures and replies arriving after
     * destruction are dropped before the switch.
     */
    class CarControlCallback implements CarControl.OnCarControlCallback{

        @Override
        public void OnCommandCallback(int iRet, CarControl.CommandResponseInfo cmdInfo) {

            if (iRet < 0) {
                return;
            }
            if (isDestroyed())
                return;
            switch (cmdInfo.msg_id) {
                case 6: // all settings
                    // Parses the reply into the shared manager and adds the attached items. It
                    // then maps screen_display to MyApplication.RtspDisplay: both becomes 2, rear
                    // becomes 1, and any other or null value becomes 0.
                    List<CarSettingsDataBean> settingsDataBeans = CarSettingsManager.getInstance().parseAllSettings(cmdInfo.param);
                    CarSettingsManager.getInstance().addAttachSetting();
                    if (settingsDataBeans != null){
                        Log.e("qaTest0928", "-----settingsDataBeans:" + settingsDataBeans.size());
                        if (settingsDataBeans.size() > 0) {
                            for (int i = 0; i < settingsDataBeans.size(); i++) {
                                String name = settingsDataBeans.get(i).getName();
                                String value = settingsDataBeans.get(i).getValue();
                                if (name != null && name.equals("screen_display")) {
                                    if (value != null && value.equals("both")) {
                                        MyApplication.RtspDisplay = 2;
                                    } else if (value != null&&value.equals("rear")) {
                                        MyApplication.RtspDisplay = 1;
                                    } else {
                                        MyApplication.RtspDisplay = 0;
                                    }
                                }


                            }
                        }

                    }
                    // Space is requested after parsing so that the sd_card_size item exists when
                    // the msg_id 19 reply arrives.
                    CarControl.doGetSdCardSpace(carControlCallback);
                    switchSystemSetting();
                    break;
                case 19: // SD card space
                    // Writes the raw param string as the item's value, but only once settings have
                    // been loaded. The adapter is redrawn in either case.
                    if (CarSettingsManager.getInstance().getSettingSize() > 0) {
                        CarSettingsDataBean carSettingsDataBean = CarSettingsManager.getInstance().getSettingItem("sd_card_size");
                        if (carSettingsDataBean != null) {
                            carSettingsDataBean.setValue(cmdInfo.param);
                        }
                    }
                    recorderSettingAdapter.notifyDataSetChanged();
                    break;
            }

        }
    }

    /**
     * One instance serves every settings and SD-space request. It is assigned at construction, so
     * it exists before onCreate uses it.
     */
    private CarControlCallback carControlCallback=new CarControlCallback();

    /**
     * Built on the first call and reused afterwards, so the permission list captured on that first
     * call is the one the negative button passes to XXPermissions.startPermissionActivity. The
     * positive button only closes the dialog.
     */
    private void showStorageDialog(List<String> permissions) {
        if (mStorageDialog == null) {
            mStorageDialog = new CustomDialog.AlertBuilder(this)
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            XXPermissions.startPermissionActivity(RecorderSettingActivity.this, permissions);
                        }
                    })
                    .createStoragePermissionDialog();
        }
        mStorageDialog.setCancelable(true);
        mStorageDialog.setCanceledOnTouchOutside(false);
        mStorageDialog.show();
    }

}
