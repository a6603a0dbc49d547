package cn.renlario.aonicardv.module.ui.recorder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.FileBean;
import cn.renlario.aonicardv.bean.PhotoBean;
import cn.renlario.aonicardv.bean.VideoBean;
import cn.renlario.aonicardv.event.DeleteEvent;
import cn.renlario.aonicardv.event.DownLoadEvent;
import cn.renlario.aonicardv.event.EditEnableEvent;
import cn.renlario.aonicardv.event.PreviewSharePhotoEvent;
import cn.renlario.aonicardv.event.RecorderShareEvent;
import cn.renlario.aonicardv.event.SelectEvent;
import cn.renlario.aonicardv.module.adpter.listener.OnAlbumItemClickListener;
import cn.renlario.aonicardv.module.ui.VideoEditActivity;
import cn.renlario.aonicardv.module.ui.base.BaseFragment;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.AoniBeanDecorationUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.widget.RecorderAlbumDownloadDialog;
import cn.renlario.aonicardv.widget.SharePopupwindow;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of the recorder album: a grid of the files of one type (0 photo, 1 normal video,
 * 2 event video) that RecorderAlbumActivity publishes as a sticky list event. It loads the
 * thumbnails of the cells on screen, opens a file on a tap, and in edit mode deletes, downloads
 * or shares the checked files when the album posts the matching event. Only the page on screen
 * acts on those events.
 */
