/*
 * Supplies a stream over one packaged asset file, used for the textures that
 * TextureLoader.loadTiledTexture splits into a grid of tiles. The path resolves through the
 * Context set by TextureLoader.initialize.
 */
package com.talvovex.texture;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

class TiledAssetInputOpener implements IInputStreamOpener {

	// ===========================================================
	// Fields
	// ===========================================================

	private final String path;

	// ===========================================================
	// Constructors
	// ===========================================================

	TiledAssetInputOpener(String path) {
		this.path = path;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public InputStream open() throws IOException {
		// Each call opens a new stream from the asset manager.
		return TextureLoader.context.getAssets().open(this.path);
	}
}
