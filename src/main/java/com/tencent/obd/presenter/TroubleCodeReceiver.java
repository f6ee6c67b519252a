package com.tencent.obd.presenter;

import com.tencent.obd.core.TroubleCodeBroadcast;

class TroubleCodeReceiver extends TroubleCodeBroadcast.TCBroadcastReceiver {
	
	final OBDFullScreenPresenter presenter;
	
	TroubleCodeReceiver(OBDFullScreenPresenter p_presenter){
		presenter = p_presenter;
	}
	

	@Override
	public void onTroubleCodeCome(int level) {
		// Levels 100, 101 and 102 pass through unchanged, and any other level is shown as 102.
		switch(level){
		case 100 :
			presenter.view.getTroubleLayoutProxy().setTroubleLevel(
					100);
			break;
		case 101:
			presenter.view.getTroubleLayoutProxy().setTroubleLevel(
					101);
			break;
		case 102:
			presenter.view.getTroubleLayoutProxy().setTroubleLevel(
					102);
			break;
		default:
			presenter.view.getTroubleLayoutProxy().setTroubleLevel(
					102);
		}
	}

}
