/*
 * Template for every screen. onCreate asks the subclass's abstract switches in a fixed order: it
 * applies theme overrides, inflates the layout, installs the toolbar and enables Up, then hands
 * the theme colours to onToolbarSwatchReady. Up always returns to HomeActivity rather than to any
 * listed parent.
 */
package com.mivorio.dev717587.app765520;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Base of every screen. It sets the subclass's layout, the layout's Toolbar as action bar, the
 * detail theme overrides and Up navigation back to the home screen.
 */
public abstract class MivorioActivity extends AppCompatActivity {

	/**
	 * Tells whether the app's theme generation (the theme_generation string) is the given one.
	 */
	public static class ThemeHelper {
		public boolean usesThemeGeneration(Context context, String generation) {
			// generation must not be null, since equals is called on it.
			return generation.equals(context.getString(R.string.theme_generation));
		}
	}

	protected abstract void setContentView();

	protected abstract boolean isToolbarEnabled();

	protected abstract boolean isParentReachable();

	protected abstract boolean isDetailActivity();

	protected abstract boolean getHandleCustomWindowColor();

	public abstract String[] getParentClassNamesArray();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract String getActivityTitleForAnalytics();

	/**
	 * One of the four DetailOverrides styles, applied to the theme of detail screens.
	 */
	protected int getDetailOverridesResId() {
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	/**
	 * Receives the theme's primary and accent colours once the toolbar is set up.
	 */
	protected void onToolbarSwatchReady(int color, int secondaryColor) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (isDetailActivity()) {
			// Applied before super.onCreate and before any layout is inflated, so the overrides
			// are already in the theme when views read their attributes.
			getTheme().applyStyle(getDetailOverridesResId(), true);
		}
		super.onCreate(savedInstanceState);
		setContentView();
		if (isToolbarEnabled()) {
			// The layout must contain a Toolbar with this id; without one, the window's own action
			// bar, if there is one, stays in place.
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			if (toolbar != null) {
				setSupportActionBar(toolbar);
			}
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null && isParentReachable()) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		// Attributes missing from the theme arrive as 0, the value ThemeUtils returns for
		// unresolved attributes.
		onToolbarSwatchReady(ThemeUtils.getThemeColor(this),
				ThemeUtils.getThemeColor(this, R.attr.colorAccent));
	}

	public void setToolbarTitle(int titleResId) {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(titleResId);
		} else {
			setTitle(titleResId);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home && isParentReachable()) {
			Intent intent = new Intent(this, HomeActivity.class);
			// CLEAR_TOP with SINGLE_TOP removes the screens above an existing home screen and
			// delivers the intent to it instead of creating another; finish then closes this
			// screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
