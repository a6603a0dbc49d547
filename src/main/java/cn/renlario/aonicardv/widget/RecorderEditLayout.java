/*
 * Builds three square TextViews in code and sends their clicks to one OnEditListener. The buttons
 * are public fields so owners can set their icons and enabled state. Clicks made while no listener
 * is set are ignored.
 */
package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of download, delete and share buttons under the photo viewer and the video player. The
 * screens give the buttons their icons.
 */
public class RecorderEditLayout extends LinearLayout implements View.OnClickListener {
    public TextView downloadTv;
    public TextView deleteTv;
    public TextView shareTv;
    private OnEditListener onEditListener;

    public RecorderEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        downloadTv = addButton(context);
        deleteTv = addButton(context);
        shareTv = addButton(context);
    }

    private TextView addButton(Context context) {
        // 40 dp in pixels, e.g. 120 px at density 3. Margins of half that on each side leave 40 dp
        // between neighbours.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.leftMargin = lp.rightMargin = size / 2;
        TextView tv = new TextView(context);
        tv.setOnClickListener(this);
        addView(tv, lp);
        return tv;
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    @Override
    public void onClick(View v) {
        if (onEditListener == null) {
            return;
        }
        if (v == downloadTv) {
            onEditListener.download();
        } else if (v == deleteTv) {
            onEditListener.delete();
        } else {
            onEditListener.share();
        }
    }

    public interface OnEditListener {
        void delete();

        void download();

        void share();
    }
}
