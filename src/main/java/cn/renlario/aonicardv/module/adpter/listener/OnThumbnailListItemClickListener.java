package cn.renlario.aonicardv.module.adpter.listener;

/**
 * Tap on a thumbnail in the viewer's strip.
 */
public interface OnThumbnailListItemClickListener {
    void onItemClick(int position);
}
