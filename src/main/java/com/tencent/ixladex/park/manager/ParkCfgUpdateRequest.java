/*
 * Handles the response of the download started by ParkDataManager.updateParkCfgFile. On status 0
 * it writes the bytes as the pindex file, stores the new version and then tells the listener.
 */
package com.tencent.ixladex.park.manager;

import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.util.LogUtil;

class ParkCfgUpdateRequest extends NetUser {

    final ParkDataManager manager;
    final int version;
    final ParkDataManager.IUpdateCfgListener listener;

    ParkCfgUpdateRequest(ParkDataManager manager, int version, ParkDataManager.IUpdateCfgListener listener) {
        this.manager = manager;
        this.version = version;
        this.listener = listener;
    }

    @Override
    public void onResult(int status, byte[] data, String extra) {
        if (status == 0) {
            LogUtil.i("ParkDataManager", "执行 updateParkCfgFile  下载成功");
            // The file is saved before the version, so the stored version moves forward only after
            // the write has been attempted; the listener may be null on both paths.
            manager.saveParkCfg(data);
            manager.saveLocalVersion(version);
            if (listener != null) {
                listener.onUpdateSuccess();
            }
        } else {
            LogUtil.i("ParkDataManager", "执行 updateParkCfgFile  下载失败");
            if (listener != null) {
                listener.onUpdateFail();
            }
        }
    }
}
