/*
 * Handles a tap on a common-place view whose tag is a QRouteFastEntryInfo, logs a stat event and
 * ignores taps that have no place. Any alias name replaces the place name. When the activity was
 * opened to add a home or company favorite route and the state is RouteAddFavoriteState, the place
 * goes into that flow; otherwise the helper handles it.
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

class CommonPlaceClickListener implements View.OnClickListener
{
	final SuggestionListViewWithHeader.CommonPlacesViewHelper helper;

	CommonPlaceClickListener(SuggestionListViewWithHeader.CommonPlacesViewHelper parent)
	{
		helper = parent;
	}

	public void onClick(View v)
	{
		StatServiceUtil.trackEvent("127");
		QRouteFastEntryInfo poi = (QRouteFastEntryInfo) v.getTag();
		if ((poi == null) || (poi.poi == null))
			return;
		// Unlike CommonPlaceAliasClickListener, the alias is applied before any branch, so the
		// favorite-route flow also gets the alias name.
		if (!TextUtils.isEmpty(poi.alias_name))
			poi.poi.name = poi.alias_name;

		if (MapActivity.sFromRouteAddFavoriteLineHomeOrCompany)
		{
			MapState s = MapActivity.getInstance().getState();
			if (s instanceof RouteAddFavoriteState)
			{

				// A value of 0 makes the place the start and refreshes the state; any other value
				// treats the place as the destination and moves on to the clock-setting state.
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
						RouteSearchParams.getInstance().changeFromInfo(3, start);
						RouteSearchParams.getInstance().changeToInfo(3, poi.poi);
					}
					else
					{
						// With no start chosen, the route is set from the user's location to this
						// place.
						RouteSearchParams.getInstance().setFromMyLocationToSomeWhere(poi.poi);
					}

					MapActivity mapActivity = MapActivity.getInstance();
					if (mapActivity != null)
					{
						MapState nextState = ((RouteAddFavoriteState) s).getBackState();
						// The next state is built around the favorite state's back state, not the
						// favorite state itself.
						mapActivity.setState(new RouteFavoriteSetClockState(mapActivity, nextState));
					}
				}

				return;
			}
		}
		helper.handlePoiClick(poi.poi);
	}
}
