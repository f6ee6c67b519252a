/*
 * Base for drawable GL objects. draw advances an optional animation and then calls performDraw,
 * which subclasses override to emit geometry from the vertex buffer, texture buffer and texture
 * name they fill in.
 */
package com.tencent.ixladex.gl.model;

import android.graphics.Paint;

import com.tencent.ixladex.gl.anim.GLAnim;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

abstract public class GLObject {
	/**
	 * Shared by every instance and left in STROKE style by default. Users such as labels change
	 * its size, style and colour, so set them before each use.
	 */
	public static Paint textPaint = new Paint();

	static {
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.STROKE);
	}

	protected static final int TEXTURE_BMP_BASE_SIZE = 64;

	/**
	 * 顶点坐标缓存
	 */
	protected FloatBuffer mVerticesBuffer;

	/**
	 * 纹理坐标缓存
	 */
	protected FloatBuffer mTextureBuffer;

	/**
	 * 纹理ID
	 */
	protected int mTextureName = 0;

	protected static Paint iconPaint = new Paint();

	static {
		iconPaint.setAntiAlias(false);
	}

	// 动画
	private GLAnim anim;

	/**
	 * 返回动画状态
	 * 
	 * @param gl
	 * @return
	 */
	final public boolean draw(GL10 gl) {
		// Stays false whenever no animation is attached.
		boolean isFinished = false;
		if (anim != null) {
			// The animation runs before the object's own drawing so that its GL changes apply to
			// it.
			anim.draw(gl);
			isFinished = anim.isFinished();
		}
		performDraw(gl);
		return isFinished;
	}

	public void setGLAnim(GLAnim anim) {
		this.anim = anim;
	}

	public void startAnim() {
		if (anim != null) {
			anim.start();
		}
	}

	public void startAnim(GLAnim anim) {
		this.anim = anim;
		// Passing null throws NullPointerException.
		anim.start();
	}

	protected void performDraw(GL10 gl) {

	}

	final public int getTextureName() {
		return mTextureName;
	}

}
