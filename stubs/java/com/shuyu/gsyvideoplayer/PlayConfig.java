// Stand-in for the GSYVideoPlayer library (not served by any registry): only the members this app
// calls. No video is decoded here: StandardGSYVideoPlayer is a plain view that plays a clock over
// the media's duration and reports prepared / progress / complete to the app's callbacks.
package com.shuyu.gsyvideoplayer;

public class PlayConfig {

    /** When true, the next clip started shows no seek bar (the app sets it per clip). */
    public static boolean DEFUTL_HIDE_SEEKBAR = false;
}
