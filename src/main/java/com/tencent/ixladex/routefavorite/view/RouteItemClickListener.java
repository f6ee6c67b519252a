/*
 * Handles a tap on a route's snapshot image. If the last snapshot for that route failed, the tap
 * clears its flag, redraws the list and calls confirmDeleteRoute. Otherwise it builds start and
 * end points from the subscription, stops snapshot work and periodic refresh, greys the map and
 * hides the event overlay. It then starts a route search whose result goes to the page's
 * dataObserver.
 */
package com.tencent.ixladex.routefavorite.view;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.search.RouteSearcher;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.routefavorite.data.RouteInfosDB;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.ixladex.util.TransformUtil;

class RouteItemClickListener implements View.OnClickListener {
    final RouteListAdapter adapter;

    RouteItemClickListener(RouteListAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // 跳转到路线搜索
        StatServiceUtil.trackEvent(StatisticsKey.TAB_I_SUBSCRIBE_ROUTE_DETAIL);
        RouteItemHolder h = (RouteItemHolder) v.getTag();
        // snapStatus holds the row position set in getView, so it indexes the adapter's route
        // list.
        RouteInfosDB.SubRouteInfo r = adapter.page.adapter.getRouteAt(h.snapStatus);
        // Snapshot flags are keyed by sub_id converted to a string, the same key getView uses.
        SubscribePage.SnapFlagData f = adapter.page.snapFlag.get(String.valueOf(r.sub_id));
        // 图片拍摄失败则重新拍摄
        if (f != null && f.status == -1) {
            adapter.page.snapFlag.remove(String.valueOf(r.sub_id));
            adapter.page.adapter.notifyDataSetChanged();
            adapter.page.confirmDeleteRoute(r.sub_id);
            return;
        }

        Poi end = new Poi();
        // Server coordinates are narrowed to int before being converted to a map point.
        end.point = TransformUtil.serverPointToGeoPoint((int)r.sub.destx, (int)r.sub.desty);
        end.name = r.sub.dest_name;
        Poi start = new Poi();
        start.point = TransformUtil.serverPointToGeoPoint((int)r.sub.startx, (int)r.sub.starty);
        start.name = r.sub.start_name;
        MapActivity.sRouteLookFavorite = true;
        MapActivity.sRouteAddFavorite = false;

        // Snapshotting and refresh stop before leaving the list; RouteSearchObserver restarts
        // refresh only when the search reports a non-zero status.
        adapter.page.stopSnap();
        adapter.page.stopRefresh();

        SystemUtil.grayMap(adapter.page.mapActivity.mapView);
        // The overlay is looked up by class name and may be absent, hence the null check.
        GLEventOverlay overlay = (GLEventOverlay)adapter.page.mapActivity.mapView.getOverlay(GLEventOverlay.class.getName());
        if (overlay!=null) {
        	overlay.setVisible(false);
        }
        // Registered before the search starts; RouteSearchObserver removes it again in onResult.
        RouteSearcher.getInstance().registerObserver(adapter.page.dataObserver);
        RouteUtil.directRouteSearchFromSomeWhereToSomeWhere(start, end, adapter.page.mapActivity, 1, false);
    }

}
