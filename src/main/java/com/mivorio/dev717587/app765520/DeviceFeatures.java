/*
 * Static checks that other screens ask before opening a link, saving a photo or setting the
 * wallpaper; canHandleDirectly and openDirectly agree on the same two URI schemes.
 */
package com.mivorio.dev717587.app765520;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * What the device can do: links that a device feature (the dialer, email) opens itself, and
 * whether photos can be saved or set as wallpaper.
 */
public final class DeviceFeatures {
	private DeviceFeatures() {}

	public static boolean canHandleDirectly(String url) {
		// A URL without a scheme yields null, which equalsIgnoreCase treats as no match, so the
		// result is false.
		String scheme = Uri.parse(url).getScheme();
		return "tel".equalsIgnoreCase(scheme) || "mailto".equalsIgnoreCase(scheme);
	}

	/** Returns false when the link could not be opened. */
	public static boolean openDirectly(Activity activity, String url) {
		Uri uri = Uri.parse(url);
		try {
			if ("tel".equalsIgnoreCase(uri.getScheme())) {
				// The scheme-specific part drops the scheme: tel:123 gives 123, and sendEmail gets
				// the bare address with empty subject and text.
				IntentUtils.dialPhone(activity, uri.getSchemeSpecificPart());
			} else if ("mailto".equalsIgnoreCase(uri.getScheme())) {
				IntentUtils.sendEmail(activity, uri.getSchemeSpecificPart(), "", "");
			} else {
				return false;
			}
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/** Photos can't be saved while the shared storage is not mounted for writing. */
	public static boolean isDownloadBlocked() {
		return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Amazon's Fire devices don't let apps set the wallpaper. */
	public static boolean isWallpaperUnsupported() {
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}
}
