/*
 * Click handler that closes the trace screen by finishing its activity.
 */
package com.tencent.ixladex.park.ui;

import android.view.View;

class ParkTraceCloseListener
	implements View.OnClickListener
{

	ParkTraceCloseListener(ParkTraceActivity parktraceactivity)
	{
		activity = parktraceactivity;
	}

	public void onClick(View view)
	{
		activity.finish();
	}

	final ParkTraceActivity activity;
}
