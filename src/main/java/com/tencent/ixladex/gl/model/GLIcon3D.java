/*
 * Builds the same kind of bitmap-sized flat quad for a 3D flat object: vertex extents are the
 * pixel size scaled by GLRenderUtil.PX and placed around the origin by the layout, and texture
 * coordinates cover the icon's top-left region of a power-of-two texture. The two-argument
 * constructor fills only the vertex and texture-coordinate buffers, with no offset and no texture
 * name. The other constructors call init, which also applies a pixel offset and either uploads a
 * transparent-padded copy of the bitmap or adopts the given texture name.
 */
package com.tencent.ixladex.gl.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tencent.ixladex.gl.GLRenderUtil;

import javax.microedition.khronos.opengles.GL10;

public class GLIcon3D extends GLSimpleFlatObject3D {

	public static final int LAYOUT_CENTER = 1;
	public static final int LAYOUT_CENTER_BOTTOM = 2;
	public static final int LAYOUT_LEFT_CENTER = 3;
	public static final int LAYOUT_LEFT_BOTTOM = 4;

	/**
	 * 创建一个图标
	 * 
	 * @param icon
	 *            图片原图，有效区域在左上角
	 * @param layout
	 *            布局，LAYOUT_CENTER, LAYOUT_CENTER_BOTTOM
	 */
	public GLIcon3D(Bitmap icon, int layout) {
		int iconWidth = icon.getWidth(); // 真实宽度(像素)
		int iconHeight = icon.getHeight(); // 真实高度(像素)
		int textureWidth = 2; // 纹理宽度(转换成2的幂)
		// Rounds each side up to a power of two, starting at 2: a 60 × 33 px icon gets a 64 × 64
		// texture.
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

		// LAYOUT_CENTER and LAYOUT_CENTER_BOTTOM center the icon horizontally, while
		// LAYOUT_LEFT_CENTER and every other value put the origin on its left edge; only
		// LAYOUT_CENTER and LAYOUT_LEFT_CENTER center it vertically.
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

		float objVertices[] = new float[4 * 3];
		int objVerticesIndex = 0;
		// Vertex order is top-left, bottom-left, bottom-right, top-right; the texture coordinates
		// repeat that order.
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

		// With the 64 × 64 example, ty = 33/64 ≈ 0.516 and tx = 60/64 = 0.9375, so only the icon's
		// area of the texture is mapped.
		float ty = iconHeight / (float) textureHeight;
		texCoords[texCoordIndex++] = 0;
		texCoords[texCoordIndex++] = ty;

		float tx = iconWidth / (float) textureWidth;
		texCoords[texCoordIndex++] = tx;
		texCoords[texCoordIndex++] = ty;

		texCoords[texCoordIndex++] = tx;
		texCoords[texCoordIndex++] = 0;
		mTextureBuffer = GLRenderUtil.makeFloatBuffer(texCoords);

		// @NOTICE 不生成法向量（不开启光照）
	}

	/**
	 * @param gl
	 * @param icon
	 * @param layout
	 *            布局方式：LAYOUT_CENTER_BOTTOM 、 LAYOUT_CENTER 、 LAYOUT_LEFT_CENTER 、 LAYOUT_LEFT_BOTTOM
	 */
	public GLIcon3D(GL10 gl, Bitmap icon, int layout, int textureName) {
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
	public GLIcon3D(GL10 gl, Bitmap icon, int layout, int textureName, float offX, float offY) {
		init(gl, icon, layout, textureName, offX, offY);
	}

	/**
	 * Each call replaces both buffers and the texture name with ones built from the given bitmap,
	 * layout and offset.
	 */
	public void init(GL10 gl, Bitmap icon, int layout, int textureName, float offX, float offY) {
		int iconWidth = icon.getWidth(); // 真实宽度(像素)
		int iconHeight = icon.getHeight(); // 真实高度(像素)
		int textureWidth = 2; // 纹理宽度(转换成2的幂)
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

		// With LAYOUT_CENTER a 40 × 20 px icon spans ±20·PX across and ±10·PX vertically before
		// the offset.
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
		// offX and offY are pixels, scaled by PX like the size; a positive offY raises every edge
		// by offY·PX.
		right = right + offX * GLRenderUtil.PX;
		top = top + offY * GLRenderUtil.PX;
		bottom = bottom + offY * GLRenderUtil.PX;

		float objVertices[] = new float[4 * 3];
		int objVerticesIndex = 0;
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

		float ty = iconHeight / (float) textureHeight;
		texCoords[texCoordIndex++] = 0;
		texCoords[texCoordIndex++] = ty;

		float tx = iconWidth / (float) textureWidth;
		texCoords[texCoordIndex++] = tx;
		texCoords[texCoordIndex++] = ty;

		texCoords[texCoordIndex++] = tx;
		texCoords[texCoordIndex++] = 0;
		mTextureBuffer = GLRenderUtil.makeFloatBuffer(texCoords);

		// @NOTICE 不生成法向量（不开启光照）

		if (textureName == 0) {
			// 生成色彩空间为ARGB_8888的2的幂图作纹理
			Bitmap textureBitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
			// Only with texture name 0: the icon is drawn at the top-left of a cleared
			// power-of-two bitmap and uploaded, then that temporary bitmap is recycled while the
			// icon itself is left alone.
			Canvas canvas = new Canvas(textureBitmap);
			textureBitmap.eraseColor(0);
			canvas.drawBitmap(icon, 0, 0, iconPaint);
			mTextureName = GLRenderUtil.loadTexture(gl, textureBitmap);
			textureBitmap.recycle();
		} else {
			// A nonzero name is adopted as is, without loading the icon.
			mTextureName = textureName;
		}
	}
}
