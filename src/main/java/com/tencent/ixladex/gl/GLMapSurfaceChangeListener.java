/*
 * Callback interface notified when the GL map viewport size changes.
 */
package com.tencent.ixladex.gl;

public interface GLMapSurfaceChangeListener
{
	/**
	 * 地图视口尺寸发生变化时被回调
	 */
	void onGLMapSurfaceChanged();
}
