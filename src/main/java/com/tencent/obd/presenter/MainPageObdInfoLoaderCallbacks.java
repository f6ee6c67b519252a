/*
 * Loader callbacks for the default OBD device info, mainly the car series and brand. When a row
 * arrives and the page is still in the non-purchased state, the presenter switches to the
 * disconnected display and resetTroubleLoaderDelayed is called. The brand name is then joined with
 * the series' alternate name, and a BrandLogoLoadTask loads the logo and shows both on the view.
 */
package com.tencent.obd.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.core.data.Serial;
import com.tencent.obd.provider.OBDCarInfoProviderHelper;
import com.tencent.obd.provider.util.ObjectCursor;
import com.tencent.obd.provider.util.ObjectCursorLoader;
import com.tencent.obd.view.IMainPageView;

/**
 * OBD默认信息(主要是车系车型信息)加载回调
 *
 */
class MainPageObdInfoLoaderCallbacks implements LoaderCallbacks {

    final OBDMainPagePresenter presenter;

    /**
     * @param presenter
     */
    MainPageObdInfoLoaderCallbacks(OBDMainPagePresenter presenter) {
        this.presenter = presenter;
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoadFinished(android.support.v4.content.Loader, java.lang.Object)
     */
    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        refreshDefaultInfo(loader, (ObjectCursor<OBDBasicInfo>)cursor);
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onCreateLoader(int, android.os.Bundle)
     */
    @Override
    public Loader<ObjectCursor<OBDBasicInfo>> onCreateLoader(int id, Bundle args) {
        Uri uri = args.getParcelable("com.tencent.obd.EXTRA_URI");
        IxlaDexLog.d(OBDMainPagePresenter.TAG, "OBDDefaultInfoLoader::uri=" + uri);
        ObjectCursorLoader<OBDBasicInfo> loader = new ObjectCursorLoader<OBDBasicInfo>(this.presenter.view.getContext(),
                 uri, null, null, null, null, OBDBasicInfo.FACTORY);
        // Coalesces info changes into at most one reload per 500 ms.
        loader.setUpdateThrottle(500); //节流器500ms
        return loader;
    }

    /**
     * OBD信息刷新（主要是车系车型图标的刷新）
     * @param loader
     * @param receiver
     */
    public void refreshDefaultInfo(Loader<ObjectCursor<OBDBasicInfo>> loader, ObjectCursor<OBDBasicInfo> receiver) {
        IxlaDexLog.d(OBDMainPagePresenter.TAG, "OBDDefaultInfoLoader::onLoadFinished");
        OBDBasicInfo data = null;
        // A null or empty cursor leaves data null, and the page is left unchanged.
        if (receiver != null && receiver.moveToFirst()) {
            do {
                data = receiver.getModel();
            } while (receiver.moveToNext());
        }
        
        if (data != null) {
            IxlaDexLog.d(OBDMainPagePresenter.TAG, "OBDDefaultInfoLoader::data = " + data.toString());
            
            // Only the non-purchased state is changed here; any other state keeps its current
            // display.
            if (presenter.view.getState() == IMainPageView.STATE_NON_PURCHASED) {
                presenter.showDisconnectedState();
                presenter.resetTroubleLoaderDelayed();
            }
            
            //显示车系车型等
            String alternateName = "";
            
            // The series lookup runs synchronously in the loader callback, before the logo task is
            // started.
            Serial serial = new OBDCarInfoProviderHelper().getSerial(presenter.view.getContext(), data.mCarInfo.mSeriesId);
            if (serial != null) {
                alternateName = serial.getAlternateNames();
                // TextUtils.isEmpty is true for null as well, so a missing alternate name becomes
                // "" and adds nothing when joined.
                if (TextUtils.isEmpty(alternateName)) {
                    alternateName = "";
                }
            }
            // Brand "X" with alternate name "Y" gives the display name "XY"; with no alternate
            // name it stays "X".
            new BrandLogoLoadTask(this.presenter, data.mCarInfo.mBrand + alternateName, data.mCarInfo.mBrandId).execute();
        }
    }
    
    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoaderReset(android.support.v4.content.Loader)
     */
    @Override
    public void onLoaderReset(Loader loader) {
        
    }
}
