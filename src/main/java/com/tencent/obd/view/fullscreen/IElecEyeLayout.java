/*
 * Contract for a layout that redraws itself from a MapStateGrade.ElecEyeResult.
 */
package com.tencent.obd.view.fullscreen;

import com.tencent.ixladex.navigation.ui.MapStateGrade;

public abstract interface IElecEyeLayout {
	public abstract void refreshElecEyeData(
			MapStateGrade.ElecEyeResult elecEyeResult);
}
