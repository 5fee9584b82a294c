/*
 * Stand-in for AndEngine's AnimatedSprite: animate(frameMillis[, loop]) steps through all tiles
 * on update (from elapsed update seconds); no rendering.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning, mLoop;
	private long mFrameDurationMillis;
	private float mAnimationSeconds;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(long pFrameDurationEach) {
		animate(pFrameDurationEach, true);
	}

	public void animate(long pFrameDurationEach, boolean pLoop) {
		mFrameDurationMillis = pFrameDurationEach;
		mLoop = pLoop;
		mAnimationSeconds = 0;
		mAnimationRunning = pFrameDurationEach > 0;
		setCurrentTileIndex(0);
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mAnimationRunning) {
			mAnimationSeconds += pSecondsElapsed;
			int frame = (int) (mAnimationSeconds * 1000 / mFrameDurationMillis);
			final int count = getTileCount();
			if (mLoop) {
				frame %= count;
			} else if (frame >= count) {
				frame = count - 1;
				mAnimationRunning = false;
			}
			setCurrentTileIndex(frame);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
