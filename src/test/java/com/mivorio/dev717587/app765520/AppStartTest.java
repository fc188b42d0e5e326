/*
 * Checks that the application exists before any screen, that the home list shows five titles with
 * About first, and that tapping that entry starts the About screen.
 */
package com.mivorio.dev717587.app765520;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void homeScreenListsTheScreensAndOpensTheTappedOne() {
		assertNotNull(MivorioApplication.getAppResources());
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		ListView list = (ListView) home.findViewById(R.id.list);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals(home.getString(R.string.About60307_activity_title), list.getAdapter().getItem(0));

		// Position and id are both 0; the null view is accepted because HomeActivity's click
		// listener uses only the position.
		list.performItemClick(null, 0, 0);
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(About60307.class.getName(), started.getComponent().getClassName());
	}
}
