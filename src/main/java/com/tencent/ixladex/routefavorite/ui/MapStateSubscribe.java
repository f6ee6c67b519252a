/*
 * Shows the traffic-subscription screen as a map state with two swipeable pages, routes (tab 0)
 * and points (tab 1), and a header whose add button opens the matching add state.
 * inflateContentView builds the header, the tabs and the ScrollPageView. populate then selects the
 * tab in currentTab, loads that page's data and starts its refresh while stopping the other page's
 * refresh. When setFromAddPage is called before the state is shown again, the built view is
 * reused, so the page objects and their data survive. populate also starts a once-a-day sync of
 * subscribed points and routes, and onBackKey releases both pages and restores the map's location
 * layer, traffic and previous state.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.routefavorite.data.FavoriteData;
import com.tencent.ixladex.routefavorite.search.SubscribeCongestionCommand;
import com.tencent.ixladex.routefavorite.search.SubscribeCongestionCommand.ISubscribeCongestionCallback;
import com.tencent.ixladex.routefavorite.search.SubscribeRouteCommand;
import com.tencent.ixladex.routefavorite.search.SubscribeRouteCommand.ISubscribeRouteCallback;
import com.tencent.ixladex.routefavorite.view.SubscribePointPage;
import com.tencent.ixladex.routefavorite.view.SubscribeRoutePage;
import com.tencent.ixladex.sns.activity.MapStateMyAccount;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.SystemUtil;

import java.util.ArrayList;
import java.util.Calendar;

import ixladex.add_subr_res_t;
import ixladex.all_point_res_t;
import ixladex.all_sub_req_t;
import ixladex.all_sub_res_t;
import ixladex.city_info_s;
import ixladex.common_sub_res_t;
import ixladex.mod_sub_point_req_t;
import ixladex.sub_list_res_t;
import ixladex.sub_point_info_t;
import ixladex.sub_point_query_t;
import ixladex.sub_res_info_t;

/**********************************************************
 * 功能 : 开通订阅主界面
 **********************************************************/
public class MapStateSubscribe extends MapState implements ISubscribeCongestionCallback, ISubscribeRouteCallback {
	private static final String className = MapStateSubscribe.class.getSimpleName();
	
	/**
	 * Kept between inflations so inflateContentView can hand back the same view when fromAddPage
	 * is set.
	 */
	private View contentView = null;
	
	/** 标签 */
	private TextView routeTabView = null;
	private TextView pointTabView = null;
	
	/** 标签页 */
	private ImageView closeView = null; // 左上角X
	private Button addButton = null;

	/**
	 * State that onBackKey switches back to; when it is null, onBackKey only updates the menu
	 * selection.
	 */
	private MapState previousState = null;
	
	/** 收藏列表 */
	ScrollPageView scrollPage = null; // 路线和点列表滑动层
	int currentTab = 0; // 当前标签 0:线路 1:点
	
	/** 线路视图 */
	SubscribeRoutePage routePage = null;

	/** 点视图 */
	SubscribePointPage pointPage = null;

	/** 收藏数据 */
	private ArrayList<FavoriteData> favoriteList = null;
	private boolean unusedFlag = false;
	@SuppressWarnings("unused")
	private MapStateSubscribe unusedState = null;
	
	/** 从添加页面返回来 */
	private boolean fromAddPage = false;
	
	/** 用于控制翻页 */
	private ScrollPageView.OnScrollFinish scrollFinishListener = new SubscribeScrollFinishListener(this);
	
	/**
	 * fromAddPage starts false, so the first inflateContentView always builds a fresh view.
	 */
	public MapStateSubscribe(MapActivity mapActivity, MapState previousState) {
		super(mapActivity);
		this.previousState = previousState;
		fromAddPage = false;
	}
	
