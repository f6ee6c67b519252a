/*
 * Argument-free callback; implementers must query any changed state themselves.
 */
package com.tencent.ixladex.basemap;

/**
 * 跟随地图中心点变化的界面自实现该接口，以便响应地图中心视角变化事件。
 */
public interface MapCenterChangeListener {
	public void onMapCenterChanged();
}
