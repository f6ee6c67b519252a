/*
 * Loader callbacks behind BannerVocManager. onCreateLoader builds an ObjectCursorLoader over the
 * VOC data URI with the manager's context. Each finished load passes the cursor's last VOC to the
 * manager's listener.
 */
package com.tencent.ixladex.banner.manager;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.tencent.obd.core.data.VOC;
import com.tencent.obd.provider.OBDProviderConfigs;
import com.tencent.obd.provider.util.ObjectCursor;
import com.tencent.obd.provider.util.ObjectCursorLoader;

class VocLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final BannerVocManager vocManager;

    VocLoaderCallbacks(BannerVocManager vocManager) {
        this.vocManager = vocManager;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        ObjectCursor<VOC> cursor = (ObjectCursor<VOC>) data;
        onVocCursor(loader, cursor);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        ObjectCursorLoader<VOC> loader = new ObjectCursorLoader<VOC>(
                vocManager.context, OBDProviderConfigs.VocDatas.VOC_URI,
                null, null, null, null, VOC.FACTORY);
        // A throttle of 0 delivers reloads triggered by content changes with no minimum delay.
        loader.setUpdateThrottle(0);
        return loader;
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public void onVocCursor(
            Loader<ObjectCursor<VOC>> loader,
            ObjectCursor<VOC> cursor) {
        // Each row overwrites data, so only the final row is reported. An empty cursor reports
        // null, and nothing is sent if no listener is set.
        VOC data = null;
        if (cursor.moveToFirst()) {
            do {
                data = cursor.getModel();
            } while (cursor.moveToNext());
        }
        if (null != vocManager.listener) {
            vocManager.listener.updateBanner(data);
        }
    }

}
