package com.selbelor.utilities.media;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Plays sound resources in numbered player slots; a new sample in a slot replaces the one there.
 * Nothing here throws into its callers: a sound that cannot be played is printed.
 */
public class AudioManager implements PlayerListener {

	private static AudioManager mInstance;
	private IAudioManagerCallback mCallback;
	private Player[] mPlayers = new Player[5];

	public static synchronized AudioManager getInstance() {
		if (mInstance == null) {
			mInstance = new AudioManager();
		}
		return mInstance;
	}

	/**
	 * The same instance, which then tells aCallback of finished samples.
	 */
	public static AudioManager getInstance(IAudioManagerCallback aCallback) {
		// One callback at a time: each call replaces the one before.
		getInstance().mCallback = aCallback;
		return mInstance;
	}

	/**
	 * Plays an AMR resource.
	 */
	public void playSample(String aFile, boolean aLoop, int aPlayer) {
		playSample(aFile, aLoop, aPlayer, "amr");
	}

	/**
	 * Plays a resource of the type ("amr" or "mp3") in slot aPlayer, over and over if aLoop.
	 */
	public synchronized void playSample(String aFile, boolean aLoop, int aPlayer, String aType) {
		try {
			// The old sample is closed first, so a new one that fails still leaves the slot empty.
			// Slots are 0 to 4, and any other number ends in the printed message.
			stop(aPlayer);
			String type = "mp3".equals(aType) ? "audio/mpeg" : "audio/amr";
			Player player = Manager.createPlayer(getClass().getResourceAsStream("/" + aFile), type);
			if (player == null) {
				throw new MediaException("no player for " + type);
			}
			player.addPlayerListener(this);
			// Realized before setLoopCount, which a started player refuses.
			player.realize();
			if (aLoop) {
				player.setLoopCount(-1);
			}
			// Stored before start so an END_OF_MEDIA from a short sample finds its slot.
			mPlayers[aPlayer] = player;
			player.start();
		} catch (Exception ex) {
			System.out.println("AudioManager: cannot play " + aFile + " in slot " + aPlayer + ": "
					+ ex);
		}
	}

	private void stop(int aPlayer) {
		if (mPlayers[aPlayer] != null) {
			mPlayers[aPlayer].close();
			mPlayers[aPlayer] = null;
		}
	}

	public synchronized void stopAll() {
		for (int i = 0; i < mPlayers.length; i++) {
			try {
				// Each slot has its own try, so one failing close still lets the later slots
				// close.
				stop(i);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void playerUpdate(Player aPlayer, String aEvent, Object aData) {
		if (!PlayerListener.END_OF_MEDIA.equals(aEvent) || mCallback == null) {
			return;
		}
		// Closed or replaced players are no longer in a slot, so their late events report nothing.
		for (int i = 0; i < mPlayers.length; i++) {
			if (mPlayers[i] == aPlayer) {
				mCallback.AudioCompleted(i);
			}
		}
	}
}
