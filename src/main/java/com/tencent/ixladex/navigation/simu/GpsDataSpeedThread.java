/*
 * Replays recorded locations to an observer on a background thread, one step per tick. setObserver
 * must come before start: it also raises running, and without it the loop is skipped after the
 * first one-second sleep. Each tick sleeps delayTime ms, or waits on this object while paused. It
 * then takes points from the head of the list and passes one to the observer. The loop ends when
 * the list runs out or destroy clears running.
 */
package com.tencent.ixladex.navigation.simu;

import android.widget.Toast;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.core.StandardThread;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.sns.util.ToastHelper;

import java.util.ArrayList;

public class GpsDataSpeedThread extends StandardThread
{
	/**
	 * Speed per step; a delivered point reports addPerTime times this, so 3 steps per tick reports
	 * 30.
	 */
	private final int baseSpeed = 10;
	private int addPerTime = 1;
	private boolean keepSpeed = false;
	private ArrayList<LocationResult> simulateData = null;
	public int delayTime = 1000;

	private boolean running;
	
	public boolean pause = false;
	
	private LocationHelper.LocationObserver observer;
	private SimuResumer resumer = new SimuResumer(this, this);

	public GpsDataSpeedThread()
	{
	}
	
	public void setSimulateData(ArrayList<LocationResult> data, boolean keepSpeed)
	{
		if ( simulateData == null )
			simulateData = new ArrayList<LocationResult>();
		
		simulateData.clear();
		simulateData.addAll(data);
		this.keepSpeed = keepSpeed;
	}
	
	/**
	 * Replaces the points but keeps whatever keepSpeed the two-argument form last set.
	 */
	public void setSimuLateData(ArrayList<LocationResult> data)
	{
		if (simulateData == null)
		{
			simulateData = new ArrayList<LocationResult>();
		}
		simulateData.clear();
		simulateData.addAll(data);
	}

	public int getSimuLatePoint()
	{
		if (simulateData != null)
		{
			return simulateData.size();
		}
		return 0;
	}

	public void setObserver(LocationHelper.LocationObserver observer)
	{
		this.observer = observer;
		running = true;
	}

	public void destroy()
	{
		running = false;
	}
	
	/**
	 * Peeks at the head without removing it; with keepSpeed off it also rewrites that queued
	 * point's speed in place.
	 */
	public LocationResult getCurrentLocation()
	{
		LocationResult item = null;
		if (simulateData.size() > 0 )
		{
			item = simulateData.get(0);
			if ( !keepSpeed )
				item.speed = addPerTime * baseSpeed;
		}
		return item;
	}

	@Override
	public void run()
	{
		try
		{
			sleep(1000);
		}
		catch (InterruptedException e)
		{
		}
		while (running)
		{
			try
			{
				synchronized (this)
				{
					// wait releases this monitor, which the synchronized resumeThread must enter.
					if ( pause )
						wait();
					else
						sleep(delayTime);
				}
				
				if (!simulateData.isEmpty())
				{
					LocationResult loc = null;
					// Removes up to addPerTime points and keeps only the last. With addPerTime 3
					// and seven points, the ticks deliver the 3rd, 6th and 7th, and the fourth
					// tick finds the list empty.
					for (int i = 0; !simulateData.isEmpty() && i < addPerTime; i++)
					{
						loc = simulateData.remove(0);
					}
					if (loc != null)
					{
						loc.status = 0;
						loc.type = 1;
						if ( !keepSpeed )
							loc.speed = addPerTime * baseSpeed;
						observer.onGetLocation(loc);
					}
				}
				else
					break;		//回放的数据都播放完成后，线程停止
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void pauseThread()
	{
		pause = true;
		ToastHelper.showCustomToast(MapApplication.getContext(), "暂停", Toast.LENGTH_SHORT);
	}
	
	public synchronized void resumeThread ()
	{
		pause = false;
		
		resumer.resume();
	
		ToastHelper.showCustomToast(MapApplication.getContext(), "继续", Toast.LENGTH_SHORT);
	}

	public int getsAddPerTime()
	{
		return addPerTime;
	}

	public void setsAddPerTime(int addPerTime)
	{
		this.addPerTime = addPerTime;
	}
}
