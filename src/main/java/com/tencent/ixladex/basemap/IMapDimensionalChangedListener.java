/*
 * Single-method listener receiving two boolean dimension flags per notification.
 */
package com.tencent.ixladex.basemap;

/**
 * 实现类A可以得到"2D->3D","3D->2D"状态的通知
 */
public interface IMapDimensionalChangedListener {
    void onDimensionalChanged(boolean is3DDimen, boolean is2DDimen);
}
