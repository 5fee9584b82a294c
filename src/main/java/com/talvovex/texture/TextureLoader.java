/*
 * Turns packaged image assets into AndEngine texture regions, each backed by its own BitmapTexture
 * loaded into the engine's texture manager. initialize must be called first, since it stores the
 * engine used here and the Context that the input openers and atlas loading read.
 */
package com.talvovex.texture;

import android.content.Context;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public final class TextureLoader {

	private static Engine engine;
	static Context context;

	/**
	 * Uses bilinear filtering with premultiplied alpha and returns a region covering the whole
	 * image; an IOException is rethrown as a RuntimeException carrying only its message text.
	 */
	public static ITextureRegion loadTexture(String asset) {
		try {
			BitmapTexture texture = new BitmapTexture(
					engine.getTextureManager(), new AssetInputOpener(asset),
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			texture.load();

			return TextureRegionFactory.extractFromTexture(texture);
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
	}

	public static ITextureRegion createTextureRegion(ITexture texture, float pX,
			float pY, float pWidth, float pHeight) {
		return new TextureRegion(texture, pX, pY, pWidth, pHeight);
	}
	
	/**
	 * Reuses the atlas for one image: old sources are dropped, the asset is placed at the atlas
	 * origin, and unloading then loading the atlas sends the new pixels to the GPU.
	 */
	public static ITextureRegion loadAtlasRegion(BitmapTextureAtlas atlas, String asset) {
		atlas.clearTextureAtlasSources();
		ITextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, asset, 0, 0);
		atlas.unload();
		atlas.load();
		return region;
	}

	/**
	 * Splits the image into column by row equal tiles, so a 500 by 100 image with 5 and 1 gives
	 * five 100 by 100 tiles.
	 */
	public static TiledTextureRegion loadTiledTexture(String asset,
			int column, int row) {
		BitmapTexture texture;
		try {
			texture = new BitmapTexture(engine.getTextureManager(),
					new TiledAssetInputOpener(asset),
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
		texture.load();
		return TiledTextureRegion.create(texture, 0, 0, texture.getWidth(),
				texture.getHeight(), column, row);
	}

	public static void initialize(Engine engine, Context context) {
		TextureLoader.engine = engine;
		TextureLoader.context = context;
	}

}
