/*
 * Loader callbacks for the park log screen that query the fusion cache provider and hand one
 * record to the activity. onCreateLoader builds a cursor loader over the fusion URI with no
 * projection, selection or sort order, mapping rows through the cache factory. onLoadFinished
 * casts the result and forwards it to onCursorLoaded, which walks the cursor and calls
 * refreshCarTrace.
 */
package com.tencent.ixladex.park.ui;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.obd.core.data.FusionDataCache;
import com.tencent.obd.provider.OBDProviderConfigs;
import com.tencent.obd.provider.util.ObjectCursor;
import com.tencent.obd.provider.util.ObjectCursorLoader;

class ParkLogLoaderCallbacks
	implements LoaderManager.LoaderCallbacks
{

	ParkLogLoaderCallbacks(ParkLogActivity parklogactivity)
	{
		activity = parklogactivity;
	}

	public void onLoadFinished(Loader loader, Object obj)
	{
		onCursorLoaded(loader, (ObjectCursor)obj);
	}

	public Loader<ObjectCursor<FusionDataCache>> onCreateLoader(int i, Bundle bundle)
	{
		ObjectCursorLoader objectcursorloader = new ObjectCursorLoader(activity, OBDProviderConfigs.FusionCache.FUSION_URI, null, null, null, null, FusionDataCache.FACTORY);
		// A 10 ms throttle limits how often content changes in the provider can trigger a reload.
		objectcursorloader.setUpdateThrottle(10L);
		return objectcursorloader;
	}

	public void onCursorLoaded(Loader<ObjectCursor<FusionDataCache>> loader, ObjectCursor<FusionDataCache> objectcursor)
	{
		Log.i("ParkLogActivity", "on load finished");
		FusionDataCache fusiondatacache = null;
		// Each row overwrites the model, so the last row wins; an empty cursor skips the loop and
		// refreshCarTrace receives null.
		if (objectcursor.moveToFirst())
		{
			// 只保留最后一条缓存记录
			do
			{
				fusiondatacache = objectcursor.getModel();
			} while (objectcursor.moveToNext());
		}
		activity.refreshCarTrace(fusiondatacache);
	}

	public void onLoaderReset(Loader loader)
	{
	}

	final ParkLogActivity activity;
}
