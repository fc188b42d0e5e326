/*
 * WebView that acts as a nested-scrolling child, so an enclosing nested-scrolling parent can take
 * or follow vertical drags on the page. onTouchEvent turns each touch into start, pre-scroll,
 * scroll and stop calls, all forwarded to a NestedScrollingChildHelper, and still hands a copy of
 * the event to WebView for its own scrolling. The copy is shifted by scrollOffset, the distance
 * the parent has moved this view since ACTION_DOWN, so WebView sees coordinates that do not jump
 * as the view moves.
 */
package com.mivorio.dev717587.app765520;

import android.support.v4.view.ViewCompat;
import android.webkit.WebView;

public class NestedScrollWebView extends WebView implements android.support.v4.view.NestedScrollingChild
{
    public static final String TAG = NestedScrollWebView.class.getSimpleName();

    /**
     * Output array reused across events: receives how far the parent moved this view in the window
     * during a dispatch.
     */
    private final int[] offsetInWindow = new int[2];

    /**
     * Output array reused across events: receives how much of a pre-scroll the parent consumed.
     */
    private final int[] consumed = new int[2];

    private android.support.v4.view.NestedScrollingChildHelper nestedHelper;

    /**
     * Y of the previous event in view coordinates, corrected for parent movement.
     */
    private int lastTouchY;

    /**
     * Running sum of offsetInWindow[1] within the current gesture.
     */
    private int scrollOffset;


    public NestedScrollWebView(android.content.Context context)
    {
        super(context);
        initNestedHelper();
    }

    public NestedScrollWebView(android.content.Context context, android.util.AttributeSet attrs)
    {
        super(context, attrs);
        initNestedHelper();
    }

    public NestedScrollWebView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initNestedHelper();
    }

    private void initNestedHelper()
    {
        nestedHelper = new android.support.v4.view.NestedScrollingChildHelper(this);
        // Enabled at construction, so every instance takes part unless
        // setNestedScrollingEnabled(false) is called later.
        setNestedScrollingEnabled(true);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled)
    {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event)
    {
        // Copy that receives the parent's window offsets before it is handed to WebView.
        android.view.MotionEvent trackedEvent = android.view.MotionEvent.obtain(event);
        final int action = event.getActionMasked();

        if (action == android.view.MotionEvent.ACTION_DOWN)
            scrollOffset = 0;
        final int y = (int) event.getY();
        // Applies the shift built up by earlier moves in this gesture before any new one is added.
        trackedEvent.offsetLocation(0, scrollOffset);

        boolean result = false;

        switch (action)
        {
            case android.view.MotionEvent.ACTION_DOWN:
            {
                lastTouchY = y;
                // Vertical axis only; horizontal nested scrolling is never started.
                startNestedScroll(android.view.View.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(trackedEvent);
                break;
            }

            // A second finger or the end of the gesture stops the nested scroll; dispatches made
            // after that return false because the helper has no active parent.
            case android.view.MotionEvent.ACTION_POINTER_DOWN:
            case android.view.MotionEvent.ACTION_POINTER_UP:
            case android.view.MotionEvent.ACTION_UP:
            case android.view.MotionEvent.ACTION_CANCEL:
            {
                stopNestedScroll();
                result = super.onTouchEvent(trackedEvent);
                break;
            }

            case android.view.MotionEvent.ACTION_MOVE:
            {
                // Positive when the finger moves up, meaning content should scroll down.
                int deltaY = lastTouchY - y;

                // The parent gets first claim: deltaY 40 with consumed[1] 25 leaves 15 for this
                // view.
                if(dispatchNestedPreScroll(0, deltaY, consumed, offsetInWindow))
                {
                    deltaY -= consumed[1];
                    trackedEvent.offsetLocation(0, offsetInWindow[1]);
                    scrollOffset += offsetInWindow[1];
                }

                final int oldY = getScrollY();
                // Subtracts the parent's shift so the next delta measures finger movement alone.
                lastTouchY = y - offsetInWindow[1];

                // Clamped at the top only: oldY 10 and deltaY -30 give newScrollY 0, 10 counted as
                // scrolled and -20 passed to the parent as unconsumed.
                int newScrollY = Math.max(0, oldY + deltaY);
                deltaY -= newScrollY - oldY;

                if (dispatchNestedScroll(0, newScrollY - oldY, 0, deltaY, offsetInWindow))
                {
                    lastTouchY -= offsetInWindow[1];
                    trackedEvent.offsetLocation(0, offsetInWindow[1]);
                    scrollOffset += offsetInWindow[1];
                }

                result = super.onTouchEvent(trackedEvent);
                break;
            }
        }

        // The copy is obtained anew for each event and must be recycled every time.
        trackedEvent.recycle();

        return result;
    }

    //
    // Nested Scrolling Helpers
    //

    @Override
    public boolean startNestedScroll(int axes)
    {
        // Every nested scroll here is of touch type.
        return nestedHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll()
    {
        nestedHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean hasNestedScrollingParent()
    {
        return nestedHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow)
    {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow)
    {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY)
    {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed)
    {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean isNestedScrollingEnabled()
    {
        return nestedHelper.isNestedScrollingEnabled();
    }
}
