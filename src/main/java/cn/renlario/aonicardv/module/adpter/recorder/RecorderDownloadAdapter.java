/*
 * Binds each FileBean in the list to one download row. A row's cancel button reports that row's
 * current adapter position to the listener, and the listener decides what cancelling removes. The
 * list is kept by reference, so any change to it only shows after the owner notifies the adapter.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.FileBean;
import cn.renlario.aonicardv.module.adpter.listener.OnRecorderAlbumCancelDownloadClickListener;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * Rows of the batch download dialog: thumbnail, file name, progress and a cancel button. The
 * dialog updates the progress of row 0, the file being downloaded, through the holder.
 */
public class RecorderDownloadAdapter extends RecyclerView.Adapter<RecorderDownloadAdapter.ViewHolder> {
    /**
     * Kept as passed in, not copied; getItemCount and each bind read it as it is at that moment.
     */
    private List<FileBean> fileList;
    private OnRecorderAlbumCancelDownloadClickListener onCancelListener;

    public RecorderDownloadAdapter(List<FileBean> fileList, OnRecorderAlbumCancelDownloadClickListener onCancelListener) {
        this.fileList = fileList;
        this.onCancelListener = onCancelListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recorder_download, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        String path = fileList.get(position).getPath();
        // The name is the text after the last slash. A path with no slash is shown whole, because
        // lastIndexOf returns -1 and substring then starts at 0. Example: "/DCIM/a.mp4" shows
        // "a.mp4".
        holder.nameTv.setText(path.substring(path.lastIndexOf("/") + 1));
        // Progress and its text are reset on every bind because holders are recycled. The dialog
        // writes the live values into the holder afterwards.
        holder.progressPb.setProgress(0);
        holder.progressTv.setText("");
        // The thumbnail is the local cache file for this path. If that file does not exist, the
        // loading image is shown instead.
        File thumbnail = new File(CacheManager.getCachePath(path));
        if (thumbnail.exists()) {
            Glide.with(holder.thumbIv).load(thumbnail).into(holder.thumbIv);
        } else {
            holder.thumbIv.setImageResource(R.mipmap.image_loading);
        }
        holder.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses getAdapterPosition rather than the bound position, so the index stays
                // correct after rows above are removed. While a layout is pending it can be
                // RecyclerView.NO_POSITION (-1).
                onCancelListener.downloadCancel(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbIv;
        public TextView nameTv;
        public ProgressBar progressPb;
        public TextView progressTv;
        public TextView cancelTv;

        public ViewHolder(@NonNull View view) {
            super(view);
            thumbIv = (ImageView) view.findViewById(R.id.iv_thumb);
            nameTv = (TextView) view.findViewById(R.id.tv_name);
            progressPb = (ProgressBar) view.findViewById(R.id.pb_progress);
            progressTv = (TextView) view.findViewById(R.id.tv_progress);
            cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        }
    }
}
