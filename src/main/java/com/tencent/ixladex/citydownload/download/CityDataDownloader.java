/*
 * Runs offline city map downloads through one shared instance: cities are queued after a storage
 * check, up to three downloader tasks keyed by city pinyin run at once, and each finished zip is
 * installed by checking its MD5, unzipping it and moving the files into the data directories.
 * Control goes from addDownloadQueue through ensureStorageForCities into DownloadListManager, then
 * downloadNextCity and startCityDownload. installOffMapData ends by calling downloadNextCity
 * again. downloaderMap, mDownloadList and DownloadListManager's queue and isDownloading flag are
 * the shared state that the pause, cancel and network-change paths tear down. Observers learn of
 * every state change through notifyStateChanged with one of the MSG_ codes.
 */
package com.tencent.ixladex.citydownload.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.halley.downloader.DownloaderTask;
import com.tencent.halley.downloader.DownloaderTaskPriority;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.citydownload.QDataVersionManager;
import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.CityDataLocalMgr;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.citydownload.data.DownloadListManager;
import com.tencent.ixladex.citydownload.ui.OffMapManagerActivity;
import com.tencent.ixladex.common.NotificationOperator;
import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.net.QNetStateReceiver;
import com.tencent.ixladex.net.download.FileDownloadInfoProvider;
import com.tencent.ixladex.net.download.FileDownloader;
import com.tencent.ixladex.net.download.HalleyFileDownloader;
import com.tencent.ixladex.park.manager.ParkDataManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.ixladex.util.ZipUtil;
import com.tencent.obd.view.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipException;

import org.json.JSONException;

/**
 * Listens for network changes so downloads can stop or resume, and supplies a file key and version
 * for the current city. Always use getInstance, because the constructor is private.
 */
