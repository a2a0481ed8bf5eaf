package com.selbelor.utilities.media;

/**
 * Told about the samples that AudioManager plays, by player slot.
 */
public interface IAudioManagerCallback {

	void AudioManagerCompleted(int aPlayerNumber);

	/**
	 * The sample in the slot played to its end.
	 */
	void AudioCompleted(int aPlayerNumber);
}
