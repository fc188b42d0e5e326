/*
 * Resolves a theme attribute into a TypedValue, following references, and returns its data word as
 * the colour.
 */
package com.mivorio.dev717587.app765520;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads colours from the current theme.
 */
public final class ThemeUtils {
	private ThemeUtils() {}

	/** The theme's colorPrimary, the colour of the toolbar. */
	public static int getThemeColor(Context context) {
		return getThemeColor(context, R.attr.colorPrimary);
	}

	/** The colour the theme gives the attribute, or 0 when it gives none. */
	public static int getThemeColor(Context context, int attr) {
		TypedValue value = new TypedValue();
		// With resolveRefs true, an attribute that points at a colour resource yields the colour
		// itself rather than the reference.
		if (context.getTheme().resolveAttribute(attr, value, true)) {
			return value.data;
		}
		return 0;
	}
}
