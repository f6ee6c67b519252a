/*
 * Closes the given list dialog when its button is tapped. It is wired to the negative button of
 * the voice-result choice dialog.
 */
package com.tencent.ixladex.poi.state;

import android.view.View;

import com.tencent.ixladex.common.view.ListDialog;

class DialogDismissClickListener implements View.OnClickListener {
	
	final VoiceRecognizeListener	outer;

	
	final ListDialog				dialog;
	
	DialogDismissClickListener(VoiceRecognizeListener outer, ListDialog dialog){
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
