package cn.renlario.aonicardv.module.adpter.listener;

/**
 * Cancel of one file in the batch download list.
 */
public interface OnRecorderAlbumCancelDownloadClickListener {
    void downloadCancel(int position);
}
