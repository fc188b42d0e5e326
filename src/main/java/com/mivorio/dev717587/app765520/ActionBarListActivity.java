package com.mivorio.dev717587.app765520;

import android.widget.AdapterView;

/**
 * Abstract activity base that also must handle list item clicks.
 */
public abstract class ActionBarListActivity extends MivorioActivity 
	implements AdapterView.OnItemClickListener
{

}
