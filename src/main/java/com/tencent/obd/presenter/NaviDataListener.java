/*
 * Forwards crossing data and electronic-eye data from navigation to the full-screen presenter's
 * layout proxies. When either navigation or electronic-eye data finishes, it records a statistics
 * event, unregisters the presenter's route listener and puts the view back into NORMAL mode.
 * Location changes are ignored.
 */
package com.tencent.obd.presenter;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.data.CrossingInfo;
import com.tencent.ixladex.navigation.ui.MapStateGrade.ElecEyeResult;
import com.tencent.ixladex.navigation.ui.OnRoutedataChangeListener;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.view.fullscreen.OBDFullScreenBase;

/**
 * 
 * 导航数据及电子眼数据变化监听器
 * 
 *
 */
class NaviDataListener implements OnRoutedataChangeListener {
	
	final OBDFullScreenPresenter presenter;
	
	NaviDataListener(OBDFullScreenPresenter p_presenter){
		presenter = p_presenter;
	}

	@Override
	public void onNaviDataChanged(CrossingInfo info) {
		// info is dereferenced here for logging, so a null CrossingInfo throws before the view is
		// refreshed.
		IxlaDexLog.d("OBDFullScreenPresenter", "CustomOnRoutedataChangeListener::onDataChanged::"
				+ " "+info.directiontype);
		presenter.view.getNaviLayoutProxy().refreshNaviData(info);
	}

	@Override
	public void onNaviFinish() {
		IxlaDexLog.d("OBDFullScreenPresenter", "CustomOnRoutedataChangeListener::onNaviFinish");
		StatServiceUtil.trackEvent(
				StatisticsKey.OBD_NAVIGATION_FULL_SCREEN_AUTO_EXIT);
		//导航结束，回到普通模式
		presenter.unregisterRouteListener();
		presenter.view.setMode(OBDFullScreenBase.Mode.NORMAL);
	}


	/**
	 * No null check or logging here; the result object is passed to the proxy as received.
	 */
	@Override
	public void onElecEyeDataChanged(ElecEyeResult elecEyeData) {
		presenter.view.getElecEyeLayoutProxy().
		refreshElecEyeData(elecEyeData);
	}

	@Override
	public void onElecEyeFinish() {
		IxlaDexLog.d("OBDFullScreenPresenter", "CustomOnRoutedataChangeListener::onElecEyeFinish");
		StatServiceUtil.trackEvent(
				StatisticsKey.OBD_ELECEYE_FULL_SCREEN_AUTO_EXIT);
		//电子眼结束，回到普通模式
		presenter.unregisterRouteListener();
		presenter.view.setMode(OBDFullScreenBase.Mode.NORMAL);
	}


	/**
	 * Left empty: location updates change nothing on the full-screen view.
	 */
	@Override
	public void onLocationChanged(GeoPoint point, float angle) {
	}

}
