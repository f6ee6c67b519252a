/*
 * While NormalNavView.simulateEnabled is false, cycles the simulator's delay model. Unless
 * isSimuTrack is set, it shows the returned delay times 36 in the speed text, so a delay of 3
 * reads "108km/h".
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.navigation.simu.NavSimulate;

class NormalNavSpeedTextClick implements View.OnClickListener {

	final NormalNavView navView;
	final TextView speedText;

	NormalNavSpeedTextClick(NormalNavView normalNavView, final TextView text) {
		this.navView = normalNavView;
		speedText = text;
	}

	@Override
	public void onClick(View v) {
		if (!navView.simulateEnabled) {
			int delay = NavSimulate.getInstance().changeDelayModel();
			if (!NavSimulate.getInstance().isSimuTrack) {
				speedText.setText(String.valueOf(
						delay * 36)
						+ "km/h");
			}
		}
	}
}
