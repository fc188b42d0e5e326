package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics client. The analytics service is not rebuilt and nothing is
 * sent: initialization records the settings and starts the session with its listener.
 */
public final class a {
	/** The session listener. */
	public interface b {
		/** Called when a session starts. */
		void a();
	}

	/** Builder settings, set field by field and then passed to the initializing call. */
	public static final class a_2 {
		public static b a;
		public boolean b = true;
		public int c = Log.WARN;
		public long d = 10000;
		public boolean e = true;
		public boolean f;
		public boolean g;
		public boolean h;
	}

	private static String versionName;
	private static String apiKey;

	private a() {}

	public static void a(String version) {
		versionName = version;
	}

	/**
	 * Initializes a session: listener, log enabled, log level, session continuation in ms, capture
	 * of uncaught exceptions, three feature switches, the context and the API key.
	 */
	public static void a(b listener, boolean logEnabled, int logLevel, long continueSessionMillis,
			boolean captureUncaughtExceptions, boolean pulseEnabled, boolean performanceMetrics,
			boolean includeBackgroundSessions, Context context, String key) {
		apiKey = key;
		if (logEnabled) {
			Log.println(logLevel, "FlurryAgent", "Session for " + key + ", version " + versionName);
		}
		if (listener != null) {
			listener.a();
		}
	}
}
