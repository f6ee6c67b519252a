/*
 * Keeps the province/city tree loaded from city.json and rebuilds the lists derived from each
 * entry's state code. init first clears the road picture cache folders, then loads the tree
 * through CityListLoader, falling back to an empty tree on failure. It then calls refreshData,
 * which copies target sizes, versions and md5 values from the cached version data onto the tree,
 * lets CityDataLocalMgr fill in each entry's state, and rebuilds the manager, download and update
 * lists. Getters return the live lists, so updateManagerList clearing and refilling them is seen
 * by every holder. Lookups walk two levels: each top-level entry, then its direct children.
 */
package com.tencent.ixladex.citydownload.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;
import com.tencent.ixladex.citydownload.download.CityVerParser;
import com.tencent.ixladex.common.MyRedDotStateConfig;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import com.tencent.ixladex.common.view.ConfirmDialog;

/**
 * Singleton that owns the province/city tree from city.json and the lists derived from each
 * entry's state code. The codes used here are 0 not downloaded, 1 downloaded, 2 update available,
 * 3 loading, 4 waiting and 5 paused.
 */
public class CityDataManager {
    /**
     * Created lazily under sLock in getInstance; getNextDownloadCity also takes sLock when it
     * reads the head of the download list.
     */
    private static CityDataManager sInstance = null;
    private final String tag = CityDataManager.class.getSimpleName();
    private static byte[] sLock = new byte[1];
    /**
     * Copied from the parsed version data in initCityVerAndDomain; stays 0 until that runs.
     */
    private long configVersion;

    /**
     * While false, getMapData returns null, so getCityCenter and getCurCityDate return null,
     * isCityHasTraffic returns false and isCityHasBusline returns true.
     */
    public boolean hasInited = false;
    public boolean hasOldFormatData = false;

    //低于此版本的已下载地图需要重新下载
    public final int SIWEI_MAP_MIN_VERSION = 19;

    /**
     * Set only by initDelayed; until then setCityDataLoadStateListener does nothing.
     */
    private CityDataInitThread delayedInitThread = null;

    /**
     * Top-level entries: one with children is a province whose children are its cities, one
     * without children is a standalone city.
     */
    private ArrayList<CityData> provinceList = new ArrayList<CityData>();
    private HashSet<String> citiesSet = new HashSet<String>();

    //需要下载的列表
    private ArrayList<CityData> downloadList = new ArrayList<CityData>();
    private ArrayList<CityData> downloadMoreList = new ArrayList<CityData>();
    //有更新的列表 state = 2
    private ArrayList<CityData> updatedList = new ArrayList<CityData>();
    private ArrayList<CityData> nativeList = new ArrayList<CityData>();

    //界面需要显示的列表
    public static ArrayList<CityData> mManagerList;

    public boolean refreshFlag = false;
    /**
     * Held weakly so the manager does not keep the activity alive; add2DownloadList uses it to run
     * on the UI thread.
     */
    private WeakReference<MapActivity> mapActivityRef = null;

	public static CityDataManager getInstance() {
		synchronized(sLock) {
            if (sInstance == null) {
                sInstance = new CityDataManager();
            }
            return sInstance;
        }
	}

    private CityDataManager() {
        mManagerList = new ArrayList<CityData>();
    }

    /**
     * Converts the last location from degrees to microdegrees for GeoPoint (39.9 becomes 39900000)
     * and asks MapController for the city code, which getMapData matches against name or pinyin.
     * Returns null if there is no location, the code is empty, or the data is not initialised.
     */
    public CityData getCurCityDate(){
        LocationResult result = LocationHelper.getInstance().getLastestResult();
        if (result!=null) {
        	GeoPoint gpoint = new GeoPoint((int) (result.latitude * 1E6), (int) (result.longitude * 1E6));
        	String cityCode = MapController.getCity(gpoint);
        	if (!StringUtil.isEmpty(cityCode)) {
        		return getMapData(cityCode);
        	}
        }
      return null;
    }
    /**
     * Runs the init work on a minimum-priority background thread instead of the caller's thread.
     */
    public void initDelayed(Context context) {
        delayedInitThread = new CityDataInitThread(context, this);
        delayedInitThread.setPriority(Thread.MIN_PRIORITY);
        delayedInitThread.start();
    }
    
