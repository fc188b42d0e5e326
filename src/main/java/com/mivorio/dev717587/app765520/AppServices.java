/*
 * The nested Holder class is initialized only when INSTANCE is first read, and class
 * initialization runs once, even across threads.
 */
package com.mivorio.dev717587.app765520;

/**
 * The app's shared services, created once on first use of Holder.INSTANCE.
 */
public final class AppServices {
	private AppServices() {}

	public static final class Holder {
		public static final AppServices INSTANCE = new AppServices();
	}
}
