/*
 * Chooses and remembers the storage roots that hold the app's directories: one root for general
 * app data and a separate one for offline map data, both kept in the "default_storage_path"
 * preferences. Directory getters call resolveFile, which grades the remembered root with
 * checkPathState. When the root is bad, it looks for a volume already marked with the matching
 * flag file, or else picks a writable volume with free space. It saves that choice and returns the
 * requested subdirectory only if that subdirectory exists and is writable. Callers catch
 * FileNotFoundException and fall back to the sandboxed files directory from getMemRootDir. The
 * singleton's constructor loads both roots and then runs init, which writes the flag files so
 * later searches can find the same volume again.
 */
package com.tencent.ixladex.storage;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 检查当前存储路径是否可用
 * 1.SD卡正常被识别
 * 2.能够写数据
 * 3.有足够空间（80M以上）
 */
public class QStorageManager {

    public static final String  TAG = QStorageManager.class.getSimpleName();
    /**
     * Lazily created single instance returned by getInstance.
     */
    private static QStorageManager instance = null;
    /**
     * Last app root written to preferences; saveRootPath compares curRootPath against it so
     * unchanged values are not written again.
     */
    private String  savedRootPath;
    /**
     * Reassigned by every resolveFile call for the app flag; an empty value makes checkPathState
     * report STATE_INVALID.
     */
    private String  curRootPath;//默认路径由shareprefrence中获得，如果没获得则为空
    /**
     * Last offline map root written to preferences, compared the same way as savedRootPath.
     */
    private String  savedOffMapRootPath;
    /**
     * Root for offline map data, resolved separately from curRootPath against the offmap flag file
     * and its own preference key.
     */
    private String offMapRootPath;

    //存储类型，获取相关路径时使用
    public static final int USE_MEM_ONLY = 1;
    /**
     * Storage types accepted by getStorageRootDir: USE_SDCARD_ONLY yields null when no external
     * root resolves, while USE_MEM_OR_SDCARD falls back to the sandbox.
     */
    public static final int USE_SDCARD_ONLY = 2;
    public static final int USE_MEM_OR_SDCARD = 3;

    public static final String INVALID_PATH = "";
    /**
     * The app flag sits directly in APP_ROOT_DIR, while the offmap flag sits in its data/
     * subdirectory, as hasFlagFile and writeFlagForStorageRoot lay them out.
     */
    public static final String FLAG_FOR_STORAGE_APP = "app_path.flag";
    public static final String  FLAG_FOR_STORAGE_OFFMAP = "offmap_path.flag";//离线地图
    //最小可用空间大小均为 80M，判断SD卡剩余内存是否可用。低于此值则认为不可用，需要更换到其他目录。
    public static final long MIN_AVAILABLE_SPACE = 80*1024*1024;
    /**
     * A volume needs at least 100*1024*1024 = 104,857,600 bytes of total space before
     * getStoragePaths lists it; MIN_AVAILABLE_SPACE works out to 83,886,080 bytes of free space.
     * Both products are computed in int and fit.
     */
    public static final long   MIN_STORAGE_SPACE   = 100*1024*1024;

    /**
     * Results of checkPathState that resolveFile switches on; checkPathState tests them in the
     * order removed, unmounted, not mounted, no space, missing app directory.
     */
    public static final int STATE_MOUNTED = 4;
    public static final int STATE_UNMOUNTED = 5;
    public static final int STATE_REMOVED = 6;
    public static final int STATE_DELETED = 7;
    public static final int STATE_NO_SPACE = 8;
    public static final int STATE_INVALID = 9;

    /**
     * 存储在应用沙箱之外的目录
     */
    public static final String APP_ROOT_DIR;

    static {
        // Called once when the class is loaded; its return value is discarded.
        MapApplication.getInstance();
        // The leading slash lets code form paths by plain concatenation such as rootPath +
        // APP_ROOT_DIR, and the trailing slash lets the subdirectory names below be appended
        // directly.
        APP_ROOT_DIR =  "/Tencent/tencentlubao/";
    }
	/**
	 * Each name ends in a slash so it can be concatenated after APP_ROOT_DIR or after another
	 * name.
	 */
	public static final String  CONFIG	= "config/";
	public static final String	DATA	= "data/";
	public static final String	CACHE		= "cache/";
	public static final String	CACHE_ROAD = "cache_road/";
	public static final String	ROAD_DATA	= "road_data/";
	public static final String	TEMP		= "temp/";
	public static final String	LOG			= "log/";
	public static final String  H5_DRIVINGSECTIONS = "androidTemplate/";
    public static final String CUSTOMENTRYDIR = "CustomEntryDir/";