    /**
     * The tree must be loaded before refreshData, because the version info and the local states
     * are both written onto provinceList.
     */
    public void init(Context context) {
        clearRoadPicCache();
        try {
            provinceList = CityListLoader.loadProvinceData(context);
        } catch (Exception e) {
            e.printStackTrace();
            // An empty tree lets later walks find nothing instead of failing on null.
            provinceList = new ArrayList<CityData>();
        }

        refreshData(context);
    }
    /**
     * Re-applies version info and local states to the existing tree and rebuilds the lists;
     * city.json is not read again.
     */
    public void refreshData(Context context){
    	loadLocalCityData(context);
        updateManagerList();
    }

    /**
     * Deletes the temp and complete roadpic folders under the road data directory. A
     * FileNotFoundException from the storage manager is swallowed so that init goes on.
     */
    private void clearRoadPicCache() {
        try {
            QStorageManager qStorageManager = QStorageManager.getInstance();
                File roadDataDir = qStorageManager.getRoadDataDir();
                File folder = new File(roadDataDir,"temp/roadpic");
                if (folder.exists()) {
                    FileStorageUtil.deleteFiles(folder);
                }
                folder = new File(roadDataDir,"complete/roadpic");
                if (folder.exists()) {
                    FileStorageUtil.deleteFiles(folder);
                }
        } catch (FileNotFoundException e1) {
        }
    }

    public boolean isInited() {
    	return hasInited;
    }

    public void addToCitiesSet(String pinyin) {
        if (citiesSet==null) {
            citiesSet = new HashSet<String>();
        }

        citiesSet.add(pinyin);
    }

    public ArrayList<CityData> getCityList() {
        return provinceList;
    }

    /**
     * Counts leaves: an entry with no children counts as one, and a province adds the count of its
     * children. For example, one childless entry plus a province with 3 cities gives 4.
     */
    public int calculateCityNum(ArrayList<CityData> list) {
        int num = 0;
        for (CityData cityData : list) {
            if (!cityData.hasChild()) {
                num += 1;
            } else {
                num += calculateCityNum(cityData.getChildList());
            }
        }
        return num;
    }

    public ArrayList<CityData> getUpdatedList() {
        return updatedList;
    }

    /**
     * Reflects only the last updateManagerList run, because that method is the only one here that
     * fills updatedList.
     */
    public boolean hasUpdatedCity() {
        return updatedList != null && !updatedList.isEmpty();
    }

    public ArrayList<CityData> getNativeList() {
        return nativeList;
    }
    public ArrayList<CityData> getManagerList() {
        return mManagerList;
    }

    public boolean hasNativeCity() {
        return !nativeList.isEmpty();
    }
    public  ArrayList<CityData> getDownloadMoreList(){ return downloadMoreList; }
    public boolean hasDownloadMore() {
        return !downloadMoreList.isEmpty();
    }

    public int getDownloadMoreNum(){
        return calculateCityNum(downloadMoreList);
    }

    public int getUpdatedNum() {
        return calculateCityNum(updatedList);

    }

    public int getNativeNum() {
        return calculateCityNum(nativeList);
    }

    public long getConfigVersion(){
        return configVersion;
    }

