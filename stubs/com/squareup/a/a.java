package com.squareup.a;

/**
 * Stand-in for the ad client whose shared instance MivorioApplication keeps. No ad network is
 * rebuilt: the instance does nothing.
 */
public final class a {
	public static final a a = new a();

	private a() {}
}
