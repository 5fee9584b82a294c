/*
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: places an asset in an atlas
 * and returns its region, sized from the asset's PNG header.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.IOException;

import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
			Context pContext, String pAssetPath, int pTextureX, int pTextureY) {
		final int[] size;
		try {
			size = BitmapTexture.readPngSize(pContext.getAssets().open(pAssetPath));
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + pAssetPath, e);
		}
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, size[0], size[1]);
	}
}
