package cn.renlario.aonicardv.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.renlario.aonicardv.R;

/**
 * 警告弹窗: a message with one button, which closes it unless a screen sets its own listener on
 * okTv.
 */
public class WarningDialog extends Dialog {
    public TextView okTv;
    private TextView hintTv;

    public WarningDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_warning);
        hintTv = (TextView) findViewById(R.id.tv_warning_hint);
        okTv = (TextView) findViewById(R.id.tv_warning_confirm);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public WarningDialog setHint(String hint) {
        hintTv.setText(hint);
        return this;
    }
}
