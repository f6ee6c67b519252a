/*
 * Main-thread handler that forwards message 1 to the trace activity's handleTraceMessage and
 * ignores every other code.
 */
package com.tencent.ixladex.park.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ParkTraceHandler extends Handler
{

	public ParkTraceHandler(ParkTraceActivity parktraceactivity, ParkTraceActivity parktraceactivity1)
	{
		super();
		activity = parktraceactivity;
		activityRef = new WeakReference(parktraceactivity1);
	}

	public void handleMessage(Message message)
	{
		// The activity is read through the weak reference, so a message arriving after it is
		// collected is dropped.
		ParkTraceActivity parktraceactivity = (ParkTraceActivity)activityRef.get();
		if(parktraceactivity != null)
		{
			switch(message.what)
			{
			default:
				return;

			case 1:
				parktraceactivity.handleTraceMessage();
				break;
			}
		}
	}

	final ParkTraceActivity activity;
	WeakReference activityRef;
}
