/*
 * Loader callbacks for the main page's most recent trip. onCreateLoader queries the history URI
 * from the Bundle for rows whose start time is above a fixed bound, newest first, at most one row,
 * with a 500 ms update throttle. A finished load that returns a row shows that trip's times,
 * duration, fuel figures and mileage, then starts a HistoryMileageSumTask to refresh the lifetime
 * total. With no row the history view is hidden and the time and saving cost are reset to zero.
 */
package com.tencent.obd.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;

import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.core.data.RouteHead;
import com.tencent.obd.provider.util.ObjectCursor;
import com.tencent.obd.provider.util.ObjectCursorLoader;

/**
 * 主页行程历史数据加载器回调
 *
 */
class MainPageHistoryLoaderCallbacks implements LoaderCallbacks {

    final OBDMainPagePresenter presenter;

    /**
     * @param presenter
     */
    MainPageHistoryLoaderCallbacks(OBDMainPagePresenter presenter) {
        this.presenter = presenter;
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoadFinished(android.support.v4.content.Loader, java.lang.Object)
     */
    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        refreshHistory(loader, (ObjectCursor<RouteHead>)cursor);
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onCreateLoader(int, android.os.Bundle)
     */
    @Override
    public Loader<ObjectCursor<RouteHead>> onCreateLoader(int id, Bundle args) {
        Uri uri = args.getParcelable("com.tencent.obd.EXTRA_URI");
        IxlaDexLog.d(OBDMainPagePresenter.TAG, "HistoryDataLoader::uri=" + uri);
        
        // 按开始时间查询行程历史
        String selection = null;
        String[] args2 = null;
        String orderBy = null;
        OBDBasicInfo info = presenter.carProviderHelper.getOBDDefaultInfo(presenter.view.getContext());
        if(info != null) {
            args2 = new String[2];
            args2[0] = String.valueOf(UserAccountManager.getUID());
            args2[1] = info.mSN;
        }
        // The selection has exactly one placeholder, so exactly one argument is bound to it.
        args2 = new String[1];
        args2[0] = String.valueOf(31334400L);
        selection = "history_start_time >?";
        // The LIMIT rides on the sort string, so with DESC the query returns at most the single
        // row with the greatest start time.
        orderBy = "history_start_time DESC LIMIT 1 OFFSET 0";
        //只查询1条记录
        ObjectCursorLoader<RouteHead> loader = new ObjectCursorLoader<RouteHead>(this.presenter.view.getContext(),
                 uri, null, selection, args2, orderBy, RouteHead.FACTORY);
        // Coalesces bursts of history changes into at most one reload per 500 ms.
        loader.setUpdateThrottle(500); //节流器500ms
        return loader;
    }

    /**
     * 得到最新的行程历史数据
     * @param loader
     * @param receiver
     */
    public void refreshHistory(Loader<ObjectCursor<RouteHead>> loader, ObjectCursor<RouteHead> receiver) {
        IxlaDexLog.d(OBDMainPagePresenter.TAG, "HistoryDataLoader::onLoadFinished");
        RouteHead data = null;
        // With at most one row the loop yields that row; an empty cursor leaves data null.
        if (receiver.moveToFirst()) {
            do {
                data = receiver.getModel();
            } while (receiver.moveToNext());
        }

        if (data != null) {
            IxlaDexLog.d(OBDMainPagePresenter.TAG, "HistoryDataLoader::data = " + data.toString());
            this.presenter.view.showHistoryView();
            // Duration is derived as end minus start; start 1000 and end 4600 give 3600 in the
            // same units as the stored times.
            this.presenter.view.refreshHistoryData(data.mStartTime, data.mEndTime, data.mEndTime - data.mStartTime, 
                    data.mOilConsumption, data.mOilTargetSaveConsumption, 
                    data.mAverageOilConsumption,
                    data.mRouteMileage);
            // A new task is started on every finished load, so each history change also refreshes
            // the total mileage.
            new HistoryMileageSumTask(this.presenter).execute();
        } else {
            this.presenter.view.hideHistoryView();
            // The empty case clears the time and saving-cost figures to 0 so no stale trip stays
            // on screen.
            this.presenter.view.refreshTimeAndSavingCost(0L, 0F);
        }
        
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoaderReset(android.support.v4.content.Loader)
     */
    @Override
    public void onLoaderReset(Loader loader) {
        
    }
}
