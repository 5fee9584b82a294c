/*
 * Stand-in for AndEngine's PhysicsHandler: on each update applies acceleration to velocity, then
 * moves (setPosition) and rotates its entity by velocity * seconds.
 */
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class PhysicsHandler implements IUpdateHandler {
	private final IEntity mEntity;
	private float mVelocityX, mVelocityY, mAccelerationX, mAccelerationY, mAngularVelocity;

	public PhysicsHandler(IEntity pEntity) {
		mEntity = pEntity;
	}

	public float getVelocityX() {
		return mVelocityX;
	}

	public void setVelocityX(float pVelocityX) {
		mVelocityX = pVelocityX;
	}

	public void setVelocityY(float pVelocityY) {
		mVelocityY = pVelocityY;
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	public float getAccelerationX() {
		return mAccelerationX;
	}

	public void setAccelerationX(float pAccelerationX) {
		mAccelerationX = pAccelerationX;
	}

	public void setAcceleration(float pAccelerationX, float pAccelerationY) {
		mAccelerationX = pAccelerationX;
		mAccelerationY = pAccelerationY;
	}

	public void setAngularVelocity(float pAngularVelocity) {
		mAngularVelocity = pAngularVelocity;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mVelocityX += mAccelerationX * pSecondsElapsed;
		mVelocityY += mAccelerationY * pSecondsElapsed;
		if (mAngularVelocity != 0) {
			mEntity.setRotation(mEntity.getRotation() + mAngularVelocity * pSecondsElapsed);
		}
		if (mVelocityX != 0 || mVelocityY != 0) {
			mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed,
					mEntity.getY() + mVelocityY * pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		mVelocityX = mVelocityY = mAccelerationX = mAccelerationY = mAngularVelocity = 0;
	}
}
