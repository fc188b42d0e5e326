/*
 * Boots the manifest's launcher activity under Robolectric and prints its action bar title, then
 * each list item indented.
 */
package com.mivorio.dev717587.app765520;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric: the manifest's launcher activity, built through the
 * application, and prints what it shows. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws ClassNotFoundException {
		// A package without a launcher activity gives null here, failing on the next line.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.mivorio.dev717587.app765520");
		// asSubclass throws ClassCastException if the launcher is not a MivorioActivity.
		Class<? extends MivorioActivity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(MivorioActivity.class);
		// setup() runs create, start and resume, so the list's adapter exists before it is read.
		MivorioActivity home = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println(home.getSupportActionBar().getTitle());
		ListView list = (ListView) home.findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println("  " + list.getAdapter().getItem(i));
		}
	}
}
