/*
 * Click handler that opens the parking list page from the trace screen, passing a fixed numeric
 * argument.
 */
package com.tencent.ixladex.park.ui;

import android.view.View;

class ParkListEntryListener
	implements View.OnClickListener
{

	ParkListEntryListener(ParkTraceActivity parktraceactivity)
	{
		activity = parktraceactivity;
	}

	public void onClick(View view)
	{
		ParkPageHelper.enterParkListPage(activity, 1542054);
	}

	final ParkTraceActivity activity;
}
