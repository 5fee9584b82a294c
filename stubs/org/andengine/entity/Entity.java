/*
 * Stand-in for AndEngine's Entity: a scene-tree node with position (top-left), scale and rotation
 * around centres, colour/alpha, visibility, entity modifiers, update handlers and children; no
 * rendering. Local -> parent transform: scale around the scale centre, rotate (degrees, clockwise
 * on screen) around the rotation centre, then translate by (x, y).
 */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	private final float mInitialX, mInitialY;
	private float mX, mY;
	private float mScaleX = 1, mScaleY = 1, mRotation;
	/* NaN means "the default centre" (see getLocalCenterX/Y). */
	private float mScaleCenterX = Float.NaN, mScaleCenterY = Float.NaN;
	private float mRotationCenterX = Float.NaN, mRotationCenterY = Float.NaN;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true, mIgnoreUpdate, mDisposed;

	public Entity() {
		this(0, 0);
	}

	public Entity(float pX, float pY) {
		mInitialX = mX = pX;
		mInitialY = mY = pY;
	}

	// ---- tree ----

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(IEntity pEntity) {
		mParent = pEntity;
	}

	@Override
	public void attachChild(IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("Entity already has a parent");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(IEntity pEntity) {
		if (mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	// ---- position, scale, rotation, colour, visibility ----

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(float pX) {
		mX = pX;
	}

	@Override
	public void setY(float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(float pX, float pY) {
		mRotationCenterX = pX;
		mRotationCenterY = pY;
	}

	@Override
	public float getScaleX() {
		return mScaleX;
	}

	@Override
	public float getScaleY() {
		return mScaleY;
	}

	@Override
	public void setScale(float pScale) {
		mScaleX = mScaleY = pScale;
	}

	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleCenter(float pX, float pY) {
		mScaleCenterX = pX;
		mScaleCenterY = pY;
	}

	@Override
	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public boolean isDisposed() {
		return mDisposed;
	}

	public void dispose() {
		// A second call only sets the flag again here; AndEngine's Entity throws
		// AlreadyDisposedException when an entity is disposed twice.
		mDisposed = true;
	}

	/** Default scale/rotation centre in local coordinates: (0, 0) for a plain entity. */
	protected float getLocalCenterX() {
		return 0;
	}

	protected float getLocalCenterY() {
		return 0;
	}

	// ---- coordinates ----

	private void localToParent(float[] p) {
		final float scx = Float.isNaN(mScaleCenterX) ? getLocalCenterX() : mScaleCenterX;
		final float scy = Float.isNaN(mScaleCenterY) ? getLocalCenterY() : mScaleCenterY;
		float x = (p[0] - scx) * mScaleX + scx;
		float y = (p[1] - scy) * mScaleY + scy;
		if (mRotation != 0) {
			final float rcx = Float.isNaN(mRotationCenterX) ? getLocalCenterX() : mRotationCenterX;
			final float rcy = Float.isNaN(mRotationCenterY) ? getLocalCenterY() : mRotationCenterY;
			final double a = Math.toRadians(mRotation);
			final float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
			final float dx = x - rcx, dy = y - rcy;
			x = rcx + dx * cos - dy * sin;
			y = rcy + dx * sin + dy * cos;
		}
		p[0] = x + mX;
		p[1] = y + mY;
	}

	private void parentToLocal(float[] p) {
		float x = p[0] - mX;
		float y = p[1] - mY;
		if (mRotation != 0) {
			final float rcx = Float.isNaN(mRotationCenterX) ? getLocalCenterX() : mRotationCenterX;
			final float rcy = Float.isNaN(mRotationCenterY) ? getLocalCenterY() : mRotationCenterY;
			final double a = Math.toRadians(-mRotation);
			final float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
			final float dx = x - rcx, dy = y - rcy;
			x = rcx + dx * cos - dy * sin;
			y = rcy + dx * sin + dy * cos;
		}
		final float scx = Float.isNaN(mScaleCenterX) ? getLocalCenterX() : mScaleCenterX;
		final float scy = Float.isNaN(mScaleCenterY) ? getLocalCenterY() : mScaleCenterY;
		p[0] = (x - scx) / mScaleX + scx;
		p[1] = (y - scy) / mScaleY + scy;
	}

	/** Returns a new array {sceneX, sceneY}. */
	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		// Each call gets a new array here. AndEngine's Entity returns one shared static array that
		// its next conversion overwrites, so code written against it copies the values at once.
		final float[] p = { pX, pY };
		for (IEntity e = this; e != null; e = e.getParent()) {
			((Entity) e).localToParent(p);
		}
		return p;
	}

	/** Returns a new array {localX, localY}. */
	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		// Also a new array per call, unlike AndEngine's shared array for scene-to-local results.
		final ArrayList<Entity> chain = new ArrayList<Entity>();
		for (IEntity e = this; e != null; e = e.getParent()) {
			chain.add(0, (Entity) e);
		}
		final float[] p = { pX, pY };
		for (Entity e : chain) {
			e.parentToLocal(p);
		}
		return p;
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(getLocalCenterX(), getLocalCenterY());
	}

	// ---- modifiers and update handlers ----

	@Override
	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	@Override
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	// ---- update ----

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Runs entity modifiers (finished ones are unregistered), then update handlers, then children.
	 * Iterates over copies; items removed meanwhile are skipped, items added run from the next
	 * update.
	 */
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (!mEntityModifiers.isEmpty()) {
			for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
				if (mEntityModifiers.contains(modifier)) {
					modifier.onUpdate(pSecondsElapsed, this);
					if (modifier.isFinished()) {
						mEntityModifiers.remove(modifier);
					}
				}
			}
		}
		if (!mUpdateHandlers.isEmpty()) {
			for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
				if (mUpdateHandlers.contains(handler)) {
					handler.onUpdate(pSecondsElapsed);
				}
			}
		}
		if (!mChildren.isEmpty()) {
			for (IEntity child : new ArrayList<IEntity>(mChildren)) {
				if (child.getParent() == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	/**
	 * Back to the initial position, scale 1, rotation 0, white, opaque, visible and updating;
	 * registered entity modifiers are reset (restart).
	 */
	@Override
	public void reset() {
		mX = mInitialX;
		mY = mInitialY;
		mScaleX = mScaleY = 1;
		mRotation = 0;
		mRed = mGreen = mBlue = mAlpha = 1;
		mVisible = true;
		mIgnoreUpdate = false;
		for (IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
