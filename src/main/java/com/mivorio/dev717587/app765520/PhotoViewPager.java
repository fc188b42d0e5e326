/*
 * ViewPager for photo pages that returns the PhotoView of the current page and treats
 * IllegalArgumentException during touch interception as no interception.
 */
package com.mivorio.dev717587.app765520;

import android.content.Context;
import android.support.v4.view.ViewPager;

import uk.co.senab.photoview.PhotoView;

import java.lang.ref.WeakReference;

public class PhotoViewPager extends ViewPager
{
	/**
	 * Weak so the view of a destroyed page can be collected; once cleared, getCurrentImageView
	 * looks it up again.
	 */
	WeakReference<PhotoView> cachedImageView = null;
	public PhotoViewPager(Context context)
	{
		super(context);
	}

	public PhotoViewPager(Context context, android.util.AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PhotoView getCurrentImageView()
	{
		if(cachedImageView == null || cachedImageView.get() == null)
		{
			// Requires every adapter item to be a PhotoViewerFragment; when its photoView is null
			// after onDestroyView, nothing is cached and null is returned.
			PhotoView result = ((PhotoViewerFragment)getAdapter().instantiateItem(this, getCurrentItem())).photoView;
			if(result != null)
				cachedImageView = new WeakReference<PhotoView>(result);
		}
		return cachedImageView != null ? cachedImageView.get() : null;
	}

	@Override
	public boolean onInterceptTouchEvent(android.view.MotionEvent ev)
	{
		// An IllegalArgumentException from the pager is treated as "not intercepted"
		try	{ return super.onInterceptTouchEvent(ev); } catch (IllegalArgumentException ex) { return false; }
	}
}
