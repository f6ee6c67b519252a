/*
 * Drives navigation simulation and the recording of real drives, as a lazily created singleton.
 * While recording, saveGps and saveEvents put data on queues that beginRecord hands, with this
 * instance, to GpsWriteThread and EventWriteThread, and NavSimulateData holds the files. For
 * replay, setSimulate(file) or setSimulatePoints fills gpsResult and builds a NavSimulateThread,
 * which startSimulate then starts once. readEventData acts as a mode: 2 records events, and 3
 * loads them when a simulation is set up, becoming 4 on success or 0 on failure. setGPSData and
 * startGpsSpeed feed a loaded GPS file to a separate GpsDataSpeedThread.
 */
package com.tencent.ixladex.navigation.simu;

import android.location.Location;
import android.widget.Toast;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteDataManager;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.statistics.UsingStatistics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import nornefen.OnRouteEvent;

public class NavSimulate {
	public static final boolean IS_SAVE_DATA = true;
	/**
	 * True only when UsingStatistics reports a test channel; isShowSimulate simply forwards this.
	 */
	public static final boolean IS_ENABLE_SIMULATE() {
		return UsingStatistics.isTestChannel();
	}
	private static final String TAG = NavSimulate.class.getSimpleName();
	private static NavSimulate instance = null;
	private boolean recordData = false, simulating = false;

	public boolean isSimuTrack = false, isSimuGrade = false;
	public int iRouteSelect = 0, readEventData = 0;

	public class RouteData {
		public String strRouteSearch = null;
		public Poi from = null, to = null;
		public int feature = 0;
	};

	/**
	 * searchTmp collects the current search; dumpRouteData copies it into saveData and clears it.
	 */
	public RouteData searchTmp = new RouteData(), saveData = new RouteData();

	/**
	 * Gates every recording method; the result depends only on isLoadData, not on the recordData
	 * flag set by setRecordData.
	 */
	public boolean isRecordData() {
		return !isLoadData;
	}

	public boolean isLoadData = false;
	/**
	 * Both queues exist only between beginRecord and endRecord; while they are null, saveGps and
	 * saveEvents drop their input.
	 */
	LinkedBlockingQueue<LocationResult> gpsQueue = null;
	LinkedBlockingQueue<ArrayList<OnRouteEvent>> eventQueue = null;
	private ArrayList<ArrayList<OnRouteEvent>> routeEvents = null;
	/**
	 * Cursor into routeEvents for getRouteEvent, reset to 0 whenever setSimulate(file) runs.
	 */
	private int routeEventIndex = 0;
	NavSimulateData simuData = null;
	boolean recording = false;
	private GpsWriteThread gpsRecordThread = null;
	private NavSimulateThread simulateThread = null;
	private EventWriteThread eventRecordThread = null;
	/**
	 * Replay speed step from 1 to 5, cycled by changeDelayModel and reset to 1 by exitSimulate.
	 */
	public int iDelayModel = 1;
	public List<LocationResult> gpsResult = null;
	private DecimalFormat decimalFormat = new DecimalFormat("0.000");
	private GpsDataSpeedThread gpsSpeedThread = null;
	/**
	 * An 8-byte buffer passed to initGpsFile and closeGpsFile; non-null means a GPS file is open,
	 * so endRecord closes it at most once.
	 */
	byte[] gpsFileBuffer = null;

	private NavSimulate() {
		NavSimulateData.recordManage();
	}

	/**
	 * Lazy and unsynchronized; several methods lock on instance, so they need getInstance to have
	 * run first.
	 */
	public static NavSimulate getInstance() {
		if (instance == null) {
			instance = new NavSimulate();
		}
		return instance;
	}

	public boolean isSimulate() {
		return simulating;
	}

	public static boolean isShowSimulate() {
		return IS_ENABLE_SIMULATE();
	}

	public void setRecordData(boolean isRecord) {
		recordData = isRecord;
	}

	public void setSimulate(boolean isSimulate) {
		simulating = isSimulate;
	}

