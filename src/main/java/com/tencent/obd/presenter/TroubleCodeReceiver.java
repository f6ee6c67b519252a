/*
 * Sets the full-screen view's trouble layout level from each trouble-code broadcast. Level-one and
 * level-two codes map to LEVEL_ONE and LEVEL_TWO. No trouble code, and any unrecognised level,
 * both map to LEVEL_THREE.
 */
package com.tencent.obd.presenter;

import com.tencent.obd.core.TroubleCodeBroadcast;
import com.tencent.obd.view.fullscreen.ITroubleLayout;

class TroubleCodeReceiver extends TroubleCodeBroadcast.TCBroadcastReceiver {
	
	final OBDFullScreenPresenter presenter;
	
	TroubleCodeReceiver(OBDFullScreenPresenter p_presenter){
		presenter = p_presenter;
	}
	

	@Override
	public void onTroubleCodeCome(int level) {
		switch(level){
		case TroubleCodeBroadcast.TROUBLE_CODE_LEVEL_ONE :
			presenter.view.getTroubleLayoutProxy().setTroubleLevel(
					ITroubleLayout.LEVEL_ONE);
			break;
		case TroubleCodeBroadcast.TROUBLE_CODE_LEVEL_TWO:
			presenter.view.getTroubleLayoutProxy().setTroubleLevel(
					ITroubleLayout.LEVEL_TWO);
			break;
		case TroubleCodeBroadcast.NO_TROUBLE_CODE:
			presenter.view.getTroubleLayoutProxy().setTroubleLevel(
					ITroubleLayout.LEVEL_THREE);
			break;
		default:
			presenter.view.getTroubleLayoutProxy().setTroubleLevel(
					ITroubleLayout.LEVEL_THREE);
		}
	}

}
