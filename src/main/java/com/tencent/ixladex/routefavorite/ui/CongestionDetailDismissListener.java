/*
 * On click, closes the congestion detail state's progress dialog; the dialog field must already be
 * set.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;

class CongestionDetailDismissListener implements View.OnClickListener
{
	final CongestionDetailState state;
	CongestionDetailDismissListener(CongestionDetailState theState)
	{
		this.state = theState;
	}
	@Override
	public void onClick(View v)
	{
		state.progressDialog.dismiss();
	}
}
