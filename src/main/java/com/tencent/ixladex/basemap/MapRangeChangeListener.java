/*
 * Argument-free callback; implementers must read the current range themselves.
 */
package com.tencent.ixladex.basemap;

/**
 * 跟随地图范围变化的界面自实现该接口，以便响应地图范围变化事件。
 */
public interface MapRangeChangeListener {
	public void onMapRangeChanged();
}
