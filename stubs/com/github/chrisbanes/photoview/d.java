package com.github.chrisbanes.photoview;

/**
 * Stand-in for PhotoView's matrix change listener (PhotoView is not served by a registry here).
 */
public interface d {
	/** Called when the image's matrix changes. */
	void a();
}
