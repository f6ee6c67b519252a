/*
 * Runs route searches for the navigation state and hands the results back to it. Each search
 * method records the type, registers this object with RouteSearcher and starts a search. onResult
 * then stores the chosen route or common route in NavData, RouteDataManager and RouteSearchParams,
 * and posts success or failure to NavSearchHandler, which picks the callback from searchType. The
 * state is held weakly, so this object does not keep it alive.
 */
package com.tencent.ixladex.navigation.search;

import android.os.Handler;
import android.os.Message;

import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteDataManager;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.search.RouteSearchResult;
import com.tencent.ixladex.route.search.RouteSearcher;
import com.tencent.ixladex.sns.util.Log;

import java.lang.ref.WeakReference;

/**
 * 导航搜索路线的类
 *
 */
public class NavSearcher implements Observer {

	WeakReference<MapStateNavigation> mapState; // 指向状态类
	/**
	 * The handler takes the constructing thread's Looper, so construct this object on a thread
	 * that has one; results arrive on that thread.
	 */
	private Handler handler = new NavSearchHandler(this);
	public NavSearcher(MapStateNavigation state) {
		mapState = new WeakReference<MapStateNavigation>(state);
	}

	/**
	 * Read again when the result is handled, so a new search started before that changes which
	 * callback runs.
	 */
	int searchType = -1; // 搜索类型

	/**
	 * 普通模式搜索路线
	 */
	public void search(int feature, int type, float vehicleHeight, int defaultRoute, String topolink, float paLen) {
		searchType = type;
		
		// 获取路线搜索参数
		int curRoad = RouteSearchParams.getInstance().roadId;
		// roadId, saved just above, is zeroed only while searchRoutes runs and is then restored
		// for the caller.
		RouteSearchParams.getInstance().setType(Route.ROUTE_TYPE_CAR);
		RouteSearchParams.getInstance().roadId = 0;
		RouteSearchParams.getInstance().setFeature(feature);
		
		RouteSearcher.getInstance().registerObserver(this);
		RouteSearcher.getInstance().searchRoutes(true, 
				vehicleHeight, defaultRoute, topolink, paLen);
		
		// 恢复RouteSearchParams
		RouteSearchParams.getInstance().roadId = curRoad;
	}

	/**
	 * 巡航模式搜索路线
	 */
	public void followSearch(int feature, int type, float vehicleHeight, int defaultRoute, String topolink, float paLen) {
		searchType = type;
		
		// 获取路线搜索参数
		int curRoad = RouteSearchParams.getInstance().roadId;
		RouteSearchParams.getInstance().setType(Route.ROUTE_TYPE_CAR);
		RouteSearchParams.getInstance().roadId = 0;
		RouteSearchParams.getInstance().setFeature(feature);
		
		RouteSearcher.getInstance().registerObserver(this);
		// Same parameter handling as search, but it starts a follow search.
		RouteSearcher.getInstance().searchFollow(vehicleHeight, defaultRoute, topolink, paLen);
		
		// 恢复RouteSearchParams
		RouteSearchParams.getInstance().roadId = curRoad;
	}

	/**
	 * 停车模式搜索路线
	 */
	public void parkSearch(int type, float height, int score, String topolink, float route_length, int station_angle, int station_height, int station_length, int station_search_tendency, String typical_routes, String saveConds) {
	
		// Unlike the other two searches, this one leaves RouteSearchParams unchanged.
		searchType = type;
		RouteSearcher.getInstance().registerObserver(this);
		RouteSearcher.getInstance().searchRoutes(true, height, score, topolink, route_length, station_angle, station_height, station_length, station_search_tendency, typical_routes, saveConds);
	}

	/**
	 * 清理数据
	 */
	public void cancel() {
		// 路线搜索注销观察者
		RouteSearcher.getInstance().unregisterObserver(this);
	}

	// RouteSearcher.Observer的回调函数，返回路线搜索结果
	@Override
	public void onResult(int errCode, Object object) {
		// Unregisters before handling the result; each search method registers this object again.
		RouteSearcher.getInstance().unregisterObserver(this);
		
		Message msg = handler.obtainMessage();
		// Codes 1 and 2 fail, and code 0 succeeds only with a usable result. Any other code posts
		// no message, so no callback runs.
		switch (errCode) {
			case 1:
			case 2: {
				msg.arg1 = 2;
				handler.sendMessage(msg);
				break;
			}
			case 0: {
				if (object == null) {
					msg.arg1 = 2;
					handler.sendMessage(msg);
					break;
				}
				
				RouteSearchResult result = (RouteSearchResult) object;
				
				if (result == null) {
					msg.arg1 = 2;
					handler.sendMessage(msg);
					break;
				}
				
				// Unless only a common route came back, a choice list or a missing or empty route
				// list counts as failure.
				if (!result.isOnlyCommon && (result.isChoiceList || result.routes == null || result.routes.isEmpty())) {
					msg.arg1 = 2;
					handler.sendMessage(msg);
					break;
				}

				if (result == null || (!result.isOnlyCommon && (result.routes == null || result.routes.size() == 0))) {
					msg.arg1 = 2;
					handler.sendMessage(msg);
					break;
				}
				if (result.isOnlyCommon) {
					NavData.getInstance().setOnlyCommon(true);
					NavData.getInstance().setRouteCommon(result.routeCommon);
				} else {
					NavData.getInstance().setOnlyCommon(false);
					// The first route becomes the navigation route, and its endpoints, type and
					// feature are written into the search parameters.
					Route r = result.routes.get(0);
					Log.d("smart", "rm:" + RouteDataManager.getInstance().toString());
					
					RouteDataManager.getInstance().setNavRoute(r);
					
					Route h = RouteDataManager.getInstance().getNavRoute();
					
					Log.d("smart", "reoutn r : " + (h == null ? "null" : h.toString()));
					
					RouteSearchParams.getInstance().changeFromInfo(3, r.from);
					RouteSearchParams.getInstance().changeToInfo(3, r.to);
					RouteSearchParams.getInstance().setType(r.type);
					RouteSearchParams.getInstance().setFeature(r.feature);
				}
				
				// Types 2 and 3 also keep the full route list as follow routes.
				if (searchType == 2 || searchType == 3) {
					RouteDataManager.getInstance().setFollowRoutes(result.routes);
				}
				
				msg.arg1 = 1;
				handler.sendMessage(msg);
				break;
			}
		}	
	}
}
