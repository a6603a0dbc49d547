// Stand-in for the GSYVideoPlayer library (not served by any registry): only the members this app
// calls. No video is decoded here: StandardGSYVideoPlayer is a plain view that plays a clock over
// the media's duration and reports prepared / progress / complete to the app's callbacks.
// Turns the activity between portrait and landscape for the player. There is no sensor here, so
// it turns only on resolveByClick, and only while enabled.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private boolean enable = true;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Portrait to landscape or back, as the full-screen button asks. */
    public void resolveByClick() {
        if (!enable) {
            return;
        }
        activity.setRequestedOrientation(isLandscape()
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Back to portrait if the activity is set to landscape. */
    public void backToProtVideo() {
        if (isLandscape()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void releaseListener() {
        enable = false;
    }

    private boolean isLandscape() {
        int requested = activity.getRequestedOrientation();
        return requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }
}
