/*
 * Toggles highlighting of one traffic row's road segments on the detail map, with pendingIndex
 * holding the highlighted row, or -1 when none is highlighted.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

import ixladex.traffic_desc_t;

class CongestionTrafficItemClickListener implements AdapterView.OnItemClickListener
{
	final CongestionDetailState state;
	CongestionTrafficItemClickListener(CongestionDetailState theState)
	{
		this.state = theState;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		// The row is marked selected unless it is the one already pending, so a second tap on it
		// deselects it.
		view.setSelected(position != state.pendingIndex);
		StatServiceUtil.trackEvent(StatisticsKey.TAB_I_SUBSCRIBE_POINT_DETAIL_REASON);

		// Example: with pendingIndex -1, tapping row 2 draws its idList and stores 2; tapping row
		// 2 again clears the drawing and stores -1; tapping row 3 while row 2 is pending draws row
		// 3 and stores 3.
		if (position == state.pendingIndex) {
			// 去除高亮路段
			state.drawRoute(null);
		} else {
		    traffic_desc_t traffic = state.trafficAdapter.getTrafficDescAt(position);
			// 高亮某一条路段
			state.drawRoute(traffic.idList);
		}

		// 记录选中索引
		state.pendingIndex = (position == state.pendingIndex ? -1
				: position);
		
	}

}
