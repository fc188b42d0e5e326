/*
 * Version and package-manager checks for setting the wallpaper; hasCustomPicker uses the
 * application context, so it works without a screen.
 */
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

	/** Whether an app on the device picks wallpapers (ACTION_SET_WALLPAPER). */
	public static boolean hasCustomPicker() {
		// True when at least one activity matches ACTION_SET_WALLPAPER; flags 0 applies no extra
		// filtering.
		return !MivorioApplication.getAppContext().getPackageManager()
				.queryIntentActivities(new Intent(Intent.ACTION_SET_WALLPAPER), 0).isEmpty();
	}

	public static void launchCustomPicker(Activity activity) {
		// The chooser lets the user pick among those apps, with set_as_chooser_title as its title.
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
				activity.getString(R.string.set_as_chooser_title)));
	}
}
