/*
 * Scans the on-disk road-enlargement-picture store and turns what it finds into CityData states.
 * Finished packages sit in complete/<folder>, unfinished ones in temp/<folder> with pieces under
 * part/, and each folder has an info file holding a serialized RoadInfo. fillCityInfo builds two
 * maps keyed by the pinyin stored in RoadInfo, one for complete and one for temp folders, then
 * walks each city and its children to set complete, paused or no-data. The scans delete folders
 * that fail checks, so reading state also changes the disk.
 */
package com.tencent.ixladex.citydownload.data;

import android.content.Context;

import com.tencent.ixladex.citydownload.download.RoadPicVerMgr;
import com.tencent.ixladex.net.download.FollowDownloadManager;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

public class RoadDataLocalMgr {

	/** 路口放大图完整包目录 */
	public static final String ROAD_DATA_DIR = "complete/";
	/** 下载中的临时目录 */
	public static final String ROAD_TEMP_DIR = "temp/";
	/** 路口放大图部分包目录 */
	public static final String ROAD_PART_DIR = "part/";
	/** 路口信息文件名 */
	public static final String ROAD_INFO_FILE = "info";
	
	private final String tag = RoadDataLocalMgr.class.getSimpleName();
	
	private static RoadDataLocalMgr instance;
	
	private RoadDataLocalMgr() {
	}
	
	/**
	 * The instance is created on the first call and reused afterwards.
	 */
	public static RoadDataLocalMgr getInstance() {
		if (instance == null) {
			instance = new RoadDataLocalMgr();
		}
		return instance;
	}
	
	/**
	 * 检查本地路口放大图
	 * 
	 * @param context
	 * @param dataList
	 */
	public void fillCityInfo(Context context, ArrayList<CityData> dataList) {
		// Complete folders are validated while this map is built, and incomplete or unreadable
		// ones are deleted along the way.
		HashMap<String, RoadInfo> completeMap = getCompleteRoadInfos();
		LogUtil.i("LUKOU", tag+" fillCityInfo " + " 已下载文件个数 : " + completeMap.size());

		HashMap<String, RoadInfo> partMap = getTempRoadInfos(context, dataList);
		LogUtil.i("LUKOU", tag+" fillCityInfo " + " 部分下载文件个数 : " + partMap.size());

		// Passing null for the pinyin set is harmless because fillCityState only forwards it to
		// children.
		for (CityData cityData : dataList) {
			fillCityState(cityData, completeMap, partMap, null);
		}
	}
	
	/**
	 * Sets one city's state from both maps, then recurses into its children with the same maps.
	 */
	private void fillCityState(CityData cityData, HashMap<String, RoadInfo> completeMap, HashMap<String, RoadInfo> partMap, HashSet<String> localZipPinyinSet) {
		// Lookups use the lowercased pinyin, so an entry matches only if the RoadInfo's stored
		// pinyin is lowercase.
		String pinyin = cityData.pinyin.toLowerCase();
		// These two lookups are kept apart from roadInfo, which is reassigned below, and are used
		// only for the final no-data test.
		RoadInfo tempRoadInfo = completeMap.get(pinyin);
		RoadInfo partRoadInfo = partMap.get(pinyin);
		
		RoadInfo roadInfo = completeMap.get(pinyin);
		if (roadInfo != null) {
			LogUtil.i("LUKOU", tag+" fillCityInfo " + " 本地已下载文件名称  " + pinyin);
			cityData.setState(CityData.STATE_COMPLETE);
			cityData.curVersion = roadInfo.getVersion();
			cityData.curSize = cityData.targetSize = roadInfo.getSizePic();
		}
		
		// A partial package overrides a complete one: the state ends as paused, and the version
		// and byte counts come from the partial package.
		roadInfo = partMap.get(pinyin);
		if (roadInfo != null) {
			LogUtil.i("LUKOU", tag+" fillCityInfo " + " 本地下载部分文件名称  " + pinyin);
			// An older complete package is deleted. For example, complete version 3 with partial
			// version 5 removes the complete folder, while equal versions keep it even though the
			// state becomes paused.
			if (cityData.getState() == CityData.STATE_COMPLETE) {
				// 已下载 且 本地已下载的版本低于部分包的版本
				if (cityData.curVersion < roadInfo.getVersion()) {
					deletRoadData(cityData);
				}
			}
			cityData.setState(CityData.STATE_PAUSE);
			cityData.curVersion = roadInfo.getVersion();
			cityData.curSize = roadInfo.getSizeCur();
			cityData.targetSize = roadInfo.getSizePic();
		}
		
		// The state is reset to no-data only when neither map has the pinyin; a city found in
		// either map keeps the state set above.
		if (tempRoadInfo == null && partRoadInfo == null) {
			LogUtil.i("LUKOU", tag+" fillCityInfo " + " 没有下载文件名称  " + pinyin);
			cityData.setState(CityData.STATE_NODATA);
		}
		// Children are looked up in the same two maps, each by its own pinyin.
		if (cityData.hasChild()) {
			for (CityData child : cityData.getChildList()) {
				fillCityState(child, completeMap, partMap, localZipPinyinSet);
			}
		}
	}
	
