/*
 * Decides when the vehicle has driven into a parking lot and when it has left, and reports each
 * change to observers through notifyStateChanged. GPS fixes arrive through isParkNearby and
 * satellite loss through starLostAlready. Either enough lost fixes in a row or being within entry
 * distance of an offline lot passes a first condition, which leads to a network request for nearby
 * lots whose result afterGetParkList uses to choose the current park. With an OBD box, fusion is
 * started near an offline lot, and the box's relative height must agree with the lot's above- or
 * below-ground data before enterPark fires. Without a box, a low recent speed is enough. Shared
 * flags carry this state between the callbacks, and ten GPS fixes with no satellite loss between
 * them call parkOut.
 */
package com.tencent.ixladex.park.manager;

import android.content.Context;
import android.os.Handler;

import com.iflytek.tts.TtsHelper;
import com.tencent.map.parkinglot.ParkingFloor;
import com.tencent.map.parkinglot.ParkingLonLatPoint;
import com.tencent.map.parkinglot.ParkingLot;
import com.tencent.map.parkinglot.ParkingLotEngine;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.data.CityDataLocalMgr;
import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.park.bean.LocationInfo;
import com.tencent.ixladex.park.presenter.GetParkListNearbyPresenter;
import com.tencent.ixladex.park.presenter.GetParkPoiPresenter;
import com.tencent.ixladex.park.ui.ParkTraceLog;
import com.tencent.ixladex.park.util.ParkConstants;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.obd.core.ConnectionStateBroadcast;
import com.tencent.obd.core.FusionManager;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.device.EngineStateBroadcast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ixladex.sps_poi_info_t;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * 进停车场条件判断：
 * 1.GPS信号丢失或接近停车场入口 2.无OBD时看低速 3.有OBD时看车辆高度数据是否合法
 */
public class ParkingJudgeManager extends Observable implements FusionManager.IHeightChangeListener {
	private static final String TAG = "ParkingJudgeManager";
	/**
	 * Created lazily by getInstance; creating it also registers the box broadcast listeners and
	 * builds the lot engine.
	 */
	private static ParkingJudgeManager instance;
	private ParkingLotEngine lotEngine;
	/**
	 * Search radius passed to getNearbyOfflineParks in both isLocalIndexMatch and
	 * downLoadParkListNearBy.
	 */
	public static int PARK_NEARBY_RADIUS = 1000; // 距离lot多近算附近
	/**
	 * Set by afterGetParkList to the first listed poi whose type is 3; verifyWithParkInfo reads
	 * it.
	 */
	private sps_poi_info_t currentPark;
	private ArrayList<sps_poi_info_t> parkList;

