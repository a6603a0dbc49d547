/*
 * Builds the app's dialogs and dialog builders. Every method is an instance method, and each call
 * creates a fresh dialog or builder with an app theme, leaving showing and dismissing to the
 * caller.
 */
package cn.renlario.aonicardv.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.widget.WarningDialog;

import com.zhy.autolayout.utils.AutoUtils;

public class DialogUtils {


    /**
     * @param context
     * @return
     * @deprecated 创建主题为DialogButton的AlertDialog.Builder，推荐使用getCustomMessageAlertDialog（Context context,int message）
     */
    @Deprecated
    public AlertDialog.Builder getAlertDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogButton);

        // Not cancelable, so the back key does not dismiss the dialog; a button or code must close
        // it.
        builder.setCancelable(false);

        return builder;
    }

    /**
     * @param context
     * @param message
     * @return
     */
    public AlertDialog.Builder getCustomMessageAlertDialog(Context context, int message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogButton);

        // Inflated with a null parent; the builder then takes the view as the dialog content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);

        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);

        // message is a string resource id, which setText(int) looks up.
        tv_msg.setText(message);

        builder.setView(view);

        builder.setCancelable(false);

        AutoUtils.auto(view);

        return builder;
    }

    /**
     * 定制化进度条
     *
     * @return
     */
    public Dialog getCustomProgressDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.CustomProgressDialogStyle);
        dialog.setContentView(R.layout.dialog_progress);
        // The back key cancels this dialog, but a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 创建ProgressDialog对象
     *
     * @param context
     * @return
     */
    public ProgressDialog getProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // Neither the back key nor an outside touch dismisses it, so the caller must dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    /**
     * @return
     */
    public WarningDialog getWarningDialog(Context context) {
        return new WarningDialog(context, R.style.BaseDialogStyle);
    }
}
