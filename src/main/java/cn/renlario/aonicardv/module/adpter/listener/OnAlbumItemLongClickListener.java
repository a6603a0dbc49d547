package cn.renlario.aonicardv.module.adpter.listener;

import android.view.View;

/**
 * Long press on an album cell.
 */
public interface OnAlbumItemLongClickListener {
    void onItemLongClick(View view, int position, boolean isEdit);
}
