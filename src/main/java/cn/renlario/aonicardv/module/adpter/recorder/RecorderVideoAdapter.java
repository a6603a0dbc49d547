/*
 * Binds VideoBeans from a list kept by reference. The check state is stored on each bean, so it
 * survives rebinding and can be read by whoever owns the list. A touch on a check box updates its
 * bean and posts a SelectEvent with the list size. EditEvent switches the mode and AllSelectEvent
 * sets every bean; both rebind the whole grid, and both take effect only while the fragment is
 * visible. A tap on a thumbnail goes to an OnAlbumItemClickListener along with the check box, the
 * position and the mode.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.VideoBean;
import cn.renlario.aonicardv.event.AllSelectEvent;
import cn.renlario.aonicardv.event.EditEvent;
import cn.renlario.aonicardv.event.SelectEvent;
import cn.renlario.aonicardv.module.adpter.listener.OnAlbumItemClickListener;
import cn.renlario.aonicardv.module.ui.recorder.RecorderVideoFragment;
import cn.renlario.aonicardv.util.AoniBeanDecorationUtils;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Grid adapter for the recorder's videos, in the same cells as the photos (item_photo): cached
 * thumbnail, resolution, start time, downloaded label and, in edit mode, a check box. Edit mode
 * and select-all arrive as EventBus events once registerEventBusForAdapter has been called.
 */
public class RecorderVideoAdapter extends RecyclerView.Adapter<RecorderVideoAdapter.ViewHolder> {
    /**
     * The check flags live on these beans, not in the adapter.
     */
    private List<VideoBean> videoBeanList;
    /**
     * Read on every bind and by the tap listener. Only an EditEvent changes it.
     */
    private boolean isEditMode = false;
    private OnAlbumItemClickListener onItemClickListener;
    /**
     * Gives the screen width and answers whether this page is the visible one before an event is
     * applied.
     */
    private RecorderVideoFragment fragment;

