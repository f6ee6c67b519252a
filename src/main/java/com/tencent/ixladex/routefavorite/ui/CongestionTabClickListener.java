/*
 * Switches the congestion detail screen between four time tabs. Each tab id sets selectedTab to 0
 * through 3, logs a statistics event and rebuilds the title. The panel is then refreshed for that
 * tab, route highlighting is cleared, and the overlay is shown only for the first tab.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class CongestionTabClickListener implements View.OnClickListener
{
	CongestionTabClickListener(CongestionDetailState theState)
	{
		this.state = theState;
	}
	
	final CongestionDetailState state;
	
	@Override
	public void onClick(View v)
	{
		// An unrecognised id leaves selectedTab unchanged, but the refresh, highlight clearing and
		// overlay steps below still run.
		switch (v.getId()) {
		case R.id.tabOne:
			StatServiceUtil.trackEvent(StatisticsKey.TAB_I_SUBSCRIBE_POINT_DETAIL_NOW_CONDITION);
			state.selectedTab = 0;
			state.initTitle(state.selectedTab);
			break;

		case R.id.tabTwo:
			StatServiceUtil.trackEvent(StatisticsKey.TAB_I_SUBSCRIBE_POINT_DETAIL_HALF_HOUR_CONDITION);
			state.selectedTab = 1;
			state.initTitle(state.selectedTab);
			break;

		case R.id.tabThree:
			StatServiceUtil.trackEvent(StatisticsKey.TAB_I_SUBSCRIBE_POINT_DETAIL_ONE_HOUR_CONDITION);
			state.selectedTab = 2;
			state.initTitle(state.selectedTab);
			break;

		case R.id.tabFour:
			StatServiceUtil.trackEvent(StatisticsKey.TAB_I_SUBSCRIBE_POINT_DETAIL_TWO_HOUR_CONDITION);
			state.selectedTab = 3;
			state.initTitle(state.selectedTab);
			break;
		}

		// 按当前选中的标签刷新数据
		state.showPanel(state.selectedTab);

		// 清除所有选中路况标记
		state.drawRoute(null);

		// Only tab 0 keeps the overlay container visible; tabs 1 to 3 hide it with GONE, which
		// also frees its layout space.
		if (state.selectedTab != 0) {
            state.overlayContainer.setVisibility(View.GONE);
        } else {
            state.overlayContainer.setVisibility(View.VISIBLE);
        }
	}
}
