/*
 * Turns a string into a textured quad. reset measures the text with the shared paint and builds a
 * quad that hangs below the origin, with matching texture coordinates. It then either draws the
 * text into a locked canvas and uploads it as a texture, or reuses a texture name the caller
 * supplies. Drawing is inherited and happens in screen pixels.
 */
package com.tencent.ixladex.gl.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.gl.GLBitmapUtil;
import com.tencent.ixladex.gl.GLRenderUtil;

import javax.microedition.khronos.opengles.GL10;

public class GLLabel extends GLSimpleFlatObject2D {

	/**
	 * Scratch arrays shared by every label. reset overwrites them on each call, so two labels must
	 * not run reset at the same time.
	 */
	private static float[] vertices = new float[12];

	private static float[] texCoords = new float[8];

	private static Point bitmapSize = new Point();

	public void reset(GL10 gl, String content, int textSize, int color, boolean hasOutline, int outlineColor, int inputTexName) {
		if (MapController.density < 1) {
			hasOutline = false;
		}
		textPaint.setTextSize(textSize);

		// One extra pixel of width and two of height give the glyphs some margin. The quad spans
		// (0,0) to (realWidth,-realHeight), so it extends downward from its anchor.
		float realWidth = textPaint.measureText(content) + 1;
		float realHeight = textPaint.getTextSize() + 2;
		float top = -realHeight;
		vertices[0] = vertices[1] = vertices[2] = vertices[3] = 0f;
		vertices[4] = top;
		vertices[5] = 0;
		vertices[6] = realWidth;
		vertices[7] = top;
		vertices[8] = 0;
		vertices[9] = realWidth;
		vertices[11] = vertices[10] = 0;

		mVerticesBuffer = GLRenderUtil.makeFloatBuffer(vertices);

		GLBitmapUtil.measureBitmapSize(realWidth, realHeight, bitmapSize);
		// This is the fraction of the measured bitmap that the text fills, so texturing samples
		// only the drawn area. For example, a 50-pixel-wide label in a 64-pixel bitmap gives about
		// 0.78.
		float widthRatio = realWidth / bitmapSize.x;
		float heightRatio = realHeight / bitmapSize.y;
		texCoords[0] = texCoords[1] = texCoords[2] = 0f;
		texCoords[3] = heightRatio;
		texCoords[4] = widthRatio;
		texCoords[5] = heightRatio;
		texCoords[6] = widthRatio;
		texCoords[7] = 0f;

		mTextureBuffer = GLRenderUtil.makeFloatBuffer(texCoords);

		// 0 means no texture was passed in, so the text is rendered into a new one
		if (inputTexName == 0) {

			Canvas canvas = GLBitmapUtil.lockCanvas(realWidth, realHeight);
			// The outline is stroked first so that the fill drawn next covers its inner half. Both
			// passes use baseline realHeight - 5.
			if (hasOutline) {
				textPaint.setStrokeWidth(5);
				textPaint.setStyle(Paint.Style.STROKE);
				textPaint.setColor(outlineColor);
				canvas.drawText(content, 0, realHeight - 5, textPaint);
			}
			// textPaint is static and shared, so stroke width, style and colour must be set again
			// before the fill pass.
			textPaint.setStrokeWidth(0);
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setColor(color);
			canvas.drawText(content, 0, realHeight - 5, textPaint);
			mTextureName = GLRenderUtil.loadTexture(gl, GLBitmapUtil.getLockedBitmap());
			// Unlock only after the bitmap has been uploaded as a texture.
			GLBitmapUtil.unlockCanvas();

		} else {
			mTextureName = inputTexName;
		}

	}

}
