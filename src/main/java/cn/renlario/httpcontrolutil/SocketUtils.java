/*
 * Keeps the process's current Wi-Fi and cellular Network handles in static fields and binds
 * sockets or raw socket descriptors to one of them, so traffic can use a chosen transport.
 * forceSendRequestByWifiData and forceSendRequestByMobileData register NetworkCallbacks. Their
 * onAvailable stores the network, and may make it the process default; their onLost clears it. The
 * bindSocketTo* methods read those fields and return 0 on success. They return -1 when the network
 * is absent, the API level is too low or binding throws.
 */
package cn.renlario.httpcontrolutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import com.danikula.videocache.VideoCacheUtils;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;

public class SocketUtils {

    private static String TAG = "SocketUtils";
    /**
     * Written by the network callbacks and read by the bind methods; null until a matching network
     * is reported and again after it is lost.
     */
    public static Network mobileNetwork;   //移动网络
    public static Network wifiNetwork;   //wifi
    /**
     * Overwritten by each force* call; the mobile callback's onLost uses whatever value is stored
     * when it runs.
     */
    private static ConnectivityManager connectivityManager;


    /**
     * 保存一个可用的移动网络
     */
    public static void setMobileNetWork(Network mobileNetwork) {
        SocketUtils.mobileNetwork = mobileNetwork;
    }

    /**
     * 保存一个可用的wifi网络，并同步给视频缓存
     */
    public static void setWifiNetwork(Network wifiNetwork) {
        // Each change, including the null stored on loss, is forwarded to VideoCacheUtils so the
        // video cache uses the same Wi-Fi network.
        SocketUtils.wifiNetwork = wifiNetwork;
        VideoCacheUtils.setWifiNetwork(wifiNetwork);
    }

    /**
     * 进程默认网络切换到wifi
     */
    private static void switchWIFINetwork() {
        if (SocketUtils.wifiNetwork != null) {
            ConnectivityManager.setProcessDefaultNetwork(SocketUtils.wifiNetwork);
        }
    }

    /**
     * 进程默认网络切换到移动网络
     */
    private static void setNetworkToMobileNetwork() {
        if (SocketUtils.mobileNetwork != null) {
            ConnectivityManager.setProcessDefaultNetwork(SocketUtils.mobileNetwork);
        }
    }

    /**
     * 获取并设置wifi网络
     */
    public static void forceSendRequestByWifiData(final Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Above LOLLIPOP (API 21) means API 22 and up; on older versions nothing is registered and
        // wifiNetwork keeps its current value.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            final NetworkRequest.Builder builder = new NetworkRequest.Builder();
            // Requests ask for internet access by default; removing that capability lets a Wi-Fi
            // network without internet access satisfy this request.
            NetworkRequest request = builder
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build();
            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(final Network network) {
                    super.onAvailable(network);
                    try {
                        SocketUtils.setWifiNetwork(network);
                        // Only above API 23 does the Wi-Fi network also become the process
                        // default; on API 22–23 it is just stored, and any exception here is
                        // swallowed.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                            ConnectivityManager.setProcessDefaultNetwork(network);  //切换网络
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    SocketUtils.setWifiNetwork(null);
                }
            };
            // The callback stays registered after onLost, so a later matching Wi-Fi network is
            // stored again.
            connectivityManager.requestNetwork(request, callback);
        }
    }

    /**
     * 获取并设置手机流量
     */
    //通过移动网络发送请求
    public static void forceSendRequestByMobileData(final Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            final NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);//具有internet能力
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);//使用手机蜂窝网络传输
            NetworkRequest request = builder.build();
            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(final Network network) {
                    super.onAvailable(network);
                    // Storing first lets the bind methods use the network at once. The whole
                    // process is then bound to it, via bindProcessToNetwork from API 23 and the
                    // older static call on API 22.
                    SocketUtils.setMobileNetWork(network);
                    //api>=23
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        connectivityManager.bindProcessToNetwork(network);
                    else
                        ConnectivityManager.setProcessDefaultNetwork(network);
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    SocketUtils.setMobileNetWork(null);
                    // Unregistering means a cellular network that comes back later is not picked
                    // up until forceSendRequestByMobileData is called again.
                    connectivityManager.unregisterNetworkCallback(this);
                }
            };
            connectivityManager.requestNetwork(request, callback);
        }
    }


    /**
     * 将socket文件描述符绑定到指定网络（api >= 23）
     * @return 0 成功，-1 失败
     */
    private static int bindSocketToNetwork(int socketFd, Network networkToBind) {
        // 如果是空，不用设置
        if (networkToBind == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return -1;
        }
        Log.d(TAG, "start bindSocketToNetwork");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Network.bindSocket takes a FileDescriptor, so the raw int is written by reflection
            // into a new FileDescriptor's private "descriptor" field; if that fails, the stack
            // trace is printed and -1 returned.
            FileDescriptor fd = new FileDescriptor();
            Field field;
            try {
                field = FileDescriptor.class.getDeclaredField("descriptor");
                field.setAccessible(true);
                field.setInt(fd, socketFd);

                // The FileDescriptor only wraps the number and is not closed here, so the caller
                // still owns the socket.
                networkToBind.bindSocket(fd);

                Log.d(TAG, "bindSocketToNetwork success: network" + networkToBind + "+socketfd" + socketFd);
                return 0;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            return -1;
        }
        return -1;
    }

    /**
     * 将socket绑定到指定网络（api > 23）
     * @return 0 成功，-1 失败
     */
    private static int bindSocketToNetwork(Socket socket, Network networkToBind) {
        // 如果是空，不用设置
        if (networkToBind == null)
            return -1;  //fail
        else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
            return -1;  //api <= 23
        // Starts as failure and becomes 0 only after bindSocket returns without throwing.
        int nRet = -1;
        try {
            networkToBind.bindSocket(socket);
            nRet = 0;
        } catch (Exception e) {
            Log.e(TAG, "--------------------------------failed to bind Socket to Net error is :" + e.getMessage());
        }
        return nRet;
    }

    /**
     * @param socketHandle 已打开的文件描述
     * @return 成功还是失败
     */
    public static int bindSocketToMobileNetwork(int socketHandle) {
        if (SocketUtils.mobileNetwork == null) {
            return -1;  //移动网络未连接
        }
        return bindSocketToNetwork(socketHandle, SocketUtils.mobileNetwork);
    }

    public static int bindSocketToWifiNetwork(int socketHandle) {
        if (SocketUtils.wifiNetwork == null) {
            return -1;  //wifi未连接
        }
        return bindSocketToNetwork(socketHandle, SocketUtils.wifiNetwork);
    }

    /**
     * @param socket 已打开的socket
     * @return 成功还是失败
     */
    public static int bindSocketToMobileNetwork(Socket socket) {
        if (SocketUtils.mobileNetwork == null) {
            return -1;  //移动网络未连接
        }
        return bindSocketToNetwork(socket, SocketUtils.mobileNetwork);
    }

    public static int bindSocketToWifiNetwork(Socket socket) {
        if (SocketUtils.wifiNetwork == null) {
            return -1;  //wifi未连接
        }
        return bindSocketToNetwork(socket, SocketUtils.wifiNetwork);
    }

    /**
     * 关闭流或对象
     */
    public static void closeResources(Closeable... closeables) {
        // Closes in argument order and ignores IOException so one failing close does not stop the
        // rest; a null element throws NullPointerException out of the loop, so callers must pass
        // non-null values.
        for (Closeable cb : closeables) {
            try {
                cb.close();
            } catch (IOException e) {
            }
        }
    }
}
