/*
 * While NavSimulate is both shown and running, a click toggles NormalNavView.simulatePanel.
 * Otherwise it sends RE_BROAD through doCallback.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

import com.tencent.ixladex.navigation.simu.NavSimulate;

class NormalNavSimuToggleClick implements View.OnClickListener{

	final NormalNavView navView;
	NormalNavSimuToggleClick( NormalNavView norView) {
		this.navView = norView;
	}

	@Override
	public void onClick(View v) {
		if (NavSimulate.getInstance().isShowSimulate()
				&& NavSimulate.getInstance().isSimulate()) {
			if (navView.simulatePanel.getVisibility() == View.VISIBLE) {
				navView.simulatePanel.setVisibility(View.GONE);
			} else {
				navView.simulatePanel.setVisibility(View.VISIBLE);
				// The maximum is set to the simulator's list size before the progress, so the
				// current point is not clamped against an older, smaller maximum.
				navView.progressSeekBar.setMax(NavSimulate.getInstance()
						.getListSize());
				navView.progressSeekBar.setProgress(NavSimulate.getInstance()
						.getSurGpsPoint());
			}
		} else {
			navView.doCallback(NavigationView.ViewClick.RE_BROAD);
		}
	
	}
}
