/* Stand-in for AndEngine's FontFactory: builds a Font. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	public static Font create(FontManager pFontManager, ITexture pTexture, Typeface pTypeface,
			float pSize, boolean pAntiAlias, int pColor) {
		return new Font(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColor);
	}
}
