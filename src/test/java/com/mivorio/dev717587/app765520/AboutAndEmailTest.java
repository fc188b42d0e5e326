/*
 * Robolectric tests of the About screen and the home screen's email entry. Each test sets up a
 * real activity, taps views and reads the intents that the shadow records as started, without
 * launching anything. checkActivities(true) makes unresolved intents fail, which drives the toast
 * paths.
 */
package com.mivorio.dev717587.app765520;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutAndEmailTest {

	/**
	 * BUTTONS and URLS are parallel: the button at index i must open the string at index i.
	 */
	private static final int[] BUTTONS = { R.id.aboutUsFacebook, R.id.aboutUsTwitter,
			R.id.aboutUsLinkedIn, R.id.aboutUsGooglePlus, R.id.aboutUsWebsite };
	private static final int[] URLS = { R.string.About60307_facebook, R.string.About60307_twitter,
			R.string.About60307_linkedin, R.string.About60307_googleplus, R.string.About60307_website };

	/**
	 * Asserts that the view is visible before returning its text, so a hidden row fails even when
	 * its text is right.
	 */
	private static String text(About60307 a, int id) {
		View v = a.findViewById(id);
		assertEquals(View.VISIBLE, v.getVisibility());
		return ((TextView) v).getText().toString();
	}

	@Test
	public void aboutShowsItsTextsAndButtonsAndOpensTheTappedLink() {
		// Zeroing the shared limit first shows that setting up the screen records a width again;
		// TextureLimits fields are static and persist across tests.
		TextureLimits.maxBitmapWidth = 0;
		About60307 about = Robolectric.setupActivity(About60307.class);
		assertEquals(about.getString(R.string.About60307_name), text(about, R.id.name));
		assertEquals(about.getString(R.string.About60307_title), text(about, R.id.title));
		assertEquals("Sample Company makes simple sample apps.", text(about, R.id.description));
		assertEquals(View.VISIBLE, about.findViewById(R.id.buttonLayout).getVisibility());
		assertTrue(TextureLimits.maxBitmapWidth > 0);
		// The screen keeps adLayoutId at 0, and the test expects the content ad layout to hold
		// exactly one child.
		assertEquals(0, about.adLayoutId);
		assertEquals(1, ((LinearLayout) about.findViewById(R.id.contentAdLayout)).getChildCount());
		for (int i = 0; i < BUTTONS.length; i++) {
			View button = about.findViewById(BUTTONS[i]);
			assertEquals(View.VISIBLE, button.getVisibility());
			button.performClick();
			// Each click must start exactly one intent. getNextStartedActivity takes it off the
			// queue, so the next pass of the loop sees only its own.
			Intent view = shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(about.getString(URLS[i]), view.getDataString());
		}
	}

	@Test
	public void linksThatNothingOpensToastInsteadOfCrashing() {
		About60307 about = Robolectric.setupActivity(About60307.class);
		// A tel link goes to the dialer, not to a view intent.
		about.openUrl("tel:555-0101");
		assertEquals(Intent.ACTION_DIAL, shadowOf(about).getNextStartedActivity().getAction());

		// From here on, starting an intent that no activity resolves throws, so the screen's
		// failure toasts can be checked.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		about.findViewById(R.id.aboutUsWebsite).performClick();
		assertEquals(about.getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
		about.openUrl("tel:555-0101");
		assertEquals("Failed to open tel:555-0101", ShadowToast.getTextOfLatestToast());
		// The failed starts leave no started intent behind.
		assertNull(shadowOf(about).getNextStartedActivity());
	}

	@Test
	public void emailItemOnTheHomeScreenSendsTheEmail() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		((ListView) home.findViewById(R.id.list)).performItemClick(null, 2, 2);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real intent in EXTRA_INTENT.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("info@example.com", email.getData().getSchemeSpecificPart());
		assertEquals(home.getString(R.string.Email26597_address), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(home.getString(R.string.Email26597_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(home.getString(R.string.Email26597_text), email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void upFromAboutReturnsHome() {
		About60307 about = Robolectric.setupActivity(About60307.class);
		assertTrue(shadowOf(about).clickMenuItem(android.R.id.home));
		assertEquals(HomeActivity.class.getName(),
				shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		// Up also finishes the About screen, leaving the home screen on top.
		assertTrue(about.isFinishing());
	}
}
