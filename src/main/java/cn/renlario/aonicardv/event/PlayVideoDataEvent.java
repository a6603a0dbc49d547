package cn.renlario.aonicardv.event;

import java.util.List;

import cn.renlario.aonicardv.bean.VideoBean;

/**
 * The video list handed to the player (posted sticky before it starts).
 */
public class PlayVideoDataEvent {
    public List<VideoBean> videoBeanList;

    public PlayVideoDataEvent(List<VideoBean> videoBeanList) {
        this.videoBeanList = videoBeanList;
    }
}
