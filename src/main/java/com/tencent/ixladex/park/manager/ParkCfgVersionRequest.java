/*
 * Handles the version-check response sent by ParkDataManager.checkUpdateCfg. It reads the server
 * version from the JSON body and starts a download through updateParkCfgFile only when that
 * version is newer than the locally stored one.
 */
package com.tencent.ixladex.park.manager;

import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.util.LogUtil;

import org.json.JSONObject;

class ParkCfgVersionRequest extends NetUser {
    final ParkDataManager manager;
    final ParkDataManager.IUpdateCfgListener listener;

    ParkCfgVersionRequest(ParkDataManager manager, ParkDataManager.IUpdateCfgListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResult(int status, byte[] data, String extra) {

        if (status == 0) {
            try {
                String versionResult = new String(data, "utf-8");
                JSONObject json = new JSONObject(versionResult);
                // The JSON key is the pindex file name minus its last four characters, so
                // "pindex.dat" becomes "pindex"; that object must hold a string "version" that
                // parses as an int.
                JSONObject pindex = json.getJSONObject(ParkDataManager.PARK_PINDEX.substring(0, ParkDataManager.PARK_PINDEX.length() - 4));
                int version = Integer.parseInt(pindex.getString("version")); // 新版本

                LogUtil.i("ParkDataManager", "执行 checkUpdateCfg , 服务器的version =  " + version);

                int currentVersion = manager.getLocalVersion(); // 当前版本

                LogUtil.i("ParkDataManager", "执行 checkUpdateCfg ,  本地的version =  " + currentVersion);

                // A non-zero status, an equal or older version and any exception all end without
                // the listener being called.
                if (version > currentVersion) {
                    manager.updateParkCfgFile(version, listener);
                }
            } catch (Exception e) {
            }
        }
    }
}
