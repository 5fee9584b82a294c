/*
 * Alpha-blended touch sprite that turns on GL dithering before each draw of itself.
 */
package com.talvovex.widget;

import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DitheredSprite extends TouchSprite {

	public DitheredSprite(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion, VertexBufferObjectManager manager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, manager);
		setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public DitheredSprite(float pX, float pY,
			ITextureRegion pTextureRegion, VertexBufferObjectManager manager) {
		super(pX, pY, pTextureRegion, manager);
		setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		// Enabled before super.preDraw so that dithering is in effect when this sprite's draw call
		// is issued.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}
	

}
