/*
 * Wraps a RecorderEditLayout in a PopupWindow, adds a cancel text after its three buttons and
 * passes each button on to this class's own OnEditListener, which adds cancel. setOnEditListenr
 * must be called before the bar is shown, because the relays call the listener directly. setEnable
 * and setShareEnable switch the buttons and dim disabled ones to 30% opacity.
 */
package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.renlario.aonicardv.R;

/**
 * Bottom bar of the album's edit mode: download, delete and share the selected files, or cancel.
 * Download/delete and share start disabled; the album enables them as files are selected.
 */
public class RecorderEditPopWindow extends PopupWindow implements RecorderEditLayout.OnEditListener, View.OnClickListener {
    private RecorderEditLayout editLayout;
    private OnEditListener onEditListener;

    public RecorderEditPopWindow(int width, int height, Context context, boolean focusable) {
        super(width, height);
        // Not focusable, so the back key still reaches the album, which leaves edit mode.
        setFocusable(focusable);
        editLayout = new RecorderEditLayout(context, null);
        editLayout.setBackgroundColor(Color.WHITE);
        editLayout.downloadTv.setBackgroundResource(R.mipmap.download_enable_true);
        editLayout.deleteTv.setBackgroundResource(R.mipmap.delete_enable_true);
        editLayout.shareTv.setBackgroundResource(R.mipmap.share_enable_true);
        TextView cancelTv = new TextView(context);
        cancelTv.setText(R.string.cancel);
        cancelTv.setGravity(Gravity.CENTER);
        cancelTv.setOnClickListener(this);
        // Added with default wrap-content params, so the cancel text sits after share without the
        // 40 dp square size.
        editLayout.addView(cancelTv);
        // Routes the three buttons to the relay methods below.
        editLayout.setOnEditListener(this);
        setContentView(editLayout);
        setEnable(false);
        setShareEnable(false);
    }

    public void setOnEditListenr(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public void setEnable(boolean enable) {
        setButtonEnable(editLayout.downloadTv, enable);
        setButtonEnable(editLayout.deleteTv, enable);
    }

    public void setShareEnable(boolean enable) {
        setButtonEnable(editLayout.shareTv, enable);
    }

    private void setButtonEnable(View button, boolean enable) {
        // A disabled view gets no clicks, so the relays run only for enabled buttons. The alpha
        // shows the state because the icons are always the enabled ones.
        button.setEnabled(enable);
        button.setAlpha(enable ? 1f : 0.3f);
    }

    @Override
    public void delete() {
        onEditListener.delete();
    }

    @Override
    public void download() {
        onEditListener.download();
    }

    @Override
    public void share() {
        onEditListener.share();
    }

    /** The cancel button. */
    @Override
    public void onClick(View v) {
        // Only cancelTv uses this listener.
        onEditListener.cancel();
    }

    public interface OnEditListener {
        void delete();

        void download();

        void cancel();

        void share();
    }
}
