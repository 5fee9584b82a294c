/* Stand-in for AndEngine's TextureManager: an empty holder (no GL textures). */
package org.andengine.opengl.texture;

public class TextureManager {
}
