package cn.renlario.aonicardv.event;

import java.util.List;

import cn.renlario.aonicardv.bean.PhotoBean;

/**
 * The photo list handed to the full-screen photo viewer (posted sticky before it starts).
 */
public class BigImageDataEvent {
    public List<PhotoBean> photoBeanList;

    public BigImageDataEvent(List<PhotoBean> photoBeanList) {
        this.photoBeanList = photoBeanList;
    }
}
