/* Stand-in for AndEngine's ITiledTextureRegion: a region split into equal tiles; width/height are per tile. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	@Override
	ITiledTextureRegion deepCopy();
}
