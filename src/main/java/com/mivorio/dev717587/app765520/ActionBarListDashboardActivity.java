package com.mivorio.dev717587.app765520;

import android.widget.AdapterView;

/**
 * Abstract dashboard base that also must handle list item clicks.
 */
public abstract class ActionBarListDashboardActivity extends DashboardActivity
	implements AdapterView.OnItemClickListener
{

}
