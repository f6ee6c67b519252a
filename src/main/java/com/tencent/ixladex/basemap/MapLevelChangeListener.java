/*
 * Callback receiving the new level first, the previous level second.
 */
package com.tencent.ixladex.basemap;

/**
 * 地图状态监听器，为使用者提供地图缩放级别的改变监听的操作接口。
 */
public interface MapLevelChangeListener {
	public void onMapLevelChanged(int curLevel,int oldLevel);
}
