/*
 * Maps adapter positions onto the file list through SlideSelectView. getItemCount asks it for the
 * padded cell count, and each bind subtracts the adapter position of real item 0, so cells outside
 * the list stay blank and do nothing when tapped. Every cell is a bare ImageView. A tap reports
 * the file index, not the adapter position, to the listener. The listener may be set at any time
 * or left null.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.FileBean;
import cn.renlario.aonicardv.module.adpter.listener.OnThumbnailListItemClickListener;
import cn.renlario.aonicardv.widget.SlideSelectView;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * Cells of the thumbnail strip under the photo viewer and the video player: the cached thumbnail
 * of each file, with the empty cells SlideSelectView needs before and after the list.
 */
public class RecorderThumbnailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<? extends FileBean> fileList;
    private SlideSelectView slideSelectView;
    private OnThumbnailListItemClickListener onThumbnailListItemClickListener;

    public RecorderThumbnailListAdapter(Activity activity, List<? extends FileBean> fileList, SlideSelectView slideSelectView) {
        this.activity = activity;
        this.fileList = fileList;
        this.slideSelectView = slideSelectView;
    }

    public void setOnThumbnailListItemClickListener(OnThumbnailListItemClickListener listener) {
        this.onThumbnailListItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The width comes from slideSelectView, the same object that pads and offsets positions,
        // so cell size and position arithmetic share one source. The height fills the strip.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(slideSelectView.getItemWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // Example: if getRealItemPosition(0) returns 2, adapter positions 0 and 1 give index -2
        // and -1 (blank cells), and position 2 gives file 0.
        final int index = position - slideSelectView.getRealItemPosition(0);
        if (index < 0 || index >= fileList.size()) {
            // An empty cell before or after the list.
            Glide.with(activity).clear(imageView);
            imageView.setImageDrawable(null);
            imageView.setOnClickListener(null);
            return;
        }
        File thumbnail = new File(CacheManager.getCachePath(fileList.get(index).getPath()));
        // An empty cache file is treated the same as a missing one, so it shows the loading image
        // rather than being handed to Glide.
        if (thumbnail.exists() && thumbnail.length() > 0) {
            Glide.with(activity).load(thumbnail).placeholder(R.mipmap.image_loading).into(imageView);
        } else {
            // Clear before setting the resource, or a pending load for the view's previous file
            // could overwrite the loading image.
            Glide.with(activity).clear(imageView);
            imageView.setImageResource(R.mipmap.image_loading);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onThumbnailListItemClickListener != null) {
                    // index is final and captured at bind time, so a tap reports the file this
                    // cell showed when it was bound.
                    onThumbnailListItemClickListener.onItemClick(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The total number of cells, padding included; SlideSelectView decides how many blank
        // cells surround fileList.size() real ones.
        return slideSelectView.getRealItemCount(fileList.size());
    }
}
