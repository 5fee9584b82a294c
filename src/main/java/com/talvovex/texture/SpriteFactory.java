/*
 * Builds AndEngine entities (rectangles, plain, tiled and animated sprites, the widget package's
 * touch sprites, and texts) that all share one static VertexBufferObjectManager. Every factory
 * method constructs its entity with that manager and passes it to GameGlobals.detachEntity before
 * returning it. setVertexBufferObjectManager has to be called before the first factory call, since
 * each one hands over whatever the field holds at that moment.
 */
package com.talvovex.texture;

import com.talvovex.runtime.GameGlobals;
import com.talvovex.widget.TouchSprite;
import com.talvovex.widget.TouchTiledSprite;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Helper to create sprites, texts and rectangles.
 */
public class SpriteFactory {
	/**
	 * Set by setVertexBufferObjectManager and read by every factory method, and by LoadingScreen
	 * through the getter.
	 */
	private static VertexBufferObjectManager vertexBufferObjectManager;

	/**
	 * Create a rectangle.
	 */
	public static Rectangle createRectangle(float pX, float pY, float pWidth,
			float pHeight) {
		Rectangle sprite = new Rectangle(pX, pY, pWidth, pHeight,
				vertexBufferObjectManager);
		GameGlobals.detachEntity(sprite);
		return sprite;
	}

	/**
	 * Sized variant: the tiled region is drawn at pWidth by pHeight.
	 */
	public static AnimatedSprite createAnimatedSprite(float pX, float pY,
			float pWidth, float pHeight,
			final TiledTextureRegion pTiledTextureRegion) {
		AnimatedSprite sprite = new AnimatedSprite(pX, pY, pWidth, pHeight,
				pTiledTextureRegion, vertexBufferObjectManager);
		GameGlobals.detachEntity(sprite);
		return sprite;
	}
	
	/**
	 * Unsized variant: the sprite takes the width and height of one tile of the region.
	 */
	public static AnimatedSprite createAnimatedSprite(float pX, float pY,
			final TiledTextureRegion pTiledTextureRegion) {
		AnimatedSprite sprite = new AnimatedSprite(pX, pY, pTiledTextureRegion, vertexBufferObjectManager);
		GameGlobals.detachEntity(sprite);
		return sprite;
	}

	/**
	 * Draws the whole region stretched or shrunk to pWidth by pHeight.
	 */
	public static Sprite createSprite(final float pX, final float pY,
			final float pWidth, final float pHeight,
			final ITextureRegion region) {
		Sprite sprite = new Sprite(pX, pY, pWidth, pHeight, region,
				vertexBufferObjectManager);
		GameGlobals.detachEntity(sprite);
		return sprite;
	}

	/**
	 * Takes its size from the region, so a 64 by 32 region gives a 64 by 32 sprite.
	 */
	public static Sprite createSprite(final float pX, final float pY,
			final ITextureRegion region) {
		Sprite sprite = new Sprite(pX, pY, region, vertexBufferObjectManager);
		GameGlobals.detachEntity(sprite);
		return sprite;
	}

	/**
	 * Without an explicit maximum the text's capacity is the length of pText, so a later setText
	 * with a longer string does not fit; the overload below reserves more.
	 */
	public static Text createText(float pX, float pY, Font pFont, String pText) {
		Text text = new Text(pX, pY, pFont, pText, vertexBufferObjectManager);
		GameGlobals.detachEntity(text);
		return text;
	}

	/**
	 * pCharactersMaximum sets how many characters the text can hold; LoadingScreen asks for 500 so
	 * later messages can replace the first one.
	 */
	public static Text createText(float pX, float pY, Font pFont, String pText,
			int pCharactersMaximum) {
		Text text = new Text(pX, pY, pFont, pText, pCharactersMaximum,
				vertexBufferObjectManager);
		GameGlobals.detachEntity(text);
		return text;
	}

	/**
	 * Returns whatever was last set, or null before setVertexBufferObjectManager has run.
	 */
	public static VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	public static void setVertexBufferObjectManager(
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		SpriteFactory.vertexBufferObjectManager = pVertexBufferObjectManager;
	}

	/**
	 * Same as createSprite but returns a TouchSprite from the widget package.
	 */
	public static TouchSprite createCustomSprite(final float pX,
			final float pY, final float pWidth, final float pHeight,
			final ITextureRegion region) {
		TouchSprite sprite = new TouchSprite(pX, pY, pWidth, pHeight, region,
				vertexBufferObjectManager);
		GameGlobals.detachEntity(sprite);
		return sprite;
	}

	public static TouchSprite createCustomSprite(final float pX,
			final float pY, final ITextureRegion region) {
		TouchSprite sprite = new TouchSprite(pX, pY, region,
				vertexBufferObjectManager);
		GameGlobals.detachEntity(sprite);
		return sprite;
	}

	/**
	 * A tiled sprite shows one tile of the region at a time, drawn here at pWidth by pHeight.
	 */
	public static TiledSprite createTiledSprite(final float pX,
			final float pY, final float pWidth, final float pHeight,
			final TiledTextureRegion pTextureRegion) {
		TiledSprite sprite = new TiledSprite(pX, pY, pWidth, pHeight,
				pTextureRegion, vertexBufferObjectManager);
		GameGlobals.detachEntity(sprite);
		return sprite;
	}

	public static TiledSprite createTiledSprite(final float pX,
			final float pY, final TiledTextureRegion pTextureRegion) {
		TiledSprite sprite = new TiledSprite(pX, pY, pTextureRegion,
				vertexBufferObjectManager);
		GameGlobals.detachEntity(sprite);
		return sprite;
	}

	/**
	 * Tiled counterpart of createCustomSprite, sized from one tile of the region.
	 */
	public static TouchTiledSprite createCustomTiledSprite(final float pX,
			final float pY, final TiledTextureRegion pTextureRegion) {
		TouchTiledSprite sprite = new TouchTiledSprite(pX, pY, pTextureRegion,
				vertexBufferObjectManager);
		GameGlobals.detachEntity(sprite);
		return sprite;
	}

	public static TouchTiledSprite createCustomTiledSprite(final float pX,
			final float pY, final float pWidth, final float pHeight,
			final TiledTextureRegion pTextureRegion) {
		TouchTiledSprite sprite = new TouchTiledSprite(pX, pY, pWidth, pHeight,
				pTextureRegion, vertexBufferObjectManager);
		GameGlobals.detachEntity(sprite);
		return sprite;
	}

}
