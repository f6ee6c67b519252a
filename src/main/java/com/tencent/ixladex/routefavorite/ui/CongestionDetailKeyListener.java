/*
 * Dismisses the congestion detail progress dialog when the back key reaches it.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class CongestionDetailKeyListener implements DialogInterface.OnKeyListener
{
	CongestionDetailKeyListener(CongestionDetailState theState)
	{
		this.state = theState;
	}
	final CongestionDetailState state;
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			state.progressDialog.dismiss();
		}
		// Returning false leaves the key event unconsumed, so the dialog's normal key handling
		// still runs after the dismiss.
		return false;
	}
}