	/**
	 * Holds at most ParkConstants.SPEED_NUM speeds, because the oldest is dropped once a new one
	 * pushes the size past that limit; isIndoorSpeed scans it.
	 */
	private List<Float> speedHistory = new LinkedList<Float>(); // 存储过去的GPS点的速度
	/**
	 * Holds "-1" when the chosen poi has no valid park info; it is passed to the lot engine and to
	 * the offline-map lookup.
	 */
	private String parkId = "-1";
	private String parkName = "";
	/**
	 * Stamped with the wall-clock time when enterPark first fires.
	 */
	long enterTime = 0;
	long enterParkDur = 0;
	// 停车场位置
	private ParkingLonLatPoint parkPos;
	/**
	 * While true, isParkNearby does nothing after counting the fix, and starLostAlready only
	 * counts lost fixes.
	 */
	boolean locked; // 为true时不能进库
	/**
	 * Comes from the sign of a height reading: zero or below counts as underground.
	 * verifyWithParkInfo compares it with the lot's data.
	 */
	boolean underGround;
	/**
	 * Blocks a second list request until afterGetParkList clears it; results that arrive while it
	 * is false are dropped.
	 */
	boolean parkListRequesting = false;
	/**
	 * Set only by enterPark and cleared by stopFusion2; while true, no new list request is made.
	 */
	boolean parkEntered = false;
	/**
	 * Set when a list arrives after fusion has already matched, so that entry waits for
	 * onHeightChanged. Each new list request clears it.
	 */
	private boolean waitingHeightValid; // 一次高差匹配后等待下一个高差匹配
	boolean fusionMatched = false; // 一次高差/附近入口匹配成功
	private boolean heightConfirmed = false; // 高差已经二次判断成功
	/**
	 * Reset to zero by every GPS fix, so only an unbroken run of lost fixes counts.
	 */
	private int starLostCount = 0;
	/**
	 * Reset to zero by every satellite-loss callback.
	 */
	private int gpsCount = 0;
	/**
	 * Overwritten on each satellite-loss callback before it is read: 3 with a box and 6 without.
	 */
	public static int STAR_LOST_NUM = 8;
	private FusionManager fusionManager;
	/**
	 * Cleared by stopFusion2, and also by isLocalIndexMatch when the nearest lot changes.
	 */
	private boolean fusionStarted = false;
	private EngineStateReceiver engineListener = new EngineStateReceiver(this); // 小盒子熄火广播listener
	private ConnectionStateReceiver connectionListener; // 小盒子连接断开listener
	/**
	 * Receives the results of both the start and the stop requests.
	 */
	ParkingJudgeManager.ParkOBDFusionControlResultReceiver fusionControlReceiver; // 融合服务控制
	private GetParkPoiPresenter poiPresenter;
	/**
	 * Distinct state codes passed to observers through notifyStateChanged.
	 */
	public static final int ENGINE_STATE_OFF = 2; // 小盒子熄火
	public static final int GYROSCOPE_START = 0; // 开启
	public static final int PARK_ENTERED = 1; // 进库
	public static final int CONNECTION_STATE_DISCONNECT = 3;
	public static final int CONNECTION_STATE_CONNECTED = 4;
	public static final int GYROSCOPE_STOP = 5;
	public static final int MAP_DOWNLOAD = 6; // 地图下载完成
	public static final int PARK_INFO_UPDATE = 7; // 停车场信息更新
	public static final int PARK_OUT = 8;
	// OBD
	private ParkingLonLatPoint lastPoint = new ParkingLonLatPoint(); // 最近一次的gps点
	/**
	 * Latched by passFirstCondition and cleared by each GPS fix; onHeightChanged ignores heights
	 * while it is false.
	 */
	private boolean firstConditionPassed = false; // 第一条件是否通过

	private ParkingJudgeManager.ParkOBDResultReceiver obdHeightReceiver; // 请求相对高差回调，高差合法时去拉取网络数据
	private ParkingJudgeManager.ParkOBDResultReceiverForLog obdHeightLogReceiver; // 用于打印相对高差用来测试，没有后续操作

	public sps_poi_info_t getPark() {
		return currentPark;
	}

	public void setPark(sps_poi_info_t currentPark) {
		this.currentPark = currentPark;
	}

	public String getParkName() {
		return parkName;
	}

	public void setParkId(String id) {
		this.parkId = id;
	}

	public void setParkName(String name) {
		parkName = name;
	}

	public String getParkId() {
		return parkId;
	}

	public ParkingLonLatPoint getParkPos() {
		return parkPos;
	}

	public boolean isParkEntered() {
		return parkEntered;
	}

