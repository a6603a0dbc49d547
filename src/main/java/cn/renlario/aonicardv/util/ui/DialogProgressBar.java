/*
 * Shows the progress layout in a themed dialog whose message line can be changed while it is open.
 */
package cn.renlario.aonicardv.util.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.renlario.aonicardv.R;

/**
 * 进度等待框: a spinner with a line of text.
 */
public class DialogProgressBar extends Dialog {
    private TextView textTv;

    public DialogProgressBar(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_progress_bar);
        textTv = (TextView) findViewById(R.id.tv_progress_text);
        // Taps outside do not close it; the back key still can.
        setCanceledOnTouchOutside(false);
    }

    public void setText(String text) {
        textTv.setText(text);
    }
}
