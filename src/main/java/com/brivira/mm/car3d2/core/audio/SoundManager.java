package com.brivira.mm.car3d2.core.audio;

/** Whether the game's sound effects are heard (the race reads it). */
public final class SoundManager {
	public static final SoundManager instance = new SoundManager();
	private boolean muted;

	public boolean isMuted() {
		return muted;
	}

	public void mute() {
		muted = true;
	}

	public void unmute() {
		muted = false;
	}
}
