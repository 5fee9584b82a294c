/* Stand-in for AndEngine's TextureRegion: a rectangle (x, y, width, height) of a texture. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final float mTextureX, mTextureY, mWidth, mHeight;

	/**
	 * Unlike AndEngine's TextureRegion, no UV coordinates, scale or rotation are kept, so width
	 * and height come back exactly as passed.
	 */
	public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pWidth,
			float pHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(mTexture, mTextureX, mTextureY, mWidth, mHeight);
	}
}
