package cn.renlario.aonicardv.module.adpter.listener;

import android.view.View;

/**
 * Tap on an album cell; view is the cell's check box, isEdit whether select mode is on.
 */
public interface OnAlbumItemClickListener {
    void onItemClick(View view, int position, boolean isEdit);
}
