/*
 * Logs one debug line when the analytics session starts; no other listener callbacks are
 * overridden here.
 */
package com.mivorio.dev717587.app765520;

import android.util.Log;

import com.flurry.android.FlurryAgentListener;

/**
 * The session listener that MivorioApplication gives the Flurry agent.
 */
public class FlurrySessionListener implements FlurryAgentListener {
	@Override
	public void onSessionStarted() {
		Log.d("FlurryTracker", "Analytics session started");
	}
}
