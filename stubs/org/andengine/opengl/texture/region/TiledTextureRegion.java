/* Stand-in for AndEngine's TiledTextureRegion: columns x rows equal tiles of a texture area. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final float mX, mY, mTileWidth, mTileHeight;
	private final int mColumns, mRows;

	private TiledTextureRegion(ITexture pTexture, float pX, float pY, float pTileWidth,
			float pTileHeight, int pColumns, int pRows) {
		mTexture = pTexture;
		mX = pX;
		mY = pY;
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
		mColumns = pColumns;
		mRows = pRows;
	}

	/**
	 * AndEngine builds one region per tile and tracks a current tile index. Here all tiles share
	 * one size and no tile can be selected.
	 */
	public static TiledTextureRegion create(ITexture pTexture, int pTextureX, int pTextureY,
			int pTextureWidth, int pTextureHeight, int pTileColumns, int pTileRows) {
		return new TiledTextureRegion(pTexture, pTextureX, pTextureY,
				(float) pTextureWidth / pTileColumns, (float) pTextureHeight / pTileRows,
				pTileColumns, pTileRows);
	}

	@Override
	public int getTileCount() {
		return mColumns * mRows;
	}

	@Override
	public float getWidth() {
		return mTileWidth;
	}

	@Override
	public float getHeight() {
		return mTileHeight;
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(mTexture, mX, mY, mTileWidth, mTileHeight, mColumns, mRows);
	}
}
