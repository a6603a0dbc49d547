package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The horizontal thumbnail strip of the photo viewer and the video player. SlideSelectView
 * scrolls it so that the selected item stays in the middle.
 */
public class AutoScrollRecycleView extends RecyclerView {

    public AutoScrollRecycleView(Context context) {
        super(context);
    }

    public AutoScrollRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
