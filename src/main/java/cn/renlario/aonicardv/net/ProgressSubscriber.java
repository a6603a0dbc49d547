/*
 * Shows a progress dialog from onStart until the first of onNext, onCompleted or onError.
 * Cancelling the dialog first unsubscribes, so no later result reaches this subscriber, and then
 * calls onCancel. Subclasses supply onCancel and receive the context so they can act on the
 * result.
 */
package cn.renlario.aonicardv.net;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.renlario.aonicardv.bean.ResponseResultBean;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.LogUtil;
import rx.Subscriber;

/**
 * 带进度框的请求订阅者: onStart shows a progress dialog; cancelling it unsubscribes and calls
 * onCancel; a result or an error closes it.
 */
public abstract class ProgressSubscriber extends Subscriber<ResponseResultBean> {
    private static final String TAG = "ProgressSubscriber";
    protected Context context;
    /**
     * Created anew in each onStart; it is null before onStart runs.
     */
    private Dialog progressDialog;

    public ProgressSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        progressDialog = new DialogUtils().getCustomProgressDialog(context);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Skips unsubscribe when the subscription is already ended.
                if (!isUnsubscribed()) {
                    unsubscribe();
                }
                ProgressSubscriber.this.onCancel();
            }
        });
        progressDialog.show();
    }

    private void dismissProgress() {
        // Several result paths may call this. Once the dialog is closed, later calls do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCompleted() {
        dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        // Logs the error and then closes the dialog. The error is not passed on further here.
        LogUtil.e(TAG, "onError:" + e);
        dismissProgress();
    }

    @Override
    public void onNext(ResponseResultBean responseResultBean) {
        dismissProgress();
    }

    public abstract void onCancel();
}
