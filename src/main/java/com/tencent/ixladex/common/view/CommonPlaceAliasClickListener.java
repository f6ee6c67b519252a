/*
 * Handles a tap on a common-place view whose tag is a QRouteFastEntryInfo, logs a stat event, then
 * ignores taps that have no place. When the activity was opened to add a home or company favorite
 * route and the current state is RouteAddFavoriteState, the place goes into that flow and the
 * method returns. Any other tap goes to the helper.
 */
package com.tencent.ixladex.common.view;

import android.text.TextUtils;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.routefavorite.ui.RouteAddFavoriteState;
import com.tencent.ixladex.routefavorite.ui.RouteFavoriteSetClockState;
import com.tencent.ixladex.sns.util.StatServiceUtil;

class CommonPlaceAliasClickListener implements View.OnClickListener
{
	final SuggestionListViewWithHeader.CommonPlacesViewHelper helper;

	CommonPlaceAliasClickListener(SuggestionListViewWithHeader.CommonPlacesViewHelper parent)
	{
		helper = parent;
	}

	public void onClick(View v)
	{
		StatServiceUtil.trackEvent("127");
		QRouteFastEntryInfo poi = (QRouteFastEntryInfo) v.getTag();
		if ((poi == null) || (poi.poi == null))
			return;

		if (MapActivity.sFromRouteAddFavoriteLineHomeOrCompany)
		{
			MapState s = MapActivity.getInstance().getState();
			if (s instanceof RouteAddFavoriteState)
			{

				// A value of 0 makes the place the route start and refreshes the state; any other
				// value treats the place as the destination and then moves on to
				// RouteFavoriteSetClockState.
				if (MapActivity.sRouteAddFavoriteFrom == 0)
				{
					((RouteAddFavoriteState) s).setStartData(poi.poi);
					((RouteAddFavoriteState) s).populate();
				}
				else
				{
					Poi start = ((RouteAddFavoriteState) s).getStartData();
					if (start != null)
					{
						MapActivity.sIsUseMyLocalStart = true;
						// With a start already chosen, both ends are set in RouteSearchParams,
						// using 3 for each, and the start is marked as the user's own.
						RouteSearchParams.getInstance().changeFromInfo(3, start);
						RouteSearchParams.getInstance().changeToInfo(3, poi.poi);
					}
					else
					{
						RouteSearchParams.getInstance().setFromMyLocationToSomeWhere(poi.poi);
					}

					MapActivity mapActivity = MapActivity.getInstance();
					if (mapActivity != null)
					{
						MapState nextState = ((RouteAddFavoriteState) s).getBackState();
						// The clock-setting state takes the favorite state's back state, so
						// leaving the clock-setting state skips the add-favorite screen.
						mapActivity.setState(new RouteFavoriteSetClockState(mapActivity, nextState));
					}
				}

				return;
			}
		}
		// The alias replaces the place name only on this helper path, so the favorite-route flow
		// above gets the place under its own name.
		if (!TextUtils.isEmpty(poi.alias_name))
			poi.poi.name = poi.alias_name;
		helper.handlePoiClick(poi.poi);
	}
}
