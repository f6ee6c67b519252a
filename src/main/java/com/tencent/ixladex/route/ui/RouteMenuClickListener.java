/*
 * Handles the route screen's bottom popup menu, keyed by the string resource id of the tapped
 * item. The four detail and list labels toggle the route detail list. leader_mode starts follow
 * navigation for the selected route, either through the simulation confirm dialog or directly.
 * nav_mode starts simulated navigation, and any other tag does nothing.
 */
package com.tencent.ixladex.route.ui;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.simu.NavSimuConfirmDialog;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.view.ShowPopupWindow.ShowPopupWindowListener;

class RouteMenuClickListener implements ShowPopupWindowListener {
	final MapStateRoute mapState;
	
	RouteMenuClickListener(MapStateRoute mapState) {
		this.mapState = mapState;
	}

	/* 底部弹出框 */
	@Override
	public void onClick(Integer tag) {
		switch (tag) {
		// All four labels take the same path: reset the toggle image and tips text, then flip the
		// list.
		case R.string.detail_mode:
		case R.string.detail_close_mode:
		case R.string.show_route_list:
		case R.string.hide_route_list:
			// 查看路线详情、缩起路线详情
			mapState.toggleButton.setImageResource(R.drawable.route_detail_toggle_image);
			mapState.toggleDetailList();
			mapState.detailToggleText.setText(R.string.ui_route_detail_tips);
			break;

		case R.string.leader_mode:
			StatServiceUtil.trackEvent(StatisticsKey.MULTI_PLANE_MORE_LEADER);
			// 清除路径
			if (mapState.routeOverlay != null) {
				mapState.routeOverlay.releaseData();
				mapState.mMapActivity.mapView.removeOverlay(mapState.routeOverlay);
			}
			// 开始实时导航
			// 还要设置跟随模式
			NavData.getInstance().setFollowSelect(mapState.selectedIndex);
			NavData.getInstance().setUserLevel(MapController.getCurrScaleLevel());
			// When the simulation prompt is on, the confirm dialog in follow mode takes over and
			// the direct entry below is skipped.
			if (NavSimulate.getInstance().isShowSimulate()) {
				NavSimuConfirmDialog dialog = new NavSimuConfirmDialog(mapState.mMapActivity);
				dialog.setFollowMode();
				dialog.show();
			} else {
				BubbleManager.getInstance().removeBubble();
				// 由路线规划进入跟随导航
				mapState.mMapActivity.enter2NaviState(true, false, false);
				
				mapState.mMapActivity.menuCheckedChanged(0, true);
				if(mapState.routeOverlay != null) {
					mapState.routeOverlay.releaseData();
				}
				
				// Clearing sRouteAddFavorite means a later RouteRefreshTask run takes its plain
				// re-search branch.
				MapActivity.sRouteAddFavorite = false;
				MapActivity.sRouteLookFavorite = false;
			}
			// Reached in both leader_mode paths.
			mapState.dismissPopupWindow();
			break;
		case R.string.nav_mode:
			StatServiceUtil.trackEvent("112");
			// The overlay is removed before the click check, so it stays removed even when
			// tryAcquireClick refuses and the method returns.
			if (mapState.routeOverlay != null) {
				mapState.routeOverlay.releaseData();
				mapState.mMapActivity.mapView.removeOverlay(mapState.routeOverlay);
			}
			if(!mapState.tryAcquireClick()){
				return;
			}
			NavData.getInstance().setUserSimulate(true);

			// 走模拟导航逻辑
            mapState.mMapActivity.enter2NaviState(false, false, true);

			mapState.mMapActivity.menuCheckedChanged(0, true);

			break;
		}
	}
}
