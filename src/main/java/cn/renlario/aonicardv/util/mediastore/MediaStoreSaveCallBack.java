package cn.renlario.aonicardv.util.mediastore;

/**
 * 保存到系统相册的进度, called on the main thread by MediaStoreManager.
 */
public interface MediaStoreSaveCallBack {
    void onStart();

    void onProgress(int current, int total);

    void onSuccess();

    /**
     * @param msg the reason, null when there was nothing to save
     */
    void onFailed(String msg);
}
