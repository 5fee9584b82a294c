/* Stand-in for AndEngine's TextureOptions: named filtering presets (values unused, no GL). */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
