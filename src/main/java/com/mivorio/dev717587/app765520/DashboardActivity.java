/*
 * Fixes the MivorioActivity switches for the home screen: toolbar on, no Up button, no detail
 * theme overrides, no custom window colour, and an empty parent list.
 */
package com.mivorio.dev717587.app765520;

/**
 * Base of the home screen: the top of the app, so it has no parent to go up to.
 */
public abstract class DashboardActivity extends MivorioActivity {

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		return false;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return new String[0];
	}
}
