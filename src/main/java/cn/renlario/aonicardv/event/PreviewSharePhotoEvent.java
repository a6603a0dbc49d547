package cn.renlario.aonicardv.event;

import java.util.List;

import cn.renlario.aonicardv.bean.PhotoBean;

/**
 * The downloaded photos to preview and share (posted sticky).
 */
public class PreviewSharePhotoEvent {
    public List<PhotoBean> photoBeanList;

    public PreviewSharePhotoEvent(List<PhotoBean> photoBeanList) {
        this.photoBeanList = photoBeanList;
    }
}
