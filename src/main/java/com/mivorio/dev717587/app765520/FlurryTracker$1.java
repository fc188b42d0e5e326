package com.mivorio.dev717587.app765520;

import android.util.Log;

/**
 * The session listener that MivorioApplication gives the analytics client.
 */
public class FlurryTracker$1 implements com.flurry.android.a.b {
	@Override
	public void a() {
		Log.d("FlurryTracker", "Analytics session started");
	}
}
