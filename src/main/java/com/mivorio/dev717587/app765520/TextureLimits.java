/*
 * Two shared static fields that PhotoDrawableCache reads; zero in either one means no limit is
 * applied yet.
 */
package com.mivorio.dev717587.app765520;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The largest bitmap that can be drawn. MaxTextureSizeLinearLayout records the canvas limits on
 * its first hardware-accelerated draw; until then init's screen-based guess stands.
 */
public final class TextureLimits {
	public static int maxBitmapWidth = 0;
	public static int maxBitmapHeight = 0;

	private TextureLimits() {}

	/** Sets the limits to the screen's longer side when nothing has recorded them yet. */
	public static void init(Activity activity) {
		if (maxBitmapWidth <= 0 || maxBitmapHeight <= 0) {
			DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
			// Both limits take the longer side, so rotation does not change them: 1080x1920 gives
			// 1920 for each.
			int side = Math.max(metrics.widthPixels, metrics.heightPixels);
			maxBitmapWidth = side;
			maxBitmapHeight = side;
		}
	}
}
