/*
 * Two resource reads through the context: a boolean flag, and the current display width in pixels.
 */
package com.mivorio.dev717587.app765520;

import android.content.Context;

/**
 * Screen facts for laying out columns.
 */
public final class DeviceUtils {
	private DeviceUtils() {}

	/** Whether grids fit their column count to the screen width (the fit_columns bool). */
	public static boolean shouldFitColumns(Context context) {
		return context.getResources().getBoolean(R.bool.fit_columns);
	}

	/**
	 * The width follows the current orientation, so it changes on rotation.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
