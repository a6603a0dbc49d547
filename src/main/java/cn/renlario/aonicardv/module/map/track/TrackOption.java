package cn.renlario.aonicardv.module.map.track;

import cn.renlario.aonicardv.bean.Location;

import java.util.List;

/**
 * Drawing of tracks on a map: the live trip track, a recorded video's track and its playback, and
 * the place a photo was taken.
 */
public interface TrackOption {
    /**
     * Adds a new phone fix to the live track.
     */
    void updateRealTimeTrackDraw(Location location);

    void startRealTimeTrackDraw();

    void stopRealTimeTrackDraw();

    /**
     * Drops the live track and its points.
     */
    void clearTrackAndLocation();

    /**
     * Length of the live track in km.
     */
    float getTrackDistance();

    /**
     * Points of the live track.
     */
    List<Location> getLocationList();

    /**
     * Marks where a photo taken at time (ms) was taken.
     */
    void markerTakePhotoLocation(long time);

    /**
     * Draws the phone's track between two times (ms).
     */
    void drawTrack(long trackStartTime, long trackEndTime);

    /**
     * Draws the track read from a recorder's .map file.
     */
    void drawTrackOfMap(String trackOfMapPath);

    /**
     * Moves the car marker to the point at the given video position.
     */
    void playbackCarMoveTrack(long videoPosition);

    double getCurrentPlaybackCarSpeed();
}
