/*
 * Loader callbacks that watch the TPMS content URI through an ObjectCursorLoader and pass the last
 * row to the activity's refreshTireData.
 */
package com.tencent.obd.activity;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.tencent.obd.core.data.TpmsData;
import com.tencent.obd.provider.OBDProviderConfigs;
import com.tencent.obd.provider.util.ObjectCursor;
import com.tencent.obd.provider.util.ObjectCursorLoader;

class ObdTireCheckLoaderCallbacks implements LoaderManager.LoaderCallbacks {
  final ObdTireCheckActivity activity;
  
  ObdTireCheckLoaderCallbacks(ObdTireCheckActivity activity) {
    this.activity = activity;
  }
  
  public Loader onCreateLoader(int id, Bundle args) {
    ObjectCursorLoader objectCursorLoader = new ObjectCursorLoader(this.activity, OBDProviderConfigs.TPMSCache.TPMS_URI, null, null, null, null, TpmsData.FACTORY);
    // A throttle of 0 delivers each content change without delay.
    objectCursorLoader.setUpdateThrottle(0L);
    return objectCursorLoader;
  }
  
  public void loadTpmsCursor(Loader<ObjectCursor<TpmsData>> loader, ObjectCursor<TpmsData> cursor) {
    // Keeps the last row of the cursor
    TpmsData tpmsData = null;
    // Reads every row but keeps only the last: rows A, B, C yield C. An empty cursor passes null
    // to refreshTireData.
    if (cursor.moveToFirst())
      do {
        tpmsData = cursor.getModel();
      } while (cursor.moveToNext());
    this.activity.refreshTireData(tpmsData);
  }
  
  public void onLoadFinished(Loader loader, Object data) {
    // Unchecked cast; the loader built in onCreateLoader produces an ObjectCursor of TpmsData.
    loadTpmsCursor(loader, (ObjectCursor<TpmsData>)data);
  }
  
  public void onLoaderReset(Loader loader) {}
}
