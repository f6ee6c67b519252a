/*
 * Contract for a layout that redraws itself from an InstantData value.
 */
package com.tencent.obd.view.fullscreen;

import com.tencent.obd.core.data.InstantData;

public abstract interface IInstantDataLayout {
	public abstract void refreshInstantData(InstantData instantData);
}
