package cn.renlario.aonicardv.net.upload;

import rx.Subscriber;

/**
 * 上传回调: onNext when the upload starts, onProgress per block, onSuccess when all is sent,
 * onError (with null when there is no file) on failure.
 */
public abstract class UploadSubscriber extends Subscriber<String> {

    public abstract void onProgress(long progress, long total);

    public abstract void onSuccess();

    @Override
    public void onCompleted() {
    }
}
