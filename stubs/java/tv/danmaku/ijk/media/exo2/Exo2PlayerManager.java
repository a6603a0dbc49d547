// Stand-in for the GSYVideoPlayer library (not served by any registry): only the members this app
// calls. No video is decoded here: StandardGSYVideoPlayer is a plain view that plays a clock over
// the media's duration and reports prepared / progress / complete to the app's callbacks.
// Names the ExoPlayer decoder engine for PlayerFactory.setPlayManager; nothing else.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
