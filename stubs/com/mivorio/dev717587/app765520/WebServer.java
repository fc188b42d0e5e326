package com.mivorio.dev717587.app765520;

/**
 * Stand-in for the app builder's shared web server, which is not rebuilt: the application creates
 * the one instance at startup, and it serves nothing.
 */
public final class WebServer {
	private WebServer() {}

	public static final class Holder {
		public static final WebServer INSTANCE = new WebServer();
	}
}
