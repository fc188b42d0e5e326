/*
 * Pairs a view with the asset path it was tagged with. The view is held weakly, so a pending load
 * does not keep it alive.
 */
package com.mivorio.dev717587.app765520;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Sets a drawable that PhotoDrawableCache loaded on its view, but only while the view's tag still
 * names the path, so a recycled view never shows another photo.
 */
public class ThumbnailLoadTask {
	private final WeakReference<ImageView> viewRef;
	final String path;

	public ThumbnailLoadTask(ImageView view, String path) {
		this.viewRef = new WeakReference<ImageView>(view);
		this.path = path;
	}

	/** Called on the UI thread. */
	void onLoaded(BitmapDrawable drawable) {
		ImageView view = viewRef.get();
		if (view != null && path.equals(view.getTag())) {
			view.setImageDrawable(drawable);
			// Clearing the tag means a second result for the same path, such as one from a
			// duplicate load, no longer applies.
			view.setTag(null);
		}
	}
}
