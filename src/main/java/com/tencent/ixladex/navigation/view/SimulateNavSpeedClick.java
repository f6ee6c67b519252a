/*
 * While NormalNavView.simulateEnabled is false, a click cycles the simulator's delay model. Unless
 * isSimuTrack is set, it shows the delay times 36 in km/h, so a delay of 1 reads "36km/h".
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.navigation.simu.NavSimulate;

class SimulateNavSpeedClick implements View.OnClickListener {
	final NormalNavView navView;
	final TextView speedText;

	SimulateNavSpeedClick(NormalNavView simuNavView, TextView textView) {
		this.navView = simuNavView;
		this.speedText = textView;
	}

	@Override
	public void onClick(View v) {
		if (!navView.simulateEnabled) {
			int delay = NavSimulate.getInstance().changeDelayModel();
			if (!NavSimulate.getInstance().isSimuTrack) {
				speedText.setText(String.valueOf(delay
						* 36) + "km/h");
			}
		}
	}

}
