/*
 * Builds a full-width white menu of TextViews: an optional title, the system-share entry and
 * cancel. Every click dismisses the popup. Only the system-share entry then passes the stored
 * path, token, URL and shareFile to ShareTypeManager unchanged, and it maps the type on the way.
 */
package cn.renlario.aonicardv.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.manager.ShareTypeManager;

/**
 * Bottom menu that shares a picture (shareType 0) or a video (any other type) through the system
 * share sheet, via ShareTypeManager's "System" channel. For a video, shareFile 1 shares the file
 * at mediaUrl and any other value shares the link videoToken as text.
 */
public class SharePopupwindow extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private int shareType;
    private String path;
    private String videoToken;
    private String mediaUrl;
    private int shareFile;
    private TextView systemShareTv;

    public SharePopupwindow(Activity activity, int shareType, String title, String path, String videoToken, String mediaUrl, int shareFile) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.shareType = shareType;
        this.path = path;
        this.videoToken = videoToken;
        this.mediaUrl = mediaUrl;
        this.shareFile = shareFile;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A null title adds no title row.
        if (title != null) {
            // With the listener cleared, tapping the title does nothing and leaves the popup open.
            addItem(layout, title).setOnClickListener(null);
        }
        systemShareTv = addItem(layout, activity.getString(R.string.system_share));
        addItem(layout, activity.getString(R.string.cancel));
        setContentView(layout);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable and outside-touchable, so back or a tap outside dismisses the popup.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private TextView addItem(LinearLayout layout, String text) {
        TextView tv = new TextView(activity);
        // 16 dp in pixels, e.g. 48 px at density 3.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setOnClickListener(this);
        layout.addView(tv);
        return tv;
    }

    public void showPopupWindow(View parent) {
        // parent only provides the window to attach to; the popup always sits at the bottom.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means cancel needs no branch of its own.
        dismiss();
        if (v == systemShareTv) {
            // ShareTypeManager counts 0 as video and 1 as picture.
            ShareTypeManager.getInstance(activity).shareShow(shareType == 0 ? 1 : 0, "System", null, path, videoToken, mediaUrl, shareFile);
        }
    }
}
