// Stand-in for the GSYVideoPlayer library (not served by any registry): only the members this app
// calls. No video is decoded here: StandardGSYVideoPlayer is a plain view that plays a clock over
// the media's duration and reports prepared / progress / complete to the app's callbacks.
// The app picks a decoder engine per recorder chip; the stand-in view plays the same with any.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<?> manager) {
    }
}
