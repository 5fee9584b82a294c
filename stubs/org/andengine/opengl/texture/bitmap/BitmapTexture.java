/*
 * Stand-in for AndEngine's BitmapTexture: the constructor opens the stream and reads the image
 * size from the PNG header (IHDR); a missing or non-PNG asset throws IOException. No GL.
 */
package org.andengine.opengl.texture.bitmap;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTexture implements ITexture {
	private final int mWidth, mHeight;

	public BitmapTexture(TextureManager pTextureManager, IInputStreamOpener pInputStreamOpener,
			TextureOptions pTextureOptions) throws IOException {
		final int[] size = readPngSize(pInputStreamOpener.open());
		mWidth = size[0];
		mHeight = size[1];
	}

	/** Reads {width, height} from a PNG stream's IHDR chunk and closes the stream. */
	public static int[] readPngSize(InputStream pInputStream) throws IOException {
		try (DataInputStream in = new DataInputStream(pInputStream)) {
			final byte[] header = new byte[16];
			in.readFully(header);
			if ((header[0] & 0xFF) != 0x89 || header[1] != 'P' || header[2] != 'N' || header[3] != 'G'
					|| header[12] != 'I' || header[13] != 'H' || header[14] != 'D' || header[15] != 'R') {
				throw new IOException("Not a PNG image");
			}
			return new int[] { in.readInt(), in.readInt() };
		}
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	@Override
	public void load() {
		// Nothing to upload: there is no GL here.
	}

	@Override
	public void unload() {
		// Nothing to free: there is no GL here.
	}
}
