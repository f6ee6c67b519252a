/*
 * Swallows every group header click of the city congestion list.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;
import android.widget.ExpandableListView;

class CongestionGroupClickListener implements ExpandableListView.OnGroupClickListener
{
	CongestionGroupClickListener(CityCongestionAddFavoriteState state1)
	{
		this.state = state1;
	}
	final CityCongestionAddFavoriteState state;
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
            long id)
	{
		// Returning true marks the click handled, so the ExpandableListView does not expand or
		// collapse the group on tap.
		return true;
	}
	
}
