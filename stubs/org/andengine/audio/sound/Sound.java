/* Stand-in for AndEngine's Sound: keeps play state, a play count and volume; makes no sound. */
package org.andengine.audio.sound;

public class Sound {
	private boolean mPlaying;
	private int mPlayCount;
	private float mVolume = 1;

	Sound() {
	}

	public void play() {
		mPlaying = true;
		mPlayCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}

	public void stop() {
		mPlaying = false;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}
}