    /**
     * Loads both roots and starts the saved copies equal to them, so saveRootPath writes only
     * after a root changes; init then resolves the roots and may already persist new ones.
     */
    private QStorageManager()
    {
        SharedPreferences sp = MapApplication.getContext().getSharedPreferences("default_storage_path", Context.MODE_PRIVATE);
        curRootPath    = sp.getString("key_for_storage_path", "");
        savedRootPath  = curRootPath ;
        offMapRootPath = sp.getString("key_for_offmap_root_path", "");
        savedOffMapRootPath = offMapRootPath;

        LogUtil.i(TAG, "读取SharedPreferences，      mCurRootPath = " + curRootPath );
        LogUtil.i(TAG, "读取SharedPreferences， mOffMapRootPath = " + offMapRootPath);

        // Must come after the fields are loaded, because resolveFile reads curRootPath and
        // offMapRootPath to decide whether a new search is needed.
        init();
    }

    /**
     * Resolves both roots and, where no readable flag exists yet, writes one, so that
     * searchForAppData can recognise these volumes as holding app data on later runs.
     */
    private void init() {
        LogUtil.i(TAG, "init() ");

        // When external resolution throws, this is the sandbox files directory, so the app flag
        // can end up in the sandbox too.
        File rootDir = getStorageRootDir(USE_MEM_OR_SDCARD);
        LogUtil.i(TAG, "********** init() rootDir=" + rootDir);

        // writeFlagForStorageRoot creates no parent directories, so a flag is actually written
        // only where this directory already exists.
        File appRootDir = new File(rootDir, APP_ROOT_DIR);
        if(!hasFlagFile(appRootDir, FLAG_FOR_STORAGE_APP)) {
            LogUtil.i(TAG, "init() appRootDir写入flag文件 ：" + FLAG_FOR_STORAGE_APP);
            writeFlagForStorageRoot(appRootDir, FLAG_FOR_STORAGE_APP);
        }

        try {
            // Throws when the offline root itself is missing or not writable; in that case no
            // offmap flag is written at all.
            File rootDirForOffmap = resolveFile("", FLAG_FOR_STORAGE_OFFMAP, null);

            LogUtil.i(TAG, "********* init() rootDirForOffmap=" + rootDirForOffmap);

            File appRootDirForOffmap = new File(rootDirForOffmap, APP_ROOT_DIR);
            if(!hasFlagFile(appRootDirForOffmap, FLAG_FOR_STORAGE_OFFMAP)) {
                LogUtil.i(TAG, "init() appRootDirForOffmap写入flag文件 ：" + FLAG_FOR_STORAGE_OFFMAP);

                writeFlagForStorageRoot(appRootDirForOffmap, FLAG_FOR_STORAGE_OFFMAP);
            }
        } catch (FileNotFoundException e){
        }
    }

    /**
     * Returns data/ under the offline root. When that directory is missing or not writable, it
     * returns the sandbox files/Tencent/tencentlubao/data/, which getMemRootDir creates.
     */
    public File getDataDirForOffMap() {
        File f = null;
        try {
            f = resolveFile(APP_ROOT_DIR + DATA, FLAG_FOR_STORAGE_OFFMAP, null);
        } catch (FileNotFoundException e) {
            f = getMemRootDir(APP_ROOT_DIR + DATA);
        }
        return f;
    }

    /**
     * An empty suffix makes resolveFile check the offline root directory itself; the sandbox files
     * directory is the fallback.
     */
    public File getRootDirForOffMap() {
        File f = null;
        try {
            f = resolveFile("", FLAG_FOR_STORAGE_OFFMAP, null);
        } catch (FileNotFoundException e) {
            f = getMemRootDir("");
        }
        return f;
    }

    /**
     * 设置离线地图存储根路径
     *
     * @param str 根路径
     */
    public void setRootPathForOffMap(String str) {
        // No check happens here; the value is persisted only if it is non-empty and differs from
        // the saved copy, and the next resolveFile call still validates it.
        offMapRootPath = str;
        saveRootPath(FLAG_FOR_STORAGE_OFFMAP);
    }

    public String getRootPathForOffMap() {
        return offMapRootPath;
    }

    /**
     * 取得对象
     */
    public static QStorageManager getInstance() {
        // Creates the instance on the first call without any locking; construction reads
        // preferences and runs init, which touches the disk.
        if (instance == null) {
            instance = new QStorageManager();
        }
        return instance;
    }

    /**
     * 获取指定存储类型的根目录
     *
     * @param storageType
     * @return
     */
    public File getStorageRootDir(int storageType) {
        return getStorageRootDir(storageType, null);
    }

