/*
 * Lazily builds one shared circle of radius 1 around the origin in the z = 0 plane and draws it as
 * an untextured triangle fan.
 */
package com.tencent.ixladex.gl.model;

import com.tencent.ixladex.gl.GLRenderUtil;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLCircle {
	private static GLCircle instance;

	public static final int CIRCLE_VERTEX_SIZE = 62;
	protected FloatBuffer mVerticesBuffer;

	private GLCircle() {
	}

	public static GLCircle getInstance() {
		if (instance == null) {
			instance = new GLCircle();
			float vertices[] = new float[CIRCLE_VERTEX_SIZE * 3];
			vertices[0] = 0f;
			vertices[1] = 0f;
			vertices[2] = 0f;
			for (int i = 1; i <= CIRCLE_VERTEX_SIZE - 1; i++) {
				// The step is 2π/60, so i = 1 gives angle 0 and i = 61 gives 2π, repeating the
				// first rim point so the fan closes.
				final double a = (2 * Math.PI / 60) * (i - 1);
				vertices[i * 3] = (float) Math.cos(a);
				vertices[i * 3 + 1] = (float) Math.sin(a);
				vertices[i * 3 + 2] = 0;
			}
			instance.mVerticesBuffer = GLRenderUtil.makeFloatBuffer(vertices);
		}
		return instance;
	}

	public void draw(GL10 gl) {
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);

		// Texturing is switched back on afterwards, whatever its state was before the draw.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, CIRCLE_VERTEX_SIZE);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}
}