	@Override
	protected View inflateContentView(int rootId) {
		if (fromAddPage) { // 直接返回原来的view，TAB的选择在populate()里处理
			return contentView;
		}
		contentView = mMapActivity.getLayoutInflater().inflate(R.layout.layout_sub_content, null, false);
		routeTabView = (TextView) contentView.findViewById(R.id.route_tab_sub);
		pointTabView = (TextView) contentView.findViewById(R.id.poi_tab_sub);
		scrollPage = (ScrollPageView) contentView.findViewById(R.id.favorite_pager);
		// 初始化视图
		routePage = new SubscribeRoutePage(mMapActivity, this);
		pointPage = new SubscribePointPage(mMapActivity, this);
		
		// Child order sets the page index: the route page is added first and the point page
		// second, matching currentTab values 0 and 1.
		scrollPage.addView(routePage.getView());
		scrollPage.addView(pointPage.getView());
		// 设置翻页监听
		scrollPage.setScrollFinishListener(scrollFinishListener);
		
		/** 关闭按钮 */
		closeView = (ImageView) contentView.findViewById(R.id.common_header_left_btn);
		closeView.setOnClickListener(new BackClickListener(this));

		/** 标签点击监听 */
		routeTabView.setOnClickListener(new PrevPageClickListener(this));
		pointTabView.setOnClickListener(new NextPageClickListener(this));
		addButton = (Button) contentView.findViewById(R.id.common_header_right_btn);
		addButton.setVisibility(View.VISIBLE);
		addButton.setText("添加");
		addButton.setOnClickListener(new SubscribeClickListener(this)); // 设置点击监听
		
		((TextView) contentView.findViewById(R.id.common_header_center_txt)).setText("路况订阅");
		
			// currentTab is 0 on first inflation, so the route tab starts out selected.
			updateTabSelection(currentTab);
		

		return contentView;
	}

	/***
	 * 显示UI操作
	 */
	@Override
	public void populate() {
		// Traffic drawing is turned off while this screen is shown; onBackKey turns it back on
		// only if the realtime-traffic setting asks for it.
		mMapActivity.mapView.controller.stopTraffic();	
		Log.d("smart", "state populate");

		// Only the page in view keeps refreshing; the other page's refresh is stopped. A
		// currentTab outside 0 and 1 matches no case, so no page loads.
		switch (currentTab) {
		case 0:
			routeTabView.setSelected(true);
			pointTabView.setSelected(false);

			routePage.loadData();
			routePage.startRefresh();
			pointPage.stopRefresh();
			break;
		case 1:
			routeTabView.setSelected(false);
			pointTabView.setSelected(true);
		
			pointPage.loadData();
			routePage.stopRefresh();
			pointPage.startRefresh();
			break;
		}
		
		// Cleared after use, so a later inflation without setFromAddPage builds a fresh view
		// again.
		fromAddPage = false;

		// 同步数据
		syncSubscribeDataOnce();

		if (!SystemUtil.hasNetworkConnection()) {
			// 手机网络无连接（wifi和2g、3g）
			SystemUtil.showOpenNetConfirmDlg(mMapActivity);
		}
	}

	/***
	 * 生成播放动画效果
	 */
	@Override
	public void layoutAnimate(View v){
		super.layoutAnimate(v);
		//播放动画
		Animation input = AnimationUtils.loadAnimation(mMapActivity, R.anim.push_left_in);
		ViewGroup viewgroup = (ViewGroup)v;
		// Only the first child is animated; a null or childless group is skipped.
		if (viewgroup != null && viewgroup.getChildCount() > 0) {
			View loadlayout = viewgroup.getChildAt(0);
			loadlayout.startAnimation(input);
		}
	}
	
	/** 更新tab的显示 */

	final void updateTabSelection(int tabType) {
		if (tabType == 0) {
			routeTabView.setSelected(true);
			pointTabView.setSelected(false);
		} else {
			routeTabView.setSelected(false);
			pointTabView.setSelected(true);
		}
	}

