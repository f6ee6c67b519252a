/*
 * Tracks offline city map data on the device. It resolves the folders and files under the
 * offline-map storage root and the config directory, and saves small records (map version bytes,
 * the WiFi-waiting city list, the download queue) as counted string sequences. It also works out
 * each CityData's download state. fillCityInfo drives that pass: it reads each installed .dat
 * header for version and download mode, and clears the temp directory of files not paired with a
 * kept temp zip. It then collects resumable-download records and walks the city tree, applying
 * what it found. One lazily created instance is shared, and most directory getters create their
 * folder on demand.
 */
package com.tencent.ixladex.citydownload.data;

import android.content.Context;

import com.tencent.ixladex.citydownload.OffMapUtil;
import com.tencent.ixladex.net.download.ContinueDownloadDatabase;
import com.tencent.ixladex.net.download.FollowDownloadManager;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 用于读取和控制本地数据
 */
public class CityDataLocalMgr {
    
    /**
     * Shared instance, created on the first getInstance call; the private constructor makes
     * getInstance the only way to obtain one.
     */
    private static CityDataLocalMgr instance;

    private CityDataLocalMgr() {

    }

    public static CityDataLocalMgr getInstance() {
        if (instance == null) {
            instance = new CityDataLocalMgr();
        }
        return instance;
    }

    /** 城市离线包存放文件夹名 */
    public static final String CITY_DATA_DIR = "v2";
    /** 离线道路包文件夹名 */
    public static final String ROAD_DATA_DIR = "offmap_road";
    /** park数据文件夹名 */
    public static final String PARK_DATA_DIR = "park_data";
    /** 离线下载临时文件夹名 */
    public static final String OFF_MAP_TEMP_DIR = "offmap_temp";

    /**
     * 获取离线数据目录所在存储的可用空间
     * 
     * @return
     */
    public long getAvailSpace() {
        // getCityDataDir creates the data folder when it is absent, so the measured path normally
        // exists before FileStorageUtil queries its volume.
        return FileStorageUtil.getAvailStorage(getCityDataDir().getPath());
    }

    /**
     * 获取离线数据目录所在存储的总空间
     * 
     * @return
     */
    public long getTotalSpace() {
        return FileStorageUtil.getTotalStorge(getCityDataDir().getPath());
    }

