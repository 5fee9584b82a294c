/*
 * Supplies a stream over one packaged asset file for a texture to read. The path resolves through
 * the Context that TextureLoader.initialize stores, so initialize must run before any texture is
 * built from it.
 */
package com.talvovex.texture;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

class AssetInputOpener implements IInputStreamOpener {

	// ===========================================================
	// Fields
	// ===========================================================

	private final String path;

	// ===========================================================
	// Constructors
	// ===========================================================

	AssetInputOpener(String path) {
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
