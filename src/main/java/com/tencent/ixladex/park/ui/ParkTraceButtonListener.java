/*
 * Click handler that forwards the trace button tap to the trace activity.
 */
package com.tencent.ixladex.park.ui;

import android.view.View;

class ParkTraceButtonListener
	implements android.view.View.OnClickListener
{

	ParkTraceButtonListener(ParkTraceActivity parktraceactivity)
	{
		activity = parktraceactivity;
	}

	public void onClick(View view)
	{
		activity.onTraceButtonClick();
	}

	final ParkTraceActivity activity;
}
