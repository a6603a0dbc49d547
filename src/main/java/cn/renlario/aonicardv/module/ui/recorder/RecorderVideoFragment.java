/*
 * Shows one kind of recorder video clip in the album grid. Type 1 takes its list from
 * RecorderVideoDataEvent and type 2 from RecorderEventDataEvent. Both subscriptions are sticky, so
 * a list posted before the fragment registers is still delivered to it. Opening a clip first posts
 * the whole list as a sticky PlayVideoDataEvent and then starts the player. The list therefore
 * stays available to any subscriber that registers after the player starts.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.bean.VideoBean;
import cn.renlario.aonicardv.event.PlayVideoDataEvent;
import cn.renlario.aonicardv.event.RecorderEventDataEvent;
import cn.renlario.aonicardv.event.RecorderVideoDataEvent;
import cn.renlario.aonicardv.module.adpter.recorder.RecorderVideoAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The album's normal video page (RecorderUrgentFragment reuses it for event videos). A tap opens
 * RecorderPlayVideoActivity on the tapped clip.
 */
public class RecorderVideoFragment extends RecorderAlbumFragment<VideoBean> {
    /**
     * Created in createAdapter. releaseAdapter expects it to be set.
     */
    private RecorderVideoAdapter videoAdapter;

    public RecorderVideoFragment() {
        this(1);
    }

    protected RecorderVideoFragment(int type) {
        super(type);
    }

    /**
     * Counts decorationBeanList, the same list the adapter draws.
     */
    public int getVideoNum() {
        return decorationBeanList.size();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(RecorderVideoDataEvent event) {
        // Every instance receives both event kinds. The type check keeps each fragment to its own
        // list.
        if (type == 1) {
            setData(event, event.list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(RecorderEventDataEvent event) {
        if (type == 2) {
            setData(event, event.list);
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        videoAdapter = new RecorderVideoAdapter(decorationBeanList, this);
        videoAdapter.setOnItemClickListener(this);
        // Paired with unregisterEventBusForAdapter in releaseAdapter.
        videoAdapter.registerEventBusForAdapter();
        return videoAdapter;
    }

    @Override
    protected void releaseAdapter() {
        videoAdapter.unregisterEventBusForAdapter();
    }

    @Override
    protected boolean isCheck(VideoBean bean) {
        return bean.isCheck();
    }

    @Override
    protected void setCheck(VideoBean bean, boolean check) {
        bean.setCheck(check);
    }

    @Override
    protected void openItem(int position) {
        EventBus.getDefault().postSticky(new PlayVideoDataEvent(decorationBeanList));
        // The position indexes decorationBeanList, the list that was just posted. The string tells
        // the viewer whether the clip is a normal or an event clip.
        startViewer(RecorderPlayVideoActivity.class, position, type == 1 ? "type_normal" : "type_event");
    }
}
