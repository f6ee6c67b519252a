/*
 * Builds a cursor loader for a content URI handed in through the loader arguments. When a load
 * finishes, it reads the newest InstantData row and pushes gauge values to the presenter's view.
 * The presenter supplies two things: the view whose context the loader uses, and the running
 * mileage and fuel sums that the average consumption is computed from. Reset needs no cleanup
 * because only primitive values are taken from the cursor.
 */
package com.tencent.obd.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.data.InstantData;
import com.tencent.obd.provider.util.ObjectCursor;
import com.tencent.obd.provider.util.ObjectCursorLoader;

class InstantDataLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    final OverViewPresenter presenter;

    InstantDataLoaderCallbacks(OverViewPresenter presenter) {
        this.presenter = presenter;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.support.v4.app.LoaderManager.LoaderCallbacks#onLoadFinished(android.support.v4.content
     * .Loader, java.lang.Object)
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleInstantDataLoaded((Loader<ObjectCursor<InstantData>>) loader,
                (ObjectCursor<InstantData>) data);

    }

    /*
     * (non-Javadoc)
     * @see
     * android.support.v4.app.LoaderManager.LoaderCallbacks#onLoaderReset(android.support.v4.content
     * .Loader)
     */
    @Override
    public void onLoaderReset(Loader loader) {
    }

    /*
     * (non-Javadoc)
     * @see
     * android.support.v4.app.LoaderManager.LoaderCallbacks#onCreateLoader(int,
     * android.os.Bundle)
     */
    @Override
    public Loader<ObjectCursor<InstantData>> onCreateLoader(int id, Bundle args) {
        // The args bundle must not be null, since getParcelable is called on it directly and would
        // throw a NullPointerException.
        final Uri uri = (Uri) args.getParcelable("com.tencent.obd.EXTRA_URI");
        final ObjectCursorLoader<InstantData> loader;
        IxlaDexLog.d("OverViewPresenter", "InstantDataLoader::uri=" + uri);
        
        loader = new ObjectCursorLoader<InstantData>(presenter.view.getContext(),
                uri, null, null, null, null, InstantData.FACTORY);
        // A zero throttle lets each content change trigger a reload with no enforced delay, so the
        // gauges follow every new row.
        loader.setUpdateThrottle(0L);
        return loader;
    }
    
    public void handleInstantDataLoaded(Loader<ObjectCursor<InstantData>> loader,
            ObjectCursor<InstantData> cursor) {
        IxlaDexLog.d("OverViewPresenter","InstantDataLoader::onLoadFinished");
        InstantData data = null;
        // The loop walks the whole cursor and keeps only the last row's model; an empty cursor
        // leaves data null, and then the view is not refreshed.
        if (cursor.moveToFirst()) {
            do {
                data = cursor.getModel();
            } while (cursor.moveToNext());
        }
        if (data != null) { 
            IxlaDexLog.d("OverViewPresenter","InstantDataLoader::data = " + data.toString());
            
            float voltage = data.mBatteryVoltage;
            int engineTurn = data.mEngineRotateSpeed;
            float avgOilCons = -1;
            
            long sectionMileage = data.mSectionMileage;
            // average consumption per 100 units, only after enough mileage, capped at 70
            if ( presenter.historyMileageSum + sectionMileage < 1000.0f) {
                avgOilCons = -1.0f;
            } else {
                // Example: history sums of 900 mileage and 60 fuel, plus a section of 200 and 6,
                // give 66 * 100 / 1100 = 6.0.
                avgOilCons = (presenter.historyOilSum + data.mSectionOilConsumption)
                        * 100.0f / (presenter.historyMileageSum + sectionMileage);
                
                if (avgOilCons > 70.0f) {
                    avgOilCons = 70.0f;
                }
            }
            
            
            // Negative voltage and engine speed readings are shown as zero; water temperature and
            // throttle are passed on unchanged.
            if (voltage < 0) {
                voltage = 0.0f;
            }
            if (engineTurn < 0) {
                engineTurn = 0;
            }
            
            
            presenter.view.refreshInstantData(
                    data.mWaterTemperature, voltage,
                    data.mThrottlePercentage, engineTurn, avgOilCons);
        }
    }
}
