/*
 * While NavSimulate is both shown and running, a click toggles NormalNavView.simulatePanel.
 * Opening it resets the seek bar's progress to the simulator's current point and leaves the
 * maximum as last set. In any other state, the click sends RE_BROAD through doCallback.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

import com.tencent.ixladex.navigation.simu.NavSimulate;

class NormalNavSimuPanelClick implements View.OnClickListener{

	final NormalNavView navView;
	NormalNavSimuPanelClick(NormalNavView normalNavView) {
		navView = normalNavView;
	}

	@Override
	public void onClick(View v) {
		if (NavSimulate.getInstance().isShowSimulate()
				&& NavSimulate.getInstance().isSimulate()) {
			if (navView.simulatePanel.getVisibility() == View.VISIBLE) {
				navView.simulatePanel.setVisibility(View.GONE);
			} else {
				navView.simulatePanel.setVisibility(View.VISIBLE);
				navView.progressSeekBar.setProgress(NavSimulate
						.getInstance().getSurGpsPoint());
			}
		} else {
			navView.doCallback(NavigationView.ViewClick.RE_BROAD);
		}
	
	}
}