public abstract class RecorderAlbumFragment<T extends FileBean> extends BaseFragment implements OnAlbumItemClickListener,
        CarControl.OnCarControlCallback, CarControl.OnCardvThumbnailCallback {
    private static final String[] FILE_TYPES = {"photo", "normal", "event"};

    /** The files shown, grouped by day; the adapters read each cell's column from it. */
    public List<T> decorationBeanList = new ArrayList<>();
    protected int type;
    private RecyclerView albumRv;
    private TextView emptyTv;
    private View loadingPb;
    private RecyclerView.Adapter adapter;
    private Dialog progressDialog;
    private List<T> deleteList = new ArrayList<>();
    private List<T> deletingList;
    private boolean loaded;

    protected RecorderAlbumFragment(int type) {
        this.type = type;
    }

    /** Makes the adapter, listens to its taps and registers it on the bus. */
    protected abstract RecyclerView.Adapter createAdapter();

    /** Unregisters the adapter from the bus. */
    protected abstract void releaseAdapter();

    protected abstract boolean isCheck(T bean);

    protected abstract void setCheck(T bean, boolean check);

    /** Opens the viewer (photos) or the player (videos) at the given item. */
    protected abstract void openItem(int position);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(R.layout.fragment_recorder_album);
    }

    @Override
    public void findViewById(View view) {
        albumRv = view.findViewById(R.id.rv_album);
        emptyTv = view.findViewById(R.id.tv_empty);
        loadingPb = view.findViewById(R.id.pb_loading);
    }

    @Override
    public void initVariable() {
        adapter = createAdapter();
        progressDialog = new DialogUtils().getCustomProgressDialog(getActivity());
        progressDialog.setCancelable(false);
    }

    @Override
    public void setListener() {
        albumRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadThumbnails();
                }
            }
        });
    }

    @Override
    public void initData() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), AoniBeanDecorationUtils.SPAN_COUNT);
        // The last file of a day fills the rest of its row, so each day starts a new row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position + 1 < decorationBeanList.size()
                        && AoniBeanDecorationUtils.getDirectionByItemPosition(decorationBeanList, position + 1) == 0) {
                    return AoniBeanDecorationUtils.SPAN_COUNT - AoniBeanDecorationUtils.getDirectionByItemPosition(decorationBeanList, position);
                }
                return 1;
            }
        });
        albumRv.setLayoutManager(layoutManager);
        albumRv.setAdapter(adapter);
        if (loaded) {
            // The view was made again (the pager drops pages that are far away); the list stays.
            loadingPb.setVisibility(View.GONE);
            refresh();
        }
        // Sticky: the list arrives at once if the album has already published it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        releaseAdapter();
        super.onDestroyView();
    }

    /**
     * Shows a list from the album; files already in the phone's download folder count as
     * downloaded. The sticky event is consumed, so a view made again keeps this page's deletions.
     */
    protected void setData(Object event, List<T> list) {
        EventBus.getDefault().removeStickyEvent(event);
        loaded = true;
        decorationBeanList.clear();
        decorationBeanList.addAll(list);
        for (T bean : decorationBeanList) {
            if (bean.getDownloadStatus() == 0 && new File(getLocalPath(bean)).exists()) {
                bean.setDownloadStatus(3);
            }
        }
        loadingPb.setVisibility(View.GONE);
        refresh();
        if (getUserVisibleHint()) {
            loadThumbnails();
        }
    }

    private void refresh() {
        emptyTv.setVisibility(decorationBeanList.isEmpty() && loadingPb.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        if (getUserVisibleHint()) {
            EventBus.getDefault().post(new EditEnableEvent(!decorationBeanList.isEmpty()));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && albumRv != null) {
            EventBus.getDefault().post(new EditEnableEvent(!decorationBeanList.isEmpty()));
            loadThumbnails();
        }
    }

    private String getLocalPath(T bean) {
        return DownLoadManager.getInstance().getDownloadPathByRemotePath(type, bean.getPath());
    }

    /** Asks the recorder for the missing thumbnails of the cells on screen. */
    private void loadThumbnails() {
        GridLayoutManager layoutManager = (GridLayoutManager) albumRv.getLayoutManager();
        int first = Math.max(0, layoutManager.findFirstVisibleItemPosition());
        int last = layoutManager.findLastVisibleItemPosition();
        if (last < 0) {
            // Not laid out yet: the first screen.
            last = Math.min(decorationBeanList.size(), 5 * AoniBeanDecorationUtils.SPAN_COUNT) - 1;
        }
        List<Integer> positions = new ArrayList<>();
        for (int i = first; i <= last && i < decorationBeanList.size(); i++) {
            if (!CacheManager.checkCacheExist(decorationBeanList.get(i).getPath())) {
                positions.add(i);
            }
        }
        if (positions.isEmpty()) {
            return;
        }
        if (type == 0) {
            CarControl.doGetPhotoThumbnail(decorationBeanList, positions, this);
        } else {
            CarControl.doGetVideoThumbnail(decorationBeanList, positions, this);
        }
    }

    @Override
    public void OnThumbnailGetted(int position) {
        if (isAdded() && position < decorationBeanList.size()) {
            adapter.notifyItemChanged(position);
        }
    }

    /** In edit mode a tap checks or unchecks the file; otherwise it opens it. */
    @Override
    public void onItemClick(View view, int position, boolean isEdit) {
        if (!isEdit) {
            openItem(position);
            return;
        }
        T bean = decorationBeanList.get(position);
        setCheck(bean, !isCheck(bean));
        ((CheckBox) view).setChecked(isCheck(bean));
        EventBus.getDefault().post(new SelectEvent(isCheck(bean), decorationBeanList.size()));
    }

    /** Starts the viewer or player; it answers 200 when it deleted or downloaded files. */
    protected void startViewer(Class<?> activityClass, int position, String videoType) {
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("type", videoType);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200 && albumRv != null) {
            refresh();
        }
    }

    private List<T> getCheckedList() {
        List<T> list = new ArrayList<>();
        for (T bean : decorationBeanList) {
            if (isCheck(bean)) {
                list.add(bean);
            }
        }
        return list;
    }

    // The album posts these before it clears the selection, so the checked files are read at once.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteEvent event) {
        if (!getUserVisibleHint() || !deleteList.isEmpty()) {
            return;
        }
        deleteList = getCheckedList();
        if (!deleteList.isEmpty()) {
            progressDialog.show();
            deleteNext();
        }
    }

    /** The recorder deletes at most 10 files per command. */
    private void deleteNext() {
        deletingList = new ArrayList<>(deleteList.subList(0, Math.min(10, deleteList.size())));
        List<String> paths = new ArrayList<>();
        for (T bean : deletingList) {
            paths.add(bean.getPath());
        }
        if (CarControl.doDeleteFile(FILE_TYPES[type], paths, this) < 0) {
            endDelete();
        }
    }

    @Override
    public void OnCommandCallback(int errorCode, CarControl.CommandResponseInfo info) {
        if (!isAdded() || deletingList == null || info.msg_id != 11) {
            return;
        }
        if (errorCode == 0 && info.rval == 0) {
            for (T bean : deletingList) {
                new File(CacheManager.getCachePath(bean.getPath())).delete();
            }
            decorationBeanList.removeAll(deletingList);
            deleteList.removeAll(deletingList);
            if (!deleteList.isEmpty()) {
                deleteNext();
                return;
            }
            Toast.makeText(getActivity(), R.string.delete_success, Toast.LENGTH_SHORT).show();
        }
        endDelete();
    }

    private void endDelete() {
        deletingList = null;
        deleteList = new ArrayList<>();
        progressDialog.dismiss();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownLoadEvent event) {
        if (!getUserVisibleHint()) {
            return;
        }
        List<T> list = new ArrayList<>();
        for (T bean : getCheckedList()) {
            if (bean.getDownloadStatus() == 0) {
                list.add(bean);
            }
        }
        if (list.isEmpty()) {
            Toast.makeText(getActivity(), R.string.recorder_album_file_downloaded, Toast.LENGTH_SHORT).show();
            return;
        }
        showDownloadDialog(false, list);
    }

    /** Shares the one checked file, downloading it first if needed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecorderShareEvent event) {
        List<T> list = getCheckedList();
        if (!getUserVisibleHint() || list.size() != 1) {
            return;
        }
        String localPath = getLocalPath(list.get(0));
        if (list.get(0).getDownloadStatus() == 3 && new File(localPath).exists()) {
            if (type == 0) {
                sharePhoto(localPath);
            } else {
                ActivityUtils.jumpActivity(getActivity(), VideoEditActivity.class, new String[]{"video_url", localPath, "type", "recorder"});
            }
        } else if (list.get(0).getDownloadStatus() == 0) {
            showDownloadDialog(true, list);
        }
    }

    @SuppressWarnings("unchecked")
    private void showDownloadDialog(boolean isSharing, List<T> list) {
        // The dialog starts the files whose status is 1 (queued).
        for (T bean : list) {
            bean.setDownloadStatus(1);
        }
        List<VideoBean> videoList = type == 0 ? null : (List<VideoBean>) (List<?>) decorationBeanList;
        RecorderAlbumDownloadDialog dialog = new RecorderAlbumDownloadDialog(getActivity(), R.style.BaseDialogStyle, type, isSharing, list, videoList) {
            @Override
            public void sharePhoto(String localPath) {
                RecorderAlbumFragment.this.sharePhoto(localPath);
            }
        };
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (isAdded()) {
                    refresh();
                }
            }
        });
        dialog.show();
    }

    private void sharePhoto(String localPath) {
        List<PhotoBean> photoList = new ArrayList<>(Collections.singletonList(new PhotoBean(null, localPath, null)));
        EventBus.getDefault().postSticky(new PreviewSharePhotoEvent(photoList));
        new SharePopupwindow(getActivity(), 0, null, localPath, null, null, 0).showPopupWindow(rootView);
    }
}
