/*
 * Builds a flat textured quad showing a bitmap at its pixel size: width and height scaled by
 * GLRenderUtil.PX give the vertex extents, anchored to the origin by the layout and shifted by a
 * pixel offset. The texture has power-of-two sides with the icon at its top-left, and the texture
 * coordinates cover only that region. Both constructors go through init, which uploads a padded
 * copy of the bitmap unless a nonzero texture name is passed.
 */
package com.tencent.ixladex.gl.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tencent.ixladex.gl.GLRenderUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * 2D图标（按原比例显示）
 * 
 */
public class GLIcon2D extends GLSimpleFlatObject2D {

	public static final int LAYOUT_CENTER = 1;
	public static final int LAYOUT_CENTER_BOTTOM = 2;
	public static final int LAYOUT_LEFT_CENTER = 3;
	public static final int LAYOUT_LEFT_BOTTOM = 4;

	/**
	 * @param gl
	 * @param icon
	 * @param layout
	 *            布局方式：LAYOUT_CENTER_BOTTOM 、 LAYOUT_CENTER 、 LAYOUT_LEFT_CENTER 、 LAYOUT_LEFT_BOTTOM
	 */
	public GLIcon2D(GL10 gl, Bitmap icon, int layout, int textureName) {
		init(gl, icon, layout, textureName, 0, 0);
	}

	/**
	 * @param gl
	 * @param icon
	 * @param layout
	 *            布局方式： LAYOUT_CENTER_BOTTOM 、 LAYOUT_CENTER 、 LAYOUT_LEFT_CENTER 、 LAYOUT_LEFT_BOTTOM
	 * @param offX
	 *            偏移X方向偏移像素(像素)
	 * @param offY
	 *            偏移Y方向偏移像素(像素)
	 */
	public GLIcon2D(GL10 gl, Bitmap icon, int layout, int textureName, float offX, float offY) {
		init(gl, icon, layout, textureName, offX, offY);
	}

	public void init(GL10 gl, Bitmap icon, int layout, int textureName, float offX, float offY) {
		int iconWidth = icon.getWidth(); // 真实宽度(像素)
		int iconHeight = icon.getHeight(); // 真实高度(像素)
		int textureWidth = 2; // 纹理宽度(转换成2的幂)
		// Smallest power of two not below the size, at least 2: 100 gives 128, 128 stays 128, 1
		// gives 2.
		while (textureWidth < iconWidth) {
			textureWidth *= 2;
		}
		int textureHeight = 2; // 纹理高度(转换成2的幂)
		while (textureHeight < iconHeight) {
			textureHeight *= 2;
		}

		float top = 0;
		float bottom = 0;
		float left = 0;
		float right = 0;

		// The layout fixes where the origin sits on the icon, and any value other than the first
		// three, LAYOUT_LEFT_BOTTOM included, puts it at the bottom-left. A 40 × 20 px icon with
		// LAYOUT_CENTER_BOTTOM spans x from -20·PX to 20·PX and y from 0 to 20·PX.
		if (layout == LAYOUT_CENTER) {
			top = iconHeight * GLRenderUtil.PX / 2;
			bottom = -top;
			left = -iconWidth * GLRenderUtil.PX / 2;
			right = -left;

		} else if (layout == LAYOUT_CENTER_BOTTOM) {
			top = iconHeight * GLRenderUtil.PX;
			bottom = 0;
			left = -iconWidth * GLRenderUtil.PX / 2;
			right = -left;

		} else if (layout == LAYOUT_LEFT_CENTER) {
			top = iconHeight * GLRenderUtil.PX / 2;
			bottom = -top;
			left = 0;
			right = iconWidth * GLRenderUtil.PX;

		} else {
			top = iconHeight * GLRenderUtil.PX;
			bottom = 0;
			left = 0;
			right = iconWidth * GLRenderUtil.PX;
		}
		// offset
		left = left + offX * GLRenderUtil.PX;
		// The offset moves all four edges by the same scaled amount, so the quad keeps its size.
		right = right + offX * GLRenderUtil.PX;
		top = top + offY * GLRenderUtil.PX;
		bottom = bottom + offY * GLRenderUtil.PX;

		float objVertices[] = new float[4 * 3];
		int objVerticesIndex = 0;
		// Corners go top-left, bottom-left, bottom-right, top-right, and the texture coordinates
		// below follow the same order with v = 0 at the top edge.
		objVertices[objVerticesIndex++] = left;
		objVertices[objVerticesIndex++] = top;
		objVertices[objVerticesIndex++] = 0;

		objVertices[objVerticesIndex++] = left;
		objVertices[objVerticesIndex++] = bottom;
		objVertices[objVerticesIndex++] = 0;

		objVertices[objVerticesIndex++] = right;
		objVertices[objVerticesIndex++] = bottom;
		objVertices[objVerticesIndex++] = 0;

		objVertices[objVerticesIndex++] = right;
		objVertices[objVerticesIndex++] = top;
		objVertices[objVerticesIndex++] = 0;

		mVerticesBuffer = GLRenderUtil.makeFloatBuffer(objVertices);

		int texCoordSize = 4 * 2;
		float texCoords[] = new float[texCoordSize];
		int texCoordIndex = 0;
		texCoords[texCoordIndex++] = 0;
		texCoords[texCoordIndex++] = 0;

		// Fractions of the padded texture the icon fills, e.g. 100 px in 128 gives 0.78125.
		float ty = iconHeight / (float) textureHeight;
		texCoords[texCoordIndex++] = 0;
		texCoords[texCoordIndex++] = ty;

		float tx = iconWidth / (float) textureWidth;
		texCoords[texCoordIndex++] = tx;
		texCoords[texCoordIndex++] = ty;

		texCoords[texCoordIndex++] = tx;
		texCoords[texCoordIndex++] = 0;
		mTextureBuffer = GLRenderUtil.makeFloatBuffer(texCoords);

		// @NOTICE 2D中不生成法向量（不开启光照）

		if (textureName == 0) {
			// 生成色彩空间为ARGB_8888的2的幂图作纹理
			Bitmap textureBitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(textureBitmap);
			// Clearing to 0 makes the padding around the icon transparent.
			textureBitmap.eraseColor(0);
			canvas.drawBitmap(icon, 0, 0, iconPaint);
			mTextureName = GLRenderUtil.loadTexture(gl, textureBitmap);
			textureBitmap.recycle();
		} else {
			// A supplied texture is used as is; the coordinates above still assume the icon at its
			// top-left in a texture of the rounded-up size.
			mTextureName = textureName;
		}
	}
}
