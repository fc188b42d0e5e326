package com.mivorio.dev717587.app765520;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * Wallpaper routes that depend on the platform version.
 */
public final class WallpaperCompat {
	private WallpaperCompat() {}

	/** From API 9 photos are offered to the "set as" apps instead of being set directly. */
	public static boolean requiresChooser() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	/** The system wallpaper picker is the fallback from API 16, where it lists every source. */
	public static boolean hasCustomPicker() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static void launchCustomPicker(Activity activity) {
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
				activity.getString(R.string.set_as_chooser_title)));
	}
}
