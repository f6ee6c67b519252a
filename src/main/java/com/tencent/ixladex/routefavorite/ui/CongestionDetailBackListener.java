/*
 * Sends a click on the congestion detail back control to the detail state's back-key handling.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;

class CongestionDetailBackListener implements View.OnClickListener
{
	final CongestionDetailState state;
	CongestionDetailBackListener(CongestionDetailState theState)
	{
		this.state = theState;
	}
	@Override
	public void onClick(View v)
	{
		state.onBackKey();
	}
}
