/*
 * Wraps a native RTSP player behind one lazily created instance, whose init, view layout, URL,
 * start, stop and render methods each forward straight to a static native method. Native code
 * reports back through three private static callbacks that read listeners held in static fields,
 * so every caller shares one set of listeners. Each callback copies its field to a local before
 * the null check, so a field cleared at that moment cannot turn into a call on null. The nine
 * native libraries load once, when the class is initialized.
 */
package com.welnorel.player;

import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.httpcontrolutil.SocketUtils;

public class RtspPlayer {
    /**
     * Created on the first getInstance call; it carries no fields of its own, since the listeners
     * and native methods are all static.
     */
    private static RtspPlayer rtspPlayer = null;
    private static OnPlayStartListener playStartListener;
    private static OnPlayStoppedListener playStoppedListener;
    private static OnFrameReadyListener frameReadyListener;

    static {
        // Loaded in this order on first use of the class; an UnsatisfiedLinkError here stops the
        // class from initializing.
        System.loadLibrary("rtsp-player");
        System.loadLibrary("avcodec-57");
        System.loadLibrary("avutil-55");
        System.loadLibrary("swresample-2");
        System.loadLibrary("avformat-57");
        System.loadLibrary("swscale-4");
        System.loadLibrary("avfilter-6");
        System.loadLibrary("avdevice-57");
        System.loadLibrary("postproc-54");
    }

    public static RtspPlayer getInstance() {
        if (rtspPlayer == null) {
            rtspPlayer = new RtspPlayer();
        }
        return rtspPlayer;
    }

    public void setPlayListener(OnPlayStartListener listener){
        playStartListener = listener;
    }

    public void setFrameReadyListener(OnFrameReadyListener listener) {
        frameReadyListener = listener;
    }

    public void init() {
        Jniinit();
    }

    public void setViewLayoutParam(int x, int y, int width, int height) {
        JnisetViewLayoutParam(x, y, width, height);
    }

    public void setPlayUrl(String url) {
        JnisetPlayUrl(url);
    }

    public void startPlay() {
        LogUtil.e("RtspDebug1121", "-RtspPlayerJni_ffmpeg-----------startPlay:");
        JnistartPlay();
    }

    public void stopPlay() {
        // Clearing the listener first means stopPlayCallback finds null and notifies nobody for
        // this stop.
        playStoppedListener = null;
        JnistopPlay();
    }

    public void stopPlay(OnPlayStoppedListener listener) {
        // Set before the native stop so the callback, when native code fires it, finds this
        // listener.
        playStoppedListener = listener;
        JnistopPlay();
    }


    public interface OnPlayStartListener {
        void playStarted(int videoDecoder);
    }

    /**
     * Java interface called from Native Code
     */
    private static void startPlayCallback(int status) {
        OnPlayStartListener listener = playStartListener;
        if (listener != null) {
            listener.playStarted(status);
        }
    }

    public interface OnPlayStoppedListener {
        void playStopped();
    }

    // Called from native code once playback has stopped
    private static void stopPlayCallback() {
        OnPlayStoppedListener listener = playStoppedListener;
        if (listener != null) {
            listener.playStopped();
        }
    }

    /**
     * Invoked from native code with a raw socket file descriptor.
     */
    private static void CallBindSocketToWifiNetwork(int socketFd){
        /**
         * 1.需要绑定wifi网络
         */
        SocketUtils.bindSocketToWifiNetwork(socketFd);
    }

    public  interface  OnFrameReadyListener {
        void onFrameReady();
    }

    // Called from native code when a decoded frame is ready to render
    private static void onFrameReadyCallback() {
        OnFrameReadyListener listener = frameReadyListener;
        if (listener != null) {
            listener.onFrameReady();
        }
    }

    public void render(){
        Jnirender();
    }

    private static native void Jniinit();
    private static native void JnisetViewLayoutParam(int x, int y, int width, int height);
    private static native void JnisetPlayUrl(String url);
    /**
     * startPlay discards this int result.
     */
    private static native int JnistartPlay();
    private static native void JnistopPlay();
    private static native void Jnirender();
}