	public void saveRoute() {
		if (!isRecordData())
			return;

		simuData.saveRoute();
	}

	/**
	 * Queues the fix without blocking the caller for long, since the queue is unbounded; a null
	 * fix or a missing queue is skipped and exceptions are swallowed.
	 */
	public void saveGps(LocationResult lr) {
		if (!isRecordData())
			return;

		try {
			if (gpsQueue != null && lr != null) {
				gpsQueue.put(lr);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * A result record is always written, with the event count and the current route's road hash
	 * code, or zeros when isSaveEvent is false; the events themselves are queued only when
	 * isSaveEvent is true, and then events must be non-null.
	 */
	public void saveEvents(boolean isSaveEvent, ArrayList<OnRouteEvent> events) {
		if (!isRecordData())
			return;
		int iEvent = 0;
		long hascode = 0;
		if (isSaveEvent) {
			iEvent = events.size();
			hascode = NavData.getInstance().getRoute().roadHashCode;
		}
		simuData.saveEventsResult(isSaveEvent, iEvent, hascode);
		if (isSaveEvent){ 
			try {
				if (eventQueue != null) {
					eventQueue.put(events);
				}
			} catch (Exception e) {
			}
		}
	}

	public void beginRecord(String file) {
		Log.d("nav", "beginrecord ...,isRecordData:" + isRecordData());
		if (!isRecordData()) {
			return;
		}
	
		try {
	
			synchronized (instance) {
				simuData = new NavSimulateData();
			}
			// Clears any earlier writer threads before new ones are made, so two threads never
			// share the recording state.
			stopRecordThreads();
			gpsFileBuffer = new byte[8];
			simuData.initGpsFile(file, gpsFileBuffer);
			gpsQueue = new LinkedBlockingQueue<LocationResult>();
			recording = true;
			gpsRecordThread = new GpsWriteThread(this);
			gpsRecordThread.start();

			// Event files and the event writer exist only in mode 2.
			if (readEventData == 2) {
				simuData.initEventFile();
				eventQueue = new LinkedBlockingQueue<ArrayList<OnRouteEvent>>();
				eventRecordThread = new EventWriteThread(this);
				eventRecordThread.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void stopRecordThreads() {
		if (null == gpsRecordThread)
			return;
			try {
				// recording is cleared before the interrupts, so a woken writer sees that
				// recording has ended.
				recording = false;
				gpsRecordThread.interrupt();
				eventRecordThread.interrupt();
			} catch (Exception e) {

			}
			gpsRecordThread = null;
			eventRecordThread = null;
	}

	/**
	 * Closes the GPS file, stops the writers, closes the event file in mode 2, resets the mode and
	 * recordData, then moves the GPS file to the upload area; any failure is only logged.
	 */
	public void endRecord() {
		if (!isRecordData()) {
			return;
		}
		try {
			Log.d(TAG, "nd.closeGpsFile();");
			if (gpsFileBuffer != null) {
				simuData.closeGpsFile(gpsFileBuffer);
				gpsFileBuffer = null;
			}
			recording = false;
			stopGpsRecordThread();
			gpsQueue = null;
			gpsRecordThread = null;
			if (readEventData == 2) {
				simuData.closeEventsFile();
				stopEventRecordThread();
				eventQueue = null;
				eventRecordThread = null;
			}
			readEventData = 0;
			recordData = false;
			Log.d(TAG, "nd.moveGpsToUpload();");
			
			simuData.moveGpsToUpload();
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}

	private void stopEventRecordThread() {
		try {
			eventRecordThread.interrupt();
		} catch (Exception e) {

		}
		eventRecordThread = null;
	}

	private void stopGpsRecordThread() {
		try {
			gpsRecordThread.interrupt();
		} catch (Exception e) {

		}
		gpsRecordThread = null;
	}

	/**
	 * Hands out loaded event batches in order, one per call, and returns null once they run out or
	 * when none were loaded.
	 */
	public ArrayList<OnRouteEvent> getRouteEvent() {
		ArrayList<OnRouteEvent> e = null;
		if (routeEvents != null && routeEvents.size() > routeEventIndex)
			e = routeEvents.get(routeEventIndex++);
		return e;
	}

	/**
	 * Loads file.rt and file.gps, and file.ets in mode 3, matched by the route's road hash code;
	 * any exception, including a null route reaching that lookup, makes it return false.
	 */
	public boolean setSimulate(String file) {
		boolean ret = true;
		try {
			NavSimulateData nd = new NavSimulateData();
			Route route = nd.loadRouteData(file + ".rt");
			ArrayList<LocationResult> resultLists = nd.loadGps(file + ".gps");
			if (readEventData == 3) {
				routeEvents = nd.loadEvents(file + ".ets", route.roadHashCode);
				// On an empty or missing event file a toast is shown and the mode drops to 0, so
				// live events are used; otherwise the mode becomes 4.
				if (routeEvents == null || routeEvents.size() == 0) {
					ToastHelper.showCustomToast(MapApplication.getContext(), "加载播报文件失败\n采用当前实时路况播报", Toast.LENGTH_LONG);
					readEventData = 0;
				} else
					readEventData = 4;
			}

			routeEventIndex = 0;
			// Both route and points must have loaded; the route is then installed for navigation,
			// display and search, and the old replay thread is destroyed.
			if(route != null && resultLists != null) {
				RouteDataManager.getInstance().setNavRoute(route);
				RouteDataManager.getInstance().setShowRoute(route);
				RouteSearchParams.getInstance().setFeature(route.feature);
				RouteSearchParams.getInstance().setType(route.type);
				RouteSearchParams.getInstance().changeFromInfo(3, route.from);
				RouteSearchParams.getInstance().changeToInfo(3, route.to);
				if (simulateThread != null) {
					try {
						simulateThread.destroy();
						simulateThread.interrupt();
						simulateThread = null;
					} catch (Exception e) {
						
					}
				}
				if (gpsResult == null)
					gpsResult = new ArrayList<LocationResult>();
				gpsResult.clear();
				gpsResult.addAll(resultLists);

				// The new thread is only created here; startSimulate starts it.
				simulateThread = new NavSimulateThread();
				simulateThread.setSimulateData(resultLists, true);
			} else {
				ret = false;
			}
		} catch(Exception e) {
			ret = false;
		}
		return ret;
	}

	public void startSimulate(LocationHelper.LocationObserver obser) {
		Log.d("nav", "start sim");
	
		synchronized (instance) {
			// Only a thread still in state NEW is started, so repeated calls do nothing until a
			// new thread is built.
			if (simulateThread != null && simulateThread.getState() == Thread.State.NEW) {
				simulateThread.setObserver(obser);
				simulateThread.start();
			}
		}

	}

	/**
	 * Toggles pause and resume and returns the new pause state, or false when no replay thread
	 * exists.
	 */
	public boolean pauseSimulate() {

		if (simulateThread != null) {
			if (!simulateThread.pause) {
				simulateThread.pauseThread();
			}
			else {
				simulateThread.resumeThread();
			}
			return simulateThread.pause;
		}
		return false;
	}

	public LocationResult getCurrentLocation() {
		LocationResult result = null;
		if (simulateThread != null) {
			result = simulateThread.getCurrentLocation();
		}
		return result;
	}

	
	/**
	 * 
	 * @param simulateData 是否跟新模拟数据
	 */
	//根据路线的形状点生成模拟定位数据
	public boolean setSimulatePoints(boolean simulateData) {
		Log.d("nav", "set simulate");
		Route route = NavData.getInstance().getRoute();
		ArrayList<LocationResult> resultList = new ArrayList<LocationResult>();
		LocationResult result = null;
		// distanceBetween writes the distance in metres to dis[0] and the initial bearing in
		// degrees to dis[1].
		float[] dis = new float[10];
		
		GeoPoint from = route.points.get(0);
		double time = System.currentTimeMillis() / 1000.0;
		float angle = 0f;
		float nTimes = 10;  // 插值点间距（米）
		GeoPoint to;
		for (int i = 1; i < route.points.size(); ++i) {
			to = route.points.get(i);
			// Repeated shape points would give a zero-length segment, so they are skipped.
			if (to.equals(from)) {
				continue;
			}
			Location.distanceBetween((double) from.getLatitudeE6() / 1000000, (double)from.getLongitudeE6() / 1000000, 
					(double) to.getLatitudeE6() / 1000000, (double)to.getLongitudeE6() / 1000000, dis);
			angle = dis[1];
			// Moves bearings below -1 into the 0 to 360 range; for example -90 becomes 270, while
			// values between -1 and 0 are left as they are.
			if (angle < -1.0f)
				angle += 360.0f;

			// Each vertex gets its own point with no timestamp set, followed by the points filled
			// in along its segment.
			result = new LocationResult();
			result.longitude = (double)from.getLongitudeE6() / 1E6;
			result.latitude = (double)from.getLatitudeE6() / 1E6;
			result.direction = angle;
			resultList.add(result);

			// For example a 35 m segment gives nPoint 3, so the points sit at one, two and three
			// thirds of the E6 difference; integer division can leave the last one just short of
			// to. Each point gets a timestamp one second after the previous one.
			int nPoint = (int) (dis[0] / nTimes);
			if (nPoint > 0) {
				int multX = (to.getLatitudeE6() - from.getLatitudeE6()) / nPoint;
				int multY = (to.getLongitudeE6() - from.getLongitudeE6()) / nPoint;
				
				int x = 0;
				int y = 0;
				for (int i1 = 0; i1 < nPoint; ++i1) {
					x = from.getLatitudeE6() + (i1 + 1) * multX;
					y = from.getLongitudeE6() + (i1 + 1) * multY;
					
					result = new LocationResult();
					result.longitude = (double)y / 1E6;
					result.latitude = (double) x / 1E6;
					result.direction = angle;
					result.timestamp = time++;
					resultList.add(result);
				}
			}
			from = to;
		}
		// Appends the navigation destination so the replay ends there.
		GeoPoint endPoint = NavData.getInstance().getTo().point;
		if (endPoint != null) {
			result = new LocationResult();
			result.longitude = (double)endPoint.getLongitudeE6() / 1e6;
			result.latitude = (double)endPoint.getLatitudeE6() / 1e6;
			result.direction = angle;
			resultList.add(result);
		}
	
	
		if (gpsResult == null)
			gpsResult = new ArrayList<LocationResult>();
		gpsResult.clear();
		gpsResult.addAll(resultList);
		
		// True replaces the replay thread with a new, unstarted one; false gives the points to the
		// thread already running.
		if (simulateData) {
			synchronized (instance) {
				if (simulateThread != null) {
					try {
						simulateThread.destroy();
						simulateThread.interrupt();
						simulateThread = null;
					} catch (Exception e) {
						
					}
				}
				simulateThread = new NavSimulateThread();
				simulateThread.setSimulateData(resultList, false);
			}
		} else {
			if (simulateThread != null)
				simulateThread.setSimuLateData(resultList);
		}

		return true;
	}

	public void exitSimulate() {
		Log.d("nav", "exit sim");
		// Does nothing unless a simulation is active; otherwise it ends recording and resets the
		// mode, speed, points and thread.
		if (isSimulate()) {
			endRecord();
			simulating = false;
			isSimuTrack = false;
			simuData = null;
			iDelayModel = 1;
			readEventData = 0;
			if (gpsResult != null)
				gpsResult.clear();
			if (simulateThread != null) {
				try {
					simulateThread.destroy();
					simulateThread.interrupt();
					simulateThread = null;
				} catch (Exception e) {
					
				}
			}
		}
	}

	public int changeDelayModel() {
		// Steps through 1 to 5 and wraps back to 1; track replay turns the step into a delay,
		// while other replay passes it on as a multiplier.
		++iDelayModel;
		if (iDelayModel > 5)
			iDelayModel = 1;
		if (simulateThread != null) {
			if (isSimuTrack)
				applySimulateDelay();
			else
				simulateThread.setsAddPerTime(iDelayModel);
		}
		ToastHelper.showCustomToast(MapApplication.getContext(), iDelayModel + "X速度", Toast.LENGTH_SHORT);
		return iDelayModel;
	}

	private void applySimulateDelay() {
		// The delay falls by 200 ms per step, from 1000 ms at step 1 to 200 ms at step 5.
		switch (iDelayModel) {
			case 1:
				simulateThread.delayTime = 1000;
				break;
			case 2:
				simulateThread.delayTime = 800;
				break;
			case 3:
				simulateThread.delayTime = 600;
				break;
			case 4:
				simulateThread.delayTime = 400;
				break;
			case 5:
				simulateThread.delayTime = 200;
				break;
			default:
				break;
		}
	}

	public void dumpRouteData() {
		if (searchTmp == null || saveData == null) {
			return;
		}
		saveData.from = searchTmp.from;
		saveData.strRouteSearch = searchTmp.strRouteSearch;
		saveData.to = searchTmp.to;
		saveData.feature = searchTmp.feature;
		// feature is copied but not cleared, unlike the other fields.
		searchTmp.strRouteSearch = null;
		searchTmp.from = null;
		searchTmp.to = null;
	}

	/**
	 * Replays gpsResult from ibegin up to, but not including, iend; both indexes must lie within
	 * the list or subList throws.
	 */
	public void setNavSimuPro(int ibegin,int iend) {
		if (gpsResult == null || gpsResult.isEmpty()) {
			return;
		}
		int i = ibegin;
		// Equal indexes would give an empty list, so the start moves back up to 10 points; for
		// example 25 and 25 give points 15 to 24, and 4 and 4 give points 0 to 3.
		if (ibegin == iend)
			i = Math.max(0, i - 10);
		ArrayList<LocationResult> list = new ArrayList<LocationResult>();
		list.addAll(gpsResult.subList(i, iend));
		if (simulateThread != null)
			simulateThread.setSimuLateData(list);
	}

	public int getListSize() {
		int index = 0;
		if (gpsResult != null)
			index = gpsResult.size(); 
		return index;
	}

	/**
	 * Points not yet replayed: the size of gpsResult minus the count the thread reports.
	 */
	public int getSurGpsPoint() {
		int surPoint = 0;
		if (gpsResult != null && simulateThread != null && simulateThread != null)
			surPoint = gpsResult.size() - simulateThread.getSimuLatePoint();
		return surPoint;
	}

	/**
	 * Loads file.gps into a new GpsDataSpeedThread after destroying any old one; it returns false
	 * for an empty or failed load and does not start the thread.
	 */
	public boolean setGPSData(String file) {
		try {
			NavSimulateData nd = new NavSimulateData();
			ArrayList<LocationResult>   lis = nd.loadGps(file + ".gps");
	
			if (lis != null && lis.size() > 0) {
				if (gpsSpeedThread != null) {
					try {
						gpsSpeedThread.destroy();
						gpsSpeedThread.interrupt();
						gpsSpeedThread = null;
					} catch (Exception e) {

					}
				}
				gpsSpeedThread = new GpsDataSpeedThread();
				gpsSpeedThread.setSimulateData(lis, true);
			} else
				return false;
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public void startGpsSpeed(LocationHelper.LocationObserver obser) {
		synchronized (instance) {
			// As with startSimulate, only a thread that has not yet started is started.
			if (gpsSpeedThread != null && gpsSpeedThread.getState() == Thread.State.NEW) {
				gpsSpeedThread.setObserver(obser);
				gpsSpeedThread.start();
			}
		}
	}

	public void stopGpsSpeed() {
		if (gpsSpeedThread != null) {
			try {
				gpsSpeedThread.destroy();
				gpsSpeedThread.interrupt();
				gpsSpeedThread = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
