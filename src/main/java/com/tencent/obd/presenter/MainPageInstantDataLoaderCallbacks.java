/*
 * Loader callbacks for the main page gauges. onCreateLoader watches the URI from the Bundle with
 * no throttle. Each finished load takes the last InstantData row, clamps negative section fuel
 * cost, instant consumption, engine speed and section mileage to zero, and passes them to the
 * view. It then asks AutoFullScreenHelper whether the running speed calls for opening the
 * full-screen view.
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
 * 实时数据加载器
 *
 */
class MainPageInstantDataLoaderCallbacks implements LoaderCallbacks {

    final OBDMainPagePresenter presenter;

    /**
     * @param presenter
     */
    MainPageInstantDataLoaderCallbacks(OBDMainPagePresenter presenter) {
        this.presenter = presenter;
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoadFinished(android.support.v4.content.Loader, java.lang.Object)
     */
    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        refreshInstantData(loader, (ObjectCursor<InstantData>)cursor);
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onCreateLoader(int, android.os.Bundle)
     */
    @Override
    public Loader<ObjectCursor<InstantData>> onCreateLoader(int id, Bundle args) {
        Uri uri = args.getParcelable("com.tencent.obd.EXTRA_URI");
        IxlaDexLog.d(OBDMainPagePresenter.TAG, "InstantDataLoader::uri=" + uri);
        ObjectCursorLoader<InstantData> loader = new ObjectCursorLoader<InstantData>(this.presenter.view.getContext(),
                 uri, null, null, null, null, InstantData.FACTORY);
        // A throttle of 0 lets every reading reach the gauges without delay.
        loader.setUpdateThrottle(0); //更新频率
        return loader;
    }

    /**
     * 实时数据刷新
     * @param loader
     * @param receiver
     */
    public void refreshInstantData(Loader<ObjectCursor<InstantData>> loader, ObjectCursor<InstantData> receiver) {
        IxlaDexLog.d(OBDMainPagePresenter.TAG, "InstantDataLoader::onLoadFinished");
        InstantData data = null;
        // Only the last row counts; an empty cursor leaves data null and nothing on the page
        // changes.
        if (receiver.moveToFirst()) {
            do {
                data = receiver.getModel();
            } while (receiver.moveToNext());
        }
        
        if (data != null) {
            IxlaDexLog.d(OBDMainPagePresenter.TAG, "InstantDataLoader::data = " + data.toString());
            //刷新主页的仪表数据
            float sectionOilCost = data.mSectionOilCost;
            float instantOilConsumption = data.mInstantOilConsumption;
            float engineRotateSpeed = data.mEngineRotateSpeed;
            long sectionMileage = data.mSectionMileage;
            
            //负值按0处理
            sectionOilCost = data.mSectionOilCost < 0.0f ? 0.00f : sectionOilCost;
            instantOilConsumption = data.mInstantOilConsumption < 0.0f ? 0.00f : instantOilConsumption;
            engineRotateSpeed = data.mEngineRotateSpeed < 0 ? 0.00f : engineRotateSpeed;
            sectionMileage = data.mSectionMileage < 0 ? 0 : sectionMileage;
            
            this.presenter.view.refreshInstantData(sectionOilCost, instantOilConsumption, 
                    engineRotateSpeed, sectionMileage);
            
            //根据车速自动弹出OBD全屏界面
            boolean showFullScreen = AutoFullScreenHelper.getInstance().isNeedFullScreen(data.mRunningSpeed);
            if (showFullScreen) {
                // This path only opens the full-screen view; a false answer never closes it here.
                this.presenter.view.autoOpenFullScreenInstantDataView();
            }
        }
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoaderReset(android.support.v4.content.Loader)
     */
    @Override
    public void onLoaderReset(Loader loader) {
        
    }
}
