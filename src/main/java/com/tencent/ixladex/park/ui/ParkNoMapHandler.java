/*
 * Main-thread handler for the no-map detail activity. It reacts only to message 1, which stops
 * pick detection once and queues a spoken "no car connected" notice.
 */
package com.tencent.ixladex.park.ui;

import android.os.Handler;
import android.os.Message;

import com.iflytek.tts.TtsHelper;
import com.tencent.ixladex.R;

import java.lang.ref.WeakReference;

class ParkNoMapHandler extends Handler
{

	public ParkNoMapHandler(ParkDetailWithoutMapActivity parkdetailwithoutmapactivity, ParkDetailWithoutMapActivity parkdetailwithoutmapactivity1)
	{
		super();
		activity = parkdetailwithoutmapactivity;
		activityRef = new WeakReference(parkdetailwithoutmapactivity1);
	}

	public void handleMessage(Message message)
	{
		// The weak reference lets a message that is still queued after the activity is collected
		// be dropped instead of touching it.
		ParkDetailWithoutMapActivity parkdetailwithoutmapactivity = (ParkDetailWithoutMapActivity)activityRef.get();
		if(parkdetailwithoutmapactivity != null)
		{
			switch(message.what)
			{
			default:
				return;

			case 1:
				// pendingFlag is set after the first run, so repeated message 1 posts do the stop
				// and the speech at most once per activity.
				if(!activity.pendingFlag)
				{
					parkdetailwithoutmapactivity.stopPickDetection();
					TtsHelper.getInstance().readAdd(activity.getString(R.string.park_error_no_car_connected));
					activity.pendingFlag = true;
				}
				break;
			}
		}
	}

	final ParkDetailWithoutMapActivity activity;
	WeakReference activityRef;
}
