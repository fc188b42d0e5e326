package com.mivorio.dev717587.app765520;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import uk.co.senab.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Filter;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ReusableViewsTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	// Measures a 200x100 drawable in an AspectRatioImageView; ratios cap by an ancestor 400x1000.
	private String measure(String fix, String ratios, int w, int h) {
		org.robolectric.android.AttributeSetBuilder b = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.aspectRatioFix, fix).addAttribute(R.attr.ratioParent, "@id/pager");
		if (ratios != null)
			b.addAttribute(R.attr.widthRatio, ratios.split(" ")[0]).addAttribute(R.attr.heightRatio, ratios.split(" ")[1]);
		AspectRatioImageView v = new AspectRatioImageView(ctx, b.build());
		ShapeDrawable d = new ShapeDrawable();
		d.setIntrinsicWidth(200);
		d.setIntrinsicHeight(100);
		v.setImageDrawable(d);
		FrameLayout ancestor = new FrameLayout(ctx), inner = new FrameLayout(ctx);
		ancestor.setId(R.id.pager);
		ancestor.setLayoutParams(new LayoutParams(400, 1000));
		inner.addView(v);
		ancestor.addView(inner);
		v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		return v.getMeasuredWidth() + "x" + v.getMeasuredHeight();
	}

	@Test
	public void aspectRatioImageViewSizesFromItsDrawableAndAncestor() {
		assertEquals("400x200", measure("width", null, 400, 100));
		assertEquals("600x300", measure("height", null, 400, 300));
		assertEquals("200x100", measure("width|height", null, 400, 100));
		assertEquals("100x50", measure("width|height", "0.5 0.05", 1000, 1000));
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-mdpi")
	public void columnGridLayoutManagerFitsColumnsToTheScreen() {
		ColumnGridLayoutManager detached = new ColumnGridLayoutManager(ctx, 2);
		assertEquals(3, detached.calculateSpanCount(3));

		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		RecyclerView rv = new RecyclerView(a);
		ColumnGridLayoutManager m = new ColumnGridLayoutManager(a, 2);
		rv.setLayoutManager(m);
		// Screen 320 wide, 2 columns: target 160; a list 640 wide fits 4 columns of 160.
		a.setContentView(rv, new LayoutParams(640, 100));
		assertEquals(2, m.getSpanCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, m.getSpanCount());

		ColumnGridLayoutManager measured = new ColumnGridLayoutManager(a, 2);
		rv.setLayoutManager(measured);
		assertEquals(4, measured.getSpanCount());
		((FrameLayout) rv.getParent()).removeView(rv);
		assertEquals(3, measured.calculateSpanCount(3));
	}

	static class ScrollParent extends FrameLayout implements NestedScrollingParent {
		int offered, consumedByChild, unconsumed, shift;
		boolean stopped;

		ScrollParent(Context c) {
			super(c);
		}

		@Override
		public boolean onStartNestedScroll(View child, View target, int axes) {
			return (axes & SCROLL_AXIS_VERTICAL) != 0;
		}

		@Override
		public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
			offered = dy;
			consumed[1] = dy / 2;
			// Moves the child in the window once, as a collapsing toolbar above it would.
			target.offsetTopAndBottom(shift);
			shift = 0;
		}

		@Override
		public void onNestedScroll(View target, int dxC, int dyC, int dxU, int dyU) {
			consumedByChild = dyC;
			unconsumed = dyU;
		}

		@Override
		public void onStopNestedScroll(View target) {
			stopped = true;
		}
	}

	// Records the y of the last event that reaches WebView's own onTouchEvent.
	@Implements(android.webkit.WebView.class)
	public static class TouchRecordingWebView extends ShadowWebView {
		static float lastY;

		@Filter
		@Override
		protected void onTouchEvent(MotionEvent event) {
			lastY = event.getY();
		}
	}

	private static MotionEvent touch(int action, int y) {
		return MotionEvent.obtain(0, 0, action, 0, y, 0);
	}

	@Test
	@Config(shadows = TouchRecordingWebView.class)
	public void nestedScrollWebViewOffersDragsToItsParentFirst() {
		ScrollParent parent = new ScrollParent(ctx);
		NestedScrollWebView web = new NestedScrollWebView(ctx);
		parent.addView(web);
		// Attached, so that a move of the view in the window is seen.
		Robolectric.buildActivity(Activity.class).setup().get().setContentView(parent);
		web.scrollTo(0, 10);
		// Called as dispatchTouchEvent would: Robolectric's WebView itself takes no touch.
		web.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		assertTrue(web.hasNestedScrollingParent());
		// Pulling down 40: the parent takes 20, the view scrolls its 10 to the top, 10 is left over.
		web.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 140));
		assertEquals(-40, parent.offered);
		assertEquals(-10, parent.consumedByChild);
		assertEquals(-10, parent.unconsumed);
		web.onTouchEvent(touch(MotionEvent.ACTION_UP, 140));
		assertTrue(parent.stopped);
		assertFalse(web.hasNestedScrollingParent());

		// The parent moves the view 20 down on the first move: WebView gets window-steady y's, and
		// the caller's own event is left as it was.
		parent.shift = 20;
		web.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		web.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 90));
		assertEquals(110, TouchRecordingWebView.lastY, 0);
		MotionEvent next = touch(MotionEvent.ACTION_MOVE, 85);
		web.onTouchEvent(next);
		assertEquals(105, TouchRecordingWebView.lastY, 0);
		assertEquals(85, next.getY(), 0);
	}

	@Test
	public void photoViewPagerGivesTheCurrentPagesPhotoView() {
		Intent i = new Intent(ctx, Gallery134723_Content.class).putExtra("index_position", 1);
		Gallery134723_Content g = Robolectric.buildActivity(Gallery134723_Content.class, i).setup().get();
		PhotoViewPager pager = (PhotoViewPager) g.findViewById(R.id.pager);
		assertSame(((PhotoViewerFragment) g.pagerAdapter.fragmentRefs.get(1).get()).photoView, pager.getCurrentImageView());
		pager.setCurrentItem(2, false);
		PhotoView current = ((PhotoViewerFragment) g.pagerAdapter.fragmentRefs.get(2).get()).photoView;
		assertSame(current, pager.getCurrentImageView());
		// A cached view that the collector took is fetched again.
		pager.cachedImageView.clear();
		assertSame(current, pager.getCurrentImageView());
	}
}