	/**
	 * 获取本地完整路口文件的文件名，判断是否完整，不完整的已删除文件
	 *  
	 * @return
	 */
	private HashMap<String, RoadInfo> getCompleteRoadInfos() {
		// The method returns an empty map when the complete directory cannot be obtained or
		// listed.
		HashMap<String, RoadInfo> retMap = new HashMap<String, RoadInfo>();
		File roadDir;
		try {
			roadDir = getRoadDataDir(ROAD_DATA_DIR);
		} catch (FileNotFoundException e) {
			return retMap;
		}
		File[] files = roadDir.listFiles();
		if (files != null) {
			for (File roadFile : files) {
				LogUtil.i("LUKOU", tag+" 之前存在的路口文件 : " + roadFile.getPath());
				// A folder missing any of the three expected files is removed, along with its
				// contents.
				if (!isRoadDataComplete(roadFile)) {
					LogUtil.i("LUKOU", tag+" 路口文件不完整，删除 ");
					try {
						FileStorageUtil.deleteFiles(roadFile);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// A folder whose info file yields no RoadInfo is also removed.
					RoadInfo roadInfo = (RoadInfo) FileStorageUtil.readObject(new File(roadFile, ROAD_INFO_FILE));
					if (roadInfo == null) {
						LogUtil.i("LUKOU", tag+" 路口文件的info读取失败，删除 ");
						try {
							FileStorageUtil.deleteFiles(roadFile);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						LogUtil.i("LUKOU", tag+" 本地存在的路口文件 : " + roadInfo.toString());
						// The map is keyed by the pinyin stored in info, not by the folder name. A
						// later folder with the same stored pinyin replaces the earlier entry.
						retMap.put(roadInfo.getPinyin(), roadInfo);
					}
				}
			}
		}
		return retMap;
	}
	
	/**
	 * Counts entries whose names start with enlargeindex.txt, enlargepic.dat or info, and reports
	 * complete only when the count is exactly 3.
	 */
	private boolean isRoadDataComplete(File file) {
		int count = 0;
		File[] roadFiles = file.listFiles();
		// A path that is not a directory, or cannot be listed, counts as incomplete.
		if (roadFiles == null) {
			return false;
		}
		// Matching is by prefix and each match adds one, so info, info.bak, enlargeindex.txt and
		// enlargepic.dat give 4 and the folder is judged incomplete.
		for(File f :roadFiles){
			if (f == null || f.getName() == null) {
				// 没有count++
				continue;
			}
			if (f.getName().startsWith("enlargeindex.txt")) {
				count ++;
				LogUtil.i("LUKOU", tag+" 路口文件中的 enlargeindex.txt -- 存在 ");
				continue;
			}
			if (f.getName().startsWith("enlargepic.dat")) {
				count ++;
				LogUtil.i("LUKOU", tag+" 路口文件中的 enlargeindex.dat -- 存在 ");
				continue;
			}
			if (f.getName().startsWith("info")) {
				count ++;
				LogUtil.i("LUKOU", tag+" 路口文件中的 info -- 存在 ");
				continue;
			}
		}
		//以单个文件为单位，少于3个文件为不完整的
		if (count == 3) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 删除本地城市的路口放大图文件
	 * @param cityData
	 */
	public void deletRoadData(CityData cityData) {
		// Deletes complete/<pinyin> using the pinyin exactly as stored in the city, without
		// lowercasing. If the directory cannot be obtained, nothing is deleted.
		try {
			FileStorageUtil.deleteFiles(new File(getRoadDataDir(ROAD_DATA_DIR), cityData.pinyin));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除本地城市的路口放大图临时文件
	 * @param cityData
	 */
	public void deleteRoadTempData(CityData cityData) {
		// Deletes temp/<pinyin> the same way; nothing is deleted when the temp directory cannot be
		// obtained.
		try {
			FileStorageUtil.deleteFiles(new File(getRoadDataDir(ROAD_TEMP_DIR), cityData.pinyin));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 录取本地下载到一半的离线文件，以拼音作为key，没有下载到一半的返回空map
	 * 
	 * @param context
	 * @return
	 */
	private LinkedHashMap<String, RoadInfo> getTempRoadInfos(Context context, ArrayList<CityData> dataList) {
		// A LinkedHashMap keeps entries in the order the temp directory listed them. The context
		// and dataList parameters are not read here.
		LinkedHashMap<String, RoadInfo> retMap = new LinkedHashMap<String, RoadInfo>();
		File tempRoadDir;
		try {
			tempRoadDir = getRoadDataDir(ROAD_TEMP_DIR);
		} catch (FileNotFoundException e) {
			return retMap;
		}
		File[] tempRoadFiles = tempRoadDir.listFiles();
		if (tempRoadFiles != null) {
			for (File tempRoadFile : tempRoadFiles) {
				// A temp folder whose info yields no RoadInfo is deleted outright.
				RoadInfo roadInfo = (RoadInfo) FileStorageUtil.readObject(new File(tempRoadFile, ROAD_INFO_FILE));
				if (roadInfo == null) {
					FileStorageUtil.deleteFiles(tempRoadFile);
				} else {
					// 获取部分包数据
					File partFileDir = new File(tempRoadFile, RoadDataLocalMgr.ROAD_PART_DIR);
					// With no part directory, or one that cannot be listed, the city is still
					// recorded with 0 bytes received, so it later shows as paused at zero.
					if (!partFileDir.exists() || partFileDir.listFiles() == null) {
						roadInfo.setSizeCur(0);
						retMap.put(roadInfo.getPinyin(), roadInfo);
					} else {
						File[] listFiles = partFileDir.listFiles(new CacheFileFilter(this));
						// If no piece passes the filter or the validity check, nothing is put for
						// this folder, so the city is not treated as partially downloaded.
						for (int i = 0; i < listFiles.length; i++) {
							File partFile = listFiles[i];
							// 检查文件是否合法
							if (!FollowDownloadManager.getInstance().isValidate(partFile)) {
								// Invalid pieces are deleted from disk and contribute no bytes.
								partFile.delete();
							} else {
								// The received length is narrowed to int before summing.
								int curSize = (int) FollowDownloadManager.getInstance().getReceivedLen(partFile);
								String key = roadInfo.getPinyin();
								// Received lengths of all valid pieces add into one entry. For
								// example, pieces of 1000 and 2500 bytes give sizeCur 3500. A
								// second temp folder with the same stored pinyin adds into the
								// first folder's RoadInfo.
								RoadInfo tmp = retMap.get(key);
								if (tmp == null) {
									roadInfo.setSizeCur(curSize);
									retMap.put(key, roadInfo);
								} else {
									tmp.setSizeCur(tmp.getSizeCur() + curSize);
									retMap.put(key, tmp);
								}
							}
						}
					}
				}
			}
		}
		return retMap;
	}
	
	public File getRoadDataDir(String childDir) throws FileNotFoundException {
		// The child directory is resolved under the storage manager's road data directory and
		// created, along with any missing parents, when absent.
		File dir = new File(QStorageManager.getInstance().getRoadDataDir(), childDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
	
	/**
	 * Returns complete/roadpic, creating the last level if needed, or null when the road data
	 * directory cannot be obtained.
	 */
	public File getRoadEnlargeDir() {
		File roadEnlargeDir = null;
		try {
			File roadDir = getRoadDataDir(ROAD_DATA_DIR);
			// 确保路口放大图数据已初始化
			RoadEnlargePicManager.getInstance();
			// 放大图在complete文件夹下
			roadEnlargeDir = new File(roadDir, RoadEnlargePicManager.ROAD_PINYIN);
			if (!roadEnlargeDir.exists()) {
				// Only the last level is created here, because getRoadDataDir has already made
				// complete/.
				roadEnlargeDir.mkdir();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return roadEnlargeDir;
	}
	
	/**
	 * 获取缓存的离线包info信息
	 * @return
	 */
	public RoadInfo getTmpRoadInfo() {
		// Reads temp/roadpic/info. Returns null when the folder cannot be obtained or the info
		// yields no RoadInfo.
		RoadInfo roadInfo = null;
		try {
			File roadEnlargeDir = getInstance().getRoadDataDir(ROAD_TEMP_DIR + RoadEnlargePicManager.ROAD_PINYIN + "/");
			// getRoadDataDir creates the folder when it is missing, so this check fails only if
			// that creation did not succeed.
			if (roadEnlargeDir.exists()) {
				roadInfo = (RoadInfo) (FileStorageUtil.readObject(new File(roadEnlargeDir,
						getInstance().ROAD_INFO_FILE)));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return roadInfo;
	}
	
	
	
	/**
	 * 以最新的meta信息版本为准，判断当下下载缓存中的信息正确性
	 * @param context
	 * @param cityList
	 */
	public void checkCitySizeByTargetVersion(Context context, ArrayList<CityData> cityList) {
		// Deletes each temp folder whose info version is older than the latest version from
		// RoadPicVerMgr. For example, with latest version 5, a folder at version 4 is deleted and
		// folders at 5 or 6 are kept.
		File tempDir = null;
		try {
			tempDir = getRoadDataDir(ROAD_TEMP_DIR);
		} catch (FileNotFoundException e) {
			return;
		}
		File[] tempFiles = tempDir.listFiles();
		if (tempFiles != null) {
			for (File tempFile : tempFiles) {
				//检查下载缓存文件的version正确性
				File infoFile = new File(tempFile, ROAD_INFO_FILE);
				if (infoFile == null) {
					return;
				}
				RoadInfo roadInfo = (RoadInfo) FileStorageUtil.readObject(infoFile);
				RoadInfo tmpInfo = RoadPicVerMgr.getRoadInfo();
				// The first folder whose info yields no RoadInfo, or a missing latest version,
				// ends the whole scan, so folders listed after it are left unchecked.
				if (roadInfo == null || tmpInfo == null) {
					return;
				}
				if (roadInfo.getVersion() < tmpInfo.getVersion()) {
					// 删除下载的缓存文件
					FileStorageUtil.deleteFiles(tempFile);
				}
			}
		}
		
	}
	
	/**
	 * 判断是否是路口放大图的信息
	 * @param cityData
	 * @return
	 */
	public boolean isRoadData(CityData cityData) {
		// Returns true only for an exact, case-sensitive match with roadpic.
		String pinyin = cityData.pinyin;
		// Creating the manager here also creates the shared roadData as a side effect.
		RoadEnlargePicManager.getInstance();
		if(pinyin.equals(RoadEnlargePicManager.ROAD_PINYIN))
			return true;
		return false;
	}
}
