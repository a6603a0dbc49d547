/*
 * Drives the screen that connects the phone to a dash-cam recorder over Wi-Fi and then opens its
 * live view. A tap on the enter button first goes through the location permission check and, on
 * API 28 and above, a GPS check. It then either asks the user to join the recorder's Wi-Fi or
 * requests Wi-Fi and mobile networks and starts a heartbeat. The heartbeat success starts a fixed
 * three-step command chain: device info, then Wi-Fi password, then all settings. Each reply
 * arrives in OnCommandCallback and starts the next step, and the last one opens the recorder
 * activity. A main-thread Handler runs a one-second timeout loop, and the fields isConnecting and
 * connectParam are shared by every step and callback. UpdateWifiName events from EventBus fill the
 * global address fields in MyApplication and can start the same chain automatically.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.RecorderConnectListBean;
import cn.renlario.aonicardv.event.RequestMobileNetworkEvent;
import cn.renlario.aonicardv.event.ScreenDisplayEvent;
import cn.renlario.aonicardv.event.UpdateWifiName;
import cn.renlario.aonicardv.module.ui.base.BaseFragment;
import cn.renlario.aonicardv.module.ui.my.SettingActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.AoniRecorderInfoUtils;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.GpsUtil;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.UIUtil;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.aonicardv.util.ui.IpUtil;
import cn.renlario.aonicardv.widget.ConnectRecorderWifiDialog;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.SocketUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecorderFragment extends BaseFragment implements CarControl.OnHeartBeatCallBack, View.OnClickListener, CarControl.OnCarControlCallback {
    private static final String TAG = "NetGuard.RecorderFragment";

    /**
     * startActivityOfTime ignores any launch within this many milliseconds of the previous one;
     * lastClickTime is static, so the window is shared by every instance of this fragment.
     */
    private static final int MIN_DELAY_TIME = 2000;
    private static long lastClickTime;
    public static final String TYPE_NORMAL = "type_normal";
    public static final String TYPE_EVENT = "type_event";

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_back)
    TextView backTv;
    @BindView(R.id.tv_right_image)
    TextView rightTv;
    @BindView(R.id.tv_right_image2)
    TextView rightTv2;

    @BindView(R.id.tv_big_product_image)
    TextView bigProductImageTv;
    @BindView(R.id.tv_connect_wifi_name)
    TextView connectWifiNameTv;
    @BindView(R.id.tv_enter_recorder)
    TextView enterRecorderTv;
    @BindView(R.id.tv_progress)
    TextView progressTv;

    private Handler handler;
    /**
     * True from startVpnAndConnect until stopConnectAnimation; every heartbeat and command
     * callback checks it and, when false, stops the animation instead of sending the next step.
     */
    private boolean isConnecting = false;
    /**
     * Set only when the timeout loop reaches 20 ticks and reset by startConnectAnimation.
     */
    private boolean isTimeOut = false;
    private final int MSG_CONNECT_ERROR = 525;
    private final int MSG_GET_DEVICE_INFO_ERROR = 527;
    private final int MSG_CONNECT_NETWORK_ERROR = 528;
    private final int MSG_CONNECT_TIME_OUT = 522;
    /**
     * Counts timeout ticks. The first tick is sent at once, so tick k runs about k-1 seconds after
     * start; the attempt is given up on tick 20, roughly 19 seconds in.
     */
    private int timeOut = 0;
    /**
     * Records the handshake step last sent (501 device info, 502 password, 503 settings) so the
     * timeout log shows which step stalled.
     */
    private int timeOutCode = 0;
    private DialogUtils dialogUtils;
    private ConnectRecorderWifiDialog connectRecorderWifiDialog;
    /**
     * SSID of the last connect attempt; automatic connect from UpdateWifiName runs only when the
     * reported SSID differs from it. It is cleared by clearConnectStatus.
     */
    private String mLastConnectSSID = null;
    private final String[] mLocationPremission =
            new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
    private CustomDialog mLocationDialog;
    /**
     * Handshake step reached: 0 before device info, 1 before password, 2 before settings.
     * delayEnterRecorder resumes from this step when the heartbeat is already up.
     */
    private int connectParam = 0;
    /**
     * Set in onPause and cleared in onResume; it blocks automatic connect while the fragment is
     * not in the foreground.
     */
    private boolean isPause;
    private ConnectivityManager connectivityManager;
    /**
     * The requests filed by the last connect; the next connect and onDestroy release them.
     */
    private ConnectivityManager.NetworkCallback wifiNetworkCallback;
    private ConnectivityManager.NetworkCallback mobileNetworkCallback;
    private long needDelayTime = 12000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(R.layout.fragment_recorder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void findViewById(View view) {

    }

    /**
     * First handshake step. Its reply comes back through OnCommandCallback with msg_id 1.
     * timeOutCode is set before sending so that a timeout during the request is attributed to this
     * step.
     */
    private void doGetDeviceInfo() {
        StringUtils.printLog("Device Info:", "doGetDeviceInfo");
        LogUtil.e("llcTest0414", "-------doGetDeviceInfo:");
        timeOutCode = 501;
        CarControl.doGetDeviceInfo(this);
    }

    /**
     * Second handshake step, sent after the device-info reply; its reply arrives with msg_id 20.
     */
    private void doGetWifiPassword() {
        StringUtils.printLog("Device Info:", "doGetWifiPassword");
        LogUtil.e("llcTest0414", "-------doGetWifiPassword:");
        timeOutCode = 502;
        CarControl.doGetWifiPassword(this);
    }

    /**
     * Third handshake step; its reply arrives with msg_id 6 and, on success, finishes the connect.
     */
    private void doGetAllSettings() {
        StringUtils.printLog("Device Info:", "doGetAllSettings");
        LogUtil.e("llcTest0414", "-------doGetAllSettings:");
        timeOutCode = 503;
        CarControl.doGetAllSettings(this);
    }

    @Override
    public void initVariable() {
        // Kept for the network requests that requestNetwork files and onDestroy releases.
        connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        dialogUtils = new DialogUtils();
        // Bound to the main looper, so messages sent from heartbeat or command callbacks on other
        // threads do their toasts and view changes on the UI thread.
        handler = new Handler(getActivity().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // After the screen is left, ticks and errors are dropped: there is no context to
                // show them in.
                if (!isAdded()) {
                    return;
                }
                // MSG_CONNECT_TIME_OUT re-posts itself every second while connecting. The error
                // messages stop the attempt and show a toast, and the network error shows the
                // join-Wi-Fi dialog instead.
                switch (msg.what) {
                    case MSG_CONNECT_TIME_OUT:
                        // Ticks keep counting only while isConnecting is true; once a step fails
                        // or succeeds, stopConnectAnimation removes pending ticks, and a tick that
                        // still arrives just stops the animation.
                        timeOut++;
                        if (isConnecting) {
                            // At timeOut 20 the attempt ends: isTimeOut is set, the animation is
                            // stopped and a failure toast is shown.
                            if (timeOut < 20) {
                                handler.sendEmptyMessageDelayed(MSG_CONNECT_TIME_OUT, 1000);
                            } else {
                                isTimeOut = true;
                                StringUtils.printLog("连接超时:", timeOutCode + " -->500:心跳建立超时 501:设备信息超时 502:密码超时 503:设置超时");
                                stopConnectAnimation();
                                Toast.makeText(getActivity(), getString(R.string.recorder_album_open_failed_hint), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            stopConnectAnimation();
                        }
                        break;
                    // msg.obj carries the failing step code ("400" heartbeat, "402" password,
                    // "403" settings) and is only logged.
                    case MSG_CONNECT_ERROR:
                        stopConnectAnimation();
                        StringUtils.printLog("连接失败:", msg.obj + " -->400:心跳建立失败 401:设备信息失败 402:密码失败 403:设置失败");
                        Toast.makeText(getActivity(), getString(R.string.tip_cardv_connect_fail), Toast.LENGTH_SHORT).show();
                        break;
                    case MSG_GET_DEVICE_INFO_ERROR:
                        stopConnectAnimation();
                        Toast.makeText(getActivity(), getString(R.string.tip_cardv_connect_fail), Toast.LENGTH_SHORT).show();
                        break;
                    // Stops the attempt and asks the user to join the recorder's Wi-Fi network.
                    case MSG_CONNECT_NETWORK_ERROR:
                        stopConnectAnimation();
                        showConnectWifiDialog();
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void initData() {
        titleTv.setText(getString(R.string.recorder));
        rightTv2.setVisibility(View.VISIBLE);
        rightTv.setBackgroundResource(R.mipmap.recorder_connect_record);
        rightTv2.setBackgroundResource(R.mipmap.setting);
        backTv.setVisibility(View.GONE);
    }

    /**
     * Reads the saved recorder list as JSON from preferences and lets each entry flagged as last
     * set the large product image. With no saved list, the default image set in setListener stays.
     */
    private void setProductImageByModel() {
        String recorderConnectListJsonStr = SpUtils.getString("recorder_connect_list", null);
        if (recorderConnectListJsonStr != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<RecorderConnectListBean>>() {
            }.getType();
            List<RecorderConnectListBean> recorderConnectList = gson.fromJson(recorderConnectListJsonStr, type);
            // Every entry with isLast true is applied, not just the first one found.
            for (int index = 0; index < recorderConnectList.size(); index++) {
                if (recorderConnectList.get(index).isLast()) {
                    recorderConnectList.get(index).setProductImage(bigProductImageTv, true);
                }
            }
        }
    }

    @Override
    public void setListener() {
        // Default image shown until onResume calls setProductImageByModel.
        UIUtil.setProductDefaultImage(12, bigProductImageTv);
        enterRecorderTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        rightTv2.setOnClickListener(this);
    }

    @OnClick(R.id.tv_back)
    public void back() {
        getActivity().finish();
    }

    /**
     * Runs on every return to the screen: it takes over the heartbeat callback, refreshes the
     * status line and sets the button text from CarControl.IsConnected.
     */
    @Override
    public void onResume() {
        LogUtil.e("Darren0806", "-----RecorderFragment---->onResume  000：");
        isPause = false;
        super.onResume();
        LogUtil.e("Darren0806", "-----RecorderFragment---->onResume  001：");
        // Registers this instance for heartbeat events; without it OnHeartBeatConnectOK would not
        // reach this fragment and the handshake could not start.
        CarControl.setOnHeartBeatCallBack(this);
        updateRecorderConnectStatus();
        if (!CarControl.IsConnected.get()) {
            enterRecorderTv.setText(getString(R.string.connect_recorder));
        } else {
            enterRecorderTv.setText(getString(R.string.enter_recorder));
        }
        setProductImageByModel();
    }

    @Override
    public void onPause() {
        LogUtil.e("Darren0806", "-----RecorderFragment---->onPause  000：");
        isPause = true;
        super.onPause();
        LogUtil.e("Darren0806", "-----RecorderFragment---->onPause  001：");
    }

    /**
     * Shows the SSID or a not-connected hint, coloured and iconed by the heartbeat state. The icon
     * bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant, draws
     * nothing without them.
     */
    private void updateRecorderConnectStatus() {
        setCurrentWifiName();
        if (CarControl.IsConnected.get()) {
            connectWifiNameTv.setTextColor(getResources().getColor(R.color.textColor4));
            Drawable drawable = getResources().getDrawable(R.mipmap.connected_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            connectWifiNameTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            connectWifiNameTv.setTextColor(Color.RED);
            Drawable drawable = getResources().getDrawable(R.mipmap.no_connect_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            connectWifiNameTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateRecorderConnectStatus();

    }

    /**
     * Receives Wi-Fi changes on the main thread and rebuilds the global recorder addresses. The
     * recorder IP is the header returned by IpUtil.getContainsIp with "1" appended; control uses
     * port 80 and data port 9999.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateWifiName updateWifiName) {
        StringUtils.printLog("WiFi Info :", "UpdateWifiName :" + updateWifiName.toString());
        LogUtil.e("Darren0806", "--------->onMessageEvent：" + updateWifiName.toString());
        // The phone's own Wi-Fi address is read first; in the non-P2P case an empty result means
        // the phone has no Wi-Fi address.
        String wifiIp = IpUtil.getContainsIp(NetUtils.getWifiIpAddress(getContext()));
        LogUtil.e("llcTest0706", "--------->wifiIp：" + wifiIp);
        // In the Wi-Fi Direct case only the addresses are updated. No dialog is dismissed, the
        // status line is not refreshed and no automatic connect happens.
        if (updateWifiName.isWifiP2P) {
            MyApplication.wifiSSID = updateWifiName.devicesName;
            MyApplication.IPHeader = IpUtil.getContainsIp(updateWifiName.deviceIp);
            MyApplication.IP = IpUtil.getContainsIp(updateWifiName.deviceIp) + "1";
            CarControl.setParam(MyApplication.IP, 80);
            CarControl.setDataParam(MyApplication.IP, 9999);
        } else {
            // Having a Wi-Fi address dismisses the join-Wi-Fi dialog and stores the device's ping
            // address along with the other fields.
            if (!StringUtils.isEmptyOrNull(wifiIp)) {
                if (connectRecorderWifiDialog != null && connectRecorderWifiDialog.isShowing())
                    connectRecorderWifiDialog.dismiss();
                MyApplication.DevicePingIp = updateWifiName.deviceIp;
                MyApplication.wifiSSID = updateWifiName.devicesName;
                MyApplication.IPHeader = IpUtil.getContainsIp(updateWifiName.deviceIp);
                MyApplication.IP = IpUtil.getContainsIp(updateWifiName.deviceIp) + "1";
                CarControl.setParam(MyApplication.IP, 80);
                CarControl.setDataParam(MyApplication.IP, 9999);
                updateRecorderConnectStatus();
                // The auto_connect_recorder preference defaults to true when it was never written.
                boolean isAutoConnect = SpUtils.getBoolean("auto_connect_recorder", true);
                LogUtil.e("llcTest0706", "--------->isAutoConnect：" + isAutoConnect);
                if (isAutoConnect) {
                    LogUtil.e("llcTest0706", "--------->isPause：" + isPause);
                    LogUtil.e("llcTest0706", "--------->getConnectStatus：" + getConnectStatus());
                    if (!isPause && getConnectStatus()) {
                        LogUtil.e("llcTest0706", "--------->mLastConnectSSID：" + mLastConnectSSID);
                        // Only a new SSID triggers a connect, so repeated events for the same
                        // network don't restart the handshake. A null mLastConnectSSID, after
                        // clearConnectStatus or on first start, always counts as new.
                        if (StringUtils.isEmptyOrNull(mLastConnectSSID) || !mLastConnectSSID.equals(MyApplication.wifiSSID)) {
                            startVpnAndConnect();
                        }
                    }
                }
            } else {
                clearConnectStatus();
            }
        }
    }

    /**
     * Resets the SSID memory and global addresses so getConnectStatus returns false and the next
     * Wi-Fi event counts as a new network. DevicePingIp and wifiPassword are left as they were.
     */
    private void clearConnectStatus() {
        mLastConnectSSID = null;
        MyApplication.IP = null;
        MyApplication.IPHeader = null;
        MyApplication.wifiSSID = null;
    }

    /**
     * A new dialog is built on each call; the field keeps the latest one so UpdateWifiName can
     * dismiss it once Wi-Fi has an address.
     */
    private void showConnectWifiDialog() {
        connectRecorderWifiDialog = new ConnectRecorderWifiDialog(getContext(), R.style.BaseDialogStyle);
        connectRecorderWifiDialog.show();
    }

    private void connectCurrentWifiFromRecorderList() {
        LogUtil.e("llcTest0706", "--------->getConnectStatus：" + getConnectStatus());
        getConnectStatus();
    }

    /**
     * Asks for coarse and fine location. On a grant the check is repeated before continuing to
     * startEnterRrecorder. On a denial only a permanent one shows the settings dialog; an ordinary
     * denial does nothing.
     */
    public void onRequestLocation() {
        XXPermissions.with(RecorderFragment.this).permission(mLocationPremission).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (PermissionUtil.checkLocation(getActivity())) {
                    MyApplication.initAndPermissions();
                    startEnterRrecorder();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                if (doNotAskAgain) {
                    showLocationDialog(permissions);
                }
            }
        });
    }

    /**
     * Runs after location permission is held. Above O_MR1, meaning API 28 and later, it stops here
     * and shows the GPS prompt when location is off.
     */
    private void startEnterRrecorder() {
        StringUtils.printLog("onClick tv_enter_recorder:", " gps state:" + GpsUtil.isOPen(getActivity()));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            boolean isOpenGps = GpsUtil.isOPen(getActivity());//获取gps是否打开
            if (!isOpenGps) {
                showGpsDialog();
                return;
            }
        }
        // False means the phone is not on the recorder's network, so the user is asked to join it
        // rather than starting a handshake that could not reach the device.
        boolean connectStatus = getConnectStatus();
        if (!connectStatus) {
            showConnectWifiDialog();
        } else {
            startVpnAndConnect();
        }
    }

    /**
     * Network requests are refiled on every call, even during an attempt; the isConnecting guard
     * keeps a second tap from starting a parallel handshake.
     */
    private void startVpnAndConnect() {
        requestNetwork();
        // Recorded before the guard, so a later UpdateWifiName for the same SSID doesn't start
        // another attempt.
        mLastConnectSSID = MyApplication.wifiSSID;
        if (!isConnecting) {
            isConnecting = true;
            enterRecorder();
        }
    }

    private void requestNetwork() {
        // Only on API 24 and above. Registers one request for Wi-Fi and one for mobile data, so
        // sockets can use either network; each replaces the one of the last connect.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            checkNetworkAvailable();
            forceSendRequestByMobileData();
        }
    }

    /**
     * Requests a cellular network with internet capability and, when it becomes available, hands
     * it to SocketUtils and binds the whole process to it. Both this callback and the Wi-Fi one
     * bind the process, so whichever onAvailable runs last decides the default network.
     */
    private void forceSendRequestByMobileData() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                NetworkRequest request = builder.build();
                // The callback reports through SocketUtils, so the socket code can pick the mobile
                // network for traffic that needs it.
                ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        SocketUtils.setMobileNetWork(network);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            connectivityManager.bindProcessToNetwork(network);
                        } else {
                            ConnectivityManager.setProcessDefaultNetwork(network);
                        }
                    }

                    // On loss the callback unregisters itself and clears the field, so neither the
                    // next connect nor onDestroy unregisters it again. ConnectivityManager throws
                    // IllegalArgumentException for a callback that is not registered.
                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        SocketUtils.setMobileNetWork(null);
                        connectivityManager.unregisterNetworkCallback(this);
                        mobileNetworkCallback = null;
                    }
                };
                // Releases the previous request first, so at most one mobile request from this
                // fragment is held at a time.
                if (mobileNetworkCallback != null) {
                    connectivityManager.unregisterNetworkCallback(mobileNetworkCallback);
                }
                connectivityManager.requestNetwork(request, callback);
                mobileNetworkCallback = callback;
            } catch (Exception e) {

            }

        }
    }


    /**
     * Requests a Wi-Fi network without requiring internet capability, so a Wi-Fi network that has
     * no internet access still matches. When available, it is given to SocketUtils and bound as
     * the process network.
     */
    private void checkNetworkAvailable() {
        try {
            // The internet capability is removed from the builder's defaults, which is what lets
            // such a network match.
            NetworkRequest request = new
                    NetworkRequest.Builder()
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build();
            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    try {
                        SocketUtils.setWifiNetwork(network);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            connectivityManager.bindProcessToNetwork(network);
                        } else {
                            ConnectivityManager.setProcessDefaultNetwork(network);
                        }
                    } catch (Exception e) {
                    }
                }

                // Unlike the mobile callback, this one stays registered after a loss, so a later
                // return of the Wi-Fi network is reported again.
                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    SocketUtils.setWifiNetwork(null);
                }
            };
            // Releases the previous Wi-Fi request before filing a new one, keeping one per
            // fragment.
            if (wifiNetworkCallback != null) {
                connectivityManager.unregisterNetworkCallback(wifiNetworkCallback);
            }
            connectivityManager.requestNetwork(request, callback);
            wifiNetworkCallback = callback;
        } catch (Exception e) {

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RequestMobileNetworkEvent requestMobileNetworkEvent) {
        LogUtil.e("llcTest", "------------------RequestMobileNetworkEvent:");
    }

    /**
     * The enter button checks location permission first; the two header buttons open the recorder
     * list and the settings screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_enter_recorder:
                StringUtils.printLog("onClick tv_enter_recorder:", "checkLocation:" + PermissionUtil.checkLocation(getContext()));
                if (!PermissionUtil.checkLocation(getContext())) {
                    onRequestLocation();
                } else {
                    startEnterRrecorder();
                }
                break;
            case R.id.tv_right_image:
                ActivityUtils.jumpActivity(getActivity(), RecorderConnectListActivity.class);
                break;
            case R.id.tv_right_image2:
                ActivityUtils.jumpActivity(getActivity(), SettingActivity.class);
                break;
        }
    }

    /**
     * Offers to open the system location settings. Nothing here continues the connect after
     * returning, so the user has to tap enter again.
     */
    private void showGpsDialog() {
        dialogUtils.getCustomMessageAlertDialog(getActivity(), R.string.location_authorization_alert).setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(getString(R.string.discount),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                }).show();
    }

    private boolean getConnectStatus() {
        StringUtils.printLog("getConnectStatus:", " WifiIpAddress:" + NetUtils.getWifiIpAddress(getContext()));
        StringUtils.printLog("getConnectStatus:", " MyApplication.IPHeader:" + MyApplication.IPHeader);
        return (MyApplication.IP != null && MyApplication.IPHeader != null && MyApplication.wifiSSID != null
                && NetUtils.getWifiIpAddress(getContext()).startsWith(MyApplication.IPHeader));
    }

    /**
     * The SSID is shown only when the address globals are set and the heartbeat is connected; in
     * every other case the not-connected hint is shown.
     */
    private void setCurrentWifiName() {
        connectWifiNameTv.setText("");
        if (MyApplication.IPHeader != null && MyApplication.wifiSSID != null) {
            if (CarControl.IsConnected.get()) {
                connectWifiNameTv.setText(MyApplication.wifiSSID);
            } else {
                connectWifiNameTv.setText(R.string.recorder_no_connect_hint);
            }
        } else {
            connectWifiNameTv.setText(R.string.recorder_no_connect_hint);
        }

    }

    /**
     * The heartbeat is established, so the chain restarts at step 0 with the device-info request.
     * If no attempt is running, the reply only stops the animation.
     */
    @Override
    public void OnHeartBeatConnectOK() {
        LogUtil.e("llcTest0414", "-------OnHeartBeatConnectOK:");
        StringUtils.printLog("心跳状态:", "OnHeartBeatConnectOK");
        if (isConnecting) {
            connectParam = 0;
            doGetDeviceInfo();
        } else {
            stopConnectAnimation();
        }
    }

    /**
     * The view may already be unbound when a posted runnable runs, hence the null check.
     */
    private void setConnectBtnEnable(boolean isEnable) {
        if (enterRecorderTv != null) {
            if (isEnable) {
                enterRecorderTv.setEnabled(true);
            } else {
                enterRecorderTv.setEnabled(false);
            }
        }
    }

    /**
     * The failure is sent through the handler with code "400" so the toast and animation change
     * run on the UI thread.
     */
    @Override
    public void OnHeartBeatConnectFail() {
        LogUtil.e("llcTest0414", "-------OnHeartBeatConnectFail:");
        if (isConnecting) {
            Message message = new Message();
            message.what = MSG_CONNECT_ERROR;
            message.obj = "400";
            handler.sendMessage(message);
        } else {
            stopConnectAnimation();
        }
    }

    /**
     * Only stores the disconnect time in preferences; an attempt in progress is left to the
     * timeout loop.
     */
    @Override
    public void OnHeartBeatDisconnect() {
        SpUtils.putLong("last_disconnect_time", DateUtils.getCurrentDateTimeNills());
        LogUtil.e("llcTest0414", "-------OnHeartBeatDisconnect:");
        StringUtils.printLog("心跳状态:", "OnHeartBeatDisconnect");
    }

    /**
     * Resets the timeout state and sends the first tick at once. The view changes are posted, so
     * this may be called from a non-UI thread.
     */
    private void startConnectAnimation() {
        isTimeOut = false;
        timeOut = 0;
        // The immediate tick makes timeOut 1 before the first one-second wait.
        handler.sendEmptyMessage(MSG_CONNECT_TIME_OUT);
        handler.post(new Runnable() {
            @Override
            public void run() {
                setConnectBtnEnable(false);
                progressTv.setVisibility(View.VISIBLE);
                progressTv.clearAnimation();
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.recorder_connect_progress);
                progressTv.startAnimation(animation);
            }
        });
    }

    /**
     * Balances the EventBus registration in onCreate and releases any network requests still held,
     * so callbacks can no longer reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (wifiNetworkCallback != null) {
            connectivityManager.unregisterNetworkCallback(wifiNetworkCallback);
        }
        if (mobileNetworkCallback != null) {
            connectivityManager.unregisterNetworkCallback(mobileNetworkCallback);
        }
    }

    /**
     * Handles replies to the three handshake commands by msg_id: 1 device info, 20 Wi-Fi password,
     * 6 all settings. Each success sets connectParam and sends the next command.
     */
    @Override
    public void OnCommandCallback(int errorCode, CarControl.CommandResponseInfo commandResponseInfo) {
        // Any non-zero errorCode is treated the same way, whichever step was pending.
        if (errorCode == 0) {
            switch (commandResponseInfo.msg_id) {
                // The device-info reply only needs to arrive; its content is not checked before
                // moving to the password step.
                case 1:
                    LogUtil.e("llcTest0111", "------OnCommandCallback-----CAR_CONTROL_COMMAND_ID_GET_DEVICE_INFO:" + isConnecting);
                    if (isConnecting) {
                        connectParam = 1;
                        doGetWifiPassword();
                    } else {
                        stopConnectAnimation();
                    }
                    break;
                case 6:
                    LogUtil.e("llcTest0111", "------OnCommandCallback-----CAR_CONTROL_COMMAND_ID_GET_ALL_SETTINGS:" + isConnecting);
                    if (isConnecting) {
                        // Success requires rval 0 and a non-null param; anything else ends the
                        // attempt with code "403".
                        if (commandResponseInfo.rval == 0 && commandResponseInfo.param != null) {
                            List<CarSettingsDataBean> settingsDataBeans = CarSettingsManager.getInstance().parseAllSettings(commandResponseInfo.param);
                            Log.e("llcTest0928", "-----settingsDataBeans:" + settingsDataBeans.size());
                            CarSettingsManager.getInstance().addAttachSetting();
                            // screen_display maps "both" to 2, "rear" to 1 and any other value to
                            // 0. When no screen_display item is present, RtspDisplay keeps its
                            // previous value.
                            if (settingsDataBeans != null && settingsDataBeans.size() > 0) {
                                for (int index = 0; index < settingsDataBeans.size(); index++) {
                                    String name = settingsDataBeans.get(index).getName();
                                    String value = settingsDataBeans.get(index).getValue();
                                    if (name != null && name.equals("screen_display")) {
                                        if (value != null && value.equals("both")) {
                                            MyApplication.RtspDisplay = 2;
                                        } else if (value != null && value.equals("rear")) {
                                            MyApplication.RtspDisplay = 1;
                                        } else {
                                            MyApplication.RtspDisplay = 0;
                                        }
                                    }
                                }
                            }
                            // Order matters: the clock is set while the link is up,
                            // stopConnectAnimation clears isConnecting, the recorder is saved with
                            // the password from step 2, listeners are told the display mode, and
                            // only then is the recorder screen opened.
                            setTime();
                            stopConnectAnimation();
                            AoniRecorderInfoUtils.saveConnectedRecorderInfo(MyApplication.wifiSSID, MyApplication.wifiPassword, CarControl.DeviceInfo.model);
                            EventBus.getDefault().post(new ScreenDisplayEvent());
                            startActivityOfTime();
                        } else {
                            Message message = new Message();
                            message.what = MSG_CONNECT_ERROR;
                            message.obj = "403";
                            handler.sendMessage(message);
                        }
                    } else {
                        stopConnectAnimation();
                    }
                    break;
                // The password is stored globally and in the saved recorder entry before the
                // settings request, so it is available when the settings reply saves the entry.
                case 20:
                    LogUtil.e("llcTest0111", "------OnCommandCallback-----CAR_CONTROL_COMMAND_GET_WIFI_PASSWORD:" + isConnecting);
                    if (isConnecting) {
                        if (commandResponseInfo.rval == 0 && commandResponseInfo.param != null) {
                            MyApplication.wifiPassword = commandResponseInfo.param;
                            AoniRecorderInfoUtils.modifyConnectedRecorderInfo(MyApplication.wifiSSID, "wifiPassword", MyApplication.wifiPassword);
                            connectParam = 2;
                            doGetAllSettings();
                        } else {
                            Message message = new Message();
                            message.what = MSG_CONNECT_ERROR;
                            message.obj = "402";
                            handler.sendMessage(message);
                        }
                    } else {
                        stopConnectAnimation();
                    }
                    break;
            }
        } else {
            // MSG_GET_DEVICE_INFO_ERROR is used for a failure at any step; it stops the attempt
            // and shows the generic failure toast.
            if (isConnecting) {
                handler.sendEmptyMessage(MSG_GET_DEVICE_INFO_ERROR);
            } else {
                stopConnectAnimation();
            }

        }
    }

    /**
     * Syncs the recorder clock to the phone.
     */
    private void setTime() {
        // The manual-time flag is cleared on every connect, even when the clock is not sent.
        SpUtils.putBoolean("is_sett_time_of_manual", false);
        CarSettingsDataBean timeSettingDataBean = CarSettingsManager.getInstance().getSettingItem("time");
        // The clock is sent only when the device reports its time setting as exactly "auto".
        if (timeSettingDataBean != null && timeSettingDataBean.getValue() != null &&
                "auto".equals(timeSettingDataBean.getValue())) {
            LogUtil.e("llcTest", "-----------------可以设置时间:");
            String nowDateString = DateUtils.getDate(new Date(), true, true, true,
                    true, DateUtils.FORMAT_ONE, true).replace(" ", "_");
            // The value sent is "auto," followed by the phone's current date and time, with spaces
            // in the formatted string replaced by underscores. No callback is passed, so the reply
            // is not checked.
            CarControl.doSetSettingItemValue(timeSettingDataBean.getName(), "auto," + nowDateString, null);
        }
    }

    private void enterRecorder() {
        startConnectAnimation();
        delayEnterRecorder();
    }

    /**
     * Chooses between reusing an existing heartbeat and starting a new one; both paths wait 800 ms
     * first.
     */
    private void delayEnterRecorder() {
        LogUtil.e("llcTest", "------------------当前是否已连接:" + CarControl.IsConnected.get());
        StringUtils.printLog("当前是否已连接", "" + CarControl.IsConnected.get());
        // With the heartbeat already up there is no OnHeartBeatConnectOK to start the chain, so
        // this branch continues the handshake itself.
        if (CarControl.IsConnected.get()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Settings cached from an earlier connect skip the whole handshake and open
                    // the recorder directly.
                    if (CarSettingsManager.getInstance().getAllSetting().size() > 0) {
                        stopConnectAnimation();
                        startActivityOfTime();
                    } else if (isConnecting) {
                        if (connectParam == 0) {
                            doGetDeviceInfo();
                        } else if (connectParam == 1) {
                            doGetWifiPassword();
                        } else {
                            doGetAllSettings();
                        }
                    } else {
                        stopConnectAnimation();
                    }
                }
            }, 800);
        } else {
            // Any stale heartbeat is stopped first, so the new one on the current MyApplication.IP
            // reports its result through OnHeartBeatConnectOK or OnHeartBeatConnectFail.
            CarControl.IsConnected.set(false);
            CarControl.HeartBeatStop();
            LogUtil.e("llcTest", "------------------连接之前，先Ping网络:");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    StringUtils.printLog("WiFi HeartBeatStart:", "MyApplication.IP:" + MyApplication.IP);
                    // The heartbeat uses port 3333. MyApplication.IP has to be set by
                    // UpdateWifiName before this runs.
                    CarControl.HeartBeatStart(MyApplication.IP, 3333, "hi", "aoni");
                }
            }, 800);
        }
    }

    /**
     * Ends an attempt from any path: success, error, timeout, or a reply that arrives when no
     * attempt is running.
     */
    private void stopConnectAnimation() {
        LogUtil.e("llcTest0111", "-----------stopConnectAnimation");
        timeOut = 0;
        // The flags are reset at once on the calling thread, so replies already in flight see
        // isConnecting false; only the view changes are posted to the UI thread.
        isConnecting = false;
        handler.removeMessages(MSG_CONNECT_TIME_OUT);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressTv != null) {
                    progressTv.clearAnimation();
                    progressTv.setVisibility(View.GONE);
                }
                setConnectBtnEnable(true);
            }
        });
    }

    /**
     * Opens the recorder screen at most once per 2000 ms. Calls at 0 ms and 1500 ms open it once;
     * a call at 2000 ms opens it again.
     */
    public void startActivityOfTime() {
        long curClickTime = System.currentTimeMillis();
        // lastClickTime is updated only when the launch goes ahead, so ignored calls don't extend
        // the window.
        if (curClickTime - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = curClickTime;
            // The screen is chosen from the device model reported during the handshake. The
            // application context is used, so the launch doesn't depend on this fragment still
            // being attached.
            if (IpUtil.isHuaweiChip(CarControl.DeviceInfo.model))
                ActivityUtils.jumpActivity(MyApplication.getInstance(), RecorderHicamActivity.class);
            else {
                ActivityUtils.jumpActivity(MyApplication.getInstance(), RecorderActivity.class);
            }
        }
    }

    /**
     * Shown after a permanent location denial. Its negative button opens the app's permission
     * settings page and its positive button only closes the dialog.
     */
    private void showLocationDialog(List<String> permissions) {
        // The dialog is built once and reused, so its settings button keeps the permissions list
        // passed on the first call.
        if (mLocationDialog == null) {
            mLocationDialog = new CustomDialog.AlertBuilder(getActivity())
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            XXPermissions.startPermissionActivity(getActivity(), permissions);
                        }
                    }).createLocationPermissionDialog();
        }
        mLocationDialog.setCancelable(true);
        mLocationDialog.setCanceledOnTouchOutside(false);
        mLocationDialog.show();
    }
}
