package cn.renlario.aonicardv.event;

import cn.renlario.aonicardv.bean.TrackInfoBean;

/**
 * A trip that was just saved, for the track detail screen (posted sticky).
 */
public class TrackInfoEvent {
    public TrackInfoBean trackInfoBean;

    public TrackInfoEvent(TrackInfoBean trackInfoBean) {
        this.trackInfoBean = trackInfoBean;
    }
}