    /**
     * Resolves with an empty suffix, so the result is the volume root itself; the listener gets
     * resolveFile's onNoSpace or onUnmounted callbacks.
     */
    public File getStorageRootDir(int storageType,IStorageStateListener listener) {
        File f ;
        switch (storageType) {

            case USE_MEM_ONLY:
                f = getMemRootDir("");
                break;
            case USE_SDCARD_ONLY:
                // f stays null when resolution throws, so callers asking for USE_SDCARD_ONLY must
                // handle null.
                f = null;
                try {
                    f = getAppRootFile("", listener);
                } catch (FileNotFoundException e) {
                }
                break;
            case USE_MEM_OR_SDCARD:
            // Any unrecognised storageType is treated like USE_MEM_OR_SDCARD.
            default:
                try {
                    f = getAppRootFile("", listener);
                } catch (FileNotFoundException e) {
                    f = getMemRootDir("");
                }
                break;
        }
        return f;
    }
    /**
     * Returns whatever was last loaded or resolved; it may be empty before any resolution
     * succeeds.
     */
    public String  getCurRootPath(){
        return  curRootPath  ;
    }

    /**
     * 配置文件目录
     *
     * @return
     */
    public File getConfigDir() {
        // Always inside the sandbox, created if missing, whatever root is chosen.
        return this.getMemRootDir(CONFIG);
    }

    /**
     * 获取应用存储SD卡目录
     *
     * @return
     */
    public File getAppDataDir() {
        // Only builds the File and neither creates nor checks it; with the sandbox fallback it
        // points at files/Tencent/tencentlubao/data/.
        return new File(getStorageRootDir(USE_MEM_OR_SDCARD), APP_ROOT_DIR + DATA);
    }

    public File getAppRootDir() {
        return new File(getStorageRootDir(USE_MEM_OR_SDCARD), APP_ROOT_DIR);
    }

    /**
     * data核心数据目录
     *
     * @return
     */
    public File getDataDir() throws FileNotFoundException {
        // Same path as getAppDataDir; a resolution failure is absorbed by the sandbox fallback in
        // getStorageRootDir instead of reaching the caller.
        return new File(getStorageRootDir(USE_MEM_OR_SDCARD), APP_ROOT_DIR + DATA);
    }

    /**
     * H5 驾驶分段页面目录
     *
     * @return
     */
    public String getH5_DrivingSectionsFileDir(){
        // getAbsolutePath has no trailing separator, so one is added before "androidTemplate/";
        // the directory is not created here.
        return getInstance().getConfigDir().getAbsolutePath()
                + File.separator + H5_DRIVINGSECTIONS;
    }

    /**
     * 路网下载的文件目录
     *
     * @return
     */
    public File getRoadDataDir() throws FileNotFoundException {
        // Built on the same root choice as getAppDataDir and likewise not created here.
        return new File(getStorageRootDir(USE_MEM_OR_SDCARD), APP_ROOT_DIR + ROAD_DATA);
    }

