/*
 * Draws a textured or plain rectangle in screen space. reset takes corner coordinates, a texture
 * id and one of five shared coordinate sets that select the whole image or one quarter. The bitmap
 * constructor pads the bitmap to power-of-two sides, uploads it and maps only the region the
 * bitmap occupies. Coordinates must be set before drawing.
 */
package com.tencent.ixladex.gl.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.tencent.ixladex.gl.GLRenderUtil;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLRect extends GLSimpleFlatObject2D {
	/**
	 * 纹理类型：全图
	 */
	final static public int TEXTURE_TYPE_ALL = 0;
	/**
	 * 纹理类型：左上
	 */
	final static public int TEXTURE_TYPE_LT = 1;
	/**
	 * 纹理类型：左下
	 */
	final static public int TEXTURE_TYPE_LB = 2;
	/**
	 * 纹理类型：右上
	 */
	final static public int TEXTURE_TYPE_RT = 3;
	/**
	 * 纹理类型：右下
	 */
	final static public int TEXTURE_TYPE_RB = 4;
	/**
	 * Indexed by the TEXTURE_TYPE constants. Each set holds four (s,t) pairs in the same order as
	 * the vertices reset builds; for example, the left-bottom set is
	 * (0,0.5),(0,1),(0.5,1),(0.5,0.5).
	 */
	protected static FloatBuffer[] TEXTURE_BUFFER = new FloatBuffer[5];

	static {
		float[] input = new float[8];
		// 全图
		input[0] = input[1] = input[2] = 0F;
		input[3] = input[4] = input[5] = input[6] = 1f;
		input[7] = 0f;
		TEXTURE_BUFFER[TEXTURE_TYPE_ALL] = GLRenderUtil.makeFloatBuffer(input);

		// 左上
		input[0] = input[1] = input[2] = 0F;
		input[3] = input[4] = input[5] = input[6] = 0.5f;
		input[7] = 0f;
		TEXTURE_BUFFER[TEXTURE_TYPE_LT] = GLRenderUtil.makeFloatBuffer(input);

		// 左下
		input[0] = input[2] = 0F;
		input[1] = input[4] = input[6] = input[7] = 0.5f;
		input[3] = input[5] = 1f;
		TEXTURE_BUFFER[TEXTURE_TYPE_LB] = GLRenderUtil.makeFloatBuffer(input);

		// 右上
		input[0] = input[2] = input[3] = input[5] = 0.5F;
		input[4] = input[6] = 1f;
		input[1] = input[7] = 0f;
		TEXTURE_BUFFER[TEXTURE_TYPE_RT] = GLRenderUtil.makeFloatBuffer(input);

		// 右下
		input[0] = input[1] = input[2] = input[7] = 0.5f;
		input[3] = input[4] = input[5] = input[6] = 1f;
		TEXTURE_BUFFER[TEXTURE_TYPE_RB] = GLRenderUtil.makeFloatBuffer(input);
	}

	/**
	 * 设置矩形的坐标和纹理，必须在绘制之前调用
	 * x1,y1
	 * |    |
	 * |    |
	 * x2,y2
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 */
	public void reset(float x1, float y1, float x2, float y2, int inputTextureName, int type) {

		// The vertex order (x1,y1),(x1,y2),(x2,y2),(x2,y1) walks the rectangle's edge, as a
		// triangle fan needs.
		mVerticesBuffer = GLRenderUtil.makeFloatBuffer(new float[] { x1, y1, 0F, x1, y2, 0F, x2, y2, 0F, x2, y1, 0F });
		// A type outside 0 to 4 throws ArrayIndexOutOfBoundsException. The buffer is shared with
		// every rect that uses the same type.
		mTextureBuffer = TEXTURE_BUFFER[type];
		this.mTextureName = inputTextureName;
	}

	public GLRect() {

	}

	public GLRect(GL10 gl, float x1, float y1, float x2, float y2, Bitmap bitmap, int type) {
		mVerticesBuffer = GLRenderUtil.makeFloatBuffer(new float[] { x1, y1, 0F, x1, y2, 0F, x2, y2, 0F, x2, y1, 0F });

		loadBitmapTexture(gl, bitmap);
	}

	private void loadBitmapTexture(GL10 gl, Bitmap bitmap) {
		int textureWidth = 2;// 必须是2的幂
		int textureHeight = 2;

		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();
		// Doubles from 2 until it reaches at least the bitmap size; for example, a 100x30 bitmap
		// becomes a 128x32 texture.
		while (textureWidth < bmpWidth) {
			textureWidth = (textureWidth << 1);
		}
		while (textureHeight < bmpHeight) {
			textureHeight = (textureHeight << 1);
		}

		// In that example, 100/128 = 0.78125 and 30/32 = 0.9375, which is the share of the texture
		// the bitmap covers.
		float rateWidth = (float) bmpWidth / textureWidth;
		float rateHeight = (float) bmpHeight / textureHeight;

		Bitmap scaledbitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(scaledbitmap);
		// The padding stays transparent, and the bitmap is copied unscaled into the top-left
		// corner.
		scaledbitmap.eraseColor(Color.TRANSPARENT);

		mCanvas.drawBitmap(bitmap, 0f, 0f, iconPaint);

		float[] texCoords = new float[8];
		texCoords[0] = texCoords[1] = texCoords[2] = 0;
		texCoords[3] = rateHeight;
		texCoords[4] = rateWidth;
		texCoords[5] = rateHeight;
		texCoords[6] = rateWidth;
		texCoords[7] = 0;

		mTextureBuffer = GLRenderUtil.makeFloatBuffer(texCoords);
		mTextureName = GLRenderUtil.loadTexture(gl, scaledbitmap);
	}

}
