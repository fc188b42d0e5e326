/*
 * Only wraps the State enum; the private constructor blocks instances.
 */
package com.mivorio.dev717587.app765520;

/**
 * Audio playback states, as the audio service broadcasts them by name.
 */
public final class AudioPlayback {
	private AudioPlayback() {}

	public enum State {
		Playing,
		Paused
	}
}