    public RecorderVideoAdapter(List<VideoBean> videoBeanList, RecorderVideoFragment fragment) {
        this.videoBeanList = videoBeanList;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final VideoBean bean = videoBeanList.get(position);
        // Same cell widths as the photo grid: the middle column is 10 px narrower with 5 px margins.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // A result of 1 from getDirectionByItemPosition marks the middle column; any other value
        // gets a full third of the screen.
        boolean middle = AoniBeanDecorationUtils.getDirectionByItemPosition(videoBeanList, position) == 1;
        // Example on a 1080 px wide screen: a side cell is 360 px, and a middle cell is 350 px
        // plus 5 px on each side, 360 in all.
        lp.width = fragment.getResources().getDisplayMetrics().widthPixels / 3 - (middle ? 10 : 0);
        lp.leftMargin = lp.rightMargin = middle ? 5 : 0;
        // All the size and margin fields are rewritten on every bind, so a recycled holder never
        // keeps the previous cell's values.
        lp.bottomMargin = 5;

        String cachePath = CacheManager.getCachePath(bean.getPath());
        // The media info is read from the cached file at cachePath.
        CarControl.CarDvThumbnailMediaInfo info = CacheManager.getMediaInfoFromExif(cachePath);
        // Null info or a null resolution gives an empty string, which hides the label. A value
        // with no "x" is kept whole with "P" appended, because lastIndexOf returns -1.
        String resolution = info == null || info.resolution == null ? "" : info.resolution;
        // "1920x1080" is shown as "1080P".
        holder.resolutionTv.setText(resolution.isEmpty() ? "" : resolution.substring(resolution.toLowerCase().lastIndexOf("x") + 1) + "P");
        // Hidden rather than left as empty space when no resolution is known.
        holder.resolutionTv.setVisibility(resolution.isEmpty() ? View.GONE : View.VISIBLE);
        // The name is the start time "yyyy-MM-dd HH:mm:ss"; the cell shows the time of day.
        String name = bean.getName();
        // A name of 11 characters or fewer is shown whole, and a null name sets null text.
        holder.timeTv.setText(name != null && name.length() > 11 ? name.substring(11) : name);

        File thumbnail = new File(cachePath);
        // An empty cache file counts as missing and shows the loading image.
        if (thumbnail.exists() && thumbnail.length() > 0) {
            Glide.with(holder.photoIv).load(thumbnail).placeholder(R.mipmap.image_loading).into(holder.photoIv);
        } else {
            // Clearing first keeps a pending load for the recycled view's previous video from
            // replacing the placeholder.
            Glide.with(holder.photoIv).clear(holder.photoIv);
            holder.photoIv.setImageResource(R.mipmap.image_loading);
        }

        // Only a real touch on the box counts; setChecked below does not post.
        holder.selectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (holder.selectCb.isPressed()) {
                    // Storing the check on the bean is what lets the state survive scrolling, and
                    // it is the flag that select-all and rebinding read.
                    bean.setCheck(isChecked);
                    holder.mask.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    EventBus.getDefault().post(new SelectEvent(isChecked, videoBeanList.size()));
                }
            }
        });
        // This runs after the listener is replaced, and that listener ignores the change because
        // the box is not pressed. Outside edit mode the box shows unchecked, but the bean's flag
        // is left as it is.
        holder.selectCb.setChecked(isEditMode && bean.isCheck());
        holder.selectCb.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        holder.mask.setVisibility(isEditMode && bean.isCheck() ? View.VISIBLE : View.GONE);
        holder.photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // position is the bind-time value captured in the closure. After the listener
                    // runs, the mask is re-read from the bean, so any check the listener changed
                    // shows at once.
                    onItemClickListener.onItemClick(holder.selectCb, position, isEditMode);
                    holder.mask.setVisibility(isEditMode && bean.isCheck() ? View.VISIBLE : View.GONE);
                }
            }
        });

        holder.cameraStatusTv.setVisibility(View.GONE);
        // Only download status 3 shows the downloaded label; any other value hides it.
        holder.downloadStatusTv.setVisibility(bean.getDownloadStatus() == 3 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditEvent editEvent) {
        // Only the page on screen changes mode.
        if (!fragment.getUserVisibleHint())
            return;
        // notifyDataSetChanged rebinds every cell so that check boxes and masks follow the new
        // mode.
        isEditMode = editEvent.isEdit;
        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSelectEvent allSelectEvent) {
        // Ignored unless this page is visible, the same as EditEvent.
        if (!fragment.getUserVisibleHint())
            return;
        // Every bean is set, including those off screen, before the whole grid is rebound.
        for (VideoBean videoBean : videoBeanList) {
            videoBean.setCheck(allSelectEvent.isAllSelect);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videoBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoIv;
        public TextView resolutionTv;
        public TextView timeTv;
        public CheckBox selectCb;
        public TextView cameraStatusTv;
        public TextView downloadStatusTv;
        public View mask;

        public ViewHolder(@NonNull View view) {
            super(view);
            photoIv = (ImageView) view.findViewById(R.id.iv_photo);
            resolutionTv = (TextView) view.findViewById(R.id.tv_resolution);
            timeTv = (TextView) view.findViewById(R.id.tv_time);
            selectCb = (CheckBox) view.findViewById(R.id.cb_select);
            cameraStatusTv = (TextView) view.findViewById(R.id.tv_camera_status);
            downloadStatusTv = (TextView) view.findViewById(R.id.tv_download_status);
            mask = view.findViewById(R.id.mask);
        }
    }

    public void setOnItemClickListener(OnAlbumItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Call once, paired with unregisterEventBusForAdapter. */
    public void registerEventBusForAdapter() {
        // EventBus throws if the same object is registered twice.
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBusForAdapter() {
        // Until this runs, the default EventBus holds a reference to the adapter and keeps
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
