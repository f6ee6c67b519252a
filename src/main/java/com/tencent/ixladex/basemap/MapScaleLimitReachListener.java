/*
 * Three argument-free callbacks: maximum limit, minimum limit, intermediate switching point.
 */
package com.tencent.ixladex.basemap;

/**
 * 地图到达伸缩上下限回调，以及2D高层 3D低层 两个模式的切换临界点的回调
 */
public interface MapScaleLimitReachListener {
	public void onMaxMapScaleLimitReach();
	public void onMinMapScaleLimitReach();
	public void onSwitchToIntermediateMapScale();
}
