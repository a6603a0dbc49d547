package cn.renlario.aonicardv.event;

import java.util.List;

import cn.renlario.aonicardv.bean.VideoBean;

/**
 * 紧急录像列表 read from the recorder, for the album page that shows it.
 */
public class RecorderEventDataEvent {
    public List<VideoBean> list;

    public RecorderEventDataEvent(List<VideoBean> list) {
        this.list = list;
    }
}