    //取Custom的数据
    public File getCustomEntryDir() {
        // Creates the directory on demand; the result of mkdirs is not checked.
        File dir = new File(getInstance().getConfigDir(), CUSTOMENTRYDIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 缓存目录
     *
     * @return
     */
    public File getCacheDir() {
        // The sandbox fallback appends only CACHE, not APP_ROOT_DIR, so it lands at files/cache/
        // rather than mirroring the external layout.
        File f = null;
        try {
            f = getAppRootFile(APP_ROOT_DIR + CACHE, null);
        } catch (FileNotFoundException e) {
            f = getMemRootDir(CACHE);
        }
        return f;
    }

    /**
     * 临时目录
     *
     * @return
     * @throws FileNotFoundException
     */
    public File getTempDir() throws FileNotFoundException {
        // Has no fallback: it throws when the external temp directory does not already exist or is
        // not writable, because resolveFile never creates it.
        return getAppRootFile(APP_ROOT_DIR + TEMP, null);
    }

    /**
     * 临时目录
     *
     * @return
     * @throws FileNotFoundException
     */
    public File getTempDir(IStorageStateListener listener) throws FileNotFoundException {
        // Same as the variant above, but passes the listener on so it receives no-space and
        // unmounted callbacks during resolution.
        return getAppRootFile(APP_ROOT_DIR + TEMP, listener);
    }

    /**
     * 日志目录
     *
     * @return
     * @throws FileNotFoundException
     */
    public File getLogDataDir() throws FileNotFoundException {
        // Throws like getTempDir when the external log directory is missing or not writable.
        return getAppRootFile(APP_ROOT_DIR + LOG, null);
    }

    /**
     * 可用空间大小
     *
     * @param storageRoot
     * @return
     */
    public long getAvailStorage(String storageRoot) {
        // The cast to long comes before multiplying, so 4096-byte blocks times 1,000,000 blocks
        // gives 4,096,000,000 without int overflow. Any exception, for example a path StatFs
        // rejects, yields 0, which hasSpace treats as full.
        long value = 0;
        try {

            StatFs sf = new StatFs(storageRoot);
            value = (long) sf.getBlockSize() * sf.getAvailableBlocks();
        } catch (Exception e) {
        }
        return value;
    }
    /**
     * 总共空间大小
     *
     * @param storageRoot
     * @return
     */
    public long getTotalStorge(String storageRoot) {
        // Block size times block count, again widened to long before multiplying; any failure
        // returns 0, which getStoragePaths reads as below MIN_STORAGE_SPACE.
        long value = 0;
        try {

            StatFs sf = new StatFs(storageRoot);
            value = (long) sf.getBlockSize() * sf.getBlockCount();
        } catch (Exception e) {
        }
        return value;
    }
    /**
     * 存储空间是否可用
     *
     * @param path
     * @return 可用量大于阀值时，返回true，否则返回false
     */
    public boolean hasSpace(String path) {

        // The comparison is strict, so exactly 83,886,080 free bytes counts as not enough space.
        if (getAvailStorage(path) > MIN_AVAILABLE_SPACE) {
            return true;
        }
        return false;
    }

    /**
     * 获取应用沙箱内的某个目录
     *
     * @param str
     * @return
     */
    public File getMemRootDir(String str) {
        // Builds <data dir>/data/<package>/files/<str>; for example, "cache/" gives
        // .../files/cache. The directory is created if missing, and the mkdirs result is ignored.
        File appDir = new File(Environment.getDataDirectory(), "/data/" +  MapApplication.getContext().getPackageName() + "/files/" + str);
        if(!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }

    /**
     * 获取应用沙箱外某个有效目录下的某个文件
     *
     * @param str appRoot
     * @return
     */
    private File getAppRootFile(String str, IStorageStateListener listener)
    		throws FileNotFoundException {
        // Resolves against curRootPath and the app flag file.
        return resolveFile(str, FLAG_FOR_STORAGE_APP, listener);
    }

    private File resolveFile(String str, String flag, IStorageStateListener listener)
            throws FileNotFoundException {
        // Any flag other than the offmap one resolves against curRootPath.
        String rootPath = FLAG_FOR_STORAGE_OFFMAP.equals(flag) ? offMapRootPath : curRootPath;
        switch (checkPathState(rootPath)) {
            case QStorageManager.STATE_MOUNTED://记录的路径可用
                break;
            // The root is kept as it is; only the listener is told, and the writability check
            // below still decides the outcome.
            case QStorageManager.STATE_NO_SPACE://空间不足
            {
                if (listener != null) {
                    listener.onNoSpace();
                }
                break;
            }
            case QStorageManager.STATE_DELETED://可用，但是找不到app的数据
            case QStorageManager.STATE_INVALID://路径无效，重新搜索
            {
                // With an empty exceptPath, every candidate volume is examined. searchForAppData
                // puts the default external path first, so that path wins whenever it carries the
                // flag.
                List<String> paths = searchForAppData("", flag);
                String pathTemp = "";

                if(paths != null && paths.size() > 0) {
                    for (String path : paths) {
                        if (!path.equals("")) {
                            rootPath = path;
                            pathTemp = rootPath;
                            break;
                        }
                    }
                }

                // Reached only when no volume holds a readable flag for this kind of data.
                if (pathTemp.equals(""))//没找到合适路径，从外部储存中选路径
                    rootPath = pickFallbackRoot(flag);
                break;

            }
            // The root is kept and the listener notified; the existence and writability checks
            // below then decide whether the call throws.
            case QStorageManager.STATE_UNMOUNTED://已卸载
            {
                if(listener != null){
                    listener.onUnmounted();
                }
                break;
            }
            case QStorageManager.STATE_REMOVED://记录的路径设备已拔出，搜索其他包含数据的设备
            {
                // The remembered root is cleared in memory before searching, so a removed device
                // cannot be chosen again unless it reappears in the volume lists.
                if(FLAG_FOR_STORAGE_OFFMAP.equals(flag))
                    rootPath = offMapRootPath = "";
                else if (FLAG_FOR_STORAGE_APP.equals(flag))
                    rootPath = curRootPath = "";
                List<String> paths = searchForAppData(rootPath, flag);

                if(paths != null && paths.size() > 0) {
                    for (String path : paths) {
                        if (!path.equals("")) {
                            rootPath = path;
                            break;
                        }
                    }
                }

                // When no flagged volume is found, the fallback picks a volume by free space and
                // writability.
                if(rootPath.equals("")){//没找到合适路径，从外部储存中选路径
                    rootPath = pickFallbackRoot(flag);
                }
                break;
            }
            default:
                break;
        }

        // Every branch stores its result here, including the unchanged root in the mounted,
        // no-space and unmounted cases.
        if(FLAG_FOR_STORAGE_OFFMAP.equals(flag))
            offMapRootPath = rootPath;
        else
            curRootPath = rootPath;

        // Empty roots are never persisted, so a failed search leaves the stored preference
        // untouched.
        saveRootPath(flag);

        // Plain concatenation: root "/storage/emulated/0" plus "/Tencent/tencentlubao/cache/"
        // gives "/storage/emulated/0/Tencent/tencentlubao/cache/"; nothing here creates the
        // directory.
        File file = new File(rootPath + str);
        // Both the requested directory and its root must pass the write checks; otherwise callers
        // get FileNotFoundException and choose their own fallback.
        if (file != null && file.exists() && file.canWrite() && StorageUtil.isPathCanWrite(rootPath))
        {
            return file;
        }
        else
            throw new FileNotFoundException();//路径下的目录不存在或不可写
    }

    /**
     * app路径记录到 SharedPreferences
     */
    private void saveRootPath(String flag){
        // Writes only a non-empty value that differs from the saved copy; commit writes
        // synchronously and then the saved copy is updated.
        if (FLAG_FOR_STORAGE_OFFMAP.equals(flag))
        {
            if (!offMapRootPath.equals("") && !offMapRootPath.equals(savedOffMapRootPath)) {
                SharedPreferences sp = MapApplication.getContext().getSharedPreferences("default_storage_path", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("key_for_offmap_root_path", offMapRootPath);
                editor.commit();
                savedOffMapRootPath = offMapRootPath;
            }

        }
        else
        {
            if (!curRootPath.equals("") && !curRootPath.equals(savedRootPath)) {
                SharedPreferences sp = MapApplication.getContext().getSharedPreferences("default_storage_path", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("key_for_storage_path", curRootPath);
                editor.commit();
                savedRootPath = curRootPath;
            }
        }
    }

    /**
     * 设置当前存储路径
     *
     * @param newStoragePath root路径
     */
    public void storeNewCurPath(String newStoragePath) {
        // Writes unconditionally, even an empty or unreachable path, and updates both the current
        // and saved copies; the next resolveFile call validates the value.
        SharedPreferences sp = MapApplication.getContext().getSharedPreferences("default_storage_path",
                                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("key_for_storage_path", newStoragePath);
        editor.commit();
        curRootPath = newStoragePath;
        savedRootPath = newStoragePath;
    }

    /**
     * 取备选路径
     *
     * @return
     */
    private String pickFallbackRoot(String flag) {
        // Starts from the remembered root for the given flag, which is the result used when no
        // better volume qualifies.
        String root = curRootPath;
        if (FLAG_FOR_STORAGE_OFFMAP.equals(flag)) {
            root = offMapRootPath;
        }
        // The default external storage is preferred whenever it has more than MIN_AVAILABLE_SPACE
        // free and is writable.
        String path = Environment.getExternalStorageDirectory().getPath();
        if (hasSpace(path) && StorageUtil.isPathCanWrite(path)) {
            root = path;
        }
        else {
            // Otherwise the roomiest writable extra volume is tried. If there is none, the
            // remembered root is kept, and only when that is empty does the default external path
            // come back regardless of space.
            path = findLargestWritablePath();
            if(!path.equals(""))
                root = path;
            else if (root.equals(""))
                root = Environment.getExternalStorageDirectory().getPath();
        }
        return root;
    }

    /**
     * 取可用空间最大且可写的存储路径
     *
     * @return
     */
    private String findLargestWritablePath() {
        // The bar starts one byte above the threshold, and each accepted volume raises it; with
        // 200 MB and 500 MB free, the 500 MB volume is chosen. The default external path is never
        // a candidate, because getStoragePaths leaves it out.
        String strReturn = "";
        List<String> paths = getStoragePaths();
        long size = MIN_AVAILABLE_SPACE+1;// 可用空间要大于阀值
        if(paths != null){
            for(String path : paths){
                long tempSize = getAvailStorage(path);
                if(tempSize > size && StorageUtil.isPathCanWrite(path)) {
                    size = tempSize;
                    strReturn = path;
                }
            }
        }
        return strReturn;
    }

    /**
     * 搜索存在app数据目录及flag文件的存储设备
     *
     * @return 包含app数据的存储路径
     */
    public List<String> searchForAppData(String exceptPath, String flag) {
        // 先搜索原sd卡路径
        String defPath = getExternalState();
        // getStoragePaths returns a fresh ArrayList, so inserting at the front is allowed; the
        // default path may be empty when external storage is not mounted.
        List<String> paths = getStoragePaths();
        paths.add(0, defPath);

        List<String> files = new ArrayList<>();
        for (String path : paths) {
            // A volume qualifies only if it differs from exceptPath, passes the write check, has a
            // writable APP_ROOT_DIR, and holds a non-empty flag file of the requested kind.
            if (!path.equals(exceptPath)&& StorageUtil.isPathCanWrite(path)) {
                File file = new File(path + APP_ROOT_DIR);
                if (file != null && file.exists() && file.canWrite() && hasFlagFile(file, flag)) {
                    files.add(path);
                }
            }
        }
        return files;
    }

    /**
     * @param dir  app根目录
     * @param flag flag文件名
     * @return flag文件存在且内容不为空时返回true
     */
    private boolean hasFlagFile(File dir, String flag) {
        // Any flag name other than the two known ones, an unreadable file or empty content all
        // yield false.
        boolean bRet = false;
        FileInputStream is = null;
        try {
            if ("app_path.flag".equals(flag)) {
                File rootDir = new File(dir, flag);//flag文件在app根目录下
                if (rootDir.exists() && rootDir.isFile()) {
                    is = new FileInputStream(rootDir);
                    String str = FileStorageUtil.readShortString(is);
                    if (!TextUtils.isEmpty(str)) {
                        bRet = true;
                    }
                }
            }
            else if ("offmap_path.flag".equals(flag)) {
                // The offline flag is looked up in data/ under the app directory rather than in
                // the app directory itself.
                File dataDir = new File(dir, DATA + flag);//离线数据存储在data目录下
                if (dataDir.exists() && dataDir.isFile()) {
                    is = new FileInputStream(dataDir);
                    String str = FileStorageUtil.readShortString(is);
                    if (!TextUtils.isEmpty(str)) {
                        bRet = true;
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
        } finally {
            // The stream is opened only after the existence checks pass, so it may still be null
            // here.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException exp) {
                }
            }
        }
        return bRet;
    }

    /**
     * Writes the flag's own name as its content, which is non-empty, so hasFlagFile accepts it.
     * Unknown flags return without writing, and all I/O errors are swallowed.
     */
    public void writeFlagForStorageRoot(File dir, String flag) {
        FileOutputStream ofs = null;
        try {
            if ("app_path.flag".equals(flag)) {
                File rootDir = new File(dir, flag);
                if (!rootDir.exists() || !rootDir.isFile()) {
                    rootDir.createNewFile();
                }
                ofs = new FileOutputStream(rootDir);
                FileStorageUtil.writeShortString(ofs, FLAG_FOR_STORAGE_APP);
                LogUtil.i(TAG, "writeFlagForStorageRoot() " + FLAG_FOR_STORAGE_APP);
            }
            else if ("offmap_path.flag".equals(flag)) {
                File dataDir = new File(dir, DATA + flag);
                if (!dataDir.exists() || !dataDir.isFile()) {
                    dataDir.createNewFile();
                }
                ofs = new FileOutputStream(dataDir);
                FileStorageUtil.writeShortString(ofs, FLAG_FOR_STORAGE_OFFMAP);
                LogUtil.i(TAG, "writeFlagForStorageRoot() " + FLAG_FOR_STORAGE_OFFMAP);
            }
            else {
                return;
            }
        }  catch (FileNotFoundException e) {
        } catch (Exception e) {
        } finally {
            if (ofs != null) {
                try {
                    ofs.close();
                } catch (IOException exp) {
                }
            }
        }
    }

    /**
     * Deleting the offline flag stops searchForAppData from matching that volume for offline data.
     * The doubled separators from the concatenation are collapsed by java.io.File's path
     * normalisation.
     */
    public void deleteFlagForOffMap(String rootPath) {
        if (!TextUtils.isEmpty(rootPath)) {
            File dataDir = new File(rootPath, APP_ROOT_DIR + File.separator + DATA + File.separator + FLAG_FOR_STORAGE_OFFMAP);
            if (dataDir != null && dataDir.exists()){
                FileStorageUtil.deleteFiles(dataDir);
            }
        }
    }

    /**
     * 检测指定存储设备或目录是否可用
     *
     * @param path 为""时返回STATE_INVALID
     *
     * @return 存储状态
     */
    public int checkPathState(String path){
        // The checks run in a fixed order; a mounted volume with 50 MB free reports STATE_NO_SPACE
        // even when the app directory exists.
        int iRet = STATE_MOUNTED;

        if(path.equals("")){
            return STATE_INVALID;
        }

        String state = getVolumeState(path);
        // When the state is not mounted and the path is the app-specific external directory, the
        // state is queried again for its volume root:
        // "<volume>/Android/data/com.tencent.ixladex/files" becomes "<volume>".
        if(!state.equals(Environment.MEDIA_MOUNTED)
                && path.contains("/Android/data/com.tencent.ixladex/files")){//去掉应用私有目录后缀再查询
            state = getVolumeState(path.replace("/Android/data/com.tencent.ixladex/files", ""));
        }

        if(state.equals(Environment.MEDIA_BAD_REMOVAL) || state.equals(Environment.MEDIA_REMOVED)) {
            iRet = STATE_REMOVED;
        } else if(state.equals(Environment.MEDIA_UNMOUNTED) || state.equals(Environment.MEDIA_SHARED)) {
            iRet = STATE_UNMOUNTED;
        } else if(!state.equals(Environment.MEDIA_MOUNTED)) {
            iRet = STATE_INVALID;
        } else if(!hasSpace(path)) {
            iRet = STATE_NO_SPACE;
        } else if(!new File(path + APP_ROOT_DIR).exists()) {
            iRet = STATE_DELETED;
        } else {
            iRet = STATE_MOUNTED;
        }
        return iRet;
    }

    /**
     * Asks StorageManager.getVolumeState by reflection; on any exception it uses the global
     * external storage state, which may describe a different volume. A null result becomes an
     * empty string, which checkPathState reports as STATE_INVALID.
     */
    private String getVolumeState(String path){
        String state ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            try {
                state = getVolumeStateViaReflection(path);
            } catch (Exception e) {
                state = Environment.getExternalStorageState();
            }
        } else {
            state = Environment.getExternalStorageState();
        }
        if(state == null){
            state = "";
        }
        return state;
    }

    /** 获取所有有效的存储路径 **/
    public List<String> getAllStorageList(){
        // The default path comes first when mounted; getStoragePaths already excludes it, so it is
        // not listed twice.
        List<String> storageList =  new ArrayList<>();
        String externalStorage = getExternalState();
        if(!TextUtils.isEmpty(externalStorage)){
            storageList.add(externalStorage);
        }

        storageList.addAll(getStoragePaths());

        return storageList;
    }

    /** 获取外部存储路径 **/
    private String getExternalState(){
        // Returns the default external storage path when it is mounted, otherwise an empty string.
        String externalPath = null;
        String ret = Environment.getExternalStorageState();
        if (ret != null && ret.equals(Environment.MEDIA_MOUNTED)) {
            File file = Environment.getExternalStorageDirectory();
            externalPath = file.getPath();
        }
        return externalPath != null? externalPath : "";
    }
    /** 根据版本获取可用的存储路径，不区分内外部储存 **/
    @TargetApi(19)
    private List<String> getStoragePaths(){
        // Collects volume paths by reflection or, as a fallback, from /proc/mounts, and skips the
        // default external path. On API 19 and later it refines each path against the app-specific
        // external directories, and it keeps only existing, writable directories with at least 100
        // MB in total.
        List<String> bolList = new ArrayList<>();
        String defPath = Environment.getExternalStorageDirectory().getPath();
        List<String> paths = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            try {
                paths= getVolumePathsViaReflection();
            }catch (Exception e){
                paths = readMountedVolumes();
            }
        } else{
            paths = readMountedVolumes();
        }

        File[] dirs = null;
        if (paths != null){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                dirs = MapApplication.getContext().getExternalFilesDirs(null);
            }

            for (String path : paths) {
                if (!defPath.equals(path)) {               //除开默认存储路径
                    if(dirs != null){
                        for (File dir : dirs) {
                            if (!(dir == null
                                    || dir.getAbsolutePath() == null
                                    || dir.getAbsolutePath().contains(path)==false)) {
                                // The first app-specific directory whose path contains this volume
                                // path is compared with it; chooseBetterRoot then keeps whichever
                                // is writable and, when both are, favours the one holding
                                // APP_ROOT_DIR.
                                path = chooseBetterRoot(path, dir.getAbsolutePath());
                                break;
                            }
                        }
                    }

                    File f = new File(path);
                    if (f.exists()
                            && f.isDirectory()
                            && f.canWrite()
                            && getTotalStorge(path) >= MIN_STORAGE_SPACE)
                    {                                          //总空间不小于100M
                        bolList.add(path);                            //路径可用，加入list
                    }
                }
            }
        }
        return bolList;
    }
    /**
     * 从两个路径中选择更合适的：优先可写的路径，都可写时优先已存在app目录的第一个路径，否则取第二个路径
     * @param firstPath
     * @param secondPath
     * @return
     */
    private String chooseBetterRoot(String firstPath, String secondPath) {
        // Example: "/storage/sd" and "/storage/sd/Android/data/<pkg>/files" are both writable, and
        // only the second lacks Tencent/tencentlubao; the second is still returned, because the
        // first wins only when it alone has the app directory.
        String bestPath = secondPath;
        if (TextUtils.isEmpty(firstPath) && TextUtils.isEmpty(secondPath))
            return "";
        if (TextUtils.isEmpty(firstPath))
            return bestPath;
        if (TextUtils.isEmpty(secondPath))
            return firstPath;
        boolean firstState = StorageUtil.isPathCanWrite(firstPath);
        boolean secondState =StorageUtil.isPathCanWrite(secondPath);
        if (!firstState && !secondState)
            return "";
        if (firstState && !secondState)
            return firstPath;
        if (!firstState && secondState)
            return bestPath;
        File firstRoot = new File(firstPath, APP_ROOT_DIR);
        boolean firstHas = firstRoot != null && firstRoot.exists();
        File secondRoot = new File(secondPath, APP_ROOT_DIR);
        boolean secondHas = secondRoot != null && secondRoot.exists();
        if (firstHas && !secondHas)
            bestPath = firstPath;
        return bestPath;
    }

    /**
     * 从/proc/mounts读取挂载的存储路径，排除默认外部存储路径
     * @return
     */
    private List<String> readMountedVolumes(){
        // Keeps the second space-separated field, the mount point, of each line whose device
        // starts with /dev/block/vold/. A read error returns whatever was collected before it.
        List<String> list = new ArrayList<String>();
        String innerPath = Environment.getExternalStorageDirectory().getPath();
        try {
            java.util.Scanner scanner = new java.util.Scanner(new File("/proc/mounts"));
            while (scanner.hasNext()) {
                String line = scanner.nextLine();
                if (line.startsWith("/dev/block/vold/")) {
                    String[] lineElements = line.split(" ");
                    String element = lineElements[1];
                    if(!element.equals(innerPath))
                        list.add(element);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 通过反射获取可用存储设备
     */
    private List<String> getVolumePathsViaReflection() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Any reflection failure propagates to getStoragePaths, which then falls back to
        // readMountedVolumes.
        StorageManager sm = (StorageManager) MapApplication.getContext().getSystemService(Context.STORAGE_SERVICE);
        Method method = sm.getClass().getMethod("getVolumePaths");
        return Arrays.asList((String[]) method.invoke(sm));
    }

    /**
     * 通过反射获取存储设备状态
     */
    private String getVolumeStateViaReflection(String volumePath) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Looks up getVolumeState(String) on the runtime StorageManager class; any failure reaches
        // getVolumeState, which uses the global external state instead.
        StorageManager sm = (StorageManager) MapApplication.getContext().getSystemService(Context.STORAGE_SERVICE);
        Class<?> params[] = new Class[1];
        params[0] = String.class;
        Method method = sm.getClass().getMethod("getVolumeState", params);
        Object[] parameters = new Object[1];
        parameters[0] = volumePath;

        return (String) method.invoke(sm, parameters);
    }

    /**
     * Returns true for a null path or any reflection failure. The loop keeps the last volume whose
     * path equals the argument; if none matches, invoking on a null target throws and the result
     * stays true.
     */
    public boolean isRemoveable(String path) {
        boolean reVal = true;

        try{
            if(null == path){
                return reVal;
            }

            StorageManager storageManager = (StorageManager) MapApplication.getContext().getSystemService(Context.STORAGE_SERVICE);
            Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");

            Object[] volumes = (Object[])getVolumeList.invoke(storageManager);
            Class storageClass = Class.forName("android.os.storage.StorageVolume");

            Object target = null;
            for (Object obj:volumes) {
                Method getPath = storageClass.getMethod("getPath");
                String mPath = (String) getPath.invoke(obj);//返回路径名
                target = mPath.equals(path)?obj:target;
            }

            Method isRemoveable= storageClass.getMethod("isRemovable");
            Boolean re = (Boolean) isRemoveable.invoke(target);

            reVal = Boolean.valueOf(re);
        }catch (Exception e){}
        return reVal;
    }

    /**
     * Callbacks run synchronously inside resolveFile on the caller's thread, before the
     * writability check decides whether that call throws.
     */
    public interface IStorageStateListener {
        /** 外部储存已经卸载 **/
        public void onUnmounted();
        /** 外部储存空间不足 **/
        public void onNoSpace();
    }

}
