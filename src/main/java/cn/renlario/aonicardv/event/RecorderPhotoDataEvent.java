package cn.renlario.aonicardv.event;

import java.util.List;

import cn.renlario.aonicardv.bean.PhotoBean;

/**
 * 照片列表 read from the recorder, for the album page that shows it.
 */
public class RecorderPhotoDataEvent {
    public List<PhotoBean> list;

    public RecorderPhotoDataEvent(List<PhotoBean> list) {
        this.list = list;
    }
}
