package cn.renlario.aonicardv.event;

import java.util.List;

import cn.renlario.aonicardv.bean.VideoBean;

/**
 * 普通录像列表 read from the recorder, for the album page that shows it.
 */
public class RecorderVideoDataEvent {
    public List<VideoBean> list;

    public RecorderVideoDataEvent(List<VideoBean> list) {
        this.list = list;
    }
}
