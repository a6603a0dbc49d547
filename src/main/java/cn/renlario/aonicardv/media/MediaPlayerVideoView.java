/*
 * Wraps one MediaPlayer that is created on start() and prepared asynchronously from the stored
 * uri; onPrepared then starts playback. The prepared flag gates every call that needs a ready
 * player. Surface callbacks attach and detach the display on their own, so a player opened before
 * the surface exists gets its holder in surfaceCreated. Looping is reapplied to each new player,
 * while release resets volume to 1.
 */
package cn.renlario.aonicardv.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.MediaController;

import cn.renlario.aonicardv.util.LogUtil;

import java.io.File;

/**
 * A MediaPlayer drawing on this view's surface. The video screens lay it out to show a clip;
 * AddMusicToVideoActivity also makes one in code, never shown, to play only the chosen music.
 * start() opens the source set last; after releasePlayer() or stopPlayback() the next start()
 * opens it again from the beginning.
 */
public class MediaPlayerVideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener {
    /**
     * Null until open() succeeds and again after release; prepared is true only between onPrepared
     * and the next release.
     */
    private MediaPlayer player;
    private boolean prepared;
    private Uri uri;
    private boolean looping;
    private float volume = 1f;
    /**
     * Records whether onPause itself paused playback, so onResume does not restart a player that
     * was already paused or stopped.
     */
    private boolean pausedByHost;

    public MediaPlayerVideoView(Context context) {
        this(context, null);
    }

    public MediaPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setVideoSize(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    public void setDataSource(String path) {
        // A leading "/" marks a local file and becomes a file uri; any other string, such as an
        // rtsp or content string, is parsed as is.
        setDataSource(path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path));
    }

    public void setDataSource(Uri uri) {
        // Only stored; a player that is already open keeps its old source until it is released and
        // start() opens again.
        this.uri = uri;
    }

    /** This view has no playback controls; null keeps it that way. */
    public void setMediaController(MediaController controller) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    /**
     * Three cases: with no player it opens one, which plays once prepared; when prepared it
     * resumes; while still preparing it does nothing, because onPrepared will start playback.
     */
    public void start() {
        if (player == null) {
            open();
        } else if (prepared) {
            player.start();
        }
    }

    private void open() {
        // Without a source, start() does nothing and player stays null.
        if (uri == null) {
            return;
        }
        player = new MediaPlayer();
        prepared = false;
        try {
            player.setDataSource(getContext(), uri);
        } catch (Exception e) {
            LogUtil.e("MediaPlayerVideoView", "setDataSource failed: " + e.getMessage());
            // Releasing leaves player null, so the next start() tries to open again.
            releasePlayer();
            return;
        }
        player.setLooping(looping);
        // The display is attached only to a live surface; otherwise surfaceCreated attaches it
        // later.
        if (getHolder().getSurface().isValid()) {
            player.setDisplay(getHolder());
        }
        player.setOnPreparedListener(this);
        player.prepareAsync();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // Applied here because setVolume before preparation only stored the value.
        mp.setVolume(volume, volume);
        mp.start();
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (prepared) {
            player.setVolume(volume, volume);
        }
    }

    public void seekTo(int msec) {
        if (prepared) {
            player.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void stopPlayback() {
        releasePlayer();
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        // The volume is reset, so a caller that set it must set it again after the next start().
        volume = 1f;
    }

    /** Pauses with the screen; onResume() goes on where it paused. */
    public void onPause() {
        pausedByHost = isPlaying();
        if (pausedByHost) {
            // Only a playing, prepared player is paused; pausedByHost stays false otherwise.
            player.pause();
        }
    }

    public void onResume() {
        if (pausedByHost && prepared) {
            player.start();
        }
        // Cleared on every resume, so a second onResume cannot restart playback.
        pausedByHost = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // Detaches the dead surface; surfaceCreated reattaches when a new one appears.
            player.setDisplay(null);
        }
    }
}
