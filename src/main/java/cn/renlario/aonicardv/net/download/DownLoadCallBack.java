package cn.renlario.aonicardv.net.download;

import android.net.Uri;

/**
 * 下载回调, called on the thread that made the DownLoadSubscriber.
 */
public abstract class DownLoadCallBack {

    public void onStart() {
    }

    public void onCancel() {
    }

    public abstract void onError(String url, String msg);

    public abstract void onProgress(long fileSizeDownloaded, long totalSize);

    /**
     * @param path the saved file, as the media scanner reports it
     * @param uri  its media-store uri (may be null)
     */
    public abstract void onCompleted(String path, Uri uri);
}
