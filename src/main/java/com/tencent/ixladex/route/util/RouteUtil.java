package com.tencent.ixladex.route.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.navigation.view.NaviViewHelper;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.ui.RouteSearchHelper;

/**
 * 直接发起路线搜索的入口：设好起终点和路线类型，用 Helper 搜索，成功后显示路线页。
 */
public class RouteUtil {

	/** Where the running search came from: 1 a map overlay, 2 home or company, 3 the route screen
	 * itself (a re-search), 4 two chosen places. */
	public static int fromSearchType = 0;

	/** Extras for the route screen of a peccancy search; RouteUpdateTask uses them once. */
	public static Bundle peccantBundle = null;

	/**
	 * Runs the search, with the progress dialog when visible; the route screen follows a result
	 * either way (a favourite's or a pushed route's search runs without the dialog).
	 */
	public static class Helper extends RouteSearchHelper {

		public Helper(Activity context, boolean visible) {
			super(context, visible);
		}

		@Override
		protected void onRouteSearchFinished(boolean success) {
			if (success && mContext instanceof MapActivity) {
				MapActivity activity = (MapActivity) mContext;
				activity.runOnUiThread(new RouteUpdateTask(this, activity));
			}
		}

		@Override
		protected void onRouteEndConfirmed() {
		}

		@Override
		protected void onFromInputFocused() {
		}

		@Override
		protected void onToInputFocused() {
		}
	}

	private static void search(Context context, int type, boolean visible) {
		Activity activity = context instanceof Activity ? (Activity) context : MapActivity.getInstance();
		if (activity == null) {
			return;
		}
		RouteSearchParams.getInstance().setType(type);
		new Helper(activity, visible).search();
	}

	/**
	 * From my location to poi. While a route is being added to the favourites, the start set by
	 * the caller stays.
	 */
	public static void directRouteSearchFromOverlay(Poi poi, Context context, int type, boolean visible) {
		if (MapActivity.sRouteAddFavorite) {
			RouteSearchParams.getInstance().changeToInfo(RouteSearchParams.CONFIRM, poi);
		} else {
			RouteSearchParams.getInstance().setFromMyLocationToSomeWhere(poi);
		}
		fromSearchType = 1;
		search(context, type, visible);
	}

	public static void directRouteSearchFromOverlay(Poi poi, Context context, int type) {
		directRouteSearchFromOverlay(poi, context, type, true);
	}

	public static void directRouteSearchFromOverlayForPeccant(Poi poi, MapActivity activity, int type,
			Bundle bundle) {
		peccantBundle = bundle;
		directRouteSearchFromOverlay(poi, activity, type, true);
	}

	/** From my location to home or company. */
	public static void directRouteSearchFromHomeCompanyNotSaveHistory(Poi poi, MapActivity activity, int type) {
		RouteSearchParams.getInstance().setFromMyLocationToSomeWhere(poi);
		fromSearchType = 2;
		search(activity, type, true);
	}

	/** From the route screen: the start stays, the end becomes poi. */
	public static void directRouteSearchFromMapstateRoute(Poi poi, MapActivity activity, int type) {
		RouteSearchParams.getInstance().changeToInfo(RouteSearchParams.CONFIRM, poi);
		fromSearchType = 3;
		search(activity, type, true);
	}

	public static void directRouteSearchFromSomeWhereToSomeWhere(Poi from, Poi to, MapActivity activity,
			int type, boolean visible) {
		RouteSearchParams.getInstance().setFromSomeWhereToSomeWhere(from, to);
		fromSearchType = 4;
		search(activity, type, visible);
	}

	public static void directRouteSearchFromSomeWhereToSomeWhere(Poi from, Poi to, MapActivity activity, int type) {
		directRouteSearchFromSomeWhereToSomeWhere(from, to, activity, type, true);
	}

	/** Distance text, as DistanceToStringUtil writes it. */
	public static String formatDistance(Context context, int meters) {
		return DistanceToStringUtil.distance2string(context, meters);
	}

	/**
	 * Icon of a route detail row: the blue direction image of the segment's turn type, as the
	 * navigation view shows it; a type without an image shows the first one.
	 */
	public static int getRouteDetailIcon(int intersection) {
		int icon = NaviViewHelper.getDirectBlueImageRsid(intersection);
		return icon != 0 ? icon : NaviViewHelper.getDirectBlueImageRsid(1);
	}
}
