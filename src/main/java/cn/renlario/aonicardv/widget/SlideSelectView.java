package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.R;

/**
 * Frame laid over a horizontal thumbnail strip that marks its middle cell as the selected item.
 * The strip shows visibleCount cells; its adapter has visibleCount / 2 empty cells before and
 * after the list, so the first and the last item can reach the middle too. Positions called
 * "real" are adapter positions, the others are list indexes. Touches go through to the strip;
 * when a scroll stops, the nearest cell is moved to the middle and reported as selected.
 */
public class SlideSelectView extends View {
    private RecyclerView recyclerView;
    private int half;
    private int itemCount;
    private int selectItem;
    private int itemWidth;
    private Paint paint = new Paint();
    private OnGetThumbnailListener onGetThumbnailListener;
    private OnScrollSelectListener onScrollSelectListener;

    public SlideSelectView(Context context, RecyclerView recyclerView, int visibleCount, int itemCount, int selectItem) {
        super(context);
        this.recyclerView = recyclerView;
        this.half = visibleCount / 2;
        this.itemCount = itemCount;
        this.selectItem = selectItem;
        itemWidth = context.getResources().getDisplayMetrics().widthPixels / visibleCount;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && onGetThumbnailListener != null) {
                    onGetThumbnailListener.stopGetThumbnail();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    snapToMiddle();
                }
            }
        });
        // Runs once the screen has set the adapter and the listeners.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                setSelectItem(SlideSelectView.this.selectItem);
            }
        });
    }

    /** Width of one cell of the strip in pixels. */
    public int getItemWidth() {
        return itemWidth;
    }

    /** Scrolls the strip so that the given list index is in the middle, and loads its neighbours. */
    public void setSelectItem(int position) {
        selectItem = position;
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        loadThumbnails();
    }

    private void snapToMiddle() {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        View firstView = lm.findViewByPosition(first);
        if (firstView == null || itemCount <= 0) {
            return;
        }
        // The cell at adapter position first + half is in the middle, i.e. list index first.
        int dx = firstView.getLeft();
        if (-dx > itemWidth / 2) {
            first++;
            dx += itemWidth;
        }
        if (dx != 0) {
            recyclerView.smoothScrollBy(dx, 0);
            return;
        }
        selectItem = Math.max(0, Math.min(itemCount - 1, first));
        if (onScrollSelectListener != null) {
            onScrollSelectListener.onItemSelected(selectItem, true);
        }
        loadThumbnails();
    }

    private void loadThumbnails() {
        if (onGetThumbnailListener != null && itemCount > 0) {
            onGetThumbnailListener.getThumbnail(Math.max(0, selectItem - half), Math.min(itemCount - 1, selectItem + half));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(half * itemWidth, 0, (half + 1) * itemWidth, getHeight(), paint);
    }

    /** Adapter position of a list index. */
    public int getRealItemPosition(int position) {
        return position + half;
    }

    /** Adapter item count for a list of the given size. */
    public int getRealItemCount(int count) {
        return count + 2 * half;
    }

    /** Called after items were removed from the list. */
    public void setRightItemCount(int count) {
        itemCount = count;
        selectItem = Math.min(selectItem, count - 1);
    }

    /** First list index shown when the strip starts at the given adapter position. */
    public int getRightStartItem(int realPosition) {
        return Math.max(0, realPosition - half);
    }

    /** Last list index shown when the strip ends at the given adapter position. */
    public int getRightEndItem(int realPosition) {
        return Math.min(itemCount - 1, realPosition - half);
    }

    public void setOnOnGetThumbnailListener(OnGetThumbnailListener onGetThumbnailListener) {
        this.onGetThumbnailListener = onGetThumbnailListener;
    }

    public void setOnScrollSelectListener(OnScrollSelectListener onScrollSelectListener) {
        this.onScrollSelectListener = onScrollSelectListener;
    }

    public interface OnGetThumbnailListener {
        /** Thumbnails of the list indexes start..end (both included) are needed. */
        void getThumbnail(int startItem, int endItem);

        void stopGetThumbnail();
    }

    public interface OnScrollSelectListener {
        void onItemSelected(int position, boolean chooseByTouch);
    }
}
