/*
 * Abstract content provider base holding a per-thread Boolean flag, null until set.
 */
package com.mivorio.dev717587.app765520;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider
{
	private final ThreadLocal<Boolean> transactionFlag = new ThreadLocal<Boolean>();
}
