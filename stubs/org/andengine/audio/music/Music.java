/* Stand-in for AndEngine's Music: keeps play/pause/release state, looping and volume; makes no sound. */
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying, mReleased, mLooping;
	private float mVolume = 1;

	Music() {
	}

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void stop() {
		mPlaying = false;
	}

	public void release() {
		mPlaying = false;
		mReleased = true;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public boolean isReleased() {
		return mReleased;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}
}
