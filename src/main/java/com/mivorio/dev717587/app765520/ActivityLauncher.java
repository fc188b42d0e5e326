/*
 * Starts the given intent from the given screen; an intent that no app resolves makes
 * startActivity throw ActivityNotFoundException.
 */
package com.mivorio.dev717587.app765520;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the screens that one screen opens from another.
 */
public final class ActivityLauncher {
	private ActivityLauncher() {}

	public static void start(Activity from, Intent intent) {
		from.startActivity(intent);
	}
}
