package com.welnorel.player;

import android.content.Context;
import android.view.View;

/**
 * The view the live stream is shown in. It stands in for the player's drawing surface: the
 * surface counts as created whenever the view's window becomes visible (as a SurfaceView's does)
 * and as changed when its size changes. RtspPlayer draws through its own natives, and this view
 * asks it to render each time a frame is ready.
 */
public class RtspPlayerView extends View implements RtspPlayer.OnFrameReadyListener {

    public interface OnSurfaceViewListener {
        void onRtspPlayerViewSurfaceCreated();

        void onRtspPlayerViewSurfaceChanged();
    }

    private OnSurfaceViewListener listener;
    private boolean surfaceReady;

    public RtspPlayerView(Context context) {
        super(context);
    }

    public void setRtspPlayerSurfaceListerner(OnSurfaceViewListener listener) {
        this.listener = listener;
    }

    /**
     * Position and size of the video inside the view, in pixels.
     */
    public void setView(int x, int y, int width, int height) {
        RtspPlayer.getInstance().setViewLayoutParam(x, y, width, height);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && !surfaceReady) {
            surfaceReady = true;
            RtspPlayer.getInstance().init();
            RtspPlayer.getInstance().setFrameReadyListener(this);
            if (listener != null) listener.onRtspPlayerViewSurfaceCreated();
        } else if (visibility != VISIBLE) {
            surfaceReady = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        surfaceReady = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (surfaceReady && listener != null) listener.onRtspPlayerViewSurfaceChanged();
    }

    @Override
    public void onFrameReady() {
        // Frames are announced from the player's thread; drawing happens on the main thread.
        post(new Runnable() {
            @Override
            public void run() {
                RtspPlayer.getInstance().render();
                invalidate();
            }
        });
    }
}
