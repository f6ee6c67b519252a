/*
 * Handles storage broadcast intents passed in as the result object. For eject, bad removal,
 * removed, unmounted and mounted actions on the offline-map storage root, it rechecks the version
 * file and storage directories. It then tells MapController whether external storage is mounted
 * and starts SdcardWarnActivity with that flag. The application is held weakly, so nothing runs
 * once it is gone.
 */
package com.tencent.ixladex;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.storage.QStorageManager;

import java.lang.ref.WeakReference;

/**
 * sd卡状态改变事件的观察者，用于通知App sd卡状态发生了变化
 * @class SdcardStateObserver
 */
class SdcardStateObserver implements Observer {
	private WeakReference<MapApplication> applicationRef;
	
    SdcardStateObserver(MapApplication application) {
        this.applicationRef = new WeakReference<MapApplication>(application);
    }

	@Override
	public void onResult(int resultCode, Object object) {
		MapApplication appInstance = this.applicationRef.get();
		if (appInstance == null) {
			return;
		}
        // With a null object or action there is nothing to match, so the event is dropped.
        if (object == null) {
            return;
        }
        if (((Intent) object).getAction() == null) {
            return;
        }
		String action = ((Intent) object).getAction();
        if (Intent.ACTION_MEDIA_EJECT.equals(action)
                || Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)
                || Intent.ACTION_MEDIA_REMOVED.equals(action)
                || Intent.ACTION_MEDIA_UNMOUNTED.equals(action)
                || Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
            String dataPath = ((Intent) object).getData().getPath();
            String path = QStorageManager.getInstance().getRootPathForOffMap();
            // Events for other volumes are ignored, and only the offline-map root path goes on to
            // the checks.
            if (!dataPath.equals(path)) {
                return;
            }

            /* 检查并初始化地图资源文件 */
            appInstance.checkVersionFile();
            appInstance.checkStorageDirs();

            String state = Environment.getExternalStorageState();
            // available is true only for MEDIA_MOUNTED; a read-only or shared state counts as
            // unavailable.
            boolean available = state.equals(Environment.MEDIA_MOUNTED);
            MapController.whenSdcardStatesChanged(available);

            Context ctx = MapApplication.getContext();
            Intent data = SdcardWarnActivity.getIntentToMe(ctx, available);
            ctx.startActivity(data);
        }
	}

}
