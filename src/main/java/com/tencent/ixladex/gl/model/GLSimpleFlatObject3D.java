/*
 * Draws the four-vertex quad as a fan under whatever projection and modelview are current. It is
 * textured unless the texture name is 0.
 */
package com.tencent.ixladex.gl.model;

import javax.microedition.khronos.opengles.GL10;

public class GLSimpleFlatObject3D extends GLObject {

	@Override
	public void performDraw(GL10 gl) {
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);

		if (mTextureName != 0) {

			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureName);
		} else {
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
	}

}
