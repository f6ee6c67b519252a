/*
 * Lists subscribed routes in a pull-to-refresh list, first from the database and then with live
 * traffic fetched per route. loadNextRoute sends one request and each single-route reply sends the
 * next, so a pass is a chain: loadIndex walks every row, while refreshIndex walks the visible
 * positions stored in refreshId. requestRouteSnapshot draws route lines on an overlay for the
 * snapshot service, and onSnapshotFinish caches each image and shows it in the row still holding
 * that key. Edit and delete results close any open progress dialog. getView creates page and
 * adapter, so it must come first.
 */
package com.tencent.ixladex.routefavorite.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.core.MapViewSnapshot;
import com.tencent.ixladex.route.search.RouteResultParser;
import com.tencent.ixladex.routefavorite.data.RouteInfosDB;
import com.tencent.ixladex.routefavorite.search.SubscribeRouteCommand;
import com.tencent.ixladex.routefavorite.search.SubscribeRouteCommand.ISubscribeRouteCallback;
import com.tencent.ixladex.routefavorite.ui.GLSubscribeRouteOverlay;
import com.tencent.ixladex.routefavorite.ui.MapStateSubscribe;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.DisplayUtil;
import com.tencent.ixladex.util.MathUtil;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Hashtable;

import ixladex.add_subr_res_t;
import ixladex.all_sub_res_t;
import ixladex.common_sub_res_t;
import ixladex.location_detail_t;
import ixladex.single_route_info_t;
import ixladex.sub_basic_info_t;
import ixladex.sub_info_t;
import ixladex.sub_list_res_t;
import ixladex.sub_res_info_t;
import ixladex.sub_traffic_info_t;
import ixladex.sub_traffic_req_t;

/**
 * 订阅线路页面
 *
 */
public class SubscribeRoutePage extends SubscribePage implements ISubscribeRouteCallback {
	private ArrayList<location_detail_t> locations = null;
	/**
	 * Maps a snapshot key to the row info whose viewHolder gets the finished image;
	 * onSnapshotFinish needs an entry for every key it receives.
	 */
	Hashtable<String, RouteSubscribeInfo> holderMap = new Hashtable<String, RouteSubscribeInfo>();
	/**
	 * Snapshot width is the screen width less a 20 dp margin on each side, e.g. 1080 px at density
	 * 3 gives 1080 - 2*60 = 960.
	 */
	private int contentWidth = 0;
	private int overlayHeight=0;
	protected MapViewSnapshot snapshot = MapViewSnapshot.instance;
	RouteListAdapter adapter = null;
	private int snapshotPadding = 0;
	CustomerProgressDialog progressDialog = null;
	SubscribeRouteCommand command = null;
	/**
	 * Id removed from the adapter when a delete reply succeeds; the reply's own id is not used, so
	 * this must be set before the delete is sent.
	 */
	long deleteId = 0;
	private int loadIndex = 0;
	/**
	 * Index into refreshId of the next visible row to refresh; -1 means no partial refresh, so
	 * loadNextRoute follows loadIndex.
	 */
	private int refreshIndex = -1;

	// 存放某一项修改的内容
	long modSubId = 0;
	/**
	 * Edited values are held from updateRouteData until saveRouteModification sends them.
	 */
	String modBakName = null;
	String modAlarmDay = null;
	String modAlarmTime = null;
	Observable dataObserver = new RouteSearchObserver(
			this);
	BitmapCacheHelper.OnLoadImage imageLoadListener = new RouteImageLoadListener(this);
	/**
	 * Row content width is the screen width less 96 dp, with 16 dp left and 12 dp top margins.
	 */
	RelativeLayout.LayoutParams itemLayoutParams;

