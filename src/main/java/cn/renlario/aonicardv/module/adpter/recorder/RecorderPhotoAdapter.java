/*
 * Binds PhotoBean entries into a grid whose cells take a third of the screen width. Each cell's
 * thumbnail, resolution and time come from a cache file for the bean's path. A zero-length cache
 * file makes the image load from the car server's base URL instead. Checked state lives in the
 * beans themselves. A user tap on a checkbox posts a SelectEvent. Once registerEventBusForAdapter
 * has run, incoming EditEvent and AllSelectEvent change every row, but only while the owning
 * fragment is visible. Cell sizing reads the fragment's decorationBeanList, which is indexed by
 * the same positions as the photos.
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

import cn.renlario.aonicardv.GlideApp;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.PhotoBean;
import cn.renlario.aonicardv.event.AllSelectEvent;
import cn.renlario.aonicardv.event.EditEvent;
import cn.renlario.aonicardv.event.SelectEvent;
import cn.renlario.aonicardv.module.adpter.listener.OnAlbumItemClickListener;
import cn.renlario.aonicardv.module.adpter.listener.OnAlbumItemLongClickListener;
import cn.renlario.aonicardv.module.ui.recorder.RecorderPhotoFragment;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.AoniBeanDecorationUtils;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecorderPhotoAdapter extends RecyclerView.Adapter {
    private static String TAG = "RecorderPhotoAdapter";

    /**
     * Replaced only through setData. The check and load-status flags written during binding and
     * events land on these beans, so the caller sees them.
     */
    private List<PhotoBean> photoBeanList;
    /**
     * Changed only by EditEvent. While false, every bound checkbox is unchecked and hidden.
     */
    private boolean isEditMode=false;
    private OnAlbumItemClickListener onItemClickListener;
    private OnAlbumItemLongClickListener onItemLongClickListener;

    private RecorderPhotoFragment fragment;

    public RecorderPhotoAdapter(List<PhotoBean> photoBeanList,RecorderPhotoFragment fragment) {
        this.photoBeanList = photoBeanList;
        this.fragment=fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        AutoUtils.autoSize(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder= (ViewHolder) holder;

        // Directions 0 and 2 get a full third of the width with no side margins. Any other
        // direction gets 5px on each side, with the width cut by 10 so the cell still spans a
        // third. For example, on a 1080px screen that is 360 wide against 350 + 5 + 5.
        if(AoniBeanDecorationUtils.getDirectionByItemPosition(fragment.decorationBeanList,position)==0
            ||AoniBeanDecorationUtils.getDirectionByItemPosition(fragment.decorationBeanList,position)==2){
            GridLayoutManager.LayoutParams lp=(GridLayoutManager.LayoutParams)holder.itemView.getLayoutParams();
            lp.width=fragment.getResources().getDisplayMetrics().widthPixels/3;
            lp.leftMargin=0;
            lp.rightMargin=0;
            lp.bottomMargin=5;

        }else{
            GridLayoutManager.LayoutParams lp=(GridLayoutManager.LayoutParams)holder.itemView.getLayoutParams();
            lp.width=fragment.getResources().getDisplayMetrics().widthPixels/3-10;
            lp.leftMargin=5;
            lp.rightMargin=5;
            lp.bottomMargin=5;
        }
        // The cache path is derived from the bean's path, and metadata is read from that file's
        // EXIF. With no info, both labels are hidden.
        CarControl.CarDvThumbnailMediaInfo info = CacheManager.getMediaInfoFromExif(CacheManager.getCachePath(photoBeanList.get(position).getPath()));
        if (info != null) {
            //分辨率
            String str_resolution = info.resolution;
            String file_time = info.file_time;
            if (!StringUtils.isEmptyOrNull(str_resolution) && !str_resolution.toLowerCase().startsWith("null")) {
                // Keeps the text after the last "x" and appends "P", so "1920x1080" shows as
                // "1080P". Empty values and values starting with "null" in any case hide the
                // label.
                str_resolution = str_resolution.substring(str_resolution.toLowerCase().lastIndexOf("x") + 1, str_resolution.length()) + "P";
                viewHolder.resolutionTv.setVisibility(View.VISIBLE);
                viewHolder.resolutionTv.setText(str_resolution);
            } else
                viewHolder.resolutionTv.setVisibility(View.GONE);

            //拍摄时间
            if (file_time != null) {
                // This keeps the value from its first space onward, including the space. A value
                // without a space is shown whole.
                file_time = file_time.substring(Math.max(file_time.indexOf(" "), 0), file_time.length());
                viewHolder.timeTv.setVisibility(View.VISIBLE);
                viewHolder.timeTv.setText(file_time);

            } else
                viewHolder.timeTv.setVisibility(View.GONE);
        } else {
            viewHolder.resolutionTv.setVisibility(View.GONE);
            viewHolder.timeTv.setVisibility(View.GONE);
        }

        // The listener is attached before the setChecked calls below. The isPressed check means
        // only a real user tap writes the bean and posts SelectEvent, carrying the new state and
        // the list size. The programmatic changes made during binding are skipped.
        viewHolder.selectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (viewHolder.selectCb.isPressed()){
                    photoBeanList.get(position).setCheck(isChecked);
                    EventBus.getDefault().post(new SelectEvent(isChecked,photoBeanList.size()));
                }
            }
        });
        // Holders are reused, so the checkbox and mask are reset from the bean on every bind.
        if (photoBeanList.get(position).isCheck()) {
            viewHolder.selectCb.setChecked(true);
            viewHolder.mask.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectCb.setChecked(false);
            viewHolder.mask.setVisibility(View.GONE);
        }
        // Outside edit mode, unchecking is programmatic and not pressed. It changes only the view,
        // never the bean's check flag.
        if (isEditMode){
            viewHolder.selectCb.setVisibility(View.VISIBLE);
        }else{
            viewHolder.selectCb.setChecked(false);
            viewHolder.selectCb.setVisibility(View.GONE);
        }

        // In edit mode a tap only flips the mask here; the bean's check flag is not touched. The
        // listener gets the checkbox, the bound position and the current mode.
        viewHolder.photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditMode){
                    if (viewHolder.mask.getVisibility()==View.GONE){
                        viewHolder.mask.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.mask.setVisibility(View.GONE);
                    }
                }
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(viewHolder.selectCb,position,isEditMode);
                }
            }
        });
        // Returns true even with no listener set, so the long press is always consumed.
        viewHolder.photoIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemLongClickListener!=null){
                    onItemLongClickListener.onItemLongClick(view,position,isEditMode);
                }
                return true;
            }
        });

        // The cache file is looked up again here. If it exists, loadStatus is true: a non-empty
        // file loads directly, and a zero-length one loads from http_base_url plus the path passed
        // through FileUtils.addStartSlash. If no file exists, loadStatus is false and only the
        // placeholder is shown.
        File imageFile = new File(CacheManager.getCachePath(photoBeanList.get(position).getPath()));
        if (imageFile.exists()) {
            photoBeanList.get(position).setLoadStatus(true);
            if (imageFile.length() > 0) {
                GlideApp.with(fragment.getContext()).load(imageFile).placeholder(R.mipmap.image_loading).into(viewHolder.photoIv);
            } else {
                //把图片地址转成本地服务器地址，加载本地服务器地址
                String image_url = ParamManager.CarServerParam.http_base_url + FileUtils.addStartSlash(photoBeanList.get(position).getPath());
                GlideApp.with(fragment.getContext())
                        .load(image_url)
                        .placeholder(R.mipmap.image_loading)
                        .error(R.mipmap.image_loading)
                        .into(viewHolder.photoIv);
            }
        } else {
            photoBeanList.get(position).setLoadStatus(false);
            viewHolder.photoIv.setImageResource(R.mipmap.image_loading);
        }

        // Both status labels are hidden first so a reused holder drops its old label. Only status
        // 3 shows text; the camera status label stays hidden.
        viewHolder.cameraStatusTv.setVisibility(View.GONE);
        viewHolder.downloadStatusTv.setVisibility(View.GONE);
        switch (photoBeanList.get(position).getDownloadStatus()) {
            case 3: { // 下载完成
                viewHolder.downloadStatusTv.setText(R.string.recorder_album_downloaded);
                viewHolder.downloadStatusTv.setVisibility(View.VISIBLE);
                break;
            }
        }

    }

    /**
     * Swaps the list reference without notifying. The caller must refresh the adapter afterwards.
     */
    public void setData(List<PhotoBean> p_list) {
        photoBeanList = p_list;
    }

    /**
     * Only the fragment whose getUserVisibleHint is true reacts, so pages that share the bus
     * ignore edit toggles meant for another page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditEvent editEvent) {
        if (!fragment.getUserVisibleHint())
            return;
        isEditMode=editEvent.isEdit;
        notifyDataSetChanged();
    }
    /**
     * Sets every bean's flag to the event value and redraws. No SelectEvent is posted for these
     * changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSelectEvent allSelectEvent) {
        if (photoBeanList!=null) {
            if (!fragment.getUserVisibleHint())
                return;
            for (PhotoBean photoBean : photoBeanList){
                photoBean.setCheck(allSelectEvent.isAllSelect);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return (photoBeanList == null) ? 0 : photoBeanList.size();
    }

    /**
     * IDs follow position, so an item's ID changes when the list is reordered or replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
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

    public void setOnItemClickListener(OnAlbumItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    public void setOnItemLongClickListener(OnAlbumItemLongClickListener onItemLongClickListener){
        this.onItemLongClickListener=onItemLongClickListener;
    }
    /**
     * The bus keeps a reference to this adapter until unregisterEventBusForAdapter is called, so
     * the two calls must be paired.
     */
    public void registerEventBusForAdapter(){
        EventBus.getDefault().register(this);
    }
    public void unregisterEventBusForAdapter(){
        EventBus.getDefault().unregister(this);
    }

}
