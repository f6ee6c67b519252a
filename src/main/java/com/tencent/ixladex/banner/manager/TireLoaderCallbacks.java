/*
 * Loader callbacks behind BannerTireManager. onCreateLoader builds an ObjectCursorLoader over the
 * tire pressure cache URI using the manager's context. Each finished load walks the cursor and
 * passes its last TpmsData to the manager's listener.
 */
package com.tencent.ixladex.banner.manager;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.tencent.obd.core.data.TpmsData;
import com.tencent.obd.provider.OBDProviderConfigs;
import com.tencent.obd.provider.util.ObjectCursor;
import com.tencent.obd.provider.util.ObjectCursorLoader;

class TireLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final BannerTireManager tireManager;

    TireLoaderCallbacks(BannerTireManager tireManager) {
        this.tireManager = tireManager;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        ObjectCursor<TpmsData> cursor = (ObjectCursor<TpmsData>) data;
        onTireCursor(loader, cursor);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        ObjectCursorLoader<TpmsData> loader = new ObjectCursorLoader<TpmsData>(
                tireManager.context, OBDProviderConfigs.TPMSCache.TPMS_URI,
                null, null, null, null, TpmsData.FACTORY);
        // A throttle of 0 delivers reloads triggered by content changes with no minimum delay.
        loader.setUpdateThrottle(0);
        return loader;
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public void onTireCursor(
            Loader<ObjectCursor<TpmsData>> loader,
            ObjectCursor<TpmsData> cursor) {
        // Each row overwrites data, so only the final row is reported. An empty cursor makes
        // moveToFirst false and the listener receives null; nothing is sent when no listener is
        // set.
        TpmsData data = null;
        if (cursor.moveToFirst()) {
            do {
                data = cursor.getModel();
            } while (cursor.moveToNext());
        }
        if (null != tireManager.listener) {
            tireManager.listener.updateBanner(data);
        }
    }

}
