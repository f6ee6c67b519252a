/*
 * Keeps the parking configuration files in the park data directory and tracks the pindex file
 * version in shared preferences. placeCfgToParkDir seeds the directory from bundled raw resources
 * and resets that version to 0. checkUpdateCfg asks the server for the current version through
 * ParkCfgVersionRequest, which calls updateParkCfgFile when the server copy is newer.
 * ParkCfgUpdateRequest then writes the file with saveParkCfg and stores the version. The class
 * also supplies the park photo directory and unzips downloaded park data in place.
 */
package com.tencent.ixladex.park.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.citydownload.data.CityDataLocalMgr;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.ZipUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.ZipException;

/**
 * 停车场配置文件管理
 *
 */
public class ParkDataManager{

    private static final String TAG = "ParkDataManager";

    /**
     * Besides naming the file, this name without its .dat suffix is the JSON key that
     * ParkCfgVersionRequest reads.
     */
    public static final String PARK_PINDEX = "pindex.dat";
    public static final String PARK_LANSE = "lansegangwan_gjsq.dat";
    public static final String PARK_RENDER = "render_style.txt";

    private static ParkDataManager instance;

    private final String prefsName = "park_cfg";
    private final String versionKey = "pindex_version";

    private ParkDataManager() {

    }

    public static ParkDataManager getInstance() {
        if (instance == null) {
            instance = new ParkDataManager();
        }
        return instance;
    }

    /**
     * Overwrites pindex.dat with the downloaded bytes; nothing is written if the directory is
     * missing or is not a directory.
     */
    public void saveParkCfg(byte[] data) {
        LogUtil.i(TAG, "执行 saveParkCfg");
        File dir = CityDataLocalMgr.getInstance().getParkDataDir();
        if (dir != null && dir.isDirectory()) {
            File file = new File(dir, PARK_PINDEX);
            FileStorageUtil.saveByteToFile(data, file);
        }
    }

    /**
     * 将内置的配置文件放入停车场目录
     * @param newAppVersion 是否是新的app版本
     */
    public void placeCfgToParkDir(boolean newAppVersion) {
        LogUtil.i(TAG, "执行placeCfgToParkFile, isNewAppVersion = " + newAppVersion);

        File dir = CityDataLocalMgr.getInstance().getParkDataDir();
        boolean existPindexCfg = hasParkFile(PARK_PINDEX);
        boolean existLanseCfg = hasParkFile(PARK_LANSE);
        boolean existRenderCfg = hasParkFile(PARK_RENDER);

        // The lanse and render files are copied as a pair when the app version is new or either
        // file is missing, so both are refreshed even if only one is gone.
        if (newAppVersion || !existLanseCfg || !existRenderCfg) {
            LogUtil.i(TAG, "复制两个文件");
            MapApplication.getInstance().copyFile(dir, PARK_LANSE, R.raw.lansegangwan);
            MapApplication.getInstance().copyFile(dir, PARK_RENDER, R.raw.render_style);
        }

        // pindex is handled separately because its version is tracked: the bundled copy counts as
        // version 0, so any server version above 0 triggers an update on the next check.
        if (newAppVersion || !existPindexCfg) {
            LogUtil.i(TAG, "复制pindex文件");
            MapApplication.getInstance().copyFile(dir, PARK_PINDEX, R.raw.pindex);
            saveLocalVersion(0);
        }
    }

    private boolean hasParkFile(String fileName) {
        File file = getParkFileByName(fileName);
        return file != null && file.exists();
    }

    /**
     * Returns null when the directory is unavailable or the name is empty; a non-null file may
     * still not exist.
     */
    public File getParkFileByName(String name) {
        CityDataLocalMgr localMgr = CityDataLocalMgr.getInstance();
        File dir = localMgr.getParkDataDir();
        File file = null;
        if (dir != null && !TextUtils.isEmpty(name)) {
            file = new File(dir, name);
        }
        return file;
    }

    /**
     * Reached from ParkCfgVersionRequest once the server version is newer; the version is stored
     * only by the response handler, and only on success.
     */
    final void updateParkCfgFile(int version, IUpdateCfgListener listener) {
        LogUtil.i(TAG, "执行 updateParkCfgFile");
        String url = ServiceProtocol.PARK_CFG_FILE_URL;
        LogUtil.i(TAG, "执行 updateParkCfgFile cfgUrl = " + url);

        new ParkCfgUpdateRequest(this, version, listener).sendGetRequest(url, ServiceProtocol.MAP_SVC_UA, true);
    }

    /**
     * 更新停车场的配置文件
     */
    public void checkUpdateCfg(IUpdateCfgListener listener) {
        LogUtil.i(TAG, "执行 checkUpdateCfg");
        boolean isNetAvailable = NetUtil.isNetAvailable();
        // Without a network the check is skipped, and the listener is never called.
        if (!isNetAvailable) {
            LogUtil.i(TAG, "执行 checkUpdateCfg, 无网络");
            return;
        }

        String url = ServiceProtocol.PARK_CFG_VERSION_URL;
        LogUtil.i(TAG, "执行 checkUpdateCfg , 存放版本号的文件url = " + url);

        new ParkCfgVersionRequest(this, listener).sendGetRequest(url, ServiceProtocol.MAP_SVC_UA, true);
    }

    /**
     * Returns 0 when nothing has been saved yet, the same value placeCfgToParkDir writes for the
     * bundled file.
     */
    final int getLocalVersion() {
        SharedPreferences pres = MapApplication.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return pres.getInt(versionKey, 0);
    }

    void saveLocalVersion(int version) {
        SharedPreferences pres = MapApplication.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor ed = pres.edit();
        // commit writes synchronously, so the version is persisted before ParkCfgUpdateRequest
        // reports success.
        ed.putInt(versionKey, version).commit();
    }

    public File getParkPhotoDir() {
        LogUtil.i(TAG, "执行 getParkPhotoDir");
        File dir = null;
        try {
            // The directory is created when missing; the result is null only if the data directory
            // lookup throws FileNotFoundException.
            dir = new File(QStorageManager.getInstance().getDataDir(), "/park_photo/");
            LogUtil.i(TAG, "执行 getParkPhotoDir dir = " + dir.getAbsolutePath());
        } catch (FileNotFoundException e) {
        }
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public void unzipParkData(File file) {
        if (file != null && file.exists() && file.isFile()) {
            try {
                // Extracts next to the archive, then deletes the archive whether or not extraction
                // succeeded.
                ZipUtil.upZipFile(file, file.getParent());
            } catch (ZipException e) {
                e.getMessage();
            } catch (IOException e) {
            }
            file.delete();
        }
    }

    public interface IUpdateCfgListener{
        public void onUpdateSuccess();
        public void onUpdateFail();
    }
}
