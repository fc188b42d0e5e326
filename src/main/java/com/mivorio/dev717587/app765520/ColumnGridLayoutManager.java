/*
 * Lets a grid layout manager raise its column count to fit the device. When it is attached to a
 * RecyclerView, it keeps a weak reference to that view and recomputes the span count, starting
 * from the last count requested. If the view has no width yet, a one-shot global layout listener
 * repeats the calculation after layout. The setSpanCount override stores every requested count in
 * spanCount, and both paths read that value back as their starting point.
 */
package com.mivorio.dev717587.app765520;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {
    protected int spanCount;
    /**
     * Set to an empty reference on detach, so calculateSpanCount then returns its input unchanged.
     */
    protected WeakReference<RecyclerView> recyclerRef = new WeakReference<>(null);

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    protected final class SpanCountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public SpanCountLayoutListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * The listener removes itself first so it runs for a single layout pass. Below Jelly Bean
         * the older removal method is used. It then applies the recomputed count to the view's own
         * layout manager.
         */
        @Override
        public final void onGlobalLayout() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                this.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            ((GridLayoutManager) this.recyclerView.getLayoutManager()).setSpanCount(ColumnGridLayoutManager.this.calculateSpanCount(ColumnGridLayoutManager.this.spanCount));
        }
    }

    /**
     * Returns i unchanged unless the view is attached and laid out and
     * DeviceUtils.shouldFitColumns agrees. Otherwise it picks the count whose column width,
     * recycler width divided by count, is closest to screen width divided by i, so i must be
     * non-zero on that path. Example: screen 1080 and i 3 give a target of 360. A recycler width
     * of 1920 gives differences 280, 120 and 24, then 40 at six columns, which is worse, so it
     * returns 5.
     */
    protected final int calculateSpanCount(int i) {
        RecyclerView recyclerView = this.recyclerRef.get();
        if (recyclerView != null) {
            if (recyclerView.getWidth() == 0) {
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountLayoutListener(recyclerView));
            } else {
                Context context = recyclerView.getContext();
                if (DeviceUtils.shouldFitColumns(context)) {
                    int recyclerViewWidth = recyclerView.getWidth();
                    int targetColumnWidth = DeviceUtils.getScreenWidth(context) / i;
                    int offset = 0;
                    int previousDiff = Integer.MAX_VALUE;
                    int bestSpanCount = i;
                    int bestDiff = Integer.MAX_VALUE;
                    // Try up to nine column counts from i upward, stopping once the fit gets worse
                    while (offset < 9) {
                        int diff = Math.abs(recyclerViewWidth / (i + offset) - targetColumnWidth);
                        if (diff < bestDiff) {
                            bestSpanCount = i + offset;
                            bestDiff = diff;
                        } else if (diff > previousDiff) {
                            break;
                        }
                        offset++;
                        previousDiff = diff;
                    }
                    return bestSpanCount;
                }
            }
        }
        return i;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.recyclerRef = new WeakReference<>(view);
        setSpanCount(calculateSpanCount(this.spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerView, recycler);
        this.recyclerRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }
}
