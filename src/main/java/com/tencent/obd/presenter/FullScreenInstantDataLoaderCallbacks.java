/*
 * Loader callbacks that feed live vehicle data into the full-screen view. onCreateLoader builds an
 * ObjectCursorLoader for the URI carried in the Bundle, with no selection or ordering and no
 * update throttle. Each finished load walks the cursor and gives the last InstantData row to the
 * view's instant-data layout proxy.
 */
package com.tencent.obd.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.data.InstantData;
import com.tencent.obd.provider.util.ObjectCursor;
import com.tencent.obd.provider.util.ObjectCursorLoader;

/**
 * 全屏的实时数据加载器 
 *
 */
class FullScreenInstantDataLoaderCallbacks implements LoaderCallbacks {
    
    final OBDFullScreenPresenter presenter;

    /**
     * @param presenter
     */
    FullScreenInstantDataLoaderCallbacks(OBDFullScreenPresenter presenter) {
        this.presenter = presenter;
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoadFinished(android.support.v4.content.Loader, java.lang.Object)
     */
    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        // Unchecked cast: the loader must be the one built in onCreateLoader, so its result is a
        // cursor of InstantData rows.
        refreshInstantData2(loader, (ObjectCursor<InstantData>)cursor);
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onCreateLoader(int, android.os.Bundle)
     */
    @Override
    public Loader<ObjectCursor<InstantData>> onCreateLoader(int id, Bundle args) {
        // The Bundle must be non-null and carry the URI under this key; a null Bundle throws a
        // NullPointerException here.
        Uri uri = args.getParcelable("com.tencent.obd.EXTRA_URI");
        IxlaDexLog.d("OBDFullScreenPresenter", "InstantDataLoader::uri=" + uri);
        ObjectCursorLoader<InstantData> loader = new ObjectCursorLoader<InstantData>(this.presenter.view.getContext(),
                 uri, null, null, null, null, InstantData.FACTORY);
        // A throttle of 0 delivers every content change at once, so the display follows each new
        // reading.
        loader.setUpdateThrottle(0); //更新频率
        return loader;
    }

    /**
     * 实时数据刷新
     * @param loader
     * @param receiver
     */
    public void refreshInstantData2(Loader<ObjectCursor<InstantData>> loader, ObjectCursor<InstantData> receiver) {
        InstantData data = null;
        // Only the last row is kept; three rows yield the third. An empty cursor leaves data null
        // and the view untouched.
        if (receiver.moveToFirst()) {
            do {
                data = receiver.getModel();
            } while (receiver.moveToNext());
        }
        
        if (data != null) {
            this.presenter.view.getInstantDataLayoutProxy().refreshInstantData(data);
        }
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoaderReset(android.support.v4.content.Loader)
     */
    @Override
    public void onLoaderReset(Loader loader) {
        
    }

}
