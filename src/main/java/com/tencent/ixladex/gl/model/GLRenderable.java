/*
 * Holds vertex, texture-coordinate and index buffers set from outside and draws them as indexed,
 * textured primitives. A helper packs points into a vertex buffer.
 */
package com.tencent.ixladex.gl.model;

import android.graphics.PointF;

import com.tencent.ixladex.gl.GLRenderUtil;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GLRenderable {

	/**
	 * 顶点坐标缓存
	 */
	public FloatBuffer mVerticesBuffer;

	/**
	 * 纹理坐标缓存
	 */
	public FloatBuffer mTextureBuffer;

	/**
	 * 索引缓冲
	 */
	public ShortBuffer mIndicesBuffer;

	/**
	 * The number of indices glDrawElements reads; it is set together with the buffer in
	 * setIndices.
	 */
	public int mIndicesNum = 0;

	/**
	 * 设置顶点坐标
	 * 
	 * @param inputBuffer
	 */
	public void setVertices(FloatBuffer inputBuffer) {
		mVerticesBuffer = inputBuffer;
	}

	public void setTextureCoordinates(FloatBuffer textureCoords) {
		mTextureBuffer = textureCoords;
	}

	/**
	 * 索引数组
	 * 
	 * @param indices
	 * @param numIndices
	 */
	public void setIndices(ShortBuffer indices, int numIndices) {
		mIndicesNum = numIndices;
		mIndicesBuffer = indices;
	}

	/**
	 * clear only resets each buffer's position and limit; the buffers and their contents are kept.
	 */
	public void release() {

		if (mTextureBuffer != null) {
			mTextureBuffer.clear();
		}

		if (mVerticesBuffer != null) {
			mVerticesBuffer.clear();
		}
		if (mIndicesBuffer != null) {
			mIndicesBuffer.clear();
		}

	}

	/**
	 * dimension is the number of coordinates per vertex, and type is the primitive mode passed to
	 * glDrawElements.
	 */
	public void render(GL10 gl, int textureID, int dimension, int type) {

		// If any buffer is missing or has a zero limit, nothing is drawn and no GL state changes.
		if (mTextureBuffer != null && mTextureBuffer.limit() != 0 && mVerticesBuffer != null && mVerticesBuffer.limit() != 0 && mIndicesBuffer != null && mIndicesBuffer.limit() != 0) {

			gl.glVertexPointer(dimension, GL10.GL_FLOAT, 0, mVerticesBuffer);// 指定顶点
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);// 指定纹理坐标
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);

			// Source colour is added unscaled, which suits textures whose colours are already
			// multiplied by alpha. The usual SRC_ALPHA blend is restored right after the draw.
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

			gl.glDrawElements(type, mIndicesNum, GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	/**
	 * Writes x then y for each point, two floats per point, and rewinds so GL reads from the
	 * start. An empty list gives an empty buffer.
	 */
	protected FloatBuffer pointFList2FloatBuffer(ArrayList<PointF> input) {
		FloatBuffer output = GLRenderUtil.makeFloatBuffer(input.size() * 2);
		for (int i = 0; i < input.size(); i++) {
			PointF point = input.get(i);
			output.put(point.x);
			output.put(point.y);
		}
		output.rewind();
		return output;
	}

}
