/*
 * A lazily created singleton holds one audio format. setDefaultParam must be called before
 * playPcmFile, or the fields stay 0. playPcmFile copies the format, then on a new thread reads the
 * whole resource into memory, streams it to a new AudioTrack, waits for the end to play and
 * releases the track. Any failure is logged, and the track is released either way.
 */
package cn.renlario.aoniplayer;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import cn.renlario.aonicardv.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays raw PCM resources (res/raw/*.pcm) through AudioTrack. Each call plays on its own thread,
 * so a short beep never blocks the caller.
 */
public class PcmPlayer {
    private static final String TAG = "PcmPlayer";
    private static PcmPlayer instance;

    private int sampleRate;
    private int channelConfig;
    private int audioFormat;

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized PcmPlayer getInstance() {
        if (instance == null) {
            instance = new PcmPlayer();
        }
        return instance;
    }

    /**
     * The format of the app's sounds: 44100 Hz, mono, 16-bit signed little-endian.
     */
    public PcmPlayer setDefaultParam() {
        sampleRate = 44100;
        channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        return this;
    }

    public void playPcmFile(Context context, final int rawResId) {
        // The application context keeps the thread from holding on to an activity.
        final Context appContext = context.getApplicationContext();
        // Copied so that changing the format later does not affect a playback already running.
        final int rate = sampleRate, channel = channelConfig, format = audioFormat;
        new Thread(new Runnable() {
            @Override
            public void run() {
                AudioTrack track = null;
                try {
                    byte[] data = readRaw(appContext, rawResId);
                    // At least 4096 bytes, even if the platform minimum is smaller.
                    int bufferSize = Math.max(AudioTrack.getMinBufferSize(rate, channel, format), 4096);
                    track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, channel, format,
                            bufferSize, AudioTrack.MODE_STREAM);
                    track.play();
                    track.write(data, 0, data.length);
                    // stop() lets the last buffer play out; wait for it before release.
                    track.stop();
                    // The buffer's play time in ms, assuming 2 bytes per frame (mono 16-bit), plus
                    // 20 ms. For example, 4096 bytes at 44100 Hz give 4096000 / 88200 = 46, so the
                    // wait is 66 ms.
                    Thread.sleep(bufferSize * 1000L / (2L * rate) + 20);
                } catch (Exception e) {
                    LogUtil.e(TAG, "play failed: " + e);
                } finally {
                    if (track != null) track.release();
                }
            }
        }, TAG).start();
    }

    private static byte[] readRaw(Context context, int rawResId) throws IOException {
        InputStream in = context.getResources().openRawResource(rawResId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Stops at end of stream, where read returns -1.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
