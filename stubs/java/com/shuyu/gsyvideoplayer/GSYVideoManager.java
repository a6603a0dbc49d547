// Stand-in for the GSYVideoPlayer library (not served by any registry): only the members this app
// calls. No video is decoded here: StandardGSYVideoPlayer is a plain view that plays a clock over
// the media's duration and reports prepared / progress / complete to the app's callbacks.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private GSYVideoManager() {
    }

    /**
     * Takes the activity's player out of full screen if it is in it; true if it was (so the back
     * press is used up).
     */
    public static boolean backFromWindowFull(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity) || ((Activity) context).getWindow() == null) {
            return false;
        }
        return exitFullscreen(((Activity) context).getWindow().getDecorView());
    }

    private static boolean exitFullscreen(View view) {
        if (view instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) view).exitWindowFullscreen()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (exitFullscreen(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
