/*
 * Confirm-button handler for the oil-number popup. It saves the chosen default oil number, closes
 * the popup, and then notifies the back listener if one is set.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;

class MultipleOilNumConfirmListener implements View.OnClickListener{
	final MultipleOilNumPop pop;
	
	MultipleOilNumConfirmListener(MultipleOilNumPop pop){
		this.pop = pop;
	}
	@Override
	public void onClick(View v) {
		pop.saveDefaultOilNum();
		pop.dismissPopup();
		if (pop.backListener!=null) {
			pop.backListener.onClick();
		}
	}

}