	public SubscribeRoutePage(MapActivity mapActivity, MapStateSubscribe state) {
		super(mapActivity, state);
		int margin = DisplayUtil.dip2px(mapActivity, 20);
		overlayHeight = DisplayUtil.dip2px(mapActivity, 120);
		Pair<Integer, Integer> pair = SystemUtil.getScreenSize(mapActivity);
		contentWidth = pair.first.intValue() - margin * 2 ;
		int width = pair.first.intValue()
				- DisplayUtil.dip2px(mapActivity, 96);
		itemLayoutParams = new RelativeLayout.LayoutParams(width,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		itemLayoutParams.setMargins(DisplayUtil.dip2px(mapActivity, 16),
				DisplayUtil.dip2px(mapActivity, 12), 0, 0);		
		snapshotPadding = (int) (22 * SystemUtil.getDensity());
		command = new SubscribeRouteCommand(this);
		this.state = state;
	}


	@Override
	protected void doDataLoad() {
		// Clearing isExit and refreshIndex lets a new full pass run and stops any visible-row
		// refresh from steering loadNextRoute.
		isExit = false;
		refreshIndex = -1;
		Log.d("smart", "load route data,isAddItem:" + isAddItem);
		loadRoutesFromDb();
		// 距上次网络请求至少3分钟
		if (System.currentTimeMillis() - lastNetTime >= 180000L) {
			// Restart at the first row; only one request goes out here, and each reply sends the
			// next.
			loadIndex = 0;
			loadNextRoute();
			// Stamped after sending, so loads within the next 180000 ms show database data only.
			lastNetTime = System.currentTimeMillis();
		}
		if (isAddItem) {
			ListView lsv = page.getRefreshableView();
			lsv.setSelection(lsv.getBottom());
			isAddItem = false;
		}
	}

	@Override
	protected void doUiRefresh() {
		// Same as doDataLoad, but without touching the flags or the network.
		loadRoutesFromDb();
		if (isAddItem) {
			ListView lsv = page.getRefreshableView();
			lsv.setSelection(lsv.getBottom());
			isAddItem = false;
		}

	}

	/**
	 * 从DB中加载订阅路线到列表
	 */
	private void loadRoutesFromDb() {
		Log.d("smart", "route load from db");
		ArrayList<RouteInfosDB.SubRouteInfo> ss = RouteInfosDB.instance
				.queryAllRoutesWithAlert();
		if (ss != null && ss.size() != 0) {
			adapter.setRoutes(ss);
			adapter.notifyDataSetChanged();
			page.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 访问网络处理，一条一条请求
	 */
	private void loadNextRoute() {
		// 如果是全局刷新
		RouteInfosDB.SubRouteInfo ss = adapter.getRouteAt(loadIndex);
		// 如果是头刷新
		if (refreshIndex >= 0) {
			// During a visible-row refresh, refreshId holds adapter positions as strings, e.g.
			// ["3","4","5"] with refreshIndex 1 picks row 4.
			if (refreshId != null && refreshId.size() > 0) {
				int lid = MathUtil.StringToInt(refreshId.get(refreshIndex));
				Log.d("smart", "lid:" + lid);
				ss = adapter.getRouteAt(lid);
			}
		}
		Log.d("smart", (ss == null ? "null" : ss.sub_id + "") + "," + isExit);
		// No route at that position, or an exit, sends nothing and leaves the index unchanged,
		// which ends the chain.
		if (ss != null && !isExit) {
			requestRouteTraffic(ss.sub_id);
			if (refreshIndex >= 0) {
				refreshIndex++;
			} else {
				loadIndex++;
			}
		}
	}

	/**
	 * 请求路线详情
	 * 
	 * @param id
	 */
	private void requestRouteTraffic(long id) {
		// Sends one traffic request for the route id; command was built with this page as its
		// callback.
		Log.d("smart", "req id:" + id);
		sub_traffic_req_t msg = new sub_traffic_req_t();
		msg.sub_id = id;
		command.doGetSubRouteTraffic(msg);
	}

	/**
	 * 添加一条关注线路数据
	 * 
	 * @param sub_id
	 */
	public void addData(long sub_id) {
		Log.d("smart", "add data ,id:" + sub_id);
		// Marks the next load or refresh to scroll to the end, then fetches only this route.
		setAddItemTrue();
		requestRouteTraffic(sub_id);
	}

	/**
	 * 修改订阅数据
	 * 
	 * @param sub_id
	 */
	public void updateRouteData(long sub_id, String baknamge, String alarmDay,
			String alarmTime) {
		// Nothing is sent here; saveRouteModification sends the stored values later.
		this.modSubId = sub_id;
		this.modBakName = baknamge;
		this.modAlarmDay = alarmDay;
		this.modAlarmTime = alarmTime;
		adapter.notifyDataSetChanged();
	}

	/**
	 * 发出修改命令
	 */
	final void saveRouteModification() {
		sub_info_t subRoute = new sub_info_t();
		subRoute.sub_id = this.modSubId;
		subRoute.basic_info = new sub_basic_info_t();
		subRoute.basic_info.bak_name = this.modBakName;
		subRoute.basic_info.alarm_day = this.modAlarmDay;
		subRoute.basic_info.alarm_time = this.modAlarmTime;
		// modAlarmDay must be non-null; an empty day list switches the alarm off, and any other
		// value switches it on.
		if (subRoute.basic_info.alarm_day.length() == 0)
			subRoute.basic_info.on_off = 0;
		else
			subRoute.basic_info.on_off = 1;

		// The dialog is hidden and cleared in onModSubRouteResult.
		progressDialog = new CustomerProgressDialog(mapActivity);
		progressDialog.setMessage("修改中...");
		progressDialog.show();
		command.doModSubRoute(subRoute);
	}

	@Override
	protected View getItemView() {
		return mapActivity.getLayoutInflater().inflate(
				R.layout.custom_sub_list_item_layout, null, false);
	}

	@Override
	public View getView() {
		View root = mapActivity.getLayoutInflater().inflate(
				R.layout.route_favorite_page, null, false);
		// page and adapter are created here and used by every load, refresh and result method, so
		// getView must run before them.
		page = (PullToRefreshListView) root.findViewById(R.id.listView);
		page.setEmptyView(root.findViewById(R.id.emptylayout));
		adapter = new RouteListAdapter(this);
		page.setAdapter(adapter);
		return root;
	}

	private int trafficStatusToLevel(int status) {
		// Turns a traffic status code, as labelled in getTrafficStatusText, into the level the
		// overlay draws with; e.g. severe (3) gives 2 and an unknown code gives 7.
		switch (status) {
		case 0:
			return 4;
		case 1:
			return 5;
		case 2:
			return 6;
		case 3:
			return 2;
		default:
			return 7;
		}
	}

	/**
	 * 对路线截图的方法
	 * 
	 * @param data
	 */
	final void requestRouteSnapshot(sub_res_info_t data, String snapKey) {
		Log.d("smart", "getimage begin.." + forceStop);
		// Does nothing for null data, for null routes or while forceStop is set.
		if (data != null && !forceStop) {
			if (data.routes != null) {
				Rect bounds = new Rect();
				GLSubscribeRouteOverlay overlay = new GLSubscribeRouteOverlay(
						mapActivity.mapView);
				for (int i = 0; i < data.routes.size(); i++) {
					single_route_info_t route = data.routes.get(i);
					ArrayList<GeoPoint> paths = RouteResultParser
							.parseCoors(route.xys, true);
					// Each traffic segment adds a triple of level, coorStart and coorEnd, e.g.
					// status 1 from 0 to 12 adds 5, 0, 12; traffic_infos must be non-null.
					ArrayList<Integer> appendent = new ArrayList<Integer>();
					ArrayList<sub_traffic_info_t> infos = route.traffic_infos;
					for (int j = 0; j < infos.size(); j++) {
						sub_traffic_info_t info = infos.get(j);
						appendent.add(trafficStatusToLevel(info.status));
						appendent.add(info.coorStart);
						appendent.add(info.coorEnd);
					}
					overlay.addLine(paths, appendent, i);

					// Bounds take the min and max longitude (left, right) and latitude (top,
					// bottom) in E6 units over all routes; a side still at 0 counts as unset, so
					// the first point sets all four.
					if (paths != null) {
						for (int j = 0; j < paths.size(); j++) {
							GeoPoint point = paths.get(j);
							if (bounds.left == 0
									|| bounds.left > point.getLongitudeE6()) {
								bounds.left = point.getLongitudeE6();
							}
							if (bounds.right == 0
									|| bounds.right < point.getLongitudeE6()) {
								bounds.right = point.getLongitudeE6();
							}
							if (bounds.top == 0
									|| bounds.top > point.getLatitudeE6()) {
								bounds.top = point.getLatitudeE6();
							}
							if (bounds.bottom == 0
									|| bounds.bottom < point.getLatitudeE6()) {
								bounds.bottom = point.getLatitudeE6();
							}

						}
					}
				}
				overlay.populate();
				Log.d("smart", "get image start ...");
				// The overlay and the box are rendered at contentWidth by overlayHeight, with this
				// page passed as the callback that matches onSnapshotFinish and onOOM.
				snapshot.postSnapshotQuietGlay(snapKey, contentWidth,
						overlayHeight, overlay, bounds, snapshotPadding, this);
			}
		}
	}

	/**
	 * 仅用于 截图
	 */
	@Override
	public void onSnapshotFinish(String snapKey, Bitmap bmp, long timeStamp) {
		Log.d("smart", "shapshot route finish ,id:" + snapKey);
		// Cached before the row check, so the image stays available even when the row has moved on
		// to another route.
		bmpMap.putCacheBitmap(snapKey, bmp);
		RouteItemHolder holder = holderMap.get(snapKey).viewHolder;
		// List rows are reused, so the image is applied only if this holder still shows the same
		// key.
		if (snapKey.equals(holder.snapKey)) {
			ImageView img = holder.snapImage;
			SnapFlagData f = snapFlag.get(snapKey);
			if (f == null) {
				f =new  SnapFlagData(this);
			}
			f.lastSnapTime = System.currentTimeMillis();
			snapFlag.put(snapKey, f);
			if (img != null) {
				img.setImageBitmap(bmp);
				holder.loadingLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onOOM(String key) {
		bmpMap.clearCacheBitmap();
	}

	/**
	 * 确认删除订阅线路
	 */
	void confirmDeleteRoute(long id) {
		ConfirmDialog dialog = new ConfirmDialog(mapActivity);
		dialog.setMsg("确定要删除本条路线订阅?");
		// Nothing is deleted here; the dialog listener receives the id.
		dialog.setListener(new DeleteSubRouteDialogListener(this,id));
		dialog.show();
	}

	/**
	 * Null or empty gives "关闭"; "1,2,3,4,5,6,7" and "1,2,3,4,5" use the everyday and workday
	 * strings; any other list looks up state_route_favorite_day_N for each number, drops its first
	 * character and joins the results with spaces.
	 */
	String formatAlarmDays(String alarm_day) {
		String alarm_day_str = null;
		// 执行闹钟，使用值“1,2,3,4,5,6,7”表示
		if (null != alarm_day && 0 != alarm_day.length()) {
			if ("1,2,3,4,5,6,7".equals(alarm_day)) {
				alarm_day_str = mapActivity.getResources()
						.getText(R.string.sub_alarm_day_everyday).toString();
			} else if (TextUtils.isEmpty(alarm_day)) {
				alarm_day_str = mapActivity.getResources()
						.getText(R.string.sub_alarm_day_never).toString();
			} else if ("1,2,3,4,5".equals(alarm_day)) {
				alarm_day_str = mapActivity.getResources()
						.getText(R.string.sub_alarm_day_workday).toString();
			} else {
				String[] alarm_days = alarm_day.split(",");
				StringBuffer sb = new StringBuffer();
				for (String string : alarm_days) {
					if (!TextUtils.isEmpty(string)) {
						Integer alarm = MathUtil.StringToInt(string);
						String temp = String.format("state_route_favorite_day_%d", alarm);
						int id = mapActivity.getResources().getIdentifier(temp, "string", mapActivity.getPackageName());
						sb.append(mapActivity.getResources().getString(id).substring(1));
						sb.append(" ");
					}
				}		
				alarm_day_str = sb.toString().trim();
			}
		} else {
			alarm_day_str = "关闭";
		}
		return alarm_day_str;
	}

	/**
	 * Duration is in minutes: 135 gives "2小时15分钟", 120 gives "2小时" with no zero minutes, and 45
	 * gives "45分钟".
	 */
	String formatDuration(int duration) {
		String minue = null;
		if (duration >= 60) {
			StringBuffer buffer = new StringBuffer();
			int h = duration / 60;
			int m = duration % 60;
			buffer.append(h);
			buffer.append("小时");
			if (m > 0) {
				buffer.append(m);
				buffer.append("分钟");
			}
			minue = buffer.toString();
		} else {
			minue = duration + "分钟";
		}
		return minue;
	}

	/**
	 * Null stays null; ["A", "B"] gives "途径 A、B", and an empty list gives just the prefix.
	 */
	String formatRouteNames(ArrayList<String> routeName) {
		if (routeName == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("途径 ");
		for (int i = 0; i < routeName.size(); i++) {
			if (i > 0)
				sb.append("、");
			sb.append(routeName.get(i));
		}
		return sb.toString();
	}

	final String getTrafficStatusText(int trafficStatus) {
		String text = "  道路";
		switch (trafficStatus) {
		case 0: // 畅通
			text = text + "畅通";
			break;
		case 1: // 轻度拥堵
			text = text + "轻度拥堵";
			break;
		case 2: // 中度拥堵
			text = text + "中度拥堵";
			break;
		case 3: // 严重拥堵
			text = text + "严重拥堵";
			break;
		}
		return text;
	}

	@Override
	public void onGetAllSubRouteResult(int result, all_sub_res_t res) {
	}

	/**
	 * Batch reply: updates every returned route and stamps its lastNetSucTime, then redraws once;
	 * it does not chain further requests, and res_list must be non-null.
	 */
	@Override
	public void onGetSubRouteTrafficsResult(int result, sub_list_res_t res) {
		Log.d("smart", "sub route result:" + result);
		if (result == 0) {
			if (res != null) {
				Log.d("smart", "size:" + res.res_list.size());
				for (int i = 0; i < res.res_list.size(); i++) {
					sub_res_info_t info = res.res_list.get(i);
					adapter.updateRoute(info);
					Log.d("smart", "net result, id:" + info.sub_id);
					SnapFlagData f = snapFlag.get(String.valueOf(info.sub_id));
					if(f==null){
						f =new  SnapFlagData(this);
					}
					f.lastNetSucTime = System.currentTimeMillis();
					snapFlag.put(String.valueOf(info.sub_id), f);
				}
				adapter.notifyDataSetChanged();
			}
		} else {
			ToastHelper.showCustomToast(MapApplication.getContext(),
					MapApplication.getContext().getString(R.string.sub_sub_error_describe_query_err), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onGetSubRouteTrafficResult(int result, sub_res_info_t res,
			long id) {
		Log.d("smart", "get route,result:" + result);
		// Success stamps the time and marks the route loaded (status 1); failure stamps the time
		// too but sets -1 only if the route never loaded, so one good reply keeps status 1.
		if (result == 0) {
			adapter.updateRoute(res);
			SnapFlagData f = snapFlag.get(String.valueOf(res.sub_id));
			Log.d("smart", " res.sub_id:" + res.sub_id +",f:" + f);
			if(f==null){
				f =new  SnapFlagData(this);
			}
			f.lastNetSucTime = System.currentTimeMillis();
			f.status=1;
			snapFlag.put(String.valueOf(res.sub_id), f);
		} else {
			SnapFlagData f = snapFlag.get(String.valueOf(id));
			if(f==null){
				f =new  SnapFlagData(this);
			}
			f.lastNetSucTime= System.currentTimeMillis();
			if(f.status!=1)
				f.status=-1;
			snapFlag.put(String.valueOf(id), f);
		}
		// While forceStop is set, the list is not redrawn and no next request is sent, which ends
		// the chain.
		if (!forceStop) {
			adapter.notifyDataSetChanged();
			// loadNextRoute advanced refreshIndex past 0 when it sent the request; with three
			// refreshId entries, the reply that leaves it at 3 ends the refresh.
			if (refreshIndex > 0) {
				if (refreshId != null) {
					if (refreshIndex >= refreshId.size()) {
						refreshIndex = -1;
						refreshId = null;
					} else {
						loadNextRoute();
					}
				} else {
					refreshIndex = -1;
				}
			} else {
				// A full pass continues until loadIndex reaches the row count, then rewinds to 0
				// for the next pass.
				if(loadIndex < adapter.getCount())
					loadNextRoute();
				else loadIndex=0;
			}
		}
	}

	@Override
	public void onModSubRouteResult(int result, common_sub_res_t res, long id) {
		if (progressDialog != null) {
			progressDialog.hide();
			progressDialog = null;
		}
		if (result == 0) {
			// On success the rows are reloaded from the database rather than from the stored edit
			// values.
			adapter.resetSwap();
			loadRoutesFromDb();
		} else {
			ToastHelper.showCustomToast(mapActivity, "保存失败，请稍后再试");
		}
	}

	@Override
	public void onDelSubRouteResult(int result, common_sub_res_t res, long id) {
		if (progressDialog != null) {
			progressDialog.hide();
			progressDialog = null;
		}
		Log.d("smart", "del result:" + result);
		if (result != 0) {
			ToastHelper.showCustomToast(mapActivity, "删除失败");
		} else {
			// Uses deleteId, not the reply's id; with no rows left the list is hidden instead of
			// redrawn.
			adapter.removeRoute(deleteId);
			if (adapter.getCount() == 0) {
				page.setVisibility(View.GONE);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onAddSubRouteResult(int result, add_subr_res_t res) {
	}

	@Override
	protected void releaseImage() {
		bmpMap.clearCacheBitmap();
	}


	@Override
	public void onMergeAllResult(int result) {
	}

	@Override
	protected void refreshFromNet() {
		// Collects visible positions from first up to but not including last, kept within the
		// adapter's range; first 2 and last 6 give ["2","3","4","5"].
		int first = page.getRefreshableView().getFirstVisiblePosition();
		int end = page.getRefreshableView().getLastVisiblePosition();
		Log.d("smart", "fp:" + first + ",ep:" + end);
		if (refreshId == null) {
			refreshId = new ArrayList<String>();
		}
		refreshId.clear();
		for (int e = first; e < end; e++) {
			if(e>=0&&e<adapter.getCount())
			refreshId.add("" + e);
		}
		Log.d("smart", "refresh list:" + refreshId.toString());
		// Starting at 0 with a non-empty refreshId makes loadNextRoute follow the list, and its
		// replies carry on until the list is used up.
		refreshIndex = 0;
		loadNextRoute();
	}

	@Override
	public void onUpgradeSubResult(int result) {
	}

}
