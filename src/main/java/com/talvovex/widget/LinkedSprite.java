/*
 * Sprite that carries a list of Rectangles along with it. After each managed update, every
 * follower is centred on a point given in this sprite's local coordinates and converted to scene
 * coordinates. Followers flagged as rotating also copy this sprite's rotation. Clearing, removing
 * and the update loop all hold the sprite's monitor.
 */
package com.talvovex.widget;

import java.util.ArrayList;

import android.opengl.GLES20;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LinkedSprite extends Sprite {

	/**
	 * Offsets are in the sprite's local space, so the attachment point moves and turns with the
	 * sprite.
	 */
	private class Follower {

		public Rectangle rectangle;
		public float offsetX, offsetY;
		public boolean rotates;

		public Follower(Rectangle rectangle, float offsetX, float offsetY,
				boolean rotates) {
			this.rectangle = rectangle;
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			this.rotates = rotates;
		}

	}

	private ArrayList<Follower> followers = new ArrayList<Follower>();

	public LinkedSprite(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion, VertexBufferObjectManager manager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, manager);
		setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public LinkedSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager manager) {
		super(pX, pY, pTextureRegion, manager);
		setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public synchronized void clearFollowers() {
		followers.clear();
	}

	public synchronized void removeFollower(Rectangle rectangle) {
		for (int i = 0; i < followers.size(); ++i) {
			// Matches by reference, not by equals.
			if (rectangle == followers.get(i).rectangle)
				followers.remove(i);
		}
	}

	public void addFollower(Rectangle rectangle, float offsetX, float offsetY,
			boolean rotates) {
		followers.add(new Follower(rectangle, offsetX, offsetY, rotates));
	}

	@Override
	protected synchronized void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		for (int i = 0; i < followers.size(); ++i) {

			Follower f = followers.get(i);
			if (f == null)
				continue;

			float[] pos = convertLocalToSceneCoordinates(f.offsetX, f.offsetY);
			// Subtracting half the size centres the rectangle. For example, a 40 by 20 rectangle
			// whose offset maps to scene point (100, 50) is placed at (80, 40).
			f.rectangle
					.setPosition(pos[0] - f.rectangle.getWidth() / 2f,
							pos[1] - f.rectangle.getHeight() / 2f);

			if (f.rotates) {
				f.rectangle.setRotation(getRotation());
			}
		}
	}

}