public class CityDataDownloader extends Observable implements QNetStateReceiver.QNetStateChangedListener,
		FileDownloadInfoProvider{

	final String tag = CityDataDownloader.class.getSimpleName() ;
	private static CityDataDownloader instance;
	private boolean initialized = false;
	
	/**刷新页面适配器*/
	public final static int MSG_REFRESH_ACTIVITY_ADAPTER = 0 ;
	/**下载出错*/
	public final static int MSG_DOWNLOAD_FAIL = 1 ; 
	/**下载成功回调*/
	public final static int MSG_DOWNLOAD_SUCCESS = 2 ; 
	/**下载开始*/
	public final static int MSG_DOWNLOAD_BEGIN = 3 ; 
	/**MD5验证不通过*/
	public final static int MSG_MD5_FAIL = 4 ;
	/**解压错误,一般是内存不够或者文件出错*/
	public final static int MSG_UZIP_FAIL = 5 ;
	/**刷新列表*/
	public final static int MSG_REFRESH_LIST = 6 ;
	/**暂停下载*/
	public final static int MSG_PAUSE_DOWNLOAD = 7 ;
	/**没有网络*/
	public final static int MSG_NOT_NET = 8;
	/**没有空间保存*/
	public final static int MSG_NO_ENOUGH_SPACE = 9;
	

	public CityData curCityData;
	/**
	 * Monitor for the cancel and pause paths that clear or remove entries in downloaderMap and
	 * mDownloadList.
	 */
	private byte[] lock = new byte[1];
	/**
	 * The static URL parts joined by buildDownloadUrl. This class never assigns them, so if they
	 * are unset the built URL contains the text "null".
	 */
	public static String mDir;
	public static String mDomain;
	
	private boolean enabled = true ;
	
	Handler mainHandler = new Handler(Looper.getMainLooper()) ;
	
	/**
	 * Upper bound on downloaderMap's size; downloadNextCity checks it before starting another
	 * task.
	 */
	private final int maxConcurrentDownloads = 3 ;

	public static boolean isSelfUpdate;
	/**
	 * Read by pauseDownload and by the FileDownloadInfoProvider getters, which return empty
	 * strings while it is null.
	 */
	private static CityData downloadingCity = null;
	/**
	 * Cancelled and then set to null by cancelAll; pauseDownload cancels it but keeps the
	 * reference.
	 */
	private FileDownloader fileDownloader;
	
	private QDataVersionManager.ICheckUpdateListener updateCheckListener = new CityUpdateListener(this);

	// 城市拼音和下载器
	HashMap<String, HalleyFileDownloader> downloaderMap = new HashMap<String, HalleyFileDownloader>();
	// 下载队列
	public  ArrayList<CityData> mDownloadList = new ArrayList<CityData>();
	
	NotificationOperator notificationOperator;
	Notification notification;
	/**
	 * Filled by init through a one-element out array when the progress notification is created.
	 */
	int notificationId;
	String notificationTitle;
	
	private final int netTypeNone = 0;
	private final int netTypeMobile = 1;
	private final int netTypeWifi = 2;
	/**
	 * Holds the network type seen at the last saveCurNetType call, so onNetChanged compares the
	 * old type with the current one.
	 */
	private int netType;

	/**
	 * One listener shared by every task that startCityDownload creates.
	 */
	private HalleyFileDownloader.HalleyFileDownloadListener downloadListener = new CityDownloadListener(this);

	private boolean paused = false;
	
	/**
	 * A static list that the constructor replaces with an empty one; addToUpdateToDownloadList
	 * also creates it if it is null.
	 */
	private static  ArrayList<CityData> updateToDownloadList;
	
	/**
	 * A null city is ignored. Nothing checks contains first, so the same city can be added more
	 * than once.
	 */
	public void addToUpdateToDownloadList(CityData cityData){
		if(null == updateToDownloadList){
			updateToDownloadList = new ArrayList<CityData>();
		}
		if(null != cityData){
			updateToDownloadList.add(cityData);
		}
	}
	
	
	/**
	 * ArrayList.remove(Object) drops only the first equal entry, so a city added twice stays
	 * listed once.
	 */
	public void removeFromUpdateToDownloadList(CityData cityData){
		if(null != updateToDownloadList&&updateToDownloadList.contains(cityData)){
			updateToDownloadList.remove(cityData);
		}
	}
	
	public ArrayList<CityData> getUpdateToDownloadList(){
		return updateToDownloadList;
	}

	/**
	 * Creates the instance on the first call; later calls return that same object.
	 */
	public static CityDataDownloader getInstance() {
		if (instance == null)
			instance = new CityDataDownloader();
		return instance;
	}

	/**
	 * The network type is saved before init, so the first onNetChanged call has a baseline to
	 * compare with.
	 */
	private CityDataDownloader() {
		updateToDownloadList = new ArrayList<CityData>();
		saveCurNetType();
		init();
	}
	
	/**
	 * The null check on notificationOperator means repeated calls build only one progress
	 * notification and one id.
	 */
	public void init(){
		if(notificationOperator == null){
			notificationOperator = NotificationOperator.getInstance();
			notificationTitle = MapApplication.getContext().getString(R.string.offmap_download_progress_title);
			int[] id = new int[1];
			notification = notificationOperator.createNotificationWithPogress(
					notificationTitle,
					createManagerIntent(), id);
			notificationId = id[0];
		}
	}
	/**
	 * Sends a GET request for the city version config to the fixed service URL. The callback is
	 * given this downloader, the caller's listener and the context.
	 */
	public void requestDataVer(Context context, QDataVersionManager.ICheckUpdateListener listener) {
		String cityDataVerUrl = ServiceProtocol.CITY_DATA_VERSION_CFG_URL;
		LogUtil.i(tag, "requestDataVer cityDataVerUrl = " + cityDataVerUrl);
		CityVersionCheckCallback requestCallback = new CityVersionCheckCallback(this, listener, context);
		requestCallback.sendGetRequest(cityDataVerUrl, ServiceProtocol.MAP_SVC_UA, true);
	}
	
	/**
	 * Null or empty data is ignored. The raw bytes are saved before any comparison. The city list
	 * is rebuilt only when the new version is strictly greater than the stored one, and a missing
	 * key counts as 79. The stored version is then overwritten anyway. Example: stored 80 and new
	 * 80 means no refresh and 80 is kept; new 81 means a refresh and 81 is stored; new 78 means no
	 * refresh, but 78 is stored.
	 */
	void parseCityVerAndRefresh(Context context, byte[] data) throws UnsupportedEncodingException, JSONException {
		if (data != null && data.length > 0) {
			CityVerParser.CityVer cityVer = CityVerParser.parseCityVer(data);
			CityDataLocalMgr.getInstance().saveCityVer(data);
			
			int newVersion = cityVer.version ;
			LogUtil.i("OFFMAP", " parseCityVerAndRefreshData 配置文件版本  fileversion = " + newVersion ) ;
			
			SharedPreferences preferences = context.getSharedPreferences("citydownload", Context.MODE_PRIVATE);
			int curVersion = preferences.getInt("fileversion", 79);
			LogUtil.i("OFFMAP", " parseCityVerAndRefreshData 配置文件版本  localVersion = " + curVersion ) ;
			
			if (newVersion > curVersion) {
				LogUtil.i("OFFMAP", "parseCityVerAndRefreshData 需要 刷新数据！");
				
				CityDataManager.getInstance().initCityVerAndDomain(context, cityVer);
				CityDataLocalMgr.getInstance().fillCityInfo(context, CityDataManager.getInstance().getCityList());
				CityDataManager.getInstance().updateManagerList();
			} else {
				LogUtil.i("OFFMAP", "parseCityVerAndRefreshData 不需要 刷新数据！");
			}
			
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("fileversion", newVersion);
			editor.commit();
		}
	}
	
	/**
	 * Returns true only for status 4. Status 8 shows the unmount toast, and any other status shows
	 * the unsupported-card toast, with false returned in both cases.
	 */
	public static boolean checkStorageState() {
		boolean result = false;
		int statusCode = QStorageManager.getInstance().checkPathState(QStorageManager.getInstance().getRootPathForOffMap());
		if(4 == statusCode){
			result = true;
		}else if(8 == statusCode){
			ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.unmount_storage_msg), Toast.LENGTH_SHORT);
		}else {
			ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.no_support_sdcard_msg), Toast.LENGTH_SHORT);
		}
		return result;
	}
	
	private static ArrayList<CityData> waitStorageCitys;
	/**
	 * Wraps one city in a list so the same size rule applies.
	 */
	private boolean ensureStorageForCity(CityData cityData, boolean isSendNotify) {
		ArrayList<CityData> cityDatas = new ArrayList<CityData>() ;
		cityDatas.add(cityData) ;
		return ensureStorageForCities(cityDatas, isSendNotify) ;
	}
	
	/**
	 * Needed space is the size of each city that has no temp file yet, plus DownloadListManager's
	 * reserved size, plus an 80 MB margin. Cities with an existing temp file add nothing. Example:
	 * cities of 30 MB and 50 MB where the second has a temp file, with 10 MB reserved, give 30 +
	 * 10 + 80 = 120 MB. waitStorageCitys is reset on every call and set again only when
	 * isSendNotify is true and another storage has room.
	 */
	private boolean ensureStorageForCities(ArrayList<CityData> cityDatas, boolean isSendNotify) {
		boolean isEnsure = false;
		waitStorageCitys = null;
		
		long leftDownSize = 0;
		// The loop walks a copy of the list; the original list object is what gets stored in
		// waitStorageCitys.
		ArrayList<CityData> curCityDatas = (ArrayList<CityData>) cityDatas.clone();
		for (CityData curData : curCityDatas) {
			String tempPath = CityDataLocalMgr.getInstance().getDownloadTempFilePath(curData);
			boolean bTemp = false ;
			if (!TextUtils.isEmpty(tempPath)) {
				File tempFile = new File(tempPath);
				if (tempFile.exists())
				{
					bTemp = true ;
				}
			}		
			if(!bTemp){
				leftDownSize += curData.getDataSize();	
			}
		}
		
		// 剩余未下载的数据大小
		leftDownSize += DownloadListManager.getInstance().getReqStoreSize() ;
		long rootStorageAviableSize = QStorageManager.getInstance().getAvailStorage(QStorageManager.getInstance().getRootPathForOffMap());
		// 额外保留80MB空间
		long needSize = leftDownSize + 83886080L;
		
		//判断默认存储上空间是否足够
		if (rootStorageAviableSize < needSize)
		{
			isEnsure = false ; 
			if(isSendNotify){
				boolean hasSpaceOnOtherStorage = hasSpaceOnOtherStorage(needSize);
				if(hasSpaceOnOtherStorage){	
					waitStorageCitys = cityDatas;
					// Observers get "exist" when another storage could hold the data and "false"
					// when none can.
					notifyStateChanged("exist", MSG_NO_ENOUGH_SPACE);
				} else {
					notifyStateChanged("false", MSG_NO_ENOUGH_SPACE);
				}
			}
		} else {
			isEnsure = true ;
		}
		
		return isEnsure;
	}
	
	/**
	 * 等待存储的城市
	 * @return
	 */
	public ArrayList<CityData> getWaitStorageCitys() {
		// Non-null only after the last check failed with isSendNotify true and another storage had
		// room.
		return waitStorageCitys;
	}
	
	/**
	 * 是否有存储设备剩余空间足够
	 * 排除默认存储
	 */
	private boolean hasSpaceOnOtherStorage(long needSize) {		
		List<String> storages = QStorageManager.getInstance().getAllStorageList();
		if(null != storages){
			boolean hasSpace = false;
			long mapRequireSize = getOffMapDataSize();
			needSize += mapRequireSize;
			
			String rootPath = QStorageManager.getInstance().getRootPathForOffMap();
			for (String path : storages) {
				if (path.equals(rootPath)){
					continue;
				}
				
				long aviableSize = QStorageManager.getInstance().getAvailStorage(path);
				if (aviableSize < needSize){
					continue;
				} else {
					hasSpace = true;
					break;
				}
			}
			return hasSpace;
		}
		
		return false;
	}
	
	/**
	 * 取得当前正在使用的存储
	 * 内部存储、外部A、外部B
	 */
	public String getCurStorageName()
	{
		String curStorage = "";
		List<String> storages = QStorageManager.getInstance().getAllStorageList();
		if(null != storages){
			String rootPath = QStorageManager.getInstance().getRootPathForOffMap();
			if(!QStorageManager.getInstance().isRemoveable(rootPath)){
				curStorage = MapApplication.getContext().getResources().getString(R.string.offmap_storage_type_phone);
			} else {			
				List<String> folders = filterRemovableStorage(storages);
				for (int i = 0 ; i < folders.size() ; i++ ) {
					if (rootPath.equals(folders.get(i))){
						curStorage = MapApplication.getContext().getResources().getString(R.string.offmap_storage_type_sd,(i + 1));
						break;
					}
				}
			}
		}
		return curStorage;
	}
	
	/**
	 * 筛选出所有可移除存储
	 */
	private List<String> filterRemovableStorage(List<String> storages) {
		List<String> folders = new ArrayList<String>() ;
		
		for (String path : storages) {
			if(QStorageManager.getInstance().isRemoveable(path)){
				folders.add(path) ;
			}
		}
		
		return folders ;
	}
	
	/**
	 * 离线图数据占用空间大小
	 */
	private long getOffMapDataSize() {
		long dataSize = 0;
		try {
			File dataDir = CityDataLocalMgr.getInstance().getCityDataDir();
			File naviDir = CityDataLocalMgr.getInstance().getRoadDataDir();
			
			dataSize = FileStorageUtil.getFileSize(dataDir);
			dataSize += FileStorageUtil.getFileSize(naviDir);
		} catch (Exception e) {
		}
		
		return dataSize;
	}
	
	/**
	 * 将所有城市数据添加到下载队列中
	 * 
	 * @param cityDatas
	 * @return
	 */
	public boolean addDownloadQueue(ArrayList<CityData> cityDatas) {
		// Shows the storage tip by default.
		return addDownloadQueue(cityDatas, true);
	}
	
	/**
	 * A null or empty list returns false without a storage check. Queueing is all or nothing: if
	 * the space check fails, no city is queued. Each queued city is marked WAITING before
	 * downloadNextCity runs.
	 */
	public boolean addDownloadQueue(ArrayList<CityData> cityDatas, boolean showTip) {
		boolean bResult = false ;
		if (cityDatas == null || cityDatas.size() == 0) {
			return bResult ;
		}
		
		if (ensureStorageForCities(cityDatas, showTip))
		{	
			for (CityData cityData : cityDatas) {
				DownloadListManager.getInstance().addCityData(cityData);
				cityData.setState(CityData.STATE_WAITING);
			}

			// 开始下载任务
			downloadNextCity();
			
			bResult = true ;
		}
		
		return bResult ;
	}
	
	public boolean addDownloadQueue(CityData cityData) {
		boolean bResult = false ;
		// A city that is already downloading is not queued again. This overload always sends the
		// no-space notification on failure.
		if (null == cityData || cityData.getState() == CityData.STATE_DOWNLOAD) {
			return bResult ;
		}
		if (ensureStorageForCity(cityData, true)) {
			DownloadListManager.getInstance().addCityData(cityData);
			
			cityData.setState(CityData.STATE_WAITING) ;
			
			downloadNextCity();
			bResult = true ;
		}
		
		return bResult ;
	}
		
	/**
	 * Starts one city per call and then recurses until three tasks are running or the queue is
	 * empty. Example: with one task running and four cities queued, two cities start, and the
	 * third call sees size 3 and stops. The notification is cancelled and isDownloading cleared
	 * only when the queue is empty and no task remains.
	 */
	final void downloadNextCity() {
		LogUtil.i(tag, "downloadNextCity ");
		if(downloaderMap.size() < maxConcurrentDownloads){
			CityData nextDownloadCity = DownloadListManager.getInstance().getNextDownloadCity();
			if (nextDownloadCity != null) {
				LogUtil.i(tag, "downloadNextCity ：" + nextDownloadCity.name);
				startCityDownload(nextDownloadCity);
				downloadNextCity();
			} else {
				// 当前已结束
				if (downloaderMap.size() == 0) {
					// 移除通知文本
					if (notificationOperator != null) {
						notificationOperator.cancelNotification(notificationId);
					}
					DownloadListManager.getInstance().isDownloading = false;
				}
			}
			
		}
	}

	/**
	 * 启动城市下载
	 */
	private void startCityDownload(CityData cityData) {
		// If the temp file cannot be obtained, a toast is shown and the city stays in its WAITING
		// state without a task.
		LogUtil.i(tag, "startCityDownloader : " + cityData.name);
		File tempFile;
		
		try {
			// 文件
			tempFile = CityDataLocalMgr.getInstance().getDownloadTempFile(cityData);		
			LogUtil.i(tag, "startCityDownloader : tempFile=" + tempFile.getAbsolutePath());

		} catch (Exception e1) {
			ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.no_support_sdcard_msg), Toast.LENGTH_SHORT);
			return;
		}
		
		// 设置url
		String taskUrl = buildDownloadUrl(cityData);
		LogUtil.i(tag, "startCityDownloader : taskUrl=" + taskUrl);

		String id = cityData.pinyin;
		// Task type 1 with the city pinyin as id is the pair that getCityDataByTask checks to map
		// a task back to its city.
		HalleyFileDownloader downloader = new HalleyFileDownloader(1,id,taskUrl,null,DownloaderTaskPriority.HIGH,tempFile,null,0L,0L,downloadListener,false,null);
		downloader.startDownload();
		
		// The city is marked as downloading and added to the map only after startDownload, and the
		// map entry is what downloadNextCity counts.
		cityData.setState(CityData.STATE_DOWNLOAD);
		downloaderMap.put(cityData.pinyin, downloader);
		mDownloadList.add(cityData);
		notifyStateChanged(MSG_DOWNLOAD_BEGIN);
	}
	
	/**
	 * A null city gives "". A missing task counts as speed 0. The connecting text appears only
	 * when no bytes have arrived and the speed is 0; otherwise the speed is formatted as KB/s.
	 */
	public String getRealTimeSpeedText(CityData cityData)
	{
		if (cityData != null)
		{
			HalleyFileDownloader downloader = downloaderMap.get(cityData.pinyin);
			int speed = 0;
			if(downloader != null){
				speed  = downloader.getRealTimeSpeed(cityData.pinyin) ;
			}
			if(cityData.curSize == 0&&speed==0){
				return MapApplication.getContext().getString(R.string.offmap_connecting);
			}
		    return StringUtil.byte2KBFormat(speed, "KB/s");
		}
		return "";
	}
	
	/**
	 * 获取下载剩余时间
	 * @return
	 */
	public String getRestScheduleTimeText(CityData cityData){
		// Empty when there is no task or the remaining time is negative.
		String text = "" ;
		HalleyFileDownloader downloader = downloaderMap.get(cityData.pinyin);
		
		if (downloader != null)	{
			int leftSecond = downloader.getRestScheduleTime(cityData.pinyin);
			if (leftSecond < 0 )
			{
				text = "" ;
			}
			else
			{ 
				String prefix = "剩余时间 " ;
				// One second is added before formatting with the "mm:ss" pattern. Example: 59 s
				// becomes 60000 ms.
				leftSecond++ ;
				
				text = prefix + SystemUtil.getShowTime(leftSecond * 1000, "mm:ss") ;
			}
			
		}
		
		return text ;
	}
	
	/**
	 * 根据DownloaderTask 任务获取城市信息
	 * @param task  下载任务
	 * @return CityData
	 */
	CityData getCityDataByTask(DownloaderTask task){
		CityData cityData = null;
		if(null != task && 1 == task.getType() && !TextUtils.isEmpty(task.getId())){
			String id = task.getId();
			cityData = CityDataManager.getInstance().getCityData(id);
		}
		return cityData;
	}

	/**
	 * 使用mDomain、mDir拼凑下载链接 zip拼法为：mDomain mDir / city.pinyin city.targetVersion .zip
	 */
	private String buildDownloadUrl(final CityData city) {
		return "http://" + mDomain + mDir + "/" + city.pinyin
				+ city.targetVersion + ".zip";
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP brings an existing manager activity forward instead of stacking a
	 * new one.
	 */
	private Intent createManagerIntent() {
		Intent intent = new Intent(MapApplication.getContext(), OffMapManagerActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}
	
	/**
	 * Any downloaded bytes give PAUSE. With nothing downloaded, a city with a new version goes to
	 * UPDATE and one without goes to NODATA.
	 */
	final void restoreCityState(CityData cityData) {
		if(cityData.hasNewVersion){
			if (cityData.curSize == 0) {
				cityData.setState(CityData.STATE_UPDATE);
			} else {
				cityData.setState(CityData.STATE_PAUSE);
			}
		} else {
			if(cityData.curSize == 0){
				cityData.setState(CityData.STATE_NODATA);
			} else {
				cityData.setState(CityData.STATE_PAUSE);
			}
		}
	}
	
	/**
	 * Clears the queue, cancels every task and empties both collections, but leaves each city's
	 * state unchanged, unlike cancelAllCitys.
	 */
	public void cancelAll(){		
		synchronized (lock) {
			DownloadListManager.getInstance().clearDownloadList();
			for (HalleyFileDownloader downloader : downloaderMap.values()) {
				downloader.cancelDownload();
			}
			downloaderMap.clear();
			mDownloadList.clear();
			if (fileDownloader != null) {
				fileDownloader.cancel();
				fileDownloader = null;
			}	
		}

		if(notificationOperator != null){
		}

		DownloadListManager.getInstance().isDownloading = false;
	}
	
	/**
	 * Cancels every notification held by the operator, not only the progress one.
	 */
	public void cancelNotification(){
		if(notificationOperator != null) {
			notificationOperator.cancelAllNotification();
		}
	}

	/**
	 * Pauses each queued city that is not complete through pauseOne, then cancels the progress
	 * notification, clears isDownloading and asks observers to refresh the list.
	 */
	public void pauseDownload() {
		if (downloadingCity != null)  {
			downloadingCity.setState(CityData.STATE_PAUSE);
			if (fileDownloader != null){
				fileDownloader.cancel();
			}
		}
		
		List<CityData> cityDatas = DownloadListManager.getInstance().getDownloadList();
		for (CityData cityData : cityDatas ) {
			if (cityData.getState() != CityData.STATE_COMPLETE)
			{
				pauseOne(cityData) ;
			}
		}
		
		
		if (notificationOperator != null) {
			notificationOperator.cancelNotification(notificationId);
		}
		
		DownloadListManager.getInstance().isDownloading = false;
		notifyStateChanged(MSG_REFRESH_LIST);
	}
	
	/**
	 * A city in SETUP state is left untouched and returns false. Otherwise the city is marked
	 * PAUSE and removed from the queue, and any running task is cancelled and dropped from both
	 * collections. It returns true even when nothing was running.
	 */
	public boolean pauseOne(CityData cityData) {
		synchronized (lock) {
			LogUtil.i("sunzhuo", "暂停的城市----" + cityData.pinyin);
			if (cityData.getState() == CityData.STATE_SETUP) {
				return false;
			}

			cityData.setState(CityData.STATE_PAUSE);
			// 移除
			DownloadListManager.getInstance().removeCityData(cityData);
			// 正在下载的城市，就停止下载
			HalleyFileDownloader downloader = downloaderMap.remove(cityData.pinyin);
			if (downloader != null) {
				downloader.cancelDownload();
				mDownloadList.remove(cityData);
			}
		}
			return true;
	}
	
	/**
	 * Only cancels the running task. The map entry, the city state and the queue are not changed,
	 * and it always returns true.
	 */
	public boolean pauseSingleCity(CityData cityData)
	{
		LogUtil.i(tag, "pauseDownloadingCity :: " + cityData.pinyin) ;
		HalleyFileDownloader downloader = downloaderMap.get(cityData.pinyin);
		if (downloader != null) {
			downloader.cancelDownload();
		}
		return true ;
	}
	
	/**
	 * 删除单个城市的数据
	 * @param cityData
	 */
	public void deleteSingleCity(CityData cityData, boolean isDelVerCfg) {
		LogUtil.i(tag, "deleteSingleCity :: " + cityData.pinyin);
		
		if(isDelVerCfg){			
			cityData.setState(CityData.STATE_NODATA);
			cityData.hasNewVersion = false; 
		} else {			
			if(cityData.hasNewVersion){
				cityData.setState(CityData.STATE_UPDATE);
			} else {
				cityData.setState(CityData.STATE_NODATA);
			}
		}
			
		cityData.curSize = 0;
		
		HalleyFileDownloader downloader = downloaderMap.get(cityData.pinyin);
		if (downloader != null) {
			downloader.cancelDownload();
		}
		
		DownloadListManager.getInstance().removeCityData(cityData);
		
		CityDataLocalMgr.getInstance().deleteSingleCityData(cityData, isDelVerCfg);
	}
	
	/**
	 * Records the current type, which the next onNetChanged compares against.
	 */
	public void saveCurNetType() {
		if (NetUtil.isNetAvailable()) {
			if (NetUtil.isWifi()) {
				netType = netTypeWifi;
			} else {
				netType = netTypeMobile;
			}
		} else {
			netType = netTypeNone;
		} 

		LogUtil.i("liu_test", "saveCurNetType 当前为 " + netType);
	}

	@Override
	public void onNetChanged(int netState) {

		LogUtil.i(tag, "citydatadownloader onNetChanged");
		LogUtil.i("liu_test", "---------- onNetChanged -----------");
		
		boolean isDownloading = DownloadListManager.getInstance().isDownloading ;
		if (!NetUtil.isNetAvailable()) {
			LogUtil.i("liu_test", "onNetChanged :: 无网络");
			if (isDownloading) {
				// The running cities are recorded before cancelAllCitys, because that call empties
				// mDownloadList.
				DownloadListManager.getInstance().addRecordDownloadQueue(mDownloadList) ;
		
				cancelAllCitys();
				
				notifyStateChanged(MSG_NOT_NET);
			}	
		} else if (netType == netTypeWifi && !NetUtil.isWifi()) {
		// 之 前 为 Wifi，后 为 不 是 Wifi
			LogUtil.i("liu_test", "onNetChanged :: 由wifi 切换为 手机网络") ;
			if (isDownloading) {
				DownloadListManager.getInstance().addRecordDownloadQueue(mDownloadList) ;

				cancelAllCitys();

				// 弹出浮动提示框，询问是否继续下载
				showContinueDownloadDialog();	
			}
			notifyStateChanged(MSG_REFRESH_LIST);
		} else if (netType != netTypeWifi && NetUtil.isWifi()) {
		// 之 前 不 是 Wifi，后 为 Wifi
			LogUtil.i("liu_test", "onNetChanged :: 由无网络或手机网络 切换为 wifi") ;
			autoDownloadCityWhenWifi() ;
			notifyStateChanged(MSG_REFRESH_LIST);
		}
		
		saveCurNetType();
		
	}
	
	/**
	 * 弹出框，询问是否继续下载
	 */
	private void showContinueDownloadDialog(){

		LogUtil.i("liu_test", "****** showWhetherContinueDownloadDialog *****");
		Activity topActivity = BaseActivity.mTopActivity;
		boolean baseActivityIsTop = BaseActivity.mIsFrontground;
		if(topActivity != null && baseActivityIsTop){
			ArrayList<CityData> recordCitys = DownloadListManager.getInstance().getRecordDownloadQueue();
			if (recordCitys == null || recordCitys.size() == 0)
			{
				return;
			}			
			
			long needSize = 0 ;
			for (CityData city : recordCitys ){
				needSize += city.getDataSize() ;
			}
			
			AlertDialog dialog = new AlertDialog.Builder(topActivity).create();
			dialog.setCanceledOnTouchOutside(false);
			
			LinearLayout myLayout = (LinearLayout) LayoutInflater.from(topActivity).inflate(R.layout.dialog_alert, null);
			// The custom layout is set after show() so it replaces the dialog's own content.
			dialog.show();
			dialog.setContentView(myLayout);
			TextView messageView = (TextView) myLayout.findViewById(R.id.dialog_message);
			messageView.setText(MapApplication.getContext().getString(R.string.offmap_download_change_net_type_message, 
					StringUtil.byte2MBFormat(needSize, ""))) ;
			
			((TextView) myLayout.findViewById(R.id.dialog_negative)).setText(R.string.offmap_add_download_queue);
			((TextView) myLayout.findViewById(R.id.dialog_positive)).setText(R.string.offmap_add_wifi_download_queue);
			
			// Both listeners receive the recorded cities and the dialog, and each button chooses
			// how they are queued again.
			myLayout.findViewById(R.id.dialog_negative).setOnClickListener(new AddDownloadQueueClickListener(this, recordCitys, dialog)) ;
			myLayout.findViewById(R.id.dialog_positive).setOnClickListener(new AddWifiDownloadClickListener(this, recordCitys, dialog)) ;
		}
	}

	
	/**
	 * wifi 自动下载
	 */
	public void autoDownloadCityWhenWifi() {
		ArrayList<CityData> pauseCityDatas = new ArrayList<CityData>();
		// 暂停状态中的数据
		ArrayList<CityData> pauseCities = CityDataManager.getInstance()
				.getPauseCityList();

		if (pauseCities != null && !pauseCities.isEmpty()) {
			pauseCityDatas.addAll(pauseCities);

		}
		// 对存储在本地的已下载队列中的数据
		ArrayList<String> downloadPinYins = CityDataLocalMgr.getInstance().loadDownloadCitys();
		if (downloadPinYins != null && !downloadPinYins.isEmpty()) {
			CityDataLocalMgr.getInstance().clearDownloadCityData();
			for (String string : downloadPinYins) {
				CityData data = CityDataManager.getInstance().getCityData(string);
				if (data.getState() == CityData.STATE_COMPLETE) {
					continue;
				}
				pauseCityDatas.add(data);

			}
		}
		
		// 对存储在本地的等待WiFi下载的队列中的数据
		ArrayList<String> waitingPinYins = CityDataLocalMgr.getInstance().loadWaitingWifiCityData();
		if (waitingPinYins != null && !waitingPinYins.isEmpty()) {
			LogUtil.i("xuebin_new", "autoDownloadCityWhenWifi  waitingCityPinYins.size=" + waitingPinYins.size());
			CityDataLocalMgr.getInstance().clearWaitingCityData();
			for (String string : waitingPinYins) {
				CityData data = CityDataManager.getInstance().getCityData(string);
				if (data.getState() == CityData.STATE_COMPLETE) {
					continue;
				}
				pauseCityDatas.add(data);

			}
		}

		if (!pauseCityDatas.isEmpty()){
			String autoDownloadTips = "正在WiFi下自动下载离线地图" ;
			ToastHelper.showCustomToast(
					MapApplication.getContext(), autoDownloadTips, Toast.LENGTH_LONG);
			
			addDownloadQueue(pauseCityDatas, false);
		}
		
	}

	/**
	 * Runs MD5 check, then unzip, then file placement. Any failure sets the city back to UPDATE or
	 * NODATA, deletes the zip, calls handleInstallFailure and records a failure code: "Data_MD5",
	 * "Data_Unzip" or "Data_IO". In every case it then waits and starts the next city.
	 */
	void installOffMapData(CityData curCityData ,File zipFile) {
		LogUtil.i(tag, "installOffMapData zipFile=" + zipFile.getAbsolutePath()) ;
		// Md5安装验证
		String descMD5 = curCityData.md5 ;
		// null means the hashes matched. Otherwise it is the computed hash or an exception
		// message, which the MD5 failure record stores as md5_location.
		String msg = verifyMd5(descMD5, zipFile) ;
		
		if (null == msg)
		{
			boolean unzipSuccess = unzipFile(zipFile);
			LogUtil.i(tag, "installOffMapData  unzipSuccess="+unzipSuccess) ;

			// 安装数据
			if (unzipSuccess) {
				boolean placeSuccess = placeDownloadedData(curCityData);
				LogUtil.i(tag, "installOffMapData  placeSuccess="+placeSuccess) ;
				if (placeSuccess) {
					curCityData.hasNewVersion = false;
					curCityData.setState(CityData.STATE_COMPLETE);
					notifyStateChanged(MSG_DOWNLOAD_SUCCESS);
					trackDownloadResult("", true);
					
				} else {
					if(curCityData.hasNewVersion){
						curCityData.setState(CityData.STATE_UPDATE);
					}else {
						// 安装失败,将状态置为“无”
						curCityData.setState(CityData.STATE_NODATA);
					}
					
					zipFile.delete();
					handleInstallFailure(curCityData,  MSG_UZIP_FAIL);
					trackDownloadResult("Data_IO", false);
				}
			} else {
				if(curCityData.hasNewVersion){
					curCityData.setState(CityData.STATE_UPDATE);
				}else {
					// 安装失败,将状态置为“无”
					curCityData.setState(CityData.STATE_NODATA);
				}
				
				zipFile.delete() ;
				handleInstallFailure(curCityData,  MSG_UZIP_FAIL);
				trackDownloadResult("Data_Unzip", false);
			}
			
		}
		else 
		{
			if(curCityData.hasNewVersion){
				curCityData.setState(CityData.STATE_UPDATE);
			}else {
				// 安装失败,将状态置为“无”
				curCityData.setState(CityData.STATE_NODATA);
			}
			
			zipFile.delete() ;
			handleInstallFailure(curCityData, MSG_MD5_FAIL);
			
			HashMap<String , String> hashMap = new HashMap<String, String>() ;
			hashMap.put("city_name", curCityData.pinyin + "_" + curCityData.targetVersion) ;
			hashMap.put("md5_service", descMD5) ;
			hashMap.put("md5_location", msg) ;
			trackDownloadResultWithDetails("Data_MD5", false, hashMap);
		}
		
		// 等待1s后下一个城市开始下载
		try {
			// Blocks the calling thread for one second before downloadNextCity.
			Thread.sleep(1000) ;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		downloadNextCity() ;
	}
	
	/**
	 * Moves the extracted city data, road data, road index and park files into their target
	 * directories, then unzips the park data in place. Any exception gives false, and files moved
	 * before the failure stay where they are.
	 */
	private boolean placeDownloadedData(CityData cityData) {
		boolean bResult = false ;
		
		File dataFile, roadFile, indexFile, parkFile;						
		try {
			// 安装城市数据
			File dataDesDir, naviDesDir, parkSerDesDir;
			dataDesDir = CityDataLocalMgr.getInstance().getCityDataDir();
			naviDesDir = CityDataLocalMgr.getInstance().getRoadDataDir();
			parkSerDesDir = CityDataLocalMgr.getInstance().getParkDataDir();
			
			dataFile = CityDataLocalMgr.getInstance().getDownloadTempCityDateFile(cityData);
			roadFile = CityDataLocalMgr.getInstance().getDownloadTempRoadDatFile(cityData);
			indexFile = CityDataLocalMgr.getInstance().getDownloadTempRoadIndexFile(cityData);
			parkFile = CityDataLocalMgr.getInstance().getDownloadTempParkDataFile();
			
			File desTempFile,srcFile,desFile;
			desTempFile = new File(dataDesDir, dataFile.getName() + ".temp");
			srcFile = dataFile;
			desFile = new File(dataDesDir, dataFile.getName());
			renameFiles(srcFile, desFile, desTempFile);
			
			desTempFile = new File(naviDesDir, roadFile.getName() + ".temp");
			srcFile = roadFile;
			desFile = new File(naviDesDir, roadFile.getName());
			renameFiles(srcFile, desFile, desTempFile);
			
			desTempFile = new File(naviDesDir, indexFile.getName() + ".temp");
			srcFile = indexFile;
			desFile = new File(naviDesDir, indexFile.getName());
			renameFiles(srcFile, desFile, desTempFile);
			
			desTempFile = new File(parkSerDesDir, parkFile.getName() + ".temp");
			srcFile = parkFile;
			desFile = new File(parkSerDesDir, parkFile.getName());
			renameFiles(srcFile, desFile, desTempFile);
			ParkDataManager.getInstance().unzipParkData(desFile);
			bResult = true ;
		} catch (Exception e) {
		}
		
		return bResult ;
	}
	
	// 先把旧文件移到临时文件，再把新文件移到目标位置，最后删除临时文件
	private void renameFiles(File srcFile, File desFile, File tempFile) {
		desFile.renameTo(tempFile);
		if (!srcFile.renameTo(desFile)) {
			tempFile.renameTo(desFile);
			throw new IllegalStateException("rename failed: " + srcFile.getName());
		}
		tempFile.delete();
	}

	/**
	 * The strings must match exactly, including letter case, for the check to pass.
	 */
	private String verifyMd5(String descMD5, File file){
		String result = null ;

		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			String fileMd5;
			md5Update(digest, file);
			fileMd5 = StringUtil.bytesToHexString(digest.digest()) ;

			if(!descMD5.equals(fileMd5)){
				result = fileMd5 ;
			}
		} catch (NoSuchAlgorithmException e) {
			result = e.getMessage() ;
		} catch (IOException e) {
			result = e.getMessage() ;
		}

		return result ;
	}

	/**
	 * Extracts into the download temp directory. On success it records an event and deletes the
	 * zip. On a ZipException or IOException the zip is kept and false is returned.
	 */
	public static boolean unzipFile(File zipFile){
		boolean unzipResult = true;
		try {
			File desFolder;
			desFolder = CityDataLocalMgr.getInstance().getDownloadTempDir();
			ZipUtil.upZipFile(zipFile, desFolder.getAbsolutePath());

			StatServiceUtil.trackEvent(StatisticsKey.ME_OFFMAP_UNZIP_SUCCESS);
			zipFile.delete();
		} catch (ZipException e) {
			unzipResult = false;
		} catch (IOException e) {
			unzipResult = false;
		}
		return unzipResult;
	}
	
	/**
	 * Feeds the file into the digest in 8 KB chunks until read returns no bytes.
	 */
	public static void md5Update(MessageDigest digest, File file) throws IOException {
		FileInputStream in = new FileInputStream(file);
		byte[] bytes = new byte[8192];
		int byteCount;
		while ((byteCount = in.read(bytes)) > 0) {
			digest.update(bytes, 0, byteCount);
		}
        in.close();
	}

	/**
	 * 取消所有城市下载，并将城市状态设为暂停
	 */
	public void cancelAllCitys(){

		synchronized (lock) {

			List<CityData> cityDatas = DownloadListManager.getInstance().getDownloadList();
	
			if((null != cityDatas) && (cityDatas.size() > 0)){
				for (CityData cityData : cityDatas) {
					if (cityData != null) {
						restoreCityState(cityData); 
					} 
				}
			}
			DownloadListManager.getInstance().clearDownloadList() ;
			// 取消正在下载的任务并置为暂停状态
			for (Map.Entry<String, HalleyFileDownloader> downloaderEntry : downloaderMap.entrySet()) {
				String cityName = downloaderEntry.getKey();
				HalleyFileDownloader downloader = downloaderEntry.getValue();
				downloader.cancelDownload();

				CityData cityData = CityDataManager.getInstance().getCityData(cityName);

				cityData.setState(CityData.STATE_PAUSE);
			}

			downloaderMap.clear();
			mDownloadList.clear();
			
			DownloadListManager.getInstance().isDownloading = false;
		}
		
		if(notificationOperator != null){
			notificationOperator.cancelNotification(notificationId);
		}
		DownloadListManager.getInstance().isDownloading = false;
	}
	
	/**
	 * Cancels the progress notification, shows a toast and deletes the city's local data while
	 * keeping its version config, then notifies observers with the city pinyin and the reason
	 * code.
	 */
	private void handleInstallFailure(CityData city, int reason){
		if(notificationOperator != null){
			// 移除下载中的通知
			notificationOperator.cancelNotification(notificationId);
		}
		
		if(null != city){
			ToastHelper.showCustomToast(MapApplication.getContext(), city.name + "离线地图安装失败，请重新下载", Toast.LENGTH_LONG) ;
			deleteSingleCity(city, false);
		}

		notifyStateChanged(city.pinyin, reason);
	}

	public void notifyStateChanged(int state) {
		notifyStateChanged("", state) ;
	}
	
	/**
	 * TextUtils.isEmpty is true for null too, so null data reaches onResult as "".
	 */
	public void notifyStateChanged(String data, int state){
		if ( TextUtils.isEmpty(data) ){
			onResult(state, "");
		} else {
			onResult(state, data) ;
		}
	}
	

	@Override
	public String getFileUniqueKey() {
		return downloadingCity == null ? "" : downloadingCity.pinyin;
	}
	
	@Override
	public String getFileVersion() {
		return downloadingCity == null ? "" : String.valueOf(downloadingCity.targetVersion);
	}
	
	/**
	 * 是否存在未完成下载的城市（已经添加到下载队列中）
	 * @return
	 */
	public boolean whetherExistIncompleteCity(){
		boolean bResult = true ;
		if(!DownloadListManager.getInstance().isDownloading){
			ArrayList<CityData> incompleteCitys = CityDataManager.getInstance().getPauseCityList() ;
			if(null == incompleteCitys || incompleteCitys.isEmpty()){
				bResult = false ;
			}			
		}
		
		return bResult;
	}
	
	/**
	 *  离线地图数据下载结果统计
	 * @param errText 错误描述
	 * @param result 结果 成功：true  失败：false
	 */
	void trackDownloadResult(String errText, boolean result){
		trackDownloadResultWithDetails(errText, result, null);
	}
	
	/**
	 * A success sends no parameters. A failure sends param_FailCode plus any extra entries, and an
	 * extra entry with the same key replaces the code.
	 */
	private void trackDownloadResultWithDetails(String errText, boolean result, HashMap<String , String> hashMap){
		if (result) {			
			StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_DOWNLOAD_RESULT, result, null);
		} else {
			HashMap<String , String> map = new HashMap<String , String>() ;
			map.put("param_FailCode", errText) ;
			
			if(null != hashMap){
				map.putAll(hashMap) ;
			}
			
			StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_DOWNLOAD_RESULT, result, map);
		}
	}
	
}
