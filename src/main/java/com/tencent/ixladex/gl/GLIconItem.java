/*
 * Holds a normal and an optional focus icon for a map item and hands out GL icon objects built
 * from them. Each getter uses the focus state when asked for and present, else the normal one, and
 * returns null when neither is set. Each state caches its GLIcon2D and GLIcon3D and rebuilds them
 * when needed, sharing texture names through mapView.overlaysTexCache keyed by icon id.
 */
package com.tencent.ixladex.gl;

import android.graphics.Bitmap;

import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.model.GLIcon2D;
import com.tencent.ixladex.gl.model.GLIcon3D;

import javax.microedition.khronos.opengles.GL10;

public class GLIconItem {

	protected GLIconItemState focusState;
	protected GLIconItemState normalState;

	private boolean needStartAnim;

	public float angle = 0;
	public boolean is3D = false;

	public boolean isNeedStartAnim() {
		return needStartAnim;
	}

	public void setNeedStartAnim(boolean needStartAnim) {
		this.needStartAnim = needStartAnim;
	}

	/**
	 * @param focus
	 *            是否是焦点图片
	 * @param iconBmp
	 *            表标图片
	 * @param iconId
	 *            表标的唯一id
	 * @param layout
	 *            对齐方式
	 */
	public void setIcon(boolean focus, Bitmap iconBmp, String iconId, int layout) {
		setIcon(focus, iconBmp, iconId, layout, 0, 0);
	}

	/**
	 * A null bitmap or id leaves the current state unchanged. Otherwise a fresh state replaces the
	 * old one, dropping any icons the old state built.
	 */
	public void setIcon(boolean focus, Bitmap iconBmp, String iconId,
			int layout, float dx, float dy) {
		if (iconBmp == null || iconId == null) {
			return;
		}
		GLIconItemState iconState = new GLIconItemState();
		iconState.mIconBmp = iconBmp;
		iconState.mIconId = iconId;
		iconState.mLayout = layout;
		iconState.mDx = dx;
		iconState.mDy = dy;
		if (focus) {
			this.focusState = iconState;
		} else {
			this.normalState = iconState;
		}
	}

	public GLIcon2D getGlIcon2D(GL10 gl, MapView mapView, boolean focus) {
		GLIconItemState iconState = this.normalState;
		if (focus && this.focusState != null) {
			iconState = this.focusState;
		}
		if (iconState != null) {
			return iconState.getGLIcon2D(gl, mapView);
		}
		return null;
	}

	public GLIcon3D getGlIcon3D(GL10 gl, MapView mapView, boolean focus) {
		GLIconItemState iconState = this.normalState;
		if (focus && this.focusState != null) {
			iconState = this.focusState;
		}
		if (iconState != null) {
			return iconState.getGLIcon3D(gl, mapView);
		}
		return null;
	}
	public GLIconItemState getIconItemState(boolean focus) {
		GLIconItemState iconState = this.normalState;
		if (focus && this.focusState != null) {
			iconState = this.focusState;
		}
		return iconState;
	}

	public static class GLIconItemState {

		public Bitmap mIconBmp;

		protected GLIcon2D mGlIcon2D;
		protected GLIcon3D mGlIcon3D;
		protected String mIconId;

		protected int mLayout;
		protected float mLastPX = 0;
		protected float mDx = 0;
		protected float mDy = 0;

		/**
		 * Rebuilds when nothing is cached, when GLRenderUtil.PX has changed, or when the cache
		 * holds no texture for this id (0) or a different one. On 0, the new icon's texture name
		 * is registered, so later lookups for the same id return it. mLastPX is shared with
		 * getGLIcon3D.
		 */
		public GLIcon2D getGLIcon2D(GL10 gl, MapView mapView) {
			int textureId = mapView.overlaysTexCache.getTexName(mIconId);
			if (mGlIcon2D == null || mLastPX != GLRenderUtil.PX
					|| textureId == 0 || mGlIcon2D.getTextureName() != textureId) {
				mLastPX = GLRenderUtil.PX;
				mGlIcon2D = new GLIcon2D(gl, mIconBmp, mLayout, textureId, mDx, mDy);
				if (textureId == 0) {
					mapView.overlaysTexCache.addTexName(mIconId,
							mGlIcon2D.getTextureName());
				}
			}
			return mGlIcon2D;
		}

		/**
		 * Same rebuild rules as getGLIcon2D, applied to the 3D icon.
		 */
		public GLIcon3D getGLIcon3D(GL10 gl, MapView mapView) {
			int textureId = mapView.overlaysTexCache.getTexName(mIconId);
			if (mGlIcon3D == null || mLastPX != GLRenderUtil.PX
					|| textureId == 0 || mGlIcon3D.getTextureName() != textureId) {
				mLastPX = GLRenderUtil.PX;
				mGlIcon3D = new GLIcon3D(gl, mIconBmp, mLayout, textureId, mDx, mDy);
				if (textureId == 0) {
					mapView.overlaysTexCache.addTexName(mIconId,
							mGlIcon3D.getTextureName());
				}
			}
			return mGlIcon3D;
		}
	}
}
