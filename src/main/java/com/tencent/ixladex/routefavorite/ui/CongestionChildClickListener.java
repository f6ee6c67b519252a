/*
 * Opens the congestion detail screen for a tapped child row of the city congestion list, reading
 * the item from the state's nested child list by group and child position.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.ixladex.sns.util.StatServiceUtil;

class CongestionChildClickListener implements ExpandableListView.OnChildClickListener
{
	CongestionChildClickListener(CityCongestionAddFavoriteState theState)
	{
		this.state = theState;
	}
	final CityCongestionAddFavoriteState state;
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id)
	{
        // Statistics event only; it does not affect what screen opens.
        StatServiceUtil.trackEvent(546);//拥挤路段中，命中点击
		// The add-favorite state is passed as the previous state, together with the item's
		// location id, name, isSub flag and an empty Rect.
		CongestionDetailState path = new CongestionDetailState(state.mMapActivity, state, state.childList.get(groupPosition).get(childPosition).location_id, new Rect(), state.childList.get(groupPosition).get(childPosition).name, state.childList.get(groupPosition).get(childPosition).isSub);
		state.mMapActivity.setState(path);
		// Returning false reports the click as unhandled to the ExpandableListView, even though
		// the screen has already changed.
		return false;
	}
}
