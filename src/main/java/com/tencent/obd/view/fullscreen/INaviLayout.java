/*
 * Contract for a layout that redraws itself from a CrossingInfo value.
 */
package com.tencent.obd.view.fullscreen;

import com.tencent.ixladex.navigation.data.CrossingInfo;

public abstract interface INaviLayout {
	public abstract void refreshNaviData(CrossingInfo crossingInfo);
}