	/**
	 * The first call runs the constructor, which registers the listeners and initialises the lot
	 * engine.
	 */
	public static ParkingJudgeManager getInstance() {
		if (instance == null) {
			instance = new ParkingJudgeManager();
		}
		return instance;
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so the instance must first be created on
	 * a thread that has one.
	 */
	private ParkingJudgeManager() {
		// 小盒子熄火监听开启
		EngineStateBroadcast.getInstance().registerBroadcastListener(getAppContext(), engineListener);
		// 小盒子断开连接监听开启
		connectionListener = new ConnectionStateReceiver(this);
		// The receiver is created before registration so that the listener is never registered as
		// null.
		ConnectionStateBroadcast.getInstance().registerBroadcastListener(getAppContext(), connectionListener);
		initLotEngine();
		fusionControlReceiver = new ParkingJudgeManager.ParkOBDFusionControlResultReceiver(this, new Handler());
	}

	/**
	 * Also called by mapDownLoad after destoryEngine, so lot data downloaded later is loaded.
	 */
	private void initLotEngine() {
		File dirFile = CityDataLocalMgr.getInstance().getParkDataDir();
		if (!dirFile.exists()) {
			// A missing data directory is only logged; the engine is still created and pointed at
			// it.
			Log.i(TAG, "指定路径不存在");
		}
		lotEngine = new ParkingLotEngine();
		ParkingLotEngineAdapterImpl lotEngineAdapterImpl = new ParkingLotEngineAdapterImpl(this, dirFile);
		lotEngine.initEngine(getAppContext(), lotEngineAdapterImpl);
	}

	/**
	 * The trace manager is closed first because it was initialised with this engine.
	 */
	public void destoryEngine() {
		ParkTraceManager.getInstance().close();
		if (lotEngine != null) {
			lotEngine.destoryEngine();
		}
	}

	/**
	 * Points the engine at the current parkId; the constructor must already have created
	 * lotEngine.
	 */
	public void updateEngine() {
		lotEngine.setParkingLot(parkId);
	}

	public int getGPSNum() {
		return gpsCount;
	}

	
	/**
	 * GPS定位回调：连续10次有星则出库；有OBD时，在停车场附近开启融合，远离停车场时停止融合
	 */
	public void isParkNearby(LocationInfo info, boolean isMapMatched, boolean isRealMatch) {
		// For every fix, the lost-run counter is reset, a logging height request is made, the
		// first condition is cleared and the speed is recorded. Only fixes flagged as map- or
		// real-matched reach the fusion control below.
		ParkTraceLog.getInstance().logParkEnter("gps lat:" + info.getLatitude() +",lon:" + info.getLongitude());
		starLostCount = 0;
		gpsCount++;
		// Once the count reaches 10, every further fix calls parkOut, which does nothing unless a
		// park is entered.
		if (gpsCount >= 10) {
			// 连续10次有星，parkOut,准备下一次进停车场
			parkOut();
		}
		if (!locked) {
			requestHeightLog();
			firstConditionPassed = false; // 又收到了新的gps匹配结果，第一条件过
			// 置为false，把之前的也冲掉
			// 记录最近的速度，
			if (speedHistory != null) {
				speedHistory.add(info.getSpeed());
				if (speedHistory.size() > ParkConstants.SPEED_NUM) {
					speedHistory.remove(0);
				}
			}
			// Unmatched fixes still update the speed history and clear the first condition before
			// leaving here.
			if (!isMapMatched && !isRealMatch) {
				return;
			}
			if (info != null && OBDManager.getInstance().isDeviceConnected()) {
				lastPoint.latitude = info.getLatitude();
				lastPoint.longitude = info.getLongitude();
				// A result of 0 starts fusion once, 1 stops it only if it is running, and -1
				// leaves it as it is.
				int isInStopLotNear = isLocalIndexMatch(lastPoint);
				if (isInStopLotNear == 0 && !fusionStarted) {
					// The height listener is registered once, on the first start.
					if (fusionManager == null) {
						fusionManager = OBDManager.getInstance().getFusionManager();
						fusionManager.setHeightListener(this);
					}
					startFusion2();
					fusionMatched = true;
					notifyStateChanged(GYROSCOPE_START, "");
					ParkTraceLog.getInstance().logParkEnter("startFusion before enter");
					Log.d("annie", "startFusion!!!!!!!!!!!!!!!!!!");
					fusionStarted = true;
				} else if (isInStopLotNear == 1 && fusionStarted) {
					// fusionManager and its height listener are kept for the next start.
					stopFusion2();
					notifyStateChanged(GYROSCOPE_STOP, "");
					Log.d("annie", "stopFusion!!!!!!!!!!!!!!!!!!");
				}
			}
		}
	}

	/**
	 * Clears fusionMatched, fusionStarted and parkEntered together. firstConditionPassed and
	 * heightConfirmed are left as they are.
	 */
	final void stopFusion2() {
		ParkTraceLog.getInstance().logParkEnter("stopFusion");
		ParkTraceLog.getInstance().logCarTrace("stop fusion");
		fusionMatched = false;
		fusionStarted = false;
		parkEntered = false;
		OBDManager.getInstance().stopFusion(getAppContext(), fusionControlReceiver);
		OBDManager.getInstance().stopFusionDataPolling();
		ParkTraceManager.getInstance().close();
	}

	/**
	 * Leaves the flags to its callers. The trace manager is set up with the current engine before
	 * fusion data starts flowing.
	 */
	private void startFusion2() {
		ParkTraceLog.getInstance().changeOBDLogFile();
		ParkTraceLog.getInstance().logParkEnter("start cartrace");
		ParkTraceManager.getInstance().init(lotEngine);
		OBDManager.getInstance().startFusion(getAppContext(), fusionControlReceiver);
		OBDManager.getInstance().startFusionDataPollingHigh(getAppContext());
	}

	/**
	 * 查找本地附近最近的停车场：0 在停车场附近，1 已远离停车场需停止融合，-1 其他情况
	 */
	public int isLocalIndexMatch(ParkingLonLatPoint lonLatPoint) {
		// Picks the nearest non-null lot by distance. Within DISTANCE_TO_PARK_NEARBY it returns 0,
		// at DISTANCE_TO_STOP_FUSION or beyond it returns 1, and anything else returns -1. For
		// example, with limits of 100 and 300, a lot at 200 gives -1 and keeps the fusion state. A
		// null engine, no lots or a null id also give -1.
		if (lotEngine != null) {
			List<ParkingLot> parkLots = lotEngine.getNearbyOfflineParks(lonLatPoint, PARK_NEARBY_RADIUS);
			if (parkLots != null && parkLots.size() > 0) {
				ParkingLot minLot = null;
				for (int i = 0; i < parkLots.size(); i++) {
					if (parkLots.get(i) != null) {
						if (minLot == null) {
							minLot = parkLots.get(i);
						} else if (parkLots.get(i).distance < minLot.distance) {
							minLot = parkLots.get(i);
						}
					}
				}
				ParkTraceLog.getInstance().logParkEnter("get到附近lot");
				Log.d("annie","get到附近lot");
				if (minLot != null && minLot.parkId != null && minLot.distance <= ParkConstants.DISTANCE_TO_PARK_NEARBY) {
					// Only a change of nearest lot moves the engine. Clearing fusionStarted here
					// lets isParkNearby start fusion for the new lot.
					if (this.parkId == null || !this.parkId.equals(minLot.parkId)) {
						this.parkId = minLot.parkId;
						this.parkPos = minLot.point;
						fusionStarted= false;
						updateEngine();
						ParkTraceLog.getInstance().logParkEnter("距离满足阈值，匹配成功" + minLot.distance + ",本地赋值id" + this.parkId);
						Log.d("annie","距离满足阈值，匹配成功" + minLot.distance + ",本地赋值id" + this.parkId);
					}
					// A lot this close passes the first condition directly, without waiting for
					// satellite loss.
					if (minLot.distance <= ParkConstants.DISTANCE_TO_ENTER_POS) {
						enterPosNearby();
					}
					return 0;
				} else {
					if (minLot != null && minLot.parkId != null && minLot.distance >= ParkConstants.DISTANCE_TO_STOP_FUSION) {
						return 1;
					}
				}
			}
		}
		return -1;
	}

	public void starLostAlready(boolean stepMatch, boolean isGPSMoving) {
		// Resets gpsCount, so ten fixes are needed again before parkOut.
		requestHeightLog();
		Log.d("annie","丢星");
		ParkTraceLog.getInstance().logParkEnter("丢星");
		// 清空gpsnum
		gpsCount = 0;
		// 连续丢星足够多次才考虑停车场匹配有效否
		if (isWithOBD()) {
			// With a box, a run of 3 lets the fourth consecutive call act. Without one, the
			// seventh call acts after a run of 6.
			STAR_LOST_NUM = 3;
		} else {
			STAR_LOST_NUM = 6;
		}
		if (starLostCount < STAR_LOST_NUM) {
			starLostCount++;
		} else if ((stepMatch || isGPSMoving) && !locked) {
			// 连续丢星次数足够大了，才考虑其他条件
			if (isWithOBD() && !fusionMatched) {
				// 有盒子,无匹配，请求相对高差
				ParkTraceLog.getInstance().logParkEnter("有盒子，无匹配，去getRelativeHeight");
				// With a box and no match yet, the height must pass before the list is requested.
				// Once fusion has matched, the first-condition branch is taken instead.
				requestRelativeHeight();
			} else if (!firstConditionPassed) {
				ParkTraceLog.getInstance().logParkEnter("有效丢星");
				Log.d("annie","有效丢星");
				passFirstCondition();
			}
		}
	}

	/**
	 * Called when the nearest lot is within DISTANCE_TO_ENTER_POS; it takes the same path as
	 * enough lost fixes.
	 */
	public void enterPosNearby() {
		passFirstCondition();
		ParkTraceLog.getInstance().logParkEnter("距离入口非常近");
		Log.d("annie","距离入口非常近");
	}

	/**
	 * Latched until the next GPS fix clears it, so repeated triggers between fixes request the
	 * list only once.
	 */
	private void passFirstCondition() {
		if (firstConditionPassed) {
			Log.d("annie","第一条件挡住");
		} else {
			firstConditionPassed = true;
			ParkTraceLog.getInstance().logParkEnter("第一条件通过");
			Log.d("annie","第一条件通过");
			if (isWithOBD()) {
				ParkTraceLog.getInstance().logParkEnter("有盒子，去拉取网络数据");
				getParkListNearby();
			} else {
				ParkTraceLog.getInstance().logParkEnter("无盒子，去看车速");
				if (isIndoorSpeed()) {
					ParkTraceLog.getInstance().logParkEnter("无盒子，车速合法，去拉取网络数据");
					getParkListNearby();
				}
			}
		}
	}

	/**
	 * True if any recorded speed lies in the range from just above 0 up to SPEED_THRESHOLD; zero
	 * speeds are ignored. For example, [0, 12, 3] with a threshold of 5 is true because of 3. An
	 * empty history is false.
	 */
	private boolean isIndoorSpeed() {
		if (speedHistory != null && speedHistory.size() > 0) {
			for (int i = 0; i < speedHistory.size(); i++) {
				Log.d("annie","速度" + speedHistory.get(i));
				if (speedHistory.get(i) <= ParkConstants.SPEED_THRESHOLD && speedHistory.get(i) > 0) {
					ParkTraceLog.getInstance().logParkEnter("入库驾驶模式");
					Log.d("annie","入库驾驶模式");
					return true;
				}
			}
			ParkTraceLog.getInstance().logParkEnter("地面驾驶模式");
			Log.d("annie","地面驾驶模式");
			return false;
		}
		ParkTraceLog.getInstance().logParkEnter("刚起app模式");
		Log.d("annie","刚起app模式");
		return false;
	}

	/**
	 * Each call replaces the stored receiver. ParkOBDResultReceiver decides whether to request the
	 * list.
	 */
	private void requestRelativeHeight() {
		obdHeightReceiver = new ParkingJudgeManager.ParkOBDResultReceiver(this, new Handler());
		OBDManager.getInstance().getDeltaHeight(getAppContext(), obdHeightReceiver);
	}

	/**
	 * Only logs the reply, through ParkOBDResultReceiverForLog.
	 */
	private void requestHeightLog() {
		obdHeightLogReceiver = new ParkingJudgeManager.ParkOBDResultReceiverForLog(this, new Handler());
		OBDManager.getInstance().getDeltaHeight(getAppContext(), obdHeightLogReceiver);
	}

	/**
	 * 未在请求中且未进库时，请求附近停车场列表
	 */
	public void getParkListNearby() {
		// Clearing waitingHeightValid keeps an earlier wait from applying to the new result.
		if (!parkListRequesting && !parkEntered) {
			parkListRequesting = true;
			waitingHeightValid = false;
			new GetParkListNearbyPresenter().getParkListNearby();
		} else {
			ParkTraceLog.getInstance().logParkEnter("网络请求未执行，isRequesting=" + parkListRequesting + "isParkEntered=" + parkEntered);
		}
	}

	// 网络数据获取后调用
	public void afterGetParkList(ArrayList<sps_poi_info_t> parkList) {
		// An empty or null list only clears the request flag. If no entry has type 3, the previous
		// park and id stay, but the engine update and PARK_INFO_UPDATE still happen.
		if (parkListRequesting) {
			parkListRequesting = false;
			if (parkList != null && parkList.size() > 0) {
				Log.d("annie","周边车库" + parkList.size());
				ParkTraceLog.getInstance().logParkEnter("周边车库" + parkList.size());
				this.parkList = parkList;
				for (int i = 0; i < parkList.size(); i++) {
					if (parkList.get(i) != null && parkList.get(i).getPoi_base_info() != null && parkList.get(i).getPoi_base_info().getPoi_type() == 3) {
						currentPark = parkList.get(i);
						parkName = currentPark.getPoi_base_info().getName();
						if (currentPark.getPark_info() != null && currentPark.getPark_info().park_info_vaild) {
							parkId = currentPark.getPark_info().sw_parking + "";
						} else {
							parkId = "-1";
							ParkTraceLog.getInstance().logParkEnter("试图给id赋值-1！！！！！！！！！！！！！！！！！！");
							Log.d("annie","试图给id赋值-1！！！！！！！！！！！！！！！！！！");
						}
						ParkTraceLog.getInstance().logParkEnter("赋值成功:" + parkId + ",name:" + currentPark.getPoi_base_info().getName());
						Log.d("annie","赋值成功:" + parkId + ",name:" + currentPark.getPoi_base_info().getName());
						break;
					}
				}
				updateEngine();
				notifyStateChanged(PARK_INFO_UPDATE, "");
				// 曾经匹配过，此时等待高度合法
				if (fusionMatched) {
					// onHeightChanged then calls enterPark once a matching height arrives.
					waitingHeightValid = true;
					ParkTraceLog.getInstance().logParkEnter("已经匹配过了。等待合法高差");
					return;
				}
				// Without a box verifyWithParkInfo is true, so the no-box path enters at once.
				if (verifyWithParkInfo()) {
					ParkTraceLog.getInstance().logParkEnter("二次验证通过");
					Log.d("annie","二次验证通过");
					if (OBDManager.getInstance().isDeviceConnected()) {
						// 二次验证OK，把入库融合开启
						startFusion2();
						fusionMatched = true;
						fusionStarted = true;
						notifyStateChanged(GYROSCOPE_START, "");
						Log.d("annie","startFusion");
						ParkTraceLog.getInstance().logParkEnter("startFusion after");
					}
					// 二次验证通过，设置为进库
					enterPark();
				}
			} else {
				ParkTraceLog.getInstance().logParkEnter("网络数据null");
			}
		}
	}

	public void searchParkNearbyFromLocal(String parkId) {
		// 看看本地有这个图吗
		if (lotEngine != null && lotEngine.isOfflineParkExist(parkId)) {
			// Only a missing offline map starts a download.
			ParkTraceLog.getInstance().logParkEnter("本地有图，不用下载");
		} else {
			ParkTraceLog.getInstance().logParkEnter("本地无图，去网络下载");
			searchParkNearbyFromNet(parkId + "");
		}
	}

	public void searchParkNearbyFromNet(String parkId) {
		ParkDataDownloader.getInstance().startDownload(parkId);
	}

	/**
	 * Acts only while a park is entered. The engine is rebuilt so it reads the new data, and the
	 * trace manager, which destoryEngine closed, is re-initialised only while fusion has matched.
	 */
	public void mapDownLoad() {
		LogUtil.i("ParkDataDownloader","MAP_DOWNLOAD");
		ParkTraceLog.getInstance().logParkEnter("地图下载好了！");
		if (parkEntered) {
			// 地图下载好了之后重新初始化引擎
			destoryEngine();
			initLotEngine();
			if (fusionMatched) {
				ParkTraceManager.getInstance().init(lotEngine);
			}
			notifyStateChanged(MAP_DOWNLOAD, "");
		}
	}

	public ArrayList<sps_poi_info_t> getParkList() {
		return parkList;
	}

	public long getEnterParkDur() {
		return enterParkDur;
	}

	public boolean isWithOBD() {
		return OBDManager.getInstance().isDeviceConnected();
	}

	/**
	 * False when the engine is absent; otherwise it reports whether offline data exists for the
	 * current parkId.
	 */
	public boolean isWithMap() {
		if (lotEngine != null) {
			return lotEngine.isOfflineParkExist(parkId);
		}
		return false;
	}

	final Context getAppContext() {
		return MapApplication.getContext();
	}

	/**
	 * Forwards to the Observable's onResult; this class always passes an empty string as the
	 * payload.
	 */
	public void notifyStateChanged(int state, Object obj) {
		onResult(state, obj);
	}

	public void downLoadParkListNearBy(ParkingLonLatPoint lonLatPoint) {
		// Each nearby offline lot with an id goes through searchParkNearbyFromLocal, which
		// downloads only missing maps.
		List<ParkingLot> parkLots = lotEngine.getNearbyOfflineParks(lonLatPoint, PARK_NEARBY_RADIUS);
		if (parkLots != null && parkLots.size() > 0) {
			for (int i = 0; i < parkLots.size(); i++) {
				ParkingLot lot = parkLots.get(i);
				if (lot != null && lot.parkId != null) {
					searchParkNearbyFromLocal(lot.parkId);
				}
			}
		}
	}

	@Override
	public void onHeightChanged(int height) {
		// The detail page guesses the floor from the latest height the box reports.
		ParkConstants.HEIGHT = height;
		// Heights before the first condition are ignored. After the wait begins, the first
		// matching height enters the park. A later mismatch only clears heightConfirmed, and a
		// later match calls enterPark, which does nothing while the park is entered.
		if (firstConditionPassed) {
			underGround = (height <= 0);
			boolean verifyRes = false;
			verifyRes = isHeightMatchFloor(height) && verifyWithParkInfo();
			ParkTraceLog.getInstance().logParkEnter("height is!!!!!!!!!!!!" + height);
			if (waitingHeightValid) {
				// 网络数据获取成功后，等待高差验证
				if (!heightConfirmed && verifyRes) {
					ParkTraceLog.getInstance().logParkEnter("onHeightChanged" + verifyRes + "height is" + height);
					heightConfirmed = true;
					enterPark();
				} else if (heightConfirmed && !verifyRes) {
					ParkTraceLog.getInstance().logParkEnter("onHeightChanged" + verifyRes + "height is" + height);
					heightConfirmed = false;
				}
			}
		}
	}


	/**
	 * Compares the sign of the first floor's height with the given height. For example, a floor at
	 * -3 and a height of -5 give 15, which is true; a height of 4 gives -12, which is false. A
	 * height of zero always fails. With no floors loaded the result is true, and with no engine it
	 * is false.
	 */
	final boolean isHeightMatchFloor(int height){
		if (lotEngine != null) {
			List<ParkingFloor> floors = lotEngine.getParkingFloors();
			if (floors == null || floors.size() == 0) {
				return true; // 停车场数据没加载出来，直接判定合法
			}
			return floors.get(0).height * height > 0;
		}
		return false;
	}

	/**
	 * 有OBD时二次验证：需为停车场类型；网络有parkinfo时地上地下需与高差一致，
	 * 没有parkinfo时需在地下
	 */
	private boolean verifyWithParkInfo() {
		// Without a box this is always true. With a box, the current park must have type 3. If it
		// has valid park info, its under_ground flag must equal underGround; otherwise the car
		// must be underground.
		boolean isValid = true;
		if (OBDManager.getInstance().isDeviceConnected()) {
			isValid = false;
			if (currentPark != null && currentPark.getPoi_base_info() != null && currentPark.getPoi_base_info().getPoi_type() == 3) {
				if (currentPark.getPark_info() != null && currentPark.getPark_info().park_info_vaild) {
					boolean isParkInfoUnderGround = currentPark.getPark_info().getUnder_ground() == 1 ? true : false;
					if ((isParkInfoUnderGround && underGround) || (!isParkInfoUnderGround && !underGround)) {
						isValid = true;
						ParkTraceLog.getInstance().logParkEnter("网络有parkinfo,二次验证合法");
					} else {
						isValid = false;
						ParkTraceLog.getInstance().logParkEnter("网络有parkinfo,二次验证不合法");
					}
				} else {
					if (underGround) {
						isValid = true;
						ParkTraceLog.getInstance().logParkEnter("网络没有有parkinfo,二次验证合法");
					} else {
						isValid = false;
						ParkTraceLog.getInstance().logParkEnter("网络没有有parkinfo,二次验证不合法");
					}
				}
			}
		}

		return isValid;
	}

	/**
	 * Does nothing while the park is already entered. The first entry notifies observers, then
	 * looks up or downloads the map for parkId.
	 */
	private void enterPark() {
		if (!parkEntered) {
			Log.d("annie","入库");
			ParkTraceLog.getInstance().logParkEnter("入库");
			enterTime = System.currentTimeMillis();
			notifyStateChanged(PARK_ENTERED, "");
			parkEntered = true;
			searchParkNearbyFromLocal(parkId);
			StatServiceUtil.trackEvent(StatisticsKey.PARK_NAV_ENTER_PARK);
		}
	}

	/**
	 * Does nothing unless a park is entered. It stops fusion, sends GYROSCOPE_STOP and then
	 * PARK_OUT, and starts a new trace log file.
	 */
	public void parkOut() {
		if (parkEntered) {
			ParkTraceLog.getInstance().logParkEnter("parkOut！出库");
			stopFusion2();
			notifyStateChanged(GYROSCOPE_STOP, "");
			notifyStateChanged(PARK_OUT, "");
			ParkTraceLog.getInstance().changeParkTraceLogFile();
		}
	}

	/**
	 * The presenter is created once and reused for each announcement.
	 */
	final void announceParkPoi() {
		if (poiPresenter == null) {
			poiPresenter = new GetParkPoiPresenter(getAppContext());
		}
		poiPresenter.getParkPoiInfo();
		// 用tts播报提示语
		String parkPre = getAppContext().getString(R.string.already_arrived_park_spot);
		TtsHelper.getInstance().readAdd(parkPre);
	}

    /**
     * Handles the reply to requestRelativeHeight.
     */
    static class ParkOBDResultReceiver extends ResultReceiver {
    	final ParkingJudgeManager manager;

    	public ParkOBDResultReceiver(
    			ParkingJudgeManager parkingjudgemanager, Handler handler) {
    		super(handler);
    		manager = parkingjudgemanager;
    	}

    	@Override
    	protected void onReceiveResult(int resultCode, Bundle resultData) {
    		super.onReceiveResult(resultCode, resultData);
    		// A reading is accepted only if its magnitude is at least HEIGHT_AVAILIBLE and its
    		// sign matches the first floor. For example, with a limit of 2, a reading of -2.5
    		// passes and sets underGround. The cast to int truncates toward zero before the floor
    		// check.
    		if (1 == resultCode && resultData != null) {
    			double res = resultData.getDouble("com.tencent.ixladex.EXTRA_RESULT");
    			ParkTraceLog.getInstance().logParkEnter("getRelativeHeight:" + res);
    			if ((res >= ParkConstants.HEIGHT_AVAILIBLE || res <= -ParkConstants.HEIGHT_AVAILIBLE)
    					&& manager.isHeightMatchFloor((int) res)) {
    				if (res > 0.0) {
    					manager.underGround = false;
    				} else {
    					manager.underGround = true;
    				}
    				ParkTraceLog.getInstance().logParkEnter("getRelativeHeight合法，去网络拉数据");
    				manager.getParkListNearby();
    			}
    		}
    	}
    }

    static class ParkOBDResultReceiverForLog extends ResultReceiver {
    	final ParkingJudgeManager manager;

    	public ParkOBDResultReceiverForLog(
    			ParkingJudgeManager parkingjudgemanager, Handler handler) {
    		super(handler);
    		manager = parkingjudgemanager;
    	}

    	@Override
    	protected void onReceiveResult(int resultCode, Bundle resultData) {
    		super.onReceiveResult(resultCode, resultData);
    		if (1 == resultCode && resultData != null) {
    			double res = resultData
    					.getDouble("com.tencent.ixladex.EXTRA_RESULT");
    			Log.d("annie","getRelativeHeight" + res);
    			ParkTraceLog.getInstance().logParkEnter("getRelativeHeight" + res);
    		}
    	}
    }

    /**
     * The same callback serves both start and stop.
     */
    static class ParkOBDFusionControlResultReceiver extends ResultReceiver {
    	final ParkingJudgeManager manager;

    	public ParkOBDFusionControlResultReceiver(
    			ParkingJudgeManager parkingjudgemanager, Handler handler) {
    		super(handler);
    		manager = parkingjudgemanager;
    	}

    	@Override
    	protected void onReceiveResult(int resultCode, Bundle resultData) {
    		super.onReceiveResult(resultCode, resultData);
    		// Only result code 1 is logged; other codes are ignored.
    		if (1 == resultCode) {
    			Log.d("annie","START_SUCCESS");
    			ParkTraceLog.getInstance().logParkEnter("start/stop fusion success");
    		}
    	}
    }
}
