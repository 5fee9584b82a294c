/* Stand-in for AndEngine's BitmapTextureAtlas: a fixed-size texture; no GL. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	private final int mWidth, mHeight;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void clearTextureAtlasSources() {
		// The atlas keeps no sources: regions carry their own size.
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	@Override
	public void load() {
		// Nothing to upload: there is no GL here.
	}

	@Override
	public void unload() {
		// Nothing to free: there is no GL here.
	}
}
