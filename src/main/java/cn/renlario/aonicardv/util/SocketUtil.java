/*
 * Keeps one shared TCP connection to a device in static fields and uses a short fixed message as a
 * heartbeat. connectSocketServer stores the address and callback, then on a pooled thread opens
 * the socket and reports success or failure through SocketCallBack. While isConnected holds, it
 * keeps reading a reply and rewriting the message every three seconds, and it mirrors the link
 * state into CarControl.IsConnected. close() releases the streams and socket and clears
 * isConnected, which ends the loop; both the error paths and outside callers use it. All state is
 * static, so each connect call overwrites the address, callback and socket fields for every user
 * of the class.
 */
package cn.renlario.aonicardv.util;

import cn.renlario.aonicardv.module.adpter.listener.SocketCallBack;
import cn.renlario.httpcontrolutil.CarControl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SocketUtil {
    private static final String TAG_SOCKET = "DevSocket";

    private static int timeOut = 9;

    /**
     * Default address and port, used only until connectSocketServer overwrites them.
     */
    private static String mIp = "192.168.42.1";//接收ip地址
    private static int mPort = 3333;//接收端口号
    private static OutputStream mOutStream;
    private static InputStream mInStream;
    private static Socket mSocket;
    /**
     * Sent once right after connecting and again on every heartbeat cycle; getBytes() encodes it
     * with the platform default charset.
     */
    private static String writeMsg = "hi";

    /**
     * Set true only after the socket and both streams are obtained, and read by the heartbeat loop
     * as its loop condition.
     */
    private static boolean isConnected = false;
    /**
     * A single listener slot: onSocketCallBack and connectSocketServer both replace it, so only
     * the last one set receives events.
     */
    private static SocketCallBack socketCallBack;

    /**
     * Swaps the listener without reconnecting; a running loop reads this static field on each
     * event, so later events reach the new listener.
     */
    public static void onSocketCallBack(SocketCallBack callBack) {
        socketCallBack = callBack;
    }

    /**
     * Socket连接
     *
     * @param ip   ip地址
     * @param port 端口
     */
    public static void connectSocketServer(final String ip, final int port, final SocketCallBack callBack) {
        LogUtil.e(TAG_SOCKET, "connectSocketServer ->ip:" + ip + " ->port:" + port);
        // The task below reads the static mIp and mPort rather than its parameters, so a second
        // call made before the task starts changes where it connects.
        socketCallBack = callBack;
        mIp = ip;
        mPort = port;
        ThreadManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.e(TAG_SOCKET, "Socket create ->mIp:" + mIp + " ->mPort:" + mPort);
                    // The constructor blocks until the connection is made or fails, which is why
                    // this runs on a pool thread instead of the caller's.
                    mSocket = new Socket(mIp, mPort);
                    mOutStream = mSocket.getOutputStream();
                    mInStream = mSocket.getInputStream();
                    isConnected = true;
                } catch (IOException e) {
                    LogUtil.e(TAG_SOCKET, "connection fail:" + e.getMessage());
                    e.printStackTrace();
                    // Releases anything that was partly opened and resets the static fields before
                    // failure is reported.
                    close();
                    isConnected = false;
                    if (socketCallBack != null) {
                        socketCallBack.socketConnectionFail("" + e.getMessage());
                    }
                    return;
                }
                if (mOutStream == null || mInStream == null) {
                    isConnected = false;
                    if (socketCallBack != null) {
                        LogUtil.e(TAG_SOCKET, "outStream or inStream is null!!!");
                        socketCallBack.socketConnectionFail("outStream or inStream is null!!!");
                    }
                    return;
                }
                LogUtil.e(TAG_SOCKET, "------socketConnectionSuccess  ");
                if (socketCallBack != null) {
                    socketCallBack.socketConnectionSuccess();
                }
                // Set only after the success callback; every exit from the heartbeat loop sets it
                // back to false.
                CarControl.IsConnected.set(true);
                // If this first write fails, isConnected is false, so the loop is skipped; the
                // catch has reported the disconnect.
                try {
                    mOutStream.write(writeMsg.getBytes());
                    mOutStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    CarControl.IsConnected.set(false);
                    isConnected = false;
                    close();
                    LogUtil.e(TAG_SOCKET, "write fail:" + e.getMessage());
                    if (socketCallBack != null) {
                        socketCallBack.socketConnectionDisconnect("write fail:" + e.getMessage());
                    }
                }
                LogUtil.e(TAG_SOCKET, "write Success :" + writeMsg);
                // Heartbeat loop: read a reply, then resend the message every 3 seconds
                while (isConnected) {
                    byte[] buff = new byte[1024];
                    try {
                        // Blocks until the device sends data, so each cycle waits for a reply and
                        // then sleeps 3 seconds, making one cycle last at least 3 seconds.
                        int len = mInStream.read(buff);
                        LogUtil.e(TAG_SOCKET, "readMsgInternal len:" + len);
                        String msg = new String(buff, "UTF-8");
                        if (!StringUtils.isEmptyOrNull(msg)) {
                            // Only replies that begin with this fixed four-character prefix are
                            // logged, showing just those four characters; any other content is
                            // ignored.
                            if (msg.startsWith("fuck")) {
                                LogUtil.e(TAG_SOCKET, "readMsgInternal:" + msg.substring(0, 4));
                            }
                        }
                        // When the write fails, isConnected turns false and the loop ends; the
                        // catch reports the disconnect.
                        try {
                            // An interrupt during the sleep lands in the generic catch below and
                            // is handled like a write failure, which ends the loop.
                            Thread.sleep(3000);
                            mOutStream.write(writeMsg.getBytes());
                            mOutStream.flush();
                            LogUtil.e(TAG_SOCKET, "write Success :" + writeMsg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CarControl.IsConnected.set(false);
                            isConnected = false;
                            close();
                            LogUtil.e(TAG_SOCKET, "write fail:" + e.getMessage());
                            if (socketCallBack != null) {
                                socketCallBack.socketConnectionDisconnect("write fail:" + e.getMessage());
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        CarControl.IsConnected.set(false);
                        isConnected = false;
                        close();
                        LogUtil.e(TAG_SOCKET, "while loop read fail:" + e.getMessage());
                        if (socketCallBack != null) {
                            socketCallBack.socketConnectionDisconnect("while loop read fail:" + e.getMessage());
                        }
                    }
                }
                CarControl.IsConnected.set(false);
                LogUtil.e(TAG_SOCKET, "out while loop :");
                // Each catch above reports the disconnect and closes the socket, so only a loop
                // that ended otherwise is reported here.
                if (socketCallBack != null && mSocket != null) {
                    socketCallBack.socketConnectionDisconnect("out while loop ");
                }
            }
        });
    }

    private void writeMsgInternal() {
        if (mOutStream == null)
            return;
        try {
            mOutStream.write(writeMsg.getBytes());
            mOutStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            isConnected = false;
        }
    }

    /**
     * Clears isConnected first so the heartbeat loop stops at its next check; closing the socket
     * also makes a read that is blocked on it fail.
     */
    public static void close() {
        isConnected = false;
        try {
            if (mOutStream != null) {
                mOutStream.close();
                mOutStream = null;
            }
            if (mInStream != null) {
                mInStream.close();
                mInStream = null;
            }
            if (mSocket != null) {
                mSocket.close();
                mSocket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
