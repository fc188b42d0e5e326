/*
 * Keeps one static flag that initialize sets. Until then load does nothing; afterwards it replaces
 * whatever the ad layout holds with a single centred grey text banner.
 */
package com.mivorio.dev717587.app765520;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Puts the content banner into a screen's ad layout. No ad network is rebuilt here: once the
 * application has initialized ads, the banner is a plain placeholder.
 */
public final class AdBannerLoader {
	private static boolean initialized;

	private AdBannerLoader() {}

	public static void initialize() {
		initialized = true;
	}

	public static void load(Activity activity, LinearLayout adLayout) {
		if (!initialized || adLayout == null) {
			return;
		}
		TextView banner = new TextView(activity);
		banner.setText(R.string.ad_placeholder);
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.DKGRAY);
		// The minimum height is 50 dp in pixels: at density 2.0 that is 100 px.
		banner.setMinHeight(Math.round(50 * activity.getResources().getDisplayMetrics().density));
		// Clearing the layout first means repeated loads leave exactly one banner.
		adLayout.removeAllViews();
		adLayout.addView(banner, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
