/*
 * Builds the home list from two parallel string arrays: the titles feed the adapter, and a tap's
 * position indexes the class names. The named class is loaded by reflection. An Activity subclass
 * is started with an explicit intent; any other class is instantiated through its public
 * no-argument constructor and sent runIntent with this screen as context.
 */
package com.mivorio.dev717587.app765520;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher screen. It lists the screens named in activity_000_classes with their titles and
 * opens the tapped one: an activity is started, any other class gets its runIntent(Context) call.
 */
public class HomeActivity extends ActionBarListDashboardActivity {

	@Override
	protected void setContentView() {
		setContentView(R.layout.dashboard_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base onCreate sets the layout, so the list can only be looked up after this call.
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.app_name);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.activity_000_titles)));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String className = getResources().getStringArray(R.array.activity_000_classes)[position];
		try {
			Class<?> screen = Class.forName(className);
			if (Activity.class.isAssignableFrom(screen)) {
				startActivity(new Intent(this, screen));
			} else {
				screen.getMethod("runIntent", Context.class).invoke(screen.newInstance(), this);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot open " + className, e);
		}
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Home";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.app_name);
	}
}
