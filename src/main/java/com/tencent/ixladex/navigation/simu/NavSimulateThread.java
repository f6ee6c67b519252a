/*
 * Replays a list of location fixes as simulated positions on a timer. After setSimulateData loads
 * the points and setObserver arms the loop, run waits three seconds. On each tick it then removes
 * addPerTime points from the front, stamps the last one as a simulated fix and posts a
 * LocationNotifyTask to the handler. The loop ends when the list is empty or destroy clears
 * running, and pauseThread and resumeThread switch a wait on the thread's own monitor on and off.
 */
package com.tencent.ixladex.navigation.simu;

import android.os.Handler;
import android.widget.Toast;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.core.StandardThread;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.sns.util.ToastHelper;

import java.util.ArrayList;

/**
 * 模拟线程
 */
public class NavSimulateThread extends StandardThread {
	private final int maxPoints = 10;

	/**
	 * 每次发送时取出的点数
	 */
	private int addPerTime = 1;
	/**
	 * When false, the speed of every sent point is overwritten with addPerTime times 10.
	 */
	private boolean fixedSpeed = false;

	/**
	 * 待发的gps点
	 */
	private ArrayList<LocationResult> pendingLocations = null;
	/**
	 * 是否继续发送数据
	 */
	private boolean running;

	public int delayTime = 1000;

	public boolean pause = false;

	private SimulateResumeHelper stepper = new SimulateResumeHelper(this, this);

	public NavSimulateThread() {
	}

	/**
	 * 设置待发gps数据
	 */
	public void setSimulateData(ArrayList<LocationResult> locations, boolean standard) {
		// The contents are copied into a list owned by the thread, so later changes to the
		// caller's list are not seen.
		if (this.pendingLocations == null) {
			this.pendingLocations = new ArrayList<LocationResult>();
		}
		this.pendingLocations.clear();
		this.pendingLocations.addAll(locations);
		this.fixedSpeed = standard;
	}

	/**
	 * Same replacement, but fixedSpeed keeps its current value.
	 */
	public void setSimuLateData(ArrayList<LocationResult> locations) {
		if (this.pendingLocations == null) {
			this.pendingLocations = new ArrayList<LocationResult>();
		}
		this.pendingLocations.clear();
		this.pendingLocations.addAll(locations);
	}

	public int getSimuLatePoint() {
		int result = 0;
        if (this.pendingLocations != null) {         
           result = pendingLocations.size();
        }
       return result;
    }

	/**
	 * Peeks at the next point without removing it; when speed is not fixed, this also writes
	 * addPerTime times 10 into that point's speed.
	 */
	public LocationResult getCurrentLocation() {
        LocationResult lr = null;
        if (this.pendingLocations.size() > 0) {
          lr = this.pendingLocations.get(0);
          if(!this.fixedSpeed){
          lr.speed = this.addPerTime * 10;
          }
        }
       return lr;
   }

	/**
	 * 定位观察者
	 */
	LocationHelper.LocationObserver observer;

	/**
	 * 设置观察者
	 */
	public void setObserver(LocationHelper.LocationObserver observer) {
		this.observer = observer;
		// running is set only here, so run keeps looping only if this is called before or while it
		// runs; without it the loop exits at once.
		this.running = true;
	}

	public void destroy() {
		this.running = false;
	}

	/**
	 * 模拟定位数据处理Handler
	 */
	private Handler handler = new Handler();

	/**
	 * 当前发送的 临时数据
	 */
	LocationResult currentLocation = null;

	@Override
	public void run() {
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e1) {
		}

		while (this.running) {
			try {
				// The sleep keeps the monitor held, so resumeThread, which is synchronized, can
				// block for up to delayTime milliseconds.
				synchronized (this) {
					if (this.pause)
						this.wait();
					else
						this.sleep(delayTime);
				}
				// An empty list ends the thread for good, and points set later are not replayed.
				if (this.pendingLocations.isEmpty()) {
					break;
				}

				currentLocation = null;
				// Only the last point removed in a tick is sent: with addPerTime 3 and five
				// points, tick one sends the third, tick two sends the fifth, and the list is then
				// empty.
				for (int index = 0; !this.pendingLocations.isEmpty()
						&& index < addPerTime; index++) {
					currentLocation = pendingLocations.remove(0);
				}
				if (currentLocation != null) {
					currentLocation.type = 1;
					// Recorded timestamps are kept only when NavSimulate.isLoadData is set;
					// otherwise each point gets the current time in seconds.
					if (!NavSimulate.getInstance().isLoadData) {
						currentLocation.timestamp = ((System
								.currentTimeMillis() * 1.0) / 1000);
					}
					currentLocation.status = 0;
					if(!this.fixedSpeed){
					currentLocation.speed = this.addPerTime * 10;
					}
					// The Handler was created on the thread that built this object, so the notify
					// task runs on that thread's looper, not on this thread.
					this.handler.post(new LocationNotifyTask(this));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Not synchronized; the flag takes effect at the start of the next tick, after the current
	 * sleep.
	 */
	public void pauseThread() {
		pause = true;
		ToastHelper.showCustomToast(MapApplication.getContext(), "暂停", Toast.LENGTH_SHORT);
	}

	public synchronized void resumeThread() {
		pause = false;
		stepper.resume();
		ToastHelper.showCustomToast(MapApplication.getContext(), "继续", Toast.LENGTH_SHORT);
	}

	public int getsAddPerTime() {
		return addPerTime;
	}

	/**
	 * When speed is not fixed this also scales the simulated speed, so 2 gives 20.
	 */
	public void setsAddPerTime(int s) {
		this.addPerTime = s;
	}
}
