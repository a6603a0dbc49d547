/*
 * Fills in the photo page of the album for the base class: type 0, a RecorderPhotoAdapter over the
 * shared decorationBeanList, the bean's own check flag for selection, and the sticky photo list
 * event as its data. The base class registers on the bus in initData, which delivers the sticky
 * RecorderPhotoDataEvent at once if it was already posted; setData then removes it. Opening a
 * photo posts the list sticky before starting the viewer.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.bean.PhotoBean;
import cn.renlario.aonicardv.event.BigImageDataEvent;
import cn.renlario.aonicardv.event.RecorderPhotoDataEvent;
import cn.renlario.aonicardv.module.adpter.recorder.RecorderPhotoAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The album's photo page. A tap opens RecorderBigImageActivity on the tapped photo.
 */
public class RecorderPhotoFragment extends RecorderAlbumFragment<PhotoBean> {
    private RecorderPhotoAdapter photoAdapter;

    public RecorderPhotoFragment() {
        // Type 0 makes the base class use "photo" for deletes, the photo thumbnail command, and no
        // video list in the download dialog.
        super(0);
    }

    /**
     * Counts every entry in the shown list, including ones checked for editing.
     */
    public int getPhotoNum() {
        return decorationBeanList.size();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(RecorderPhotoDataEvent event) {
        setData(event, event.list);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter is handed the same list the base class fills and trims, so changes show
        // after the base class notifies it.
        photoAdapter = new RecorderPhotoAdapter(decorationBeanList, this);
        photoAdapter.setOnItemClickListener(this);
        // Paired with releaseAdapter, which the base class calls in onDestroyView.
        photoAdapter.registerEventBusForAdapter();
        return photoAdapter;
    }

    @Override
    protected void releaseAdapter() {
        photoAdapter.unregisterEventBusForAdapter();
    }

    @Override
    protected boolean isCheck(PhotoBean bean) {
        return bean.isCheck();
    }

    @Override
    protected void setCheck(PhotoBean bean, boolean check) {
        bean.setCheck(check);
    }

    @Override
    protected void openItem(int position) {
        // Posted sticky before the activity starts, so the list is already on the bus whenever the
        // viewer reads it.
        EventBus.getDefault().postSticky(new BigImageDataEvent(decorationBeanList));
        // Photos pass no video type; startViewer sends the position as a string under "position".
        startViewer(RecorderBigImageActivity.class, position, null);
    }
}