    /**
     * 记录当前离线地图版本号
     * 
     * @param buffer
     */
    public void saveCityVer(byte[] buffer) {
        // The version bytes go verbatim into ver.cfg in the config directory and replace earlier
        // contents, since FileOutputStream opens in truncate mode. Errors are only printed, so the
        // caller cannot tell whether the save succeeded.
        File file = getCityVerFile();
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            fos.write(buffer);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取离线地图版本号
     */
    public byte[] getCityVer() {
        // Reads ver.cfg fully in 2048-byte chunks. A missing file or failed read still returns
        // whatever was collected, so an absent file yields an empty array rather than null.
        File file = getCityVerFile();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buf = new byte[2048];
            int len;
            while ((len = fis.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            baos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // toByteArray stays valid after close, because closing a ByteArrayOutputStream has no
        // effect on its buffer.
        return baos.toByteArray();
    }

    /**
     * 填充图集中需要的城市信息
     * 
     * @param ctx
     * @param cityList
     */
    public void fillCityInfo(Context ctx, ArrayList<CityData> cityList) {
        // Both maps are built once and shared by every recursive updateCityState call, so the
        // directory scans run once per fill, not once per city. Building the download map also
        // deletes stray temp files as a side effect.
        HashMap<String, LocCityDataDescription> localCityDataMap = loadLocalDescriptions();
        LinkedHashMap<String, LocCityDataDescription> downloadCityDataMap = loadDownloadDescriptions(
                ctx, cityList);

        // Only top-level cities are iterated here; children are reached through the recursion at
        // the end of updateCityState.
        for (CityData city : cityList) {
            updateCityState(city, localCityDataMap, downloadCityDataMap, null);
        }
    }

    /**
     * 根据已有信息更新城市状态
     * 
     * @param city
     * @param localCityDataMap
     * @param downloadCityDataMap
     * @param updateSet
     */
    private void updateCityState(CityData city,
            HashMap<String, LocCityDataDescription> localCityDataMap,
            HashMap<String, LocCityDataDescription> downloadCityDataMap,
            HashSet<String> updateSet) {
        // The lookup key is lower-cased. Installed-map keys are file names without ".dat", and
        // download-map keys are city.pinyin as stored, so entries match only when those names are
        // lower case.
        String curPinyin = city.pinyin.toLowerCase();
        LocCityDataDescription local = localCityDataMap.get(curPinyin);
        LocCityDataDescription networkDownload = downloadCityDataMap
                .get(curPinyin);
        // The download queue file is re-read for every city and child visited, so a tree of N
        // cities reads it N times in one fill.
        ArrayList<String> wifiList = CityDataLocalMgr.getInstance()
                .loadDownloadCitys();
        // 本地离线数据信息
        if (local != null && !local.isAutoDownload) {
            // Only manually downloaded installed data sets a state here. Example: local version 3
            // with targetVersion 5 gives STATE_UPDATE and hasNewVersion; local version 5 stays
            // COMPLETE. If the data is flagged auto-download and no partial download exists, no
            // branch below sets a state, so the city keeps its previous state.
            city.setState(CityData.STATE_COMPLETE);
            city.curVersion = local.version;

            int netCurVersion = local.version;
            int cityAvailVersion = city.targetVersion;
            
            if (netCurVersion < cityAvailVersion) {
                city.hasNewVersion = true;
                city.setState(CityData.STATE_UPDATE);
            }
        }
        // 下载中的数据与目标版本一致时，更新状态和已下载量
        if (networkDownload != null) {
            int netCurVersion = networkDownload.version;
            int cityAvailVersion = city.targetVersion;

            // A partial download counts only when the version parsed from its record key equals
            // targetVersion, so a leftover partial for another version is ignored. Example:
            // installed v5 marked COMPLETE plus a v5 partial sets hasNewVersion and moves to
            // PAUSE. Installed v3 (UPDATE) plus a v5 partial also becomes PAUSE.
            if (netCurVersion == cityAvailVersion) {
                if (city.getState() == CityData.STATE_COMPLETE) {
                    city.hasNewVersion = true;
                }
                city.setState(CityData.STATE_PAUSE);

                // curSize becomes the byte count already received according to the
                // resumable-download record.
                city.curSize = networkDownload.len;
            }
        }
        // 本地和下载中都没有该城市的数据
        if (local == null && networkDownload == null) {
            // Queue entries are compared with equals against city.pinyin exactly, not lower-cased.
            // A queued city with no data gets curSize 1 together with STATE_PAUSE rather than
            // staying at NODATA.
            city.setState(CityData.STATE_NODATA);
            if (wifiList != null && !wifiList.isEmpty()) {
                for (String wifiCityPinyin : wifiList) {
                    if (wifiCityPinyin.equals(city.pinyin)) {
                        // 在下载队列中的城市
                        city.curSize = 1l;
                        city.setState(CityData.STATE_PAUSE);
                    }
                }
            }
        }

        // Children reuse the same maps, so nested cities are resolved against the same scan;
        // updateSet is passed along unchanged.
        if (city.hasChild()) {
            Iterator<CityData> it = city.getChildList().iterator();
            while (it.hasNext()) {
                CityData childCity = it.next();
                updateCityState(childCity, localCityDataMap,
                        downloadCityDataMap, updateSet);
            }
        }
    }

    /**
     * 加载下载中的离线数据信息，并删除无效的临时文件
     * 
     * @param cityDataList
     * @return
     */
    private LinkedHashMap<String, LocCityDataDescription> loadDownloadDescriptions(
            Context ctx, ArrayList<CityData> cityDataList) {
        LinkedHashMap<String, LocCityDataDescription> cityInfoMap = new LinkedHashMap<String, LocCityDataDescription>();
        // The temp directory getter creates the folder if missing. list() returns null when the
        // path is not a readable directory; in that case the scan is skipped and an empty map is
        // returned.
        File tdir = CityDataLocalMgr.getInstance().getDownloadTempDir();

        FileFilter filter = new TempBdcfgFileFilter(this);
        File[] temBdcfgFiles = null;
        if (tdir.list() != null) {
            // The config files found by the first filter feed the zip filter, and only those zips
            // and their ".bdcfg" companions survive the deletion loop. Example: "abc5_temp.zip"
            // and "abc5_temp.zip.bdcfg" are kept when the zip is accepted. Any other name in the
            // temp folder, such as a temp .dat file, is deleted.
            temBdcfgFiles = tdir.listFiles(filter);
            filter = new TempZipMatchFilter(this, temBdcfgFiles);
            File[] temZipFiles = tdir.listFiles(filter);

            // 删除异常
            for (File file : tdir.listFiles()) {
                boolean is_valid_file = false;
                for (File validFile : temZipFiles) {
                    if (file.getName().equals(validFile.getName())
                            || file.getName().equals(
                                    validFile.getName().replace("_temp.zip",
                                            "_temp.zip.bdcfg"))) {
                        is_valid_file = true;
                        break;
                    }
                }

                if (!is_valid_file) {
                    file.delete();
                }
            }

            // Each resumable record whose key resolves to a city yields a version parsed from the
            // key and the received length. A later record for the same pinyin overwrites an
            // earlier one, and the LinkedHashMap keeps first-insertion order.
            for (ContinueDownloadDatabase.ContinueDownloadState dbgInfo : FollowDownloadManager
                    .getInstance().init(tdir)) {
                String key = dbgInfo.key;
                CityData city = findCityForKey(dbgInfo.key, cityDataList);
                if (city != null) {
                    String pinyin = city.pinyin;
                    if (!StringUtil.isEmpty(pinyin)) {
                        LocCityDataDescription info = new LocCityDataDescription();
                        info.version = OffMapUtil.parseCityVersion(key);
                        info.len = dbgInfo.receivedLen;
                        cityInfoMap.put(pinyin, info);
                    }
                }
            }
        }

        return cityInfoMap;
    }

    /**
     * 根据拼音匹配城市
     * 
     * @param key
     * @param cityDataList
     * @return
     */
    private CityData findCityForKey(String key, ArrayList<CityData> cityDataList) {
        // A top-level city matches when its pinyin appears anywhere in the key, and it is checked
        // before its children; a child must be a prefix of the key. The first match in list order
        // wins. Example: parent "ab", child "abc" and key "abc5_temp.zip" return the parent, since
        // the key contains "ab".
        for (CityData city : cityDataList) {
            if (key.contains(city.pinyin)) {
                return city;
            }
            if (city.hasChild()) {
                for (CityData childCity : city.getChildList()) {
                    if (key.startsWith(childCity.pinyin)) {
                        return childCity;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 保存待下载城市列表
     * 
     * @param cityDataList
     */
    public void saveWaitingCityData(ArrayList<CityData> cityDataList) {
        // Layout is the count as a short string, then each pinyin as a short string, which is what
        // loadWaitingWifiCityData reads back. The file is overwritten, so an empty list stores
        // just "0".
        File file = getWaitingWifiFile();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            com.tencent.ixladex.util.FileStorageUtil
                    .writeShortString(fos, String.valueOf(cityDataList.size()));
            for (CityData data : cityDataList) {
                com.tencent.ixladex.util.FileStorageUtil.writeShortString(fos,
                        data.pinyin);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * After deletion, loadWaitingWifiCityData returns null rather than an empty list.
     */
    public void clearWaitingCityData() {
        LogUtil.i("dev_new",
                "CityDataLocalMgr clearWaitingCityData");
        File file = getWaitingWifiFile();
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * After deletion, loadDownloadCitys returns null, which updateCityState treats the same as an
     * empty queue.
     */
    public void clearDownloadCityData() {
        File file = getDownloadQueueFile();
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Same layout and file as saveWaitingCityData but takes names directly; whichever of the two
     * runs last defines the stored list.
     */
    public void saveWaitingCityDataPinyin(ArrayList<String> cityDataList) {
        LogUtil.i("dev_new",
                "CityDataLocalMgr saveWaitingCityDataPinyin");
        File file = getWaitingWifiFile();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            com.tencent.ixladex.util.FileStorageUtil
                    .writeShortString(fos, String.valueOf(cityDataList.size()));
            for (String data : cityDataList) {
                com.tencent.ixladex.util.FileStorageUtil.writeShortString(fos,
                        data);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the queue that loadDownloadCitys reads and that updateCityState consults for cities
     * with no local or partial data.
     */
    public void saveDownloadCitys(ArrayList<String> cityDataList) {
        File file = getDownloadQueueFile();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            com.tencent.ixladex.util.FileStorageUtil
                    .writeShortString(fos, String.valueOf(cityDataList.size()));
            for (String data : cityDataList) {
                com.tencent.ixladex.util.FileStorageUtil.writeShortString(fos,
                        data);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 加载等待WiFi下载的城市列表
     * 
     * @return
     */
    public ArrayList<String> loadWaitingWifiCityData() {
        LogUtil.i("dev_new",
                "CityDataLocalMgr loadWaitingWifiCityData");
        File file = getWaitingWifiFile();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // The first entry is the decimal count. A non-numeric value throws
            // NumberFormatException, which is caught so the method returns null; a missing file
            // also returns null without logging.
            int count = Integer.parseInt(FileStorageUtil.readShortString(fis));
            ArrayList<String> cityList = new ArrayList<String>();
            for (int i = 0; i < count; i++) {
                String cityPinyin = FileStorageUtil.readShortString(fis);
                cityList.add(cityPinyin);
            }

            // Returning from inside try still runs the finally block, so the stream is closed on
            // success too.
            return cityList;
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public ArrayList<String> loadDownloadCitys() {
        File file = getDownloadQueueFile();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Reads the same count-then-names layout as the waiting list. Parse failures and a
            // missing file both end in the null return below.
            int count = Integer.parseInt(FileStorageUtil.readShortString(fis));
            ArrayList<String> cityList = new ArrayList<String>();
            for (int i = 0; i < count; i++) {
                String cityPinyin = FileStorageUtil.readShortString(fis);
                cityList.add(cityPinyin);
            }

            return cityList;
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 删除下载临时文件，alldata为true时同时删除已安装的数据
     * 
     * @param cityData
     * @param alldata
     */
    public void deleteSingleCityData(CityData cityData, boolean alldata) {
        // Temp names embed targetVersion, so only the partial zip and config for the current
        // target version are removed here.
        File tmpData = CityDataLocalMgr.getInstance().getDownloadTempFile(
                cityData);

        File cfgData = CityDataLocalMgr.getInstance()
                .getDownloadTempCfgFile(cityData);

        if (tmpData.exists()) {
            tmpData.delete();
        }
        if (cfgData.exists()) {
            cfgData.delete();
        }

        if (alldata) {
            // These getters create parent directories but never the files themselves, so the
            // exists checks are what decide whether anything is deleted. Installed names carry no
            // version, so the current install is removed whatever its version.
            File cityDate = CityDataLocalMgr.getInstance()
                    .getCityDataFileByCity(cityData);
            File cityRoadDat = CityDataLocalMgr.getInstance()
                    .getRoadDatFileByCity(cityData);
            File cityRoadIndex = CityDataLocalMgr.getInstance()
                    .getRoadIndexByCity(cityData);

            if (cityDate.exists()) {
                cityDate.delete();
            }
            if (cityRoadDat.exists()) {
                cityRoadDat.delete();
            }
            if (cityRoadIndex.exists()) {
                cityRoadIndex.delete();
            }
        }
    }
    
    public void deletCityData(CityData cityData, boolean alldata) {
        // Only the city data directory is scanned; CityFileFilter decides from the city and the
        // alldata flag which files in it are deleted.
        File path = CityDataLocalMgr.getInstance().getCityDataDir();
        FileFilter filter = new CityFileFilter(this, cityData, alldata);
        for (File file : path.listFiles(filter)) {
            file.delete();
        }
    }

    /**
     * Returns true only when tmpDir is non-null, exists, and holds at least one file accepted by
     * DatFileFilter.
     */
    public boolean hasOldFormatData(Context ctx, File tmpDir) {
        boolean hasOldFormat = false;
        if (tmpDir != null) {
            if (tmpDir.exists() && tmpDir != null) {
                FileFilter filter = new DatFileFilter(this);
                File[] tmpFiles = tmpDir.listFiles(filter);
                if (tmpFiles != null && tmpFiles.length > 0) {
                    hasOldFormat = true;
                }
            }
        }
        return hasOldFormat;
    }

    /**
     * 获取本地已经安装的离线信息
     * 
     * @return
     */
    private HashMap<String, LocCityDataDescription> loadLocalDescriptions() {
        // Each non-empty ".dat" file becomes an entry keyed by its name minus the suffix. Header
        // bytes 0 to 2 are skipped, the fourth byte is the download-mode marker and the fifth is
        // the version, 0 to 255. In a file shorter than five bytes, read returns -1, so version
        // becomes -1.
        HashMap<String, LocCityDataDescription> cityInfoMap = new HashMap<String, LocCityDataDescription>();
        File path = getCityDataDir();
        File[] files = path.listFiles();
        FileInputStream is = null;
        if (files != null) {
            for (File file : files) {
                try {
                    String fileName = file.getName();
                    if (!fileName.endsWith(".dat")) {
                        continue;
                    }
                    // Empty files are skipped so a zero-length leftover is not reported as
                    // installed data.
                    if (file.length() <= 0)
                        continue; // not correct file
                    // Strips the four-character ".dat" suffix; for example, "abc.dat" (7
                    // characters) gives substring(0, 3), which is "abc".
                    int posEx = fileName.length() - 4;
                    String districtCode = fileName.substring(0, posEx);
                    LocCityDataDescription info = cityInfoMap.get(districtCode);
                    if (info == null) {
                        info = new LocCityDataDescription();
                        cityInfoMap.put(districtCode, info);
                    }

                    is = new FileInputStream(file);
                    is.skip(3);
                    int xMarker = is.read();
                    info.isAutoDownload = isAutoDownloadFlag(xMarker);
                    info.version = is.read();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return cityInfoMap;
    }

    /**
     * Reads the same fourth header byte as loadLocalDescriptions. Any open or read error leaves
     * the result false, and a file shorter than four bytes reads -1, which also counts as not
     * manual.
     */
    boolean isManualDownloadFile(File file) {
        boolean isManual = false;
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            is.skip(3);
            int xMarker = is.read();
            isManual = !isAutoDownloadFlag(xMarker);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isManual;
    }
    
    // 数据文件第4个字节为0x4D时表示手动下载
    private boolean isAutoDownloadFlag(int xMarker) {
        // Any other value, including -1 from a short file, is treated as auto-download.
        return xMarker != 0x4D;
    }

    /**
     * 获取城市离线数据文件夹
     */
    public File getCityDataDir() {
        // The folder sits under the offline-map root from QStorageManager; the mkdirs result is
        // not checked, so creation failures surface only when files are used.
        File cityDataDir = new File(QStorageManager.getInstance()
                .getDataDirForOffMap(), CITY_DATA_DIR);
        if (!cityDataDir.exists()) {
            cityDataDir.mkdirs();
        }
        return cityDataDir;
    }
    
    /**
     * 获取离线道路数据的存储位置
     */
    public File getRoadDataDir() {
        File cityDataDir = new File(QStorageManager.getInstance()
                .getDataDirForOffMap(), ROAD_DATA_DIR);
        if (!cityDataDir.exists()) {
            cityDataDir.mkdirs();
        }
        return cityDataDir;
    }

    /**
     * 获取park数据的存储位置
     */
    public File getParkDataDir() {
        File cityDataDir = new File(QStorageManager.getInstance()
                .getDataDirForOffMap(), PARK_DATA_DIR);
        if (!cityDataDir.exists()) {
            cityDataDir.mkdirs();
        }
        return cityDataDir;
    }

    /**
     * 获取指定城市的离线数据文件
     * 
     * @param cityData
     * @return
     */
    public File getCityDataFileByCity(CityData cityData) {
        // Only the parent folder is created, never the file, so exists() on the result tells
        // whether the city is installed.
        File cityDataFile = new File(getCityDataDir(), cityData.pinyin
                + ".dat");
        if (!cityDataFile.exists()) {
            cityDataFile.getParentFile().mkdirs();
        }
        return cityDataFile;
    }
    
    /**
     * 获取指定城市的离线道路数据文件
     * 
     * @param cityData
     * @return
     */
    public File getRoadDatFileByCity(CityData cityData) {
        // Road data files sit in the road data directory, named pinyin plus "_drivepic.dat" with
        // no version.
        File cityDataFile = new File(getRoadDataDir(), cityData.pinyin + "_drivepic.dat");
        if (!cityDataFile.exists()) {
            cityDataFile.getParentFile().mkdirs();
        }
        return cityDataFile;
    }
    
    /**
     * 获取指定城市的离线道路数据文件路径
     * 
     * @param cityData
     * @return
     */
    public String getRoadDatPathByCity(CityData cityData) throws FileNotFoundException {
        // Builds the same path as getRoadDatFileByCity as a string; getRoadDataDir still creates
        // the folder as a side effect.
        String fileDir = getRoadDataDir().getAbsolutePath() + File.separator + cityData.pinyin + "_drivepic.dat";
        return fileDir;
    }

    /**
     * 获取指定城市的离线道路索引文件
     * 
     * @param cityData
     * @return
     */
    public File getRoadIndexByCity(CityData cityData) {
        // This index file is resolved inside the city data directory, beside the city .dat files.
        File cityDataFile = new File(getCityDataDir(), cityData.pinyin + "_drivepic.index");
        if (!cityDataFile.exists()) {
            cityDataFile.getParentFile().mkdirs();
        }
        return cityDataFile;
    }

    /**
     * 获取指定城市的离线道路索引文件路径
     * 
     * @param cityData
     * @return
     */
    public String getRoadIndexPathByCity(CityData cityData) throws FileNotFoundException {
        // This string is built under the road data directory with the "_drivepic.index" suffix.
        String fileDir = getRoadDataDir().getAbsolutePath() + File.separator + cityData.pinyin + "_drivepic.index";
        return fileDir;
    }

    /**
     * 获取下载临时文件夹
     * 
     * @return
     */
    public File getDownloadTempDir() {
        // The temp folder shares the offline-map root with the data folders; every temp-file
        // getter below goes through it, so it is created on first use.
        File tempSDDir = new File(QStorageManager.getInstance()
                .getDataDirForOffMap(), OFF_MAP_TEMP_DIR);
        if (!tempSDDir.exists()) {
            tempSDDir.mkdirs();
        }
        return tempSDDir;
    }

    /**
     * Returns a name only; neither the file nor its contents are created. Unlike the temp zip, the
     * name has no version.
     */
    public File getDownloadTempCityDateFile(CityData cityData) {
        File tempDir = getDownloadTempDir();
        File tempCityDateFile = new File(tempDir, cityData.pinyin + ".dat");
        return tempCityDateFile;
    }

    public File getDownloadTempRoadDatFile(CityData cityData) {
        File tempDir = getDownloadTempDir();
        File tempCityDateFile = new File(tempDir, cityData.pinyin + "_drivepic.dat");
        return tempCityDateFile;
    }

    public File getDownloadTempRoadIndexFile(CityData cityData) {
        File tempDir = getDownloadTempDir();
        File tempCityDateFile = new File(tempDir, cityData.pinyin + "_drivepic.index");
        return tempCityDateFile;
    }

    /**
     * The single park archive has a fixed name in the temp folder, independent of any city.
     */
    public File getDownloadTempParkDataFile() {
        File tempDir = getDownloadTempDir();
        File tempCityDateFile = new File(tempDir, "park.zip");
        return tempCityDateFile;
    }
    
    /**
     * 获取下载过程中临时文件
     * 
     * @param cityData
     * @return
     */
    public File getDownloadTempFile(CityData cityData) {
        File tempDir = getDownloadTempDir();
        // Example: pinyin "abc" with targetVersion 5 gives "abc5_temp.zip". A changed
        // targetVersion therefore points at a different partial file.
        File tempZip = new File(tempDir, cityData.pinyin + cityData.targetVersion
                + "_temp.zip");
        return tempZip;
    }
    
    /**
     * 获取下载过程中临时文件路径
     * 
     * @param cityData
     * @return
     */
    public String getDownloadTempFilePath(CityData cityData) {
        String downloadFilePath = "";
        // Produces the same name as getDownloadTempFile, as an absolute path string.
        downloadFilePath = getDownloadTempDir().getAbsolutePath() + File.separator + cityData.pinyin + cityData.targetVersion
                + "_temp.zip";
        return downloadFilePath;
    }

    /**
     * 获取下载过程中临时文件对应的配置文件
     * 
     * @param cityData
     * @return
     */
    public File getDownloadTempCfgFile(CityData cityData) {
        File tempDir = getDownloadTempDir();
        // The config name is the zip name plus ".bdcfg", the same pairing the temp cleanup in
        // loadDownloadDescriptions uses to keep configs.
        File tempCfg = new File(tempDir, cityData.pinyin + cityData.targetVersion
                + "_temp.zip.bdcfg");
        return tempCfg;
    }

    /**
     * 当前离线地图版本号
     * 
     * @return
     */
    private File getCityVerFile() {
        // The version record is ver.cfg in the config directory, separate from the offline data
        // folders.
        File configDir = QStorageManager.getInstance().getConfigDir();
        File verFile = new File(configDir, "ver.cfg");
        return verFile;
    }

    /**
     * 等待WiFi下载的离线地图记录
     * 
     * @return
     */
    private File getWaitingWifiFile() {
        File configDir = QStorageManager.getInstance().getConfigDir();
        // Backs saveWaitingCityData, saveWaitingCityDataPinyin, loadWaitingWifiCityData and
        // clearWaitingCityData.
        File file = new File(configDir, "offmap_wifi_order");
        return file;
    }

    /**
     * 下载排队信息
     * 
     * @return
     */
    private File getDownloadQueueFile() {
        File configDir = QStorageManager.getInstance().getConfigDir();
        // Backs saveDownloadCitys, loadDownloadCitys and clearDownloadCityData; updateCityState
        // reads it through loadDownloadCitys.
        File file = new File(configDir, "offmap_download_queue");
        return file;
    }

    /**
     * Per-city summary built either from an installed file header or from a resumable download
     * record. version comes from the fifth header byte or from the record key; len is set only for
     * downloads in progress.
     */
    public static class LocCityDataDescription {
        /**
         * 离线数据版本
         */
        public int version;
        
        /**
         * Set only from installed headers: true unless the fourth byte equals the manual marker.
         * Entries from download records keep the default false.
         */
        public boolean isAutoDownload;
        /**
         * 下载中已下载量
         */
        public long len;
    }

}
