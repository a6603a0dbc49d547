// Stand-in for the GSYVideoPlayer library (not served by any registry): only the members this app
// calls. No video is decoded here: StandardGSYVideoPlayer is a plain view that plays a clock over
// the media's duration and reports prepared / progress / complete to the app's callbacks.
// Names the ijk decoder engine for PlayerFactory.setPlayManager; nothing else.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
}
