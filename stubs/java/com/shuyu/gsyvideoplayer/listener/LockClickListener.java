// Stand-in for the GSYVideoPlayer library (not served by any registry): only the members this app
// calls. No video is decoded here: StandardGSYVideoPlayer is a plain view that plays a clock over
// the media's duration and reports prepared / progress / complete to the app's callbacks.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {

    /** The full-screen lock button was pressed; lock is the new state. */
    void onClick(View view, boolean lock);
}
