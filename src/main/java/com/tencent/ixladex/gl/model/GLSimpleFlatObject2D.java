/*
 * Draws the quad in screen pixels by swapping in an orthographic projection from 0 to screen width
 * and height with y pointing up. Afterwards it restores the old projection and returns to
 * modelview mode.
 */
package com.tencent.ixladex.gl.model;

import android.opengl.GLU;

import com.tencent.ixladex.gl.GLRenderUtil;

import javax.microedition.khronos.opengles.GL10;

public class GLSimpleFlatObject2D extends GLObject {

	@Override
	public void performDraw(GL10 gl) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		GLU.gluOrtho2D(gl, 0f, GLRenderUtil.SCREEN_WIDTH, 0f, GLRenderUtil.SCREEN_HEIGHT);
		{
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);

			// A texture name of 0 draws the quad without a texture.
			if (mTextureName != 0) {

				gl.glEnable(GL10.GL_TEXTURE_2D);
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
				gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureName);
			} else {
				gl.glDisable(GL10.GL_TEXTURE_2D);
			}
			// Four vertices drawn as a fan form the two triangles of the quad.
			gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
		}
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

}
