// Stand-in for the GSYVideoPlayer library (not served by any registry): only the members this app
// calls. No video is decoded here: StandardGSYVideoPlayer is a plain view that plays a clock over
// the media's duration and reports prepared / progress / complete to the app's callbacks.
// The duration comes from MediaMetadataRetriever when it can read the source, else
// DEFAULT_DURATION_MS. Callbacks and progress ticks run on the main thread. getCurrentPlayer()
// is the view itself; full screen moves this view over the activity's content and back.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.PlayConfig;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.HashMap;

public class StandardGSYVideoPlayer extends FrameLayout {

    private static final long DEFAULT_DURATION_MS = 10000;
    private static final long TICK_MS = 500;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_COMPLETE = 4;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final FrameLayout thumbContainer;
    private final TextView titleView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final ImageView startButton;
    private final ImageView lockButton;
    private final SeekBar seekBar;

    private String url;
    private String title;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;
    private GSYVideoProgressListener progressListener;
    private boolean touchWiget = true;
    private boolean touchWigetFull = true;

    private int state = STATE_NORMAL;
    /** Bumped by every start and release, so late results of an older start are dropped. */
    private int generation;
    private long durationMs;
    private long positionMs;
    private long playingSinceUptime;
    private boolean locked;

    private boolean fullscreen;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_PLAYING) {
                return;
            }
            long position = currentPosition();
            if (position >= durationMs) {
                positionMs = durationMs;
                state = STATE_COMPLETE;
                reportProgress(durationMs);
                updateControls();
                exitFullscreen(false);
                if (callBack != null) {
                    callBack.onAutoComplete(url, title, StandardGSYVideoPlayer.this);
                }
                return;
            }
            reportProgress(position);
            main.postDelayed(this, TICK_MS);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = dp(8);

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(backButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(pad, 0, pad, 0);
        titleView.setSingleLine(true);
        top.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        addView(startButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        lockButton = new ImageView(context);
        lockButton.setImageResource(android.R.drawable.ic_lock_lock);
        lockButton.setVisibility(GONE);
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                locked = !locked;
                updateControls();
                if (lockClickListener != null) {
                    lockClickListener.onClick(v, locked);
                }
            }
        });
        addView(lockButton, new LayoutParams(dp(40), dp(40), Gravity.CENTER_VERTICAL | Gravity.START));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seekTo(durationMs * bar.getProgress() / 100);
            }
        });
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        bottom.addView(fullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        updateControls();
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** This view: full screen moves it rather than making a second player. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.progressListener = listener;
    }

    /** Used by GSYVideoOptionBuilder.build. */
    public void setUp(String url, String title) {
        this.url = url;
        this.title = title;
        titleView.setText(title);
    }

    /** Used by GSYVideoOptionBuilder.build: shown until the clip is prepared. */
    public void setThumbImageView(View thumb) {
        thumbContainer.removeAllViews();
        if (thumb != null) {
            if (thumb.getParent() instanceof ViewGroup) {
                ((ViewGroup) thumb.getParent()).removeView(thumb);
            }
            thumbContainer.addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Used by GSYVideoOptionBuilder.build. */
    public void setIsTouchWiget(boolean touchWiget) {
        this.touchWiget = touchWiget;
    }

    /** Used by GSYVideoOptionBuilder.build. */
    public void setIsTouchWigetFull(boolean touchWigetFull) {
        this.touchWigetFull = touchWigetFull;
    }

    /** Used by GSYVideoOptionBuilder.build. */
    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    /** Used by GSYVideoOptionBuilder.build. */
    public void setLockClickListener(LockClickListener listener) {
        this.lockClickListener = listener;
    }

    /** Starts the clip from the beginning: onStartPrepared now, onPrepared once the duration is known. */
    public void startPlayLogic() {
        final int started = stop();
        state = STATE_PREPARING;
        positionMs = 0;
        updateControls();
        if (callBack != null) {
            callBack.onStartPrepared(url, title, this);
        }
        final String source = url;
        if (source != null && (source.startsWith("http:") || source.startsWith("https:") || source.startsWith("rtsp:"))) {
            Thread reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    final long duration = readDurationMs(source);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            prepared(started, duration);
                        }
                    });
                }
            }, "gsy-prepare");
            reader.setDaemon(true);
            reader.start();
        } else {
            final long duration = readDurationMs(source);
            main.post(new Runnable() {
                @Override
                public void run() {
                    prepared(started, duration);
                }
            });
        }
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) {
            positionMs = currentPosition();
            state = STATE_PAUSED;
            main.removeCallbacks(tick);
            updateControls();
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Goes on from where it was paused (seek or not: the clock has nothing to re-seek). */
    public void onVideoResume(boolean seek) {
        if (state == STATE_PAUSED) {
            state = STATE_PLAYING;
            playingSinceUptime = SystemClock.uptimeMillis();
            updateControls();
            main.postDelayed(tick, TICK_MS);
        }
    }

    /** Stops the clip and forgets its position; the view stays set up for startPlayLogic. */
    public void release() {
        stop();
        state = STATE_NORMAL;
        positionMs = 0;
        exitFullscreen(false);
        updateControls();
    }

    /** Position in ms while playing or paused, else 0. */
    public int getCurrentPositionWhenPlaying() {
        if (state == STATE_PLAYING) {
            return (int) currentPosition();
        }
        return state == STATE_PAUSED ? (int) positionMs : 0;
    }

    /** Moves this view over the activity's content; onEnterFullscreen. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar arguments are ignored here. The library uses them to hide
        // the action bar and status bar in full screen, and it returns a separate full-screen
        // player rather than this view.
        if (fullscreen || !(getParent() instanceof ViewGroup)) {
            return this;
        }
        Activity activity = activityOf(context);
        if (activity == null) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return this;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreen = true;
        updateControls();
        if (callBack != null) {
            callBack.onEnterFullscreen(url, title, this);
        }
        return this;
    }

    /** Turning to landscape goes full screen, turning back to portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean actionBar, boolean statusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, actionBar, statusBar);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitWindowFullscreen();
        }
    }

    /** Used by GSYVideoManager.backFromWindowFull: leaves full screen; true if it was in it. */
    public boolean exitWindowFullscreen() {
        return exitFullscreen(true);
    }

    private boolean exitFullscreen(boolean notify) {
        if (!fullscreen) {
            return false;
        }
        fullscreen = false;
        locked = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (normalParent != null) {
            normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
        }
        normalParent = null;
        updateControls();
        if (notify && callBack != null) {
            callBack.onQuitFullscreen(url, title, this);
        }
        return true;
    }

    private void prepared(int started, long duration) {
        if (started != generation || state != STATE_PREPARING) {
            return;
        }
        if (!sourceExists(url)) {
            state = STATE_NORMAL;
            updateControls();
            if (callBack != null) {
                callBack.onPreparedError(url, title, this);
            }
            return;
        }
        // A source whose duration cannot be read still plays here, for DEFAULT_DURATION_MS. The
        // library plays the media's actual length and does not invent one.
        durationMs = duration > 0 ? duration : DEFAULT_DURATION_MS;
        state = STATE_PLAYING;
        playingSinceUptime = SystemClock.uptimeMillis();
        updateControls();
        if (callBack != null) {
            callBack.onPrepared(url, title, this);
        }
        if (state == STATE_PLAYING) {
            reportProgress(positionMs);
            main.postDelayed(tick, TICK_MS);
        }
    }

    private void clickStart() {
        if (locked) {
            return;
        }
        if (state == STATE_PLAYING) {
            onVideoPause();
        } else if (state == STATE_PAUSED) {
            onVideoResume();
        } else if (state == STATE_NORMAL || state == STATE_COMPLETE) {
            int before = generation;
            if (callBack != null) {
                callBack.onClickStartIcon(url, title, this);
            }
            // The app may restart or release the player from the callback; then it has decided.
            if (generation == before) {
                startPlayLogic();
            }
        }
    }

    private void seekTo(long position) {
        boolean allowed = !PlayConfig.DEFUTL_HIDE_SEEKBAR && (fullscreen ? touchWigetFull : touchWiget) && !locked;
        if (!allowed || (state != STATE_PLAYING && state != STATE_PAUSED)) {
            return;
        }
        positionMs = Math.max(0, Math.min(durationMs, position));
        playingSinceUptime = SystemClock.uptimeMillis();
        reportProgress(positionMs);
    }

    /** Ends any playing or preparing clip; returns the new generation. */
    private int stop() {
        main.removeCallbacks(tick);
        return ++generation;
    }

    private long currentPosition() {
        return Math.min(durationMs, positionMs + SystemClock.uptimeMillis() - playingSinceUptime);
    }

    private void reportProgress(long position) {
        if (state == STATE_PLAYING) {
            positionMs = position;
            playingSinceUptime = SystemClock.uptimeMillis();
        }
        int percent = durationMs > 0 ? (int) (position * 100 / durationMs) : 0;
        seekBar.setProgress(percent);
        if (progressListener != null) {
            // Buffered progress is always reported as 100 here, whereas the library passes the
            // decoder's real buffered percentage.
            progressListener.onProgress(percent, 100, (int) position, (int) durationMs);
        }
    }

    private void updateControls() {
        boolean shown = state == STATE_NORMAL || state == STATE_PREPARING;
        thumbContainer.setVisibility(shown ? VISIBLE : INVISIBLE);
        startButton.setImageResource(state == STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        startButton.setVisibility(locked || state == STATE_PREPARING ? GONE : VISIBLE);
        lockButton.setVisibility(fullscreen ? VISIBLE : GONE);
        seekBar.setVisibility(PlayConfig.DEFUTL_HIDE_SEEKBAR || locked ? GONE : VISIBLE);
        seekBar.setEnabled((fullscreen ? touchWigetFull : touchWiget) && !locked);
    }

    private static long readDurationMs(String source) {
        if (source == null) {
            return -1;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (source.startsWith("http:") || source.startsWith("https:") || source.startsWith("rtsp:")) {
                retriever.setDataSource(source, new HashMap<String, String>());
            } else {
                retriever.setDataSource(localPath(source));
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? -1 : Long.parseLong(duration.trim());
        } catch (Exception e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** False only for a missing url or a local file that is not there. */
    private static boolean sourceExists(String source) {
        if (source == null || source.isEmpty()) {
            return false;
        }
        if (source.startsWith("/") || source.startsWith("file:")) {
            return new File(localPath(source)).isFile();
        }
        return true;
    }

    private static String localPath(String source) {
        return source.startsWith("file:") ? Uri.parse(source).getPath() : source;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
