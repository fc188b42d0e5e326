/*
 * Maps a screen to its index by looking up the activity's fully qualified class name in the string
 * array; indexOf gives -1 when the name is absent.
 */
package com.mivorio.dev717587.app765520;

import android.app.Activity;

import java.util.Arrays;

/**
 * A screen's id: its position in the home screen's activity_000_classes, or -1 when not listed.
 */
public final class ActivityIdResolver {
	private ActivityIdResolver() {}

	public static int resolve(Activity activity) {
		return Arrays.asList(activity.getResources().getStringArray(R.array.activity_000_classes))
				.indexOf(activity.getClass().getName());
	}
}
