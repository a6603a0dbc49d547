/*
 * Shows short toasts and sizes a view to the screen width at a 16:9 ratio.
 */
package cn.renlario.aonicardv.util.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * 界面小工具
 */
public class UiTool {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes the view as wide as the screen and 9/16 of that high.
     */
    public static void setViewSize16x9(Activity activity, View view) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        // Integer division rounds down, e.g. 1080 wide gives 607 high; the view must already have
        // layout params.
        lp.height = width * 9 / 16;
        view.setLayoutParams(lp);
    }
}