	/**
	 * 响应手机返回按键
	 */
	@Override
	public void onBackKey() {
		// 释放
		routePage.destroy();
		pointPage.destroy();
		// The pages are nulled after destroy, which is why addRouteData and onDelSubPointResult
		// check them for null.
		pointPage = null;
		routePage = null;
		
		// Clears the static flag that RouteAddFavoriteState sets to true in its populate.
		MapActivity.sRouteAddFavorite = false;
		mMapActivity.getLocate();
		
		//显示GLLocationOverlay图层
		GLOverlay locationOverlay = mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName());
		// The location overlay may not be registered with the map view, so a missing overlay is
		// skipped.
		if (locationOverlay != null) {
			locationOverlay.setVisible(true);
		}
		mMapActivity.setButtonLocationShowPosition(R.dimen.map_exit_nav_size);

		// With a previous state the activity switches to it; otherwise only the menu selection
		// changes.
		if (null != previousState) {
			if (previousState instanceof MapStateMyAccount) {
				mMapActivity.menuCheckedChanged(3, true);
			}
			
			// When the state returned to is another MapStateSubscribe, this instance's currentTab
			// is set to the point tab.
			if (previousState instanceof MapStateSubscribe) {
				currentTab = 1;
			}
			mMapActivity.setState(previousState);
		} else {
			mMapActivity.menuCheckedChanged(2, false);
		}
		if (Boolean.valueOf(SettingActivity.isShowRealtimeTraffic)) { //如果默认支持了交通图，则打开交通图
			mMapActivity.mapView.controller.startTraffic();
		}
		mMapActivity.showBaseView();
	}

	/**
	 * 打开添加界面，路线添加还是点添加
	 */
	final void openAddPage() {
		// Uses the activity singleton; if it is null, only the statistics event is recorded and no
		// page opens.
		MapActivity activity = MapActivity.getInstance();

		// 打开添加路线添加界面
		switch (currentTab) {
		case 0:
			StatServiceUtil.trackEvent(StatisticsKey.TAB_I_SUBSCRIBE_ROUTE_ADD);
			if (null != activity) {
				// The current state is passed as the back state, so the add page returns to this
				// screen.
				activity.setState(new RouteAddFavoriteState(activity, activity.getState()));
			}
			break;
		case 1:
			StatServiceUtil.trackEvent(StatisticsKey.TAB_I_SUBSCRIBE_POINT_ADD);
			// 打开添加点界面
			String cityName = null;
			if (LocationHelper.getInstance().getLastestResult() != null) {
				// The fix is converted to integer micro-degrees: a latitude of 39.9 becomes
				// 39900000, and the cast drops any remaining fraction.
				cityName =MapController.getCity(new GeoPoint((int)(LocationHelper.getInstance().getLastestResult().latitude * 1E6), (int)(LocationHelper.getInstance().getLastestResult().longitude * 1E6)));
			}
			// Falls back to the controller's current city when there is no fix or the lookup
			// returns null.
			if(cityName == null){
				cityName = MapController.getCurCity();
			}
			// A trailing 市 character is stripped: a name ending in it loses only that last
			// character.
			if(cityName.endsWith("市")) {
				cityName = cityName.substring(0, cityName.length() - 1);
			}
			
			// An empty name is replaced by a fixed placeholder label, so the add page always gets
			// a non-empty name.
			if (cityName == null || cityName.length() == 0) {
				cityName = "未知地点";
			}
			
			city_info_s city_info = new city_info_s();
			// Only the name is filled in; city_id stays null.
			city_info.city_id = null;
			city_info.name = cityName;
			//打开路况订阅添加界面
			if (null != activity) {
				activity.setState(new CityCongestionAddFavoriteState(activity, activity.getState(), city_info));
			}

			break;
		}
	}

	/**
	 * 是否全屏显示 true：全屏 false：非全屏
	 */
	@Override
	public boolean switchFullScreen() {
		return false;
	}

	/**
	 * Syncs at most once per calendar day by storing a month.day key in the activity's private
	 * preferences. Calendar.MONTH is zero-based, so 5 March gives "2.5". When the stored key
	 * differs, it requests the subscribed points and all routes and then writes the new key. The
	 * key is saved as soon as the requests are started, not when their results arrive, so a failed
	 * fetch is not repeated on the same day.
	 */
	private void syncSubscribeDataOnce() {
		SharedPreferences preferences = mMapActivity.getPreferences(Context.MODE_PRIVATE);
		String lastSyncTime = preferences.getString("subscribe_sync_time", "");

		Calendar calendar = Calendar.getInstance();
		String curTime = calendar.get(Calendar.MONTH) + "." + calendar.get(Calendar.DAY_OF_MONTH);

		if (!lastSyncTime.equals(curTime)) {
			SubscribeCongestionCommand command = new SubscribeCongestionCommand(this);
			command.doGetSubPoint();

			SubscribeRouteCommand command2 = new SubscribeRouteCommand(this);
			all_sub_req_t all_sub_req = new all_sub_req_t();
			all_sub_req.old_user_id = 0L;
			command2.doGetAllSubRoute(all_sub_req);

			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("subscribe_sync_time", curTime);
			// commit writes the key synchronously on the calling thread.
			editor.commit();
		}
	}

	@Override
	public void onGetAllSubRouteResult(int error, all_sub_res_t all_sub_res) {

	}

	@Override
	public void onModSubRouteResult(int error, common_sub_res_t res, long route_id) {
		
	}

	@Override
	public void onDelSubRouteResult(int error, common_sub_res_t res, long route_id) {
		
	}

	@Override
	public void onAddSubRouteResult(int error, add_subr_res_t res) {
		
	}

	@Override
	public void onMergeAllResult(int error) {
		
	}

	@Override
	public void onUpgradeSubResult(int error) {
		
	}

	@Override
	public void onGetSubRouteTrafficsResult(int error, sub_list_res_t res) {
		
	}

	@Override
	public void onGetSubRouteTrafficResult(int error, sub_res_info_t res,
			long route_id) {
		
	}
	
	/**
	 * 添加线路数据
	 * @param routeId
	 */
	public void addRouteData(long routeId) {
		// Does nothing once onBackKey has released the route page.
		if (null != routePage) {
			routePage.addData(routeId);
		}
	}
	
	/**
	 * 更新线路
	 * @param routeId
	 * @param startPoiName
	 * @param endPoiName
	 */
	public void updateRoute(long routeId, String name, String startPoiName,
			String endPoiName) {
		// Forwards straight to the route page, so this needs routePage to still exist.
		routePage.updateRouteData(routeId, name, startPoiName, endPoiName);
		
	}
	
	
	/**
	 * 添加点数据
	 * @param CongestionPointInfoList
	 */
	public void addPointData(ArrayList<Pair<String, String>> CongestionPointInfoList) {
		// A null list is ignored; otherwise the pairs are handed to the point page.
		if (null != CongestionPointInfoList) {
			pointPage.insertData(CongestionPointInfoList);
		}
	}
	
	/**
	 * 删除点数据
	 * @param subIds
	 */
	public void delPointData(ArrayList<String> subIds) {
		if (null != subIds) {
			// One command object sends a delete request for each id. All the ids are then removed
			// from the page at once, without waiting for the results.
			SubscribeCongestionCommand command = new SubscribeCongestionCommand(this);
			for (int i = 0; i < subIds.size(); ++i) {
				sub_point_query_t query = new sub_point_query_t();
				query.sub_id = subIds.get(i);
				command.doDelSubPoint(query);
			}
			pointPage.delData(subIds);
		}
	}
	
	/**
	 * 设置是否从添加页面返回
	 */
	public void setFromAddPage() {
		// Must be called before this state is shown again so inflateContentView returns the
		// existing view; populate clears the flag.
		fromAddPage = true;
	}
	
	@Override
	public void onModSubPointResult(int error, mod_sub_point_req_t req) {
		
	}

	@Override
	public void onDelSubPointResult(int error, sub_point_query_t sub_point_query) {
		// Removes the single deleted id from the page only when the error code is 0 and the page
		// still exists; other results change nothing.
		if (error == 0 && sub_point_query != null && pointPage != null) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(sub_point_query.sub_id);
			pointPage.delData(list);
		}
	}

	@Override
	public void onGetSubPointResult(int error, all_point_res_t all_point_res) {
		
	}

	@Override
	public void onAddSubPointResult(int error, sub_point_info_t sub_point_res) {
		
	}

}
