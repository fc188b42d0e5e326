/*
 * Moves the panel along Y by its own height to slide it off or back, and switches visibility so
 * that a hidden panel is GONE.
 */
package com.mivorio.dev717587.app765520;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The caption panel at the bottom of a photo. It slides in and out, or shows and hides at once.
 */
public class SlidingPanel extends LinearLayout {
	private static final long SLIDE_MILLIS = 250;

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPanelVisible(boolean visible, boolean animate) {
		// Cancelling first stops a running hide; its end action then never runs, so it cannot hide
		// a panel that was just shown.
		animate().cancel();
		if (!animate) {
			setTranslationY(0);
			setVisibility(visible ? VISIBLE : GONE);
		} else if (visible) {
			setVisibility(VISIBLE);
			setTranslationY(getHeight());
			animate().translationY(0).setDuration(SLIDE_MILLIS).setListener(null);
		} else {
			animate().translationY(getHeight()).setDuration(SLIDE_MILLIS).withEndAction(new Runnable() {
				@Override
				public void run() {
					setVisibility(GONE);
					setTranslationY(0);
				}
			});
		}
	}
}
