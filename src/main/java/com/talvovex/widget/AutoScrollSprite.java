/*
 * Animated sprite that moves right by itself at a fixed speed, while its X is capped at 720 times
 * a progress fraction that the caller sets. Every position change made through setPosition or setX
 * is first clamped. After that, hidden sprites from the array given to setSprites are faded in
 * once the scroller has passed them. When progress is at least 1 and the cap is hit, the action
 * from setCompletionAction is posted once to the UI handler.
 */
package com.talvovex.widget;

import android.opengl.GLES20;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.talvovex.effect.FadeEffects;
import com.talvovex.runtime.GameGlobals;

public class AutoScrollSprite extends AnimatedSprite {

	private Runnable completionAction;
	private Sprite[] sprites;
	private float progress = 0;
	private PhysicsHandler physicsHandler;
	/**
	 * Starts true, so nothing is posted before setCompletionAction runs. It is set back to true
	 * when the action is posted, which prevents a second post.
	 */
	private boolean finished = true;
	
	private static final float speed = 500;

	public AutoScrollSprite(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTextureRegion, VertexBufferObjectManager manager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, manager);
		initPhysics();
	}

	public AutoScrollSprite(float pX, float pY,
			TiledTextureRegion pTextureRegion, VertexBufferObjectManager manager) {
		super(pX, pY, pTextureRegion, manager);
		initPhysics();
	}

	private void initPhysics() {
		setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(physicsHandler);
		physicsHandler.setVelocityX(speed);
	}

	private void revealPassedSprites() {
		if (sprites != null) {
			for (int i = 0; i < sprites.length; ++i) {
				Sprite sprite = sprites[i];
				// The loop returns at the first hidden sprite whose right edge is still ahead of
				// this sprite's X, so every later sprite waits. The array is therefore read in
				// left-to-right order.
				if (!sprite.isVisible()) {
					// If this is not currently visible
					if (getX() < sprite.getX() + sprite.getWidth()) {
						// and we have not reach it yet
						return;
					} else {
						// we have passed it
						FadeEffects.showAndFadeIn(sprite, null);
					}
				}
			}
		}
	}

	public void setProgress(float progress /* 0.0 - 1.0 */) {
		this.progress = progress;
	}

	public void setCompletionAction(Runnable completionAction) {
		this.completionAction = completionAction;
		this.finished = false;
	}

	public void setSprites(Sprite[] sprites) {
		this.sprites = sprites;
	}

	@Override
	public void setPosition(float pX, float pY) {
		// Check for completion
		if (pX >= 720 * progress) {
			pX = 720 * progress;
			if (progress >= 1 && !finished) {
				finished = true;
				GameGlobals.uiHandler.post(completionAction);
			}
		}
		super.setPosition(pX, pY);
		revealPassedSprites();
	}

	
	@Override
	public void setX(float pX) {
		// Check for completion
		if (pX >= 720 * progress) {
			pX = 720 * progress;
			if (progress >= 1 && !finished) {
				finished = true;
				GameGlobals.uiHandler.post(completionAction);
			}
		}
		super.setX(pX);
		revealPassedSprites();
	}

}
