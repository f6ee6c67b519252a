/*
 * Keeps one shared queue of cities waiting to download, guarded by a single lock object, and
 * remembers the state each city had when it was queued, keyed by pinyin, so that state can be
 * restored later. Cities are added once, taken from the front in insertion order, or removed, and
 * the queue reports the storage its waiting cities still need. A separate record queue holds
 * paused and queued cities, saves their pinyins through CityDataLocalMgr, and hands them back once
 * before it empties.
 */
package com.tencent.ixladex.citydownload.data;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadListManager {

	/**
	 * Created lazily on the first getInstance call and shared afterwards.
	 */
	private static DownloadListManager instance;

	public boolean isDownloading = false;
	public CityData curDownCity;

	/**
	 * Zero-length array used only as the monitor for downloadList and pinyinStates.
	 */
	private byte[] lock = new byte[0];
	private List<CityData> downloadList = new ArrayList<CityData>();
	/**
	 * Pinyin to the state a city had when it was queued, read back by restorePreState.
	 */
	private HashMap<String, Integer> pinyinStates = new HashMap<String, Integer>();

	// 暂存的下载队列
	private List<CityData> recordQueue = new ArrayList<CityData>();

	// 单例
	private DownloadListManager() {

	}

	public static DownloadListManager getInstance() {
		if (instance == null) {
			instance = new DownloadListManager();
		}
		return instance;
	}

	public boolean addCityData(CityData cityData) {
		synchronized (lock) {
			// A city already in the list (by equals) is not added again, so its first recorded
			// state is kept; true is returned either way.
			if (!downloadList.contains(cityData)) {
				downloadList.add(cityData);
				pinyinStates.put(cityData.pinyin, cityData.getState());
			}
			return true;
		}
	}

	public List<CityData> getDownloadList() {
		synchronized (lock) {
			return new ArrayList<CityData>(downloadList);
		}
	}

	public void clearDownloadList() {
		synchronized (lock) {
			pinyinStates.clear();
			downloadList.clear();
		}
	}

	public int getSize() {
		synchronized (lock) {
			return downloadList.size();
		}
	}

	/**
	 * 获取等待下载队列需要申请的空间
	 */
	public long getReqStoreSize() {
		// 累加所有等待下载的城市的文件大小，已经存在临时文件的城市不累加
		long storeSize = 0;
		synchronized (lock) {
			for (CityData cityData : downloadList) {
				boolean exitTmpFile = false;
				// Cities whose temporary download file already exists are skipped, so only files
				// that are not yet started count toward the total.
				String path = CityDataLocalMgr.getInstance().getDownloadTempFilePath(cityData);
				if (!TextUtils.isEmpty(path)) {
					File file = new File(path);
					if (file.exists()) {
						exitTmpFile = true;
						continue;
					}
				}

				if (!exitTmpFile) {
					storeSize += cityData.getDataSize(); // 原始大小
				}
			}
		}
		return storeSize;
	}

	public CityData getNextDownloadCity() {
		synchronized (lock) {
			if (downloadList == null || downloadList.size() == 0) {
				return null;
			}
			// Taking index 0 hands out cities in the order they were added.
			return downloadList.remove(0);
		}
	}

	public boolean removeCityData(CityData cityData) {
		synchronized (lock) {
			pinyinStates.remove(cityData.pinyin);
			return downloadList.remove(cityData);
		}
	}

	public void restorePreState(CityData city) {
		Integer preState = pinyinStates.get(city.pinyin);
		if (preState != null) {
			city.setState(preState);
		}
	}

	/**
	 * 将需要下载队列暂存起来，并保存这些城市的拼音
	 */
	public void addRecordDownloadQueue(ArrayList<CityData> pausedCitys) {
		recordQueue.clear();
		if (pausedCitys != null) {
			recordQueue.addAll(pausedCitys);
		}
		// 增加还在下载队列中的
		recordQueue.addAll(getDownloadList());

		ArrayList<String> pinyins = new ArrayList<String>();

		for (CityData cityData : recordQueue) {
			pinyins.add(cityData.pinyin);
			// A waiting or downloading city with nothing fetched yet gets curSize 1, so checks for
			// curSize greater than zero, such as initProgress, treat it as started.
			if (cityData.getState() == CityData.STATE_WAITING && cityData.curSize == 0) {
				cityData.curSize = 1; // 随意赋值,设置大于零
			} else if (cityData.getState() == CityData.STATE_DOWNLOAD && cityData.curSize == 0) {
				cityData.curSize = 1; // 随意赋值,设置大于零
			}
		}

		if (!pinyins.isEmpty()) {
			CityDataLocalMgr.getInstance().saveDownloadCitys(pinyins);
		}
	}

	public ArrayList<CityData> getRecordDownloadQueue() {
		// Returns a copy and then clears the record, so a second call gets an empty list until
		// addRecordDownloadQueue runs again.
		ArrayList<CityData> gotCityQueue = new ArrayList<CityData>(recordQueue);
		recordQueue.clear();
		return gotCityQueue;
	}

}
