/*
 * While testMode is false, cycles the simulator's delay model. Unless NavSimulate.isSimuTrack is
 * set, it also shows the returned delay times 36 as a speed label, so a delay of 2 reads "72km/h".
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.navigation.simu.NavSimulate;

class LightNavSpeedClick implements View.OnClickListener {

	final LightNavView lightNavView;
	final TextView speedText;
	LightNavSpeedClick( LightNavView liNavView, TextView textView) {
		this.lightNavView = liNavView;
		this.speedText = textView;
	}

	@Override
	public void onClick(View v) {
		if (!lightNavView.testMode) {
			int delay = NavSimulate.getInstance().changeDelayModel();
			if (!NavSimulate.getInstance().isSimuTrack) {
				speedText.setText(String
						.valueOf(delay * 36)
						+ "km/h");
			}
		}
	}

}
