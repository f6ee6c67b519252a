/*
 * Application for both the main process and the push service's ":xg_service_v2" process. onCreate
 * finds which process it is in by matching its pid among the running app processes. The push
 * process only logs, while the main process sets up crash reporting, clears shader caches, joins
 * EventBus, registers for push and starts the download helpers. The heavier startup runs in
 * initSync, which MapBaseActivity calls while isAppRunning is false. Its three parts run in order,
 * and checkVersionFile in part two sets isNewDataFormat and isNewAppVersion, which decide which
 * bundled raw files are recopied to storage.
 */
package com.tencent.ixladex;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.iflytek.tts.TtsHelper;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.feedback.eup.CrashReport;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.ixladex.citydownload.data.CityDataLocalMgr;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.common.MyRedDotStateReceiver;
import com.tencent.ixladex.eventbus.UserAccountChangedEvent;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.navigation.simu.NavSimulateData;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.net.QNetStateReceiver;
import com.tencent.ixladex.net.download.HalleyFileDownloader;
import com.tencent.ixladex.park.manager.ParkDataManager;
import com.tencent.ixladex.park.manager.ParkingJudgeManager;
import com.tencent.ixladex.poi.data.PoiCategoryManager;
import com.tencent.ixladex.radio.presenter.RadioPlayingReceiver;
import com.tencent.ixladex.radio.service.RadioBroadcastingService;
import com.tencent.ixladex.sns.config.HalleyHelper;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.controller.DrivingSectionsMgr;
import com.tencent.ixladex.sns.model.AddHelpManager;
import com.tencent.ixladex.sns.model.CarPoolingEntryManager;
import com.tencent.ixladex.sns.model.navconclusion.OriginalLubaoPathUploadManager;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.xg.XgPushHelper;
import com.tencent.ixladex.sns.model.xg.XgTokenBindingCommand;
import com.tencent.ixladex.sns.service.ReportCollectServiceMgr;
import com.tencent.ixladex.sns.service.UserDateUpdateServiceMgr;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MarkerScaleHelper;
import com.tencent.ixladex.sns.util.ResFileUtil;
import com.tencent.ixladex.statistics.NetFlowDataManager;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.statistics.UsingStatistics;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.upgrade.UpdateOBDService;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.acount.OBDAccountServiceHelper;
import com.tencent.obd.core.CarCareEntryManager;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.history.UploadOBDHistoryService;
import com.tencent.obd.util.ConnectivityState;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MapApplication extends Application {
    
    final static String TAG = MapApplication.class.getSimpleName();
    /**
     * Assigned at the start of onCreate; getContext and getInstance return null before that.
     */
    private static MapApplication sInstance = null;
    /**
     * Set true inside initPart3; MapBaseActivity reads it to decide whether initSync still has to
     * run.
     */
    public static boolean isAppRunning = false;
    public static boolean isMapRunning = false; 
    
    final public static String APP_ROOT_DIR = "/Tencent/tencentlubao/";
    final public static String RADIO_DIR = "radio";
    public static final String PACKAGE_NAME = "com.tencent.ixladex";
    
    public static final String DATA_FORMAT_VERSION = "v2";
    public static final int DATA_FORMAT_VERSION_CODE = 3; // 与 DATA_FORMAT_VERSION 对应
    public static int mCarPeccancyListIndex = 0;// 违章列表记录传入index
    
    /**
     * Both flags are recomputed by checkVersionFile, then read by initPart2, checkFile and the
     * park config step in initPart3.
     */
    public static boolean isNewDataFormat = false;
    public static boolean isNewAppVersion = false;
    public static boolean sHasSuggestWifi = false;
    
    /**
     * bindXgTokenToAccount reads this and does nothing while it is null or empty; onCreate only
     * logs the token it fetches and does not store it here.
     */
    static String xgToken;
    
    public static boolean isRunning = false;

	/**
	 * Stays null if no running process matches this pid; isXgProcess then returns false, so the
	 * process is treated as the main one.
	 */
	private String currentProcessName;
    
    public static Context getContext() {
        return sInstance;
    }

    /**
     * 程序退出，释放资源
     */
    public static void exit() {
        // Tears down in a fixed order and ends with the process killed, so nothing after a call to
        // exit runs. getContext() below needs onCreate to have set sInstance.
        MarkerScaleHelper.getInstance().clearCache();
        TtsHelper.getInstance().release();
        MapReceiver.unregister();
        Log.d("smart", "------------------------- exit");
        // GPS is toggled back only when the app itself switched it on.
        if (MapStateNavigation.isGpsOpenedByApp) {
            MapStateNavigation.toggleGPS();
        }
        ReportCollectServiceMgr.getInstance().stopService();
        UserDateUpdateServiceMgr.getInstance().stopService();
        getContext().stopService(new Intent(getContext(), RadioBroadcastingService.class));
        getContext().stopService(new Intent(getContext(), UpdateOBDService.class));
        ParkingJudgeManager.getInstance().destoryEngine();
        OriginalLubaoPathUploadManager.getInstance().removeNetListener();
        // Pairs with the register call in onCreate, which happens only in the main process.
        EventBus.getDefault().unregister(MapApplication.getInstance());
        GlobalConfigHelper.getBoolean("IS_AUTO_CONNECT_ENABLE", false);
        NavSimulateData.exit();
        // Kills the current pid; System.exit is reached only if the kill has not yet taken effect.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 启动GPS定位
     */
    public static void startGpsLocation() {
        // Passes the application instance, so this must be called after onCreate.
        LocationHelper.getInstance().init(sInstance);
    }

    @Override
    public void onCreate() {
    	super.onCreate();
    	sInstance = this;

        // The process name must be resolved before isXgProcess is asked.
        initCurrentProcessName();
        if (isXgProcess()) {	//如果是信鸽的push进程
            Log.d(TAG, "application onCreate in xg process");
        } else {	//trip的进程
        	Log.d(TAG, "application onCreate in lubao process");
            
            // 渠道信息存入配置
            UsingStatistics.getChannel();

            // With the simulation option shown, the mock-location filter follows the settings
            // flag, and the test-environment switch is read from MapActivity's private
            // preferences, falling back to its current value.
            if (NavSimulate.isShowSimulate()) {
                // 设置是否过滤模拟定位
                TencentExtraKeys.enableMockLocationFilter(SettingActivity.sCheckLocation);
                TafServiceConfig.USE_TEST_ENVIRONMENT = getSharedPreferences(
                        MapActivity.class.getSimpleName(), Context.MODE_PRIVATE).getBoolean(
                        "USE_TEST_ENVIRONMENT",
                        TafServiceConfig.USE_TEST_ENVIRONMENT);
            }

            if (TafServiceConfig.USE_TEST_ENVIRONMENT) {
            }

            CrashReport.initCrashReport(this);
            // getDir creates the private "tomb" directory if needed; native crash data is written
            // there.
            String tombDirectoryPath = getDir("tomb", MODE_PRIVATE).getAbsolutePath();
            LogUtil.i("lisi", "tombDirectoryPath----" + tombDirectoryPath);
            CrashReport.initNativeCrashReport(this, tombDirectoryPath, true);
            CrashReport.setLogAble(false, false);

            // 预先加载 AsyncTask 类
            try {
                // Loading the class here, on the main thread, runs its static initialisation on
                // that thread before any other thread can touch it.
                Class.forName("android.os.AsyncTask");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            // 清除内置存储上shader cache 文件夹
            try {
                // Any exception while probing or deleting is logged and startup continues;
                // delete() reports failure only through its unused return value.
                File shaderCache = new File(getCacheDir(), "com.android.opengl.shaders_cache");
                if (null != shaderCache && shaderCache.exists()) {
                    shaderCache.delete();
                }
            } catch (Exception e) {
                IxlaDexLog.e(TAG, "", e);
            }
            // 清除外置存储上shader cache 文件夹
            try {
                // getExternalCacheDir can return null when external storage is unavailable; the
                // File constructor then treats the name as a relative path.
                File shaderCache = new File(getExternalCacheDir(), "com.android.opengl.shaders_cache");
                if (null != shaderCache && shaderCache.exists()) {
                    shaderCache.delete();
                }
            } catch (Exception e) {
                IxlaDexLog.e(TAG, "", e);
            }

            EventBus.getDefault().register(MapApplication.getInstance());

            String token = XGPushConfig.getToken(this);
            Log.d(TAG, "xgToken=" + token);

            // 关闭信鸽debug模式
            XGPushConfig.enableDebug(this, false);
            //注册使用，然后等待回调，在回调中做相应的处理
            XGPushManager.registerPush(this, new PushRegisterCallback(this));

            // 初始化消息推送栏的布局
            XgPushHelper.initNotificationBuilder(this);
            // Download helpers are set up last and only in the main process.
            HalleyHelper.init(this);
            HalleyFileDownloader.initGlobalHalley(this);
            Log.d(TAG, "执行 HalleyFileDownloader.initGlobalHalley(this) *****");
        }    
    }
    
	/**
	 * Scans the running app processes for the one whose pid equals ours and stores its name. A
	 * name that is already set is kept and not looked up again.
	 */
	private void initCurrentProcessName() {
		if (currentProcessName == null || currentProcessName.equals("")) {
			int pid = android.os.Process.myPid();
			ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                	currentProcessName = processInfo.processName;
					Log.d(TAG, "mCurrentProcessName=" + currentProcessName);
                    return;
                }
			}
			Log.d(TAG, "does not get current process name");
		} else
			Log.d(TAG, "does not get current process name");
	}
	
    /**
     * Any process name containing ":xg_service_v2" counts as the push process; a null name does
     * not.
     */
    private boolean isXgProcess() {
		if (currentProcessName != null && currentProcessName.contains(":xg_service_v2")) {
			return true;
		} else {
			return false;
		}
	}
    
    public static MapApplication getInstance() {
        return sInstance;
    }
    
    // 同步初始化
    public void initSync() { 
    	// The order matters: part two's checkVersionFile sets the flags that checkStorageDirs and
    	// part three's park config step read, and part three sets isAppRunning so later activities
    	// skip this.
    	initPart1();
    	initPart2();
    	initPart3();
    }
    
    void initPart1() {
        IxlaDexLog.d(TAG, "initPart1");
        Context ctx = getApplicationContext();

        // 加载poi分类信息
        PoiCategoryManager.instance.init(ctx);
    }
    
    void initPart2() {
        // 根据版本应用文件
        IxlaDexLog.d(TAG, "initPart2");
        Context ctx = getApplicationContext();
        // Must run first, because isNewDataFormat is read next and isNewAppVersion drives the file
        // copies inside checkStorageDirs.
        checkVersionFile();
        if (isNewDataFormat) {
            // 若数据格式升级了，就删除前一版本的格式化后的数据
            File dataDir = new File(FileStorageUtil.getAppDir(), "data/" + "v1");
            // 检测是否存在老格式数据
            Boolean hasOldFormatData = CityDataLocalMgr.getInstance().hasOldFormatData(ctx, dataDir);
            CityDataManager.getInstance().hasOldFormatData = hasOldFormatData;
            FileStorageUtil.deleteFiles(dataDir);
        }
        
        checkStorageDirs();
        NetFlowDataManager.instance.init();
        AddHelpManager.loadDataFromFile(); // 加载增补数据
        
        UserOpDataManager.instance.init();
    }
    
    void initPart3() {
        IxlaDexLog.d(TAG, "initPart3");
        long begTime = System.currentTimeMillis();
        Context ctx = getApplicationContext();
        CarCareEntryManager.getInstance().init();
        CarPoolingEntryManager.getInstance().init();
        CityDataManager.getInstance().initDelayed(ctx);
        // The listener is whatever MapActivity.getInstance() returns at this moment.
        CityDataManager.getInstance().setCityDataLoadStateListener(MapActivity.getInstance());
        // Set before the services start, so an exception in the later steps still leaves the app
        // marked as running.
        isAppRunning = true;  
        ReportCollectServiceMgr.getInstance().startService();
        UserDateUpdateServiceMgr.getInstance().startService();
        ParkDataManager.getInstance().placeCfgToParkDir(isNewAppVersion);
        OriginalLubaoPathUploadManager.getInstance().addNetListener();        
        OriginalLubaoPathUploadManager.getInstance().check();
        long endTime = System.currentTimeMillis();
        IxlaDexLog.d(TAG, "initPart3 done timecost = " + (endTime-begTime));
    }
    
    public void initMapReceiver() {
        // Adds four observers to MapReceiver and then registers it; exit() undoes this with
        // MapReceiver.unregister.
        MapReceiver.getInstance().registerObserver(new SdcardStateObserver(this));
        MapReceiver.getInstance().registerObserver(QStorageReceiver.getInstance());
        MapReceiver.getInstance().registerObserver(QNetStateReceiver.getInstance());
        MapReceiver.getInstance().registerObserver(MyRedDotStateReceiver.getInstance());
        MapReceiver.register();
    }
    
    /**
     * getAppVersion returns this and checkVersionFile stores it in version.dat, so changing it
     * marks the next start as a new app version. getAppVersionName gives "V3.2.0".
     */
    public static final String APP_VERSION_FOR_UPGRADE = "3.2.0";
    // 版本显示
    public static String getAppVersionName() {
        return "V" + APP_VERSION_FOR_UPGRADE;
    }

    // 实际版本号
    public static String getAppVersion() {
        return APP_VERSION_FOR_UPGRADE;
    }
    
    /**
     * checkFileForOffMap recopies ver.cfg while this is greater than the "fileversion" preference.
     */
    public static final int OFFMAP_CFG_VERSION = 79;
    
    public static final int OBD_CARINFO_DATE_VERSION = 10;
    
    // H5版本
    public static final String H5_VERSION = "2.4.0";
    public static final String OBD_FIRMWARE_VERSION_1G = "1.7.9";
    public static final String OBD_FIRMWARE_VERSION_2G = "4.1.3";
    
    final void checkVersionFile() {
        // Reset first so that a repeat call recomputes both flags; on an IOException they keep
        // whatever was set before the failure.
        isNewDataFormat = false;
        isNewAppVersion = false;
        String currVersion = getAppVersion();
        try {
            File dir = QStorageManager.getInstance().getConfigDir();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            
            File file = new File(dir, "version.dat");
            if (!file.exists()) {
                isNewDataFormat = true;
                isNewAppVersion = true;
            } else {
                FileInputStream fis = new FileInputStream(file);
                byte[] fileContentBytes = FileStorageUtil.readFull(fis);
                fis.close();

                // Decoded with the platform default charset.
                String fileContent = new String(fileContentBytes); 
                String fileContentArr[] = fileContent.split("@");
                if (!fileContentArr[0].equals(DATA_FORMAT_VERSION)) {
                    isNewDataFormat = true;
                }
                // A file without an "@" splits to one element, which counts as a new app version.
                if (fileContentArr.length != 2 || !fileContentArr[1].equals(currVersion)) {
                    isNewAppVersion = true;
                }
            }
            
            // The file is overwritten (append false) only when something changed.
            if (isNewDataFormat || isNewAppVersion) {
                // 更新时，更新version.dat
                FileOutputStream fos = new FileOutputStream(file, false);
                fos.write((DATA_FORMAT_VERSION + "@" + currVersion).getBytes());
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /*
     * 目录结构 
     * /Tencent/tencentlubao/ 
     * /Tencent/tencentlubao/data/v2 
     * /Tencent/tencentlubao/temp/ 
     * /Tencent/tencentlubao/resource/poi_icon
     * /Tencent/tencentlubao/elec_eyes
     */
    final void checkStorageDirs() {
        // The general file root and the offline map root are compared below by absolute path.
        File sdcardPathForFile = QStorageManager.getInstance().getStorageRootDir(3);
        File sdcardPathForOffline = QStorageManager.getInstance().getRootDirForOffMap();
        String sdcardPathForFileStr = sdcardPathForFile.getAbsolutePath();
        // When offline maps live on a different root, that root gets its own data/v2 directory
        // with mapconfig.dat and rttcfg.dat.
        if (!sdcardPathForFileStr.equals(sdcardPathForOffline.getAbsolutePath())) {
            // 获取离线地图目录
            File dataPath = new File(sdcardPathForOffline, QStorageManager.APP_ROOT_DIR + "data/");
            if (!dataPath.exists()) {
                dataPath.mkdirs();
            }
            
            // offmappath
            File offlineMapDataPath = new File(dataPath, DATA_FORMAT_VERSION);
            if (!offlineMapDataPath.exists()) {
                offlineMapDataPath.mkdirs();
            }
            // 离线mapconfig配置文件
            ResFileUtil.checkFile(this, R.raw.mapconfig,
                    offlineMapDataPath + "/" + "mapconfig.dat", R.raw.mapconfig_md5);
            // rttcfg配置文件
            checkFile(offlineMapDataPath, "rttcfg.dat",
                    R.raw.rttcfg);

        }

        LogUtil.i("zhangsan", "checkFileIntegrity " + sdcardPathForFile.getPath()); 

        // 根目录
        File rootPath = new File(sdcardPathForFile, QStorageManager.APP_ROOT_DIR + "data/");        
        
        // Each directory is created only if absent; mkdirs also creates any missing parents.
        if (!rootPath.exists()) {
            rootPath.mkdirs();
        }

        File tempPath = new File(sdcardPathForFile, QStorageManager.APP_ROOT_DIR + "temp/");        
        if (!tempPath.exists()) {
            tempPath.mkdirs();
        }
              
        // dataPath
        File dataPath = new File(rootPath, DATA_FORMAT_VERSION);
        if (!dataPath.exists()) {
            dataPath.mkdirs();
        }
        
        // resourcePath
        File resourcePath = new File(sdcardPathForFile, QStorageManager.APP_ROOT_DIR + "resource");
        if (!resourcePath.exists()) {
            resourcePath.mkdirs();
        }
        
        // config 目录
        File configPath = QStorageManager.getInstance().getConfigDir();
        if (!configPath.exists()) {
            configPath.mkdirs();
        }  
        
        // 电子眼目录
        rootPath = new File(sdcardPathForFile, QStorageManager.APP_ROOT_DIR + "elec_eyes");
        if (!rootPath.exists()) {
            rootPath.mkdirs();
        }        
        
        // poi icon
        checkFile(resourcePath, "poi_icon", R.raw.poi_icon);
        // 地图配置文件
        ResFileUtil.checkFile(this, R.raw.mapconfig, dataPath + "/" + "mapconfig.dat",
                R.raw.mapconfig_md5);
        // rttcfg配置文件
        ResFileUtil.checkFile(this, R.raw.rttcfg,
                dataPath + "/" + "rttcfg.dat", R.raw.rttcfg_md5);
        // 离线检测
        checkFileForOffMap(configPath, "ver.cfg", R.raw.ver);
        // 摄像头数据
        ResFileUtil.checkFile(this, R.raw.cameras, rootPath + "/" + "cameras.dat",
                R.raw.cameras_md5);
        
        //OBD 驾驶评分H5页面
        DrivingSectionsMgr.checkH5(configPath, R.raw.android_template);
       
    }
    
    /**
     * Same layout as the main data path, but mapconfig.dat is handled by checkFile, which copies
     * it only when it is missing or the app version changed.
     */
    public void checkMapConfig() {
        File sdcardPathForFile = QStorageManager.getInstance().getStorageRootDir(3);
        // 根目录
        File rootPath = new File(sdcardPathForFile, QStorageManager.APP_ROOT_DIR + "data/");
        if (!rootPath.exists()) {
            rootPath.mkdirs();
        }

        // dataPath
        File dataPath = new File(rootPath, DATA_FORMAT_VERSION);
        if (!dataPath.exists()) {
            dataPath.mkdirs();
        }
        // 地图配置文件
        checkFile(dataPath, "mapconfig.dat", R.raw.mapconfig);

    }
    
    /**
     * Depends on checkVersionFile having run: before that isNewAppVersion is false, so only
     * missing files get copied.
     */
    public void checkFile(File dir, String fileName, int raw) {
        File rawFile = new File(dir, fileName);
        if (!rawFile.exists() || isNewAppVersion) {
            copyFile(dir, fileName, raw);
        }
    }
    
    // 离线检测配置文件 是否更新
    public void checkFileForOffMap(File dir, String fileName,
            int raw) {
        File rawFile = new File(dir, fileName);
        boolean isUpdate = false;
        SharedPreferences sf = getSharedPreferences("citydownload",
                Context.MODE_PRIVATE);
        int fileversionCfg = sf.getInt("fileversion",
                0);
        // 更新离线检测的数据
        if (MapApplication.OFFMAP_CFG_VERSION > fileversionCfg) {
            isUpdate = true;
        }
        // 获取是否更新离线地图检测配置文件
        LogUtil.i("OFFMAP", TAG + "是否释放apk包中的cfg文件， needUpdate = " + isUpdate);
        if (!rawFile.exists() || isUpdate) {
            LogUtil.i("OFFMAP", TAG + "释放apk包中的cfg文件，执行copyFile");
            copyFile(dir, fileName, raw);
        }

    }
    
    @Override
    public void onTerminate() {
    	// In the push process nothing is torn down and the superclass method is not called.
    	if (isXgProcess()) {
    		Log.d(TAG, "exit xg process");
    	} else {
            Log.d(TAG, "exit lubao process");
    		super.onTerminate();
            Log.d("wangwu", "exit lubao process");
            // Clears the radio playing flag before its service is stopped.
            RadioPlayingReceiver.isRadioPlaying = false;

            getContext().stopService(new Intent(getContext(), RadioBroadcastingService.class));
            getContext().stopService(new Intent(getContext(), UpdateOBDService.class));
            OBDManager.getInstance().closeConnection();
    	}
    }       
    
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void copyFile(File dir, String fileName, int raw) {
        try {
            InputStream is = getResources().openRawResource(raw);
            File outFile = new File(dir, fileName);
            FileOutputStream fos = new FileOutputStream(outFile);
            byte[] buff = new byte[1024]; // 1K
            int len = 0;
            byte[] dst = new byte[] {};
            // The loop ends when read returns -1 at end of stream (or 0).
            while ((len = is.read(buff)) > 0) {
                byte[] src = new byte[dst.length + len];
                System.arraycopy(dst, 0, src, 0, dst.length);
                System.arraycopy(buff, 0, src, dst.length, len);
                dst = src;
            }
            fos.write(dst);
            fos.flush();
            is.close();
            fos.close();
            // The permission calls are skipped on API level 8. The false owner-only argument gives
            // read, write and execute access to every user.
            if (!Build.VERSION.SDK.equals("8")) {
                outFile.setWritable(true, false);
                outFile.setReadable(true, false);
                outFile.setExecutable(true, false);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isReadNavigationLaw() { // 是否同意过导航的使用条款
        // Always true; the "agreelaw" value stored by saveReadNavigationLaw is not read here.
        return true;
    }

    public static void saveReadNavigationLaw() {
        SharedPreferences walkSettingPref = MapApplication.getContext().getSharedPreferences("user_info",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor walkSettingEdit = walkSettingPref.edit();
        walkSettingEdit.putInt("agreelaw", 1);
        // commit writes the preference synchronously on the calling thread.
        walkSettingEdit.commit();
    }
    
    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name; it arrives
     * only in the main process, which is the only one that registers.
     */
    public void onEventMainThread(UserAccountChangedEvent event) {
        Log.d(TAG, "onEventMainThread UserAccountChangedEvent");
    	bindXgTokenToAccount();

        // History fault codes are uploaded only while logged in with QQ and on Wi-Fi.
        if (UserAccountManager.isLoginedQQ() && ConnectivityState.isWifi()) {	//QQ登陆状态且wifi下上传历史故障码
    		startService(new Intent(this, UploadOBDHistoryService.class));
    	}

        UserAccount userAccount = event.getUserAccount();
        // OBD binding is skipped when the event carries no account.
        if (null != userAccount) {
            OBDAccountServiceHelper.startBindOBD(MapApplication.getContext(), userAccount.getUserId(), null);
        }
    }

	/**
	 * Binding is asynchronous: the command reports through TokenBindingCallback and this method
	 * returns at once.
	 */
	final void bindXgTokenToAccount() {
    	Log.d(TAG, "bindXgTokenToUserAccount");
        if (xgToken != null && !xgToken.equals("")) {
            Log.d("wangwu", "mXgToken is " + xgToken);
            XgTokenBindingCommand command = new XgTokenBindingCommand(xgToken);
            command.setCallback(new TokenBindingCallback(this));
            command.execute();
        } else {
        	Log.d(TAG, "mXgToken is empty");
        }
	}
	
}
