/* Stand-in for AndEngine's VertexBufferObjectManager: an empty holder (no GL buffers). */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
