/*
 * Stand-in for AndEngine's Font: plain metrics from the size, no glyph rendering: every character
 * is 0.6 * size wide and a line is 1.2 * size high.
 */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture mTexture;
	private final float mSize;

	public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize,
			boolean pAntiAlias, int pColor) {
		mTexture = pTexture;
		mSize = pSize;
	}

	public void load() {
		mTexture.load();
	}

	public float getLineHeight() {
		return mSize * 1.2f;
	}

	/** Width of one line of text. */
	public float getTextWidth(String pText) {
		return pText.length() * mSize * 0.6f;
	}
}
