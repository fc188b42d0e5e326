/*
 * Returns the integer resource as read through the context, so resource qualifiers such as screen
 * size may give different values.
 */
package com.mivorio.dev717587.app765520;

import android.content.Context;

/**
 * The gallery's column setting (the column_setting integer; 0 lets the screen decide).
 */
public final class ColumnSettings {
	private ColumnSettings() {}

	public static int getColumnSetting(Context context) {
		return context.getResources().getInteger(R.integer.column_setting);
	}
}
