/*
 * Robolectric tests of the Contact31155 screen against the shipped strings. They cover which rows
 * show, their texts and tints, the intent each row tap starts, the insert-contact form opened from
 * the toolbar menu, and the toasts shown when no app takes an intent.
 */
package com.mivorio.dev717587.app765520;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactScreenTest {

	/**
	 * JUnit creates a new test instance per test method, so every test gets a freshly set-up
	 * screen.
	 */
	private final Contact31155 a = Robolectric.setupActivity(Contact31155.class);

	private View v(int id) {
		return a.findViewById(id);
	}

	/**
	 * Returns null when the click started nothing, as happens once unresolved intents are made to
	 * fail.
	 */
	private Intent tap(int id) {
		v(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	private void addContact() {
		// Runs queued main-thread work first, so the toolbar menu is in place before the item is
		// invoked by id.
		ShadowLooper.idleMainLooper();
		// performIdentifierAction returns true only when the menu found and performed the item.
		assertTrue(((Toolbar) v(R.id.toolbar)).getMenu().performIdentifierAction(R.id.add_contact, 0));
	}

	@Test
	public void showsEveryRowOfTheShippedStringsWithTintedIcons() {
		// Every row that the shipped strings fill must be visible; a row missing from this list is
		// not checked.
		int[] rows = { R.id.title, R.id.phone1Layout, R.id.phone2Layout, R.id.phone3Layout, R.id.phone4Layout,
				R.id.phoneSeparator, R.id.emailLayout, R.id.emailSeparator, R.id.websiteLayout,
				R.id.websiteSeparator, R.id.addressLayout, R.id.descriptionSeparator, R.id.description,
				R.id.phone1Icon };
		for (int id : rows) {
			assertEquals(View.VISIBLE, v(id).getVisibility());
		}
		// only the first shown phone row has its icon
		assertEquals(View.INVISIBLE, v(R.id.phone2Icon).getVisibility());
		assertEquals(View.INVISIBLE, v(R.id.phone4Icon).getVisibility());
		int[] texts = { R.id.title, R.id.phone1, R.id.phone1Label, R.id.phone4, R.id.phone4Label, R.id.email,
				R.id.website, R.id.addressText, R.id.description };
		String[] want = { "Get in touch", "555-0101", "Work", "555-0104", "Pager", "info@example.com",
				"https://www.example.com", "1 Main Street, New York, NY 10001", "We reply within one business day." };
		for (int i = 0; i < texts.length; i++) {
			assertEquals(want[i], ((TextView) v(texts[i])).getText().toString());
		}
		// The expected tint is colorPrimary in SRC_IN mode. PorterDuffColorFilter compares by
		// colour and mode, so a freshly built filter can be compared with each icon's.
		PorterDuffColorFilter tint = new PorterDuffColorFilter(a.getResources().getColor(R.color.colorPrimary),
				PorterDuff.Mode.SRC_IN);
		for (int id : new int[] { R.id.phone1Icon, R.id.phone2Icon, R.id.phone3Icon, R.id.phone4Icon,
				R.id.emailIcon, R.id.websiteIcon, R.id.addressIcon }) {
			assertEquals(tint, ((ImageView) v(id)).getColorFilter());
		}
	}

	@Test
	public void eachRowTapStartsItsIntent() {
		int[] phones = { R.id.phone1Layout, R.id.phone2Layout, R.id.phone3Layout, R.id.phone4Layout };
		// The four phone rows dial numbers that differ only in their last digit, which the loop
		// builds from i + 1.
		for (int i = 0; i < 4; i++) {
			Intent dial = tap(phones[i]);
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals("tel:555-010" + (i + 1), dial.getDataString());
		}
		// The email row opens the same kind of chooser as IntentUtils.sendEmail, wrapping a SENDTO
		// mailto intent.
		Intent chooser = tap(R.id.emailLayout);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("info@example.com", mail.getData().getSchemeSpecificPart());
		assertEquals("", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("", mail.getStringExtra(Intent.EXTRA_TEXT));
		Intent web = tap(R.id.websiteLayout);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://www.example.com", web.getDataString());
		// coordinates are set, so the map pins them under the title
		Intent map = tap(R.id.addressLayout);
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// Decoding undoes the label's percent-encoding, so the title text compares as written.
		assertEquals("geo:40.7128,-74.0060?q=40.7128,-74.0060(Get in touch)",
				Uri.decode(map.getDataString()));
	}

	@Test
	public void addContactFillsTheInsertFormDroppingPhone4WhenSlotsAreFull() {
		addContact();
		Intent in = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, in.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_URI, in.getData());
		Bundle x = in.getExtras();
		assertEquals("Contact us", x.getString("name"));
		assertEquals("Contact us", x.getString("company"));
		// labels Work, Home, Mobile map to the types 3, 1, 2
		assertEquals("555-0101", x.getString("phone"));
		assertEquals(3, x.get("phone_type"));
		assertEquals("555-0102", x.getString("secondary_phone"));
		assertEquals(1, x.get("secondary_phone_type"));
		assertEquals("555-0103", x.getString("tertiary_phone"));
		assertEquals(2, x.get("tertiary_phone_type"));
		assertEquals("info@example.com", x.getString("email"));
		assertEquals(2, x.get("email_type"));
		assertEquals("1 Main Street, New York, NY 10001", x.getString("postal"));
		assertEquals(2, x.get("postal_type"));
		// phone 4 and its custom label are dropped: no fourth slot
		assertEquals(12, x.size());
	}

	@Test
	public void toastsWhenNoAppTakesTheLinkOrTheContact() {
		// From here on, an intent that no activity resolves throws instead of being recorded.
		shadowOf(a.getApplication()).checkActivities(true);
		assertNull(tap(R.id.websiteLayout));
		assertEquals(a.getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
		addContact();
		// The insert intent failed too, so nothing was recorded and the contacts toast is the
		// latest one.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(a.getString(R.string.contacts_app_not_available), ShadowToast.getTextOfLatestToast());
	}
}
