/*
 * Presenter for the overview page. On resume, while a device is connected, it starts loader
 * 1111111 for instant data and switches OBDManager polling from history data to instant data; on
 * pause it reverses this. Every resume also shows the manual safe-check trouble counts from the
 * TroubleCodeManager. The history oil and mileage sums are read only once, in the constructor.
 */
package com.tencent.obd.presenter;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.TroubleCodeManager;
import com.tencent.obd.provider.OBDProviderConfigs;
import com.tencent.obd.provider.OBDProviderHelper;
import com.tencent.obd.view.IOverviewView;

public class OverViewPresenter {

	IOverviewView view;

	private LoaderManager loaderManager;

	float historyOilSum,historyMileageSum;
	public OverViewPresenter(IOverviewView v,LoaderManager manager) {
		view = v;
		loaderManager = manager;
		OBDProviderHelper helper = new OBDProviderHelper();
		historyOilSum = helper.getHistoryOilSum(v.getContext());
		historyMileageSum = helper.getHistoryMileageSum(v.getContext());
		IxlaDexLog.d("OverViewPresenter", "OverViewPresenter::mHistoryOilSum= "+historyOilSum
				+" mHistoryMileageSum = "+historyMileageSum);
	}

	/**
	 * 页面显示的时候调
	 */
	public void onViewResume() {
	    OBDManager.getInstance().setIsInstantViewShowing(true);
	    if (OBDManager.getInstance().isDeviceConnected()) {
	        IxlaDexLog.d("onViewResume", "onViewResume()::isDeviceConnected");
	        Bundle instantBundle = new Bundle();
	        instantBundle.putParcelable("com.tencent.obd.EXTRA_URI", OBDProviderConfigs.InstantDatas.INSTANT_URI);
	        // initLoader reuses an existing loader with this id, so repeated resumes do not
	        // restart it; onViewPause destroys it.
	        loaderManager.initLoader(1111111, instantBundle, new InstantDataLoaderCallbacks(this));
	        //如果历史数据在轮询，停掉它
            if (OBDManager.getInstance().isHistoryDataPolling()) {
                OBDManager.getInstance().stopHistoryDataReadPolling();
            }
	        // Check-state polling is stopped only when instant polling is started here. If instant
	        // polling was already running, check-state polling stays as it is.
	        if (!OBDManager.getInstance().isInstantDataPolling()) {//启动实时数据轮询
	            OBDManager.getInstance().startInstantDataReadPolling(view.getContext());
	            //如果故障诊断在轮询，暂停它
	            if (OBDManager.getInstance().isCheckStatePolling()) {
	                OBDManager.getInstance().stopCheckStatePolling();
	            }
	        }
	    }
        TroubleCodeManager.ManualSafeCheckResult
                manualSafeCheckResult = OBDManager.getInstance().getTroubleCodeManager().getManualSafeCheckResult();
	    // A missing result is shown as no trouble with zero level-one and level-two counts.
	    // Otherwise the flag is true only when the total trouble count is above zero.
	    if (manualSafeCheckResult == null) {
	    	view.refreshTrouble(false, 0, 0);
	    } else {
	        view.refreshTrouble(manualSafeCheckResult.getTotalTroubleCount() > 0, manualSafeCheckResult.mLevelOneCount,
	                manualSafeCheckResult.mLevelTwoCount);
	    }       
	}


	/**
	 * 页面不显示的时候调
	 */
	public void onViewPause() {
	    // Unlike resume, pause switches polling back whether or not a device is connected.
	    OBDManager.getInstance().setIsInstantViewShowing(false);
		if (loaderManager != null) {
			loaderManager.destroyLoader(1111111);
		}
		//开始历史数据轮询
		if (!OBDManager.getInstance().isHistoryDataPolling()) {
		    OBDManager.getInstance().startHistoryDataReadPolling(view.getContext());
		}
		//结束实时数据轮询
		if (OBDManager.getInstance().isInstantDataPolling()) {
			OBDManager.getInstance().stopInstantDataReadPolling();
		}
		//启动故障检测轮询
		if( !OBDManager.getInstance().isCheckStatePolling()){
			OBDManager.getInstance().startCheckStatePolling(view.getContext());
		}
	}

	/**
	 * 退出的时候调
	 */
	public void destroy() {

	}
}
