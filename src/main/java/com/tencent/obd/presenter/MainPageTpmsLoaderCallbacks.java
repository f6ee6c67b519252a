/*
 * Loader callbacks that turn the latest tire-pressure row into one status code for the main page
 * view. Checks run in a fixed priority: disabled, then any high-temperature, high-pressure or
 * low-pressure alarm, then illegal pressure values, sensor failure and low voltage, and otherwise
 * normal. Only the first match is reported. Illegal values are split by the current running speed
 * read from the provider, and a load with no row reports the same code as illegal values while
 * moving.
 */
package com.tencent.obd.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.data.InstantData;
import com.tencent.obd.core.data.TpmsData;
import com.tencent.obd.provider.util.ObjectCursor;
import com.tencent.obd.provider.util.ObjectCursorLoader;

/**
 * TPMS状态加载回调
 *
 */
class MainPageTpmsLoaderCallbacks implements LoaderCallbacks {

    final OBDMainPagePresenter presenter;

    /**
     * @param presenter
     */
    MainPageTpmsLoaderCallbacks(OBDMainPagePresenter presenter) {
        this.presenter = presenter;
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoadFinished(android.support.v4.content.Loader, java.lang.Object)
     */
    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        refreshTpmsState(loader, (ObjectCursor<TpmsData>)cursor);
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onCreateLoader(int, android.os.Bundle)
     */
    @Override
    public Loader<ObjectCursor<TpmsData>> onCreateLoader(int id, Bundle args) {
        Uri uri = args.getParcelable("com.tencent.obd.EXTRA_URI");
        IxlaDexLog.d("TPMS", "OBDMainPagePresenter::TPMSLoader::uri=" + uri);
        ObjectCursorLoader<TpmsData> loader = new ObjectCursorLoader<TpmsData>(this.presenter.view.getContext(),
                 uri, null, null, null, null, TpmsData.FACTORY);
        // Coalesces tire-pressure changes into at most one reload per 500 ms.
        loader.setUpdateThrottle(500); //节流器
        return loader;
    }

    /**
     * 读取胎压状态
     * @param loader
     * @param receiver
     */
    public void refreshTpmsState(Loader<ObjectCursor<TpmsData>> loader, ObjectCursor<TpmsData> receiver) {
        TpmsData data = null;
        // Only the last row is used; an empty cursor leaves data null and falls to the no-data
        // branch.
        if (receiver.moveToFirst()) {
            do {
                data = receiver.getModel();
            } while (receiver.moveToNext());
        }
        
        if (data != null) {
            IxlaDexLog.d("TPMS", "OBDMainPagePresenter::TPMSLoader::onLoadFinished:: data = " + data);
            
            // Branch order sets priority: a disabled row that also carries a pressure alarm still
            // reports 400, because the first branch wins.
            if (!data.isEnable()) {
                //TPMS被禁用
                presenter.view.refreshTPMSState(400);
            } else if(data.hasTMPHigh() || data.hasTPHigh() || data.hasTPLow()) {
                //温度过高，压力过高或压力过低
                presenter.view.refreshTPMSState(404);
            } else if (data.hasTPValueIllegal()) {
                //数值非法，根据车速区分状态
                InstantData instantData = presenter.providerHelper.getInstantDate(presenter.view.getContext());
                // The instant-data read is synchronous; a null result or a speed of 0 or below
                // gives 407, while any positive speed gives 402.
                if (instantData != null && instantData.mRunningSpeed > 0) {
                    presenter.view.refreshTPMSState(402);
                } else {
                    //胎压数据不合法
                    presenter.view.refreshTPMSState(407);
                }
            } else if(data.hasSensorFailed()) {
                //胎压模块故障
                presenter.view.refreshTPMSState(405);
            } else if(data.hasVoltageLow()) {
                //电池电压低
                presenter.view.refreshTPMSState(406);
            } else {
                //正常
                presenter.view.refreshTPMSState(403);
            }
        } else {
            // No row at all reports 402, the same code as illegal values while moving.
            IxlaDexLog.d("TPMS", "OBDMainPagePresenter::TPMSLoader::onLoadFinished:: data = null");
            //读取不到数据
            presenter.view.refreshTPMSState(402);
        }
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoaderReset(android.support.v4.content.Loader)
     */
    @Override
    public void onLoaderReset(Loader loader) {
        
    }
}
