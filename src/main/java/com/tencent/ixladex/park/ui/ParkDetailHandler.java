/*
 * Main-thread handler for the map-based detail activity. It reacts only to message 1, which starts
 * pick detection once and queues a spoken "no car connected" notice.
 */
package com.tencent.ixladex.park.ui;

import android.os.Handler;
import android.os.Message;

import com.iflytek.tts.TtsHelper;
import com.tencent.ixladex.R;

import java.lang.ref.WeakReference;

class ParkDetailHandler extends Handler
{

	public ParkDetailHandler(ParkDetailWithMapActivity parkdetailwithmapactivity, ParkDetailWithMapActivity parkdetailwithmapactivity1)
	{
		super();
		activity = parkdetailwithmapactivity;
		activityRef = new WeakReference(parkdetailwithmapactivity1);
	}

	public void handleMessage(Message message)
	{
		// The weak reference lets a message that is still queued after the activity is collected
		// be dropped instead of touching it.
		ParkDetailWithMapActivity parkdetailwithmapactivity = (ParkDetailWithMapActivity)activityRef.get();
		if(parkdetailwithmapactivity != null)
		{
			switch(message.what)
			{
			default:
				return;

			case 1:
				// The initialized flag is set after the first run, so repeated message 1 posts do
				// the start and the speech at most once per activity.
				if(!activity.initialized)
				{
					parkdetailwithmapactivity.startPickDetection();
					TtsHelper.getInstance().readAdd(activity.getString(R.string.park_error_no_car_connected));
					activity.initialized = true;
				}
				break;
			}
		}
	}

	final ParkDetailWithMapActivity activity;
	WeakReference activityRef;
}
