/*
 * Marker subtype of Observer for the favorite managers; it also holds the event codes those
 * managers pass to onResult.
 */
package com.tencent.ixladex.favorite.data;

import com.tencent.ixladex.common.Observer;

/** Observer接口的子类，仅用来表示这是一个Favorite数据管理类专用的观察者。
 * 对于Favorite类的观察者相关事件，也统一放在这里。 */
public interface FavoriteEventObserver extends Observer
{
	public static final int ADD_POI_FAVORITE = 0,
							LOAD_POI_FAVORITE = 1, 
							UPDATE_POI_FAVORITE = 2,
							LOAD_ROUTE_FAVORITE = 3;
}