    /**
     * A parse failure is only printed, and state filling still runs, so the entries keep their
     * previous target sizes and versions.
     */
    private void loadLocalCityData(Context context) {
        byte[] data = CityDataLocalMgr.getInstance().getCityVer();
        if (data != null) {
            try {
               CityVerParser.CityVer cityVer = CityVerParser.parseCityVer(data);
               initCityVerAndDomain(context, cityVer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //同步城市数据，填充原始列表的state状态
        CityDataLocalMgr.getInstance().fillCityInfo(context, provinceList);
    }

    /**
     * 将管理列表中版本过旧的已下载地图改为未下载状态
     */
    public void changeHasDownToNotDown(){
        // Entries whose state is changed here are the tree's own objects (see mManagerList), so
        // the change also reaches provinceList. The rebuild that follows then drops them, since
        // state 0 entries are not listed.
        LogUtil.i("CITYDATA_SIWEI", tag+" changeHasDonwToNotDown 开始："+System.currentTimeMillis());
        if(mManagerList == null){
            LogUtil.i("CITYDATA_SIWEI", tag+" changeHasDonwToNotDown mManagerList == null");
            return;
        }
        //判断mManagerList里面是否有任何一个cityData的最新状态是之前版本下载过，那么需要更新mManagerList
        boolean needUpdate = false;
        for(CityData cityData : mManagerList){
            // Standalone cities are checked directly; for provinces only the children are checked,
            // and the province's own state is recomputed by the rebuild.
            if(!cityData.hasChild()){
                if(isOldVersionDownloaded(cityData)){
                    cityData.setState(CityData.STATE_NODATA);
                    needUpdate = true;
                }
            }else{
                for(CityData subCityData : cityData.getChildList()){
                    LogUtil.i("CITYDATA_SIWEI", tag+" changeHasDonwToNotDown 遍历 "+ subCityData.pinyin);
                    if(isOldVersionDownloaded(subCityData)){
                        LogUtil.i("CITYDATA_SIWEI", tag+" changeHasDonwToNotDown 改变 "+ subCityData.pinyin);
                        subCityData.setState(CityData.STATE_NODATA);
                        needUpdate = true;
                    }
                }
            }
        }

        // Rebuild only when something changed, because a rebuild also notifies the listener and
        // the downloader.
        if(needUpdate){
            updateManagerList();
        }
        LogUtil.i("CITYDATA_SIWEI", tag+" changeHasDonwToNotDown 结束："+System.currentTimeMillis());
    }

    /**
     * True only for state 1 or 2 with curVersion below SIWEI_MAP_MIN_VERSION. For example,
     * curVersion 18 in state 2 gives true, curVersion 19 gives false, and state 3 with curVersion
     * 10 gives false.
     */
    private boolean isOldVersionDownloaded (CityData cityData){
        if((cityData.getState() == CityData.STATE_COMPLETE
                || cityData.getState() == CityData.STATE_UPDATE ) && (cityData.curVersion < SIWEI_MAP_MIN_VERSION)){
            return true;
        }else
            return false;
    }

    /**
     * this method updates the managerList
     * and downloadlist and update list
     * using Citydata.states
     */
    public void updateManagerList() {
        // All three lists are cleared, including download entries added earlier through
        // add2DownloadList. After the refill, only entries whose state is not 0, 1 or 2 are in
        // downloadList.
        mManagerList.clear();
        downloadList.clear();
        updatedList.clear();

        for (CityData cityData : provinceList) {
            if (!cityData.hasChild()) {
                switch (cityData.getState()) {
                    case CityData.STATE_UPDATE:
                        updatedList.add(cityData);
                        mManagerList.add(cityData);
                        break;
                    //如果是已下载，加入管理列表
                    case CityData.STATE_COMPLETE:
                        mManagerList.add(cityData);
                        break;
                    case CityData.STATE_NODATA:
                        break;
                    // Covers states 3, 4 and 5, and any other code.
                    default:
                        //其他状态的城市同时加入下载列表和管理列表
                        addToDownloadList(cityData);
                        mManagerList.add(cityData);
                        break;
                }
            } else {
                //父类的城市，只加入状态不为0的子城市
                CityData newCityData = copyWithoutChildren(cityData);
                for (CityData subCityData : cityData.getChildList()) {
                    switch (subCityData.getState()) {
                        case CityData.STATE_UPDATE:
                            updatedList.add(subCityData);
                            newCityData.addChild(subCityData);
                            break;
                        case CityData.STATE_COMPLETE:
                            newCityData.addChild(subCityData);
                            break;
                        case CityData.STATE_NODATA:
                            break;
                        default:
                            addToDownloadList(subCityData);
                            newCityData.addChild(subCityData);
                            break;
                    }
                }
                //根据子城市的state 更新父类的state
                updateParentState(cityData);

                // A province whose children are all in state 0 is left out of the manager list.
                if (newCityData.getChildList().size() > 0) {
                    mManagerList.add(newCityData);
                }
            }
        }
        // The listener gets true when at least one entry is in state 2.
        if(refreshStateListener!=null){
            if(updatedList!=null&&updatedList.size()>0){
                refreshStateListener.notifyCityDataUpdateState(true);
            }else{
                refreshStateListener.notifyCityDataUpdateState(false);
            }
        }
        //通知列表已更新
        CityDataDownloader.getInstance().onResult(CityDataDownloader.MSG_REFRESH_LIST, null);
    }

    /**
     * Precedence: all waiting gives 4, then all downloaded gives 1, then any not downloaded,
     * updatable or paused child gives 0, and anything else gives 3. For example, 2 downloaded and
     * 1 loading gives 3. With no children both counts equal 0, so the parent becomes 4.
     */
    private void updateParentState(CityData cityData){
        int totalChild = cityData.getChildList().size();
        int countChildNotDown = 0;
        int countChildHasDown = 0;
        int countChildLoading = 0;
        int countChildUpdatable = 0;
        int countChildPause = 0;
        int countChildWaiting = 0;
        for (Iterator<CityData> it = cityData.getChildList().iterator(); it.hasNext(); ) {
            CityData subData = it.next();
            switch (subData.getState()) {
                case CityData.STATE_COMPLETE:
                    countChildHasDown += 1;
                    break;
                case CityData.STATE_NODATA:
                    countChildNotDown += 1;
                    break;
                case CityData.STATE_DOWNLOAD:
                    countChildLoading += 1;
                    break;
                case CityData.STATE_UPDATE:
                    countChildUpdatable += 1;
                    break;
                case CityData.STATE_WAITING:
                    countChildWaiting += 1;
                    break;
                case CityData.STATE_PAUSE:
                    countChildPause += 1;
                    break;
            }
        }
        // For example, children in states 1, 1 and 0 give 0, and children in states 1 and 4 give
        // 3.
        if (countChildWaiting == totalChild) {
            cityData.setState(CityData.STATE_WAITING);
        } else if (countChildHasDown == totalChild) {
            cityData.setState(CityData.STATE_COMPLETE);
        } else if (countChildNotDown > 0 || countChildUpdatable > 0 || countChildPause > 0) {
            cityData.setState(CityData.STATE_NODATA);
        }
        else {
            cityData.setState(CityData.STATE_DOWNLOAD);
        }
    }
    /**
     * Copies only the id, the names and the sizes; state, versions, center and children are not
     * copied.
     */
    private CityData copyWithoutChildren(CityData src) {
        CityData dst = new CityData(src.id, src.name, src.pinyin, src.shotPinyin);
        dst.curSize = src.curSize;
        dst.targetSize = src.targetSize;
        return dst;
    }

    /**
     * Sets the downloader's domain and dir, then writes each version entry onto the first tree
     * entry with the same pinyin. Entries whose pinyin is not in the tree are skipped.
     */
    public void initCityVerAndDomain(Context context, CityVerParser.CityVer cityVer) {
        configVersion = cityVer.version;

        CityDataDownloader.getInstance().mDomain = cityVer.domain;
        CityDataDownloader.getInstance().mDir = cityVer.dir;

        for (CityVerParser.VerInfo verInfo : cityVer.verInfoList) {
            CityData city = getCityData(verInfo.pinyin);
            if (city != null) {
                city.targetSize = verInfo.size;
                city.targetVersion = verInfo.ver;
                city.md5 = verInfo.md5;
            }
        }
    }

    /**
     * Tries an exact city name or pinyin match first. Failing that, it takes the first province
     * whose name appears as a substring of the argument.
     */
    public CityData.CityCenter getCityCenter(String cityPinyin) {
        if (!hasInited) return null;

        CityData cityData = getMapData(cityPinyin);
        if (cityData != null) {
            return cityData.cityCenter;
        }

        cityData = getProvinceData(cityPinyin);
        if (cityData != null) {
            return cityData.cityCenter;
        }

        return null;
    }

    public ArrayList<CityData> getDownloadList() {
        return downloadList;
    }
    
    /**
     * Returns the head of the list without removing it, or null when the list is empty.
     */
    public CityData getNextDownloadCity(){
    	synchronized(sLock){
    		if(downloadList!=null&&downloadList.size()>0){
    			return downloadList.get(0);
    		}
    	}
    	return null;
    }
    /**
     * get those paused city
     * @return paused list
     */
    public ArrayList<CityData> getPauseCityList(){
    	ArrayList<CityData> pauseCityList = new ArrayList<CityData>();
    	for (CityData cityData : provinceList) {
    		if(!cityData.hasChild()){
    			if(cityData.getState() == CityData.STATE_PAUSE){
    				pauseCityList.add(cityData);
    			}
    		}
    		
            List<CityData> childList = cityData.getChildList();
            for (CityData subData : childList) {
                if(subData.getState() == CityData.STATE_PAUSE){
                    pauseCityList.add(subData);
                }
            }
        }
    	return pauseCityList;
    }
    public boolean isDownloadListEmpty(){
    	return downloadList.isEmpty();
    }

    /**
     * Returns true before initialisation and false for an unknown city.
     */
    public boolean isCityHasBusline(String cityCode) {
        if (!hasInited) return true; //数据没有加载完成

        CityData cityData = getMapData(cityCode);

        return cityData != null ? cityData.hasBusline : false;
    }

    public boolean isCityHasTraffic(String cityCode){
        boolean result = false;
        if (hasInited) {
            CityData cityData = getMapData(cityCode);
            if(cityData != null){
                result = cityData.hasTraffic();
            }
        }
        return  result;
    }

    /**
     * Returns the first match in walk order, so a top-level entry is checked before its own
     * children. Names must both be non-empty and equal, and pinyin must match exactly.
     */
    public CityData getMapData(String cityCode) {
        if (hasInited) {
            for (CityData cityData : provinceList) {
                if (isSameName(cityData.name, cityCode) ||
                    cityData.pinyin.equals(cityCode)) {
                    return cityData;
                }

                List<CityData> cityDataList = cityData.getChildList();
                for (CityData subCityData : cityDataList) {
                    if (isSameName(subCityData.name, cityCode) ||
                        subCityData.pinyin.equals(cityCode)) {
                        return subCityData;
                    }
                }
            }
        }

        return null;
    }

    //重置省市下载状态
    public void resetCitySlideState() {
        // Sets the field directly to 0 on leaves only; provinces keep their state and the lists
        // are not rebuilt until updateManagerList runs.
        if(provinceList!=null){
            for (CityData cityData : provinceList) {
	            if(!cityData.hasChild()){
	            	cityData.state = 0;
	            }else{
	                for (CityData subCityData : cityData.getChildList()) {
	                	subCityData.state = 0;
	                }
	            }
            }
        }

    }

    /**
     * 判断一个城市是否允许被取消
     */
    public boolean isAllowBeCancelled(CityData cityData){
          // Only a leaf in state 3, 5 or 4 may be cancelled; a province always gives false.
          boolean isAllow = false;
          if(cityData != null && !cityData.hasChild()){
             int state = cityData.getState();
             if(state == CityData.STATE_DOWNLOAD || state == CityData.STATE_PAUSE || state == CityData.STATE_WAITING){
                isAllow = true;
             }
          }
          return isAllow;
    }
    /**
     * Empty or null strings never match, so an entry with an empty name can be found only by
     * pinyin.
     */
    private boolean isSameName(String name, String city) {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(city) ? name.equals(city) : false;
    }

    /**
     * Unlike getMapData, this walk does not check hasInited; the first match wins, top level
     * first.
     */
    public CityData getCityData(int id) {
        for (CityData cityData : provinceList) {
            if (cityData.id == id) {
                return cityData;
            }

            List<CityData> cityDataList = cityData.getChildList();
            for (CityData subCityData : cityDataList) {
                if (subCityData.id == id) {
                    return subCityData;
                }
            }
        }
        return null;
    }
    public CityData getCityData(String cityPinyin) {
        for (CityData cityData : provinceList) {
            if (cityData.pinyin.equals(cityPinyin)) {
                return cityData;
            }

            List<CityData> cityDataList = cityData.getChildList();
            for (CityData subCityData : cityDataList) {
                if (subCityData.pinyin.equals(cityPinyin)) {
                    return subCityData;
                }
            }
        }
        return null;
    }


    public CityData getCityDataByChinese(String cityChinese) {
        for (CityData cityData : provinceList) {
            if (cityData.name.equals(cityChinese)) {
                return cityData;
            }

            List<CityData> cityDataList = cityData.getChildList();
            for (CityData subCityData : cityDataList) {
                if (subCityData.name.equals(cityChinese)) {
                    return subCityData;
                }
            }
        }
        return null;
    }

    /**
     * Only top-level entries are checked, by substring. An argument that contains a province's
     * full name finds that province.
     */
    public CityData getProvinceData(String cityCode) {
        for (CityData cityData : provinceList) {
            if (cityCode.contains(cityData.name)) {
                return cityData;
            }
        }
        return null;
    }

    /**
     * Duplicates are detected with CityData.equals and skipped.
     */
    private void addToDownloadList(CityData cityData) {
        if(downloadList!=null&&!downloadList.contains(cityData)){
        	downloadList.add(cityData);
        }
    }

    /**
     * With an activity set, the work is posted to its UI thread as a CityDataRefreshTask;
     * otherwise the cities are added directly on the calling thread.
     */
    public void add2DownloadList(ArrayList<CityData> cityDatas){
    	if(downloadList!=null&&cityDatas!=null){
    		if(mapActivityRef != null)
    			mapActivityRef.get().runOnUiThread(new CityDataRefreshTask(this,cityDatas));
    		else{
    			addAllToDownloadList(cityDatas);
    		}
    	}
    }
    /**
     * Adds each city not already present, comparing with equals, and keeps the order of the input.
     */
    void addAllToDownloadList(ArrayList<CityData> cityDatas){
        for(CityData cityData:cityDatas){
        	if(!downloadList.contains(cityData)){
        		downloadList.add(cityData);
        	}
        }
    }

    /**
     * Checks top-level entries and one level of children with equals. Any exception during the
     * walk gives false.
     */
    public static boolean containsCity(ArrayList<CityData> list, CityData cityData) {
        if (list == null || cityData == null) {
            return false;
        }

        try {
            for (CityData tmpCity : list) {
                if (tmpCity.equals(cityData)) {
                    return true;
                }

                ArrayList<CityData> childList = tmpCity.getChildList();
                if (childList != null) {
                    for (CityData childCity : childList) {
                        if (childCity.equals(cityData)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * Passed to the init thread only when initDelayed has already run; otherwise the listener is
     * dropped.
     */
    public void setCityDataLoadStateListener(CityDataManager.ICityDataLoadStateListener listener) {
        if (delayedInitThread != null) {
            delayedInitThread.setLoadStateListener(listener);
        }
    }

    public void refresh() {
        refreshFlag = true;
    }

    public void setMapActivity(MapActivity activity){
        mapActivityRef = new WeakReference<MapActivity>(activity);
    }
    
    /**
     * The province count is the size of the manager list, standalone cities included; the city
     * count sums the children of provinces only. One standalone city plus a province with 2 cities
     * gives province=2 and city=2.
     */
    public void trackEventForOffmapNumber(){
		int provinceNum = 0;
		int cityNum = 0;		
		if(mManagerList != null){
			provinceNum = mManagerList.size();
			for(CityData cityData : mManagerList){				
				if(cityData.hasChild()){
					int childNum = cityData.getChildList().size();
					cityNum += childNum;
				}		
			}			
		}
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("province", "" + provinceNum);
		map.put("city", "" + cityNum);
		StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_TOTAL_OFFMAP_NUMBER, map);
		LogUtil.i(tag, "trackEventForOffmapNumber() , provinceNum=" + provinceNum + ",cityNum=" + cityNum);
    }
    /**
     * Told after every updateManagerList whether any entry has state 2.
     */
    private CityDataManager.RefrashCityDataUpdateState refreshStateListener;

    /**
     * 判断当前位置所在城市的地图是否需要显示更新
     */
    public boolean isShowCityMapUpdate(){
        // True whenever the current city is known and not in state 1, so a city that was never
        // downloaded (state 0) also gives true.
        CityData cityData = getCurCityDate();
        if (cityData != null)
            return cityData.getState() != CityData.STATE_COMPLETE;
        else return false;
    }

    public void setmRefrashCityDataUpdateState(CityDataManager.RefrashCityDataUpdateState refreshCityDataUpdateStateListener) {
        refreshStateListener = refreshCityDataUpdateStateListener;
    }
    /**
     * 根据城市名读取对应的road.dat路径
     */
    public String getRoadDatPathByCityName(String cityName){

        if(TextUtils.isEmpty(cityName)){
            return null;
        }
        CityData cityData = getCityDataByChinese(cityName);
        if(cityData == null){
            return null;
        }else {
            try {
                return CityDataLocalMgr.getInstance().getRoadDatPathByCity(cityData);
            } catch (FileNotFoundException e) {
                return null;
            }
        }
    }
    /**
     * Same lookup and null cases as getRoadDatPathByCityName, but for the road index path.
     */
    public String getRoadIndexPathByCityName(String cityName){

        if(TextUtils.isEmpty(cityName)){
            return null;
        }
        CityData cityData = getCityDataByChinese(cityName);
        if(cityData == null){
            return null;
        }else {
            try {
                return CityDataLocalMgr.getInstance().getRoadIndexPathByCity(cityData);
            } catch (FileNotFoundException e) {
                return null;
            }
        }
    }

    /**
     * 检测缓存的cityVer版本与当前cityVer版本是否一致
     * 如果不一致且有更新的城市，则显示红点
     */
    public void checkRedDotForOffMap(){
        // The stored version defaults to "0". The dot is switched on only when the stored version
        // differs from the current one and some city is in state 2; this method never switches it
        // off.
        String currVersion = CityVerParser.mCurFileversion;
           SharedPreferences sharedPreferences = MapApplication.getContext().getSharedPreferences("citydownload", Context.MODE_PRIVATE);
           String cacheVersion = sharedPreferences.getString(
                   "reddot_fileversion", "0");
           if(!cacheVersion.equals(currVersion) && CityDataManager.getInstance().hasUpdatedCity() ){
               MyRedDotStateConfig.getInstance().setShowRedForModul(
                       MyRedDotStateConfig.TYPE_OFFLINE_MAP, true);
           }
    }
    /**
     * 关闭红点时，需同步当前version至cache
     */
    public void dismissRedDotForOffMap(){
           // Storing the current version means checkRedDotForOffMap will not show the dot again
           // until the version changes. commit writes synchronously.
           if(MyRedDotStateConfig.getInstance().isShowRedForModul(
                   MyRedDotStateConfig.TYPE_OFFLINE_MAP)){
               MyRedDotStateConfig.getInstance().setShowRedForModul(
                       MyRedDotStateConfig.TYPE_OFFLINE_MAP, false);
               // 同步当前离线地图的版本至cache
               SharedPreferences sharedPreferences = MapApplication.getContext().getSharedPreferences("citydownload", Context.MODE_PRIVATE);
               sharedPreferences.edit().putString(
                       "reddot_fileversion",
                       CityVerParser.mCurFileversion).commit();

           }
    }

    /**
     * 用于设置在无WiFi下的等待下载的城市
     * @param data
     */
    public void addWifiDownloadCity(CityData data){
        // Appends to the saved pinyin list without checking for duplicates; a missing saved list
        // is treated as empty.
        if(data == null) return;

        ArrayList<String> pinyinList = CityDataLocalMgr.getInstance().loadWaitingWifiCityData();
        if(pinyinList == null){
            pinyinList = new ArrayList<>();
        }

        pinyinList.add(data.pinyin);
        CityDataLocalMgr.getInstance().saveWaitingCityDataPinyin(pinyinList);
    }
    public void addWifiDownloadCity(ArrayList<CityData> cityDatas){
        // A null or empty argument leaves the saved list untouched.
        if(cityDatas == null || cityDatas.isEmpty()) return;

        ArrayList<String> pinyinList = CityDataLocalMgr.getInstance().loadWaitingWifiCityData();
        if(pinyinList == null){
            pinyinList = new ArrayList<>();
        }

        for(CityData cityData : cityDatas){
            pinyinList.add(cityData.pinyin);
        }
        CityDataLocalMgr.getInstance().saveWaitingCityDataPinyin(pinyinList);
    }

    public static interface RefrashCityDataUpdateState {
    	public void notifyCityDataUpdateState(boolean state);
    }

    public static interface ICityDataLoadStateListener {
    	public void onCheckNativeData(boolean needUpdate);
    	public void onFindNew(ConfirmDialog.IDialogListener listener);
    	public void onStartInstall(String cityName);
    	public void onEndInstall();
    	public void onLoadOffmapFinished();
    	public void onFail();
    }
}
