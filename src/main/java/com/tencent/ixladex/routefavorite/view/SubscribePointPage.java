/*
 * Shows the user's subscribed congestion points as a pull-to-refresh list whose rows each carry a
 * map snapshot of the traffic there. Rows come first from LocationInfosDB. They are then refreshed
 * by asking CongestionReporterCommand about the ids already loaded, and onLocationListResult
 * writes the answers into the adapter and a per-id status into snapFlag. Adding or removing points
 * changes the adapter at once and sends the matching request through SubscribeCongestionCommand; a
 * failed add removes the row again. loadPointImage draws a point's traffic lines on an overlay and
 * asks snapshot for an image, which onSnapshotFinish caches and places into the row if that row
 * still shows the same id.
 */
package com.tencent.ixladex.routefavorite.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.routefavorite.SubscibeFailedDialog;
import com.tencent.ixladex.routefavorite.data.LocationInfosDB;
import com.tencent.ixladex.routefavorite.data.LocationInfosDB.location_response_with_time;
import com.tencent.ixladex.routefavorite.search.CongestionReporterCommand;
import com.tencent.ixladex.routefavorite.search.CongestionReporterCommand.ICongestionReporterCallback;
import com.tencent.ixladex.routefavorite.search.GetAllLocation.AllLocation;
import com.tencent.ixladex.routefavorite.search.GetLocationDetail.LocationDetail;
import com.tencent.ixladex.routefavorite.search.SubscribeCongestionCommand;
import com.tencent.ixladex.routefavorite.ui.GLSubscribePointOverlay;
import com.tencent.ixladex.routefavorite.ui.MapStateSubscribe;
import com.tencent.ixladex.routefavorite.util.ImageRound;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.DisplayUtil;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Hashtable;

import ixladex.all_point_res_t;
import ixladex.city_info_s;
import ixladex.hot_and_all_locations_response_t;
import ixladex.location_detail_t;
import ixladex.location_info_t;
import ixladex.location_response_t;
import ixladex.mod_sub_point_req_t;
import ixladex.predict_traffic_info_t;
import ixladex.sub_point_info_t;
import ixladex.sub_point_query_t;
import ixladex.traffic_info_t;

/**
 * Acts both as the list page and as the callback target for the location-query and subscription
 * commands it creates.
 */
public class SubscribePointPage extends SubscribePage implements ICongestionReporterCallback,SubscribeCongestionCommand.ISubscribeCongestionCallback{
	private ArrayList<location_detail_t> locationDetails = null;
	PointListAdapter adapter = null;
	/**
	 * Maps a location id to the tag of the row showing it; onSnapshotFinish looks rows up here by
	 * the snapshot name.
	 */
	Hashtable<String,PointTag> itemMap = new Hashtable<String,PointTag>();
	int mapWidth = 0;
	int mapHeight = 0;
	private int snapWidth = 0;
	private int snapHeight = 0;

	private boolean pendingRefresh = false;
	private boolean initialized = false;

	BitmapCacheHelper.OnLoadImage imageLoadListener = new PointImageLoadListener(this);
	private CongestionReporterCommand congestionReporter = new CongestionReporterCommand(this);
	
	
	/**
	 * The map is the screen width minus 21dp on each side and 127dp tall. At 3 px per dp on a 1080
	 * px screen that gives 1080 - 2*63 = 954 by 381 px, and the snapshot uses the same size.
	 */
	public SubscribePointPage(MapActivity mapActivity,MapStateSubscribe uiStateMachine){
		super(mapActivity,uiStateMachine);
		
		Pair<Integer, Integer> screenSize = null;
		screenSize = SystemUtil.getScreenSize(mapActivity);
		int offset = DisplayUtil.dip2px(MapApplication.getContext(),21);
		mapWidth = screenSize.first - offset * 2;
		mapHeight = DisplayUtil.dip2px(mapActivity,127);
		snapHeight = mapHeight;
		snapWidth = mapWidth;

		initialized = false;
	}

	@Override
	public View getView() {
		// adapter and page are created here, so getView must run before initData, doDataLoad or
		// doUiRefresh, which all use them.
		View view = mapActivity.getLayoutInflater().inflate(R.layout.subscribe_page_layout, null, false);
		page = (PullToRefreshListView)view.findViewById(R.id.locationListView);
		TextView notice = (TextView)view.findViewById(R.id.notice);
		notice.setText(R.string.no_congestion_point_can_be_browsed_because_point_has_been_cleaned_cache);

		adapter = new PointListAdapter(this);
		page.setAdapter(adapter); 
		//set empty view
		page.setEmptyView(view.findViewById(R.id.emptyView));
		page.setOnItemClickListener(new SubscribePointItemClickListener(this));
		Log.d("smart","point getView");
		return view;
	}
	/**
	 * Loads stored points only once; later loads go through doDataLoad or doUiRefresh.
	 */
	public void initData(){
		if(!initialized){
			loadLocalPoints();
			initialized = true;
		}
	}
	@Override
	public void doDataLoad() {
		Log.d("smart","loadData");
		this.isExit = false;
		loadLocalPoints();
		// refresh from the network at most every three minutes
		if(System.currentTimeMillis() - lastNetTime >= 180000L){
			requestPointsFromNet();
			// The timer restarts when the request is sent, not when it succeeds, so a failed
			// request still waits the full interval.
			lastNetTime = System.currentTimeMillis();

		}
		// isAddItem is set through setAddItemTrue in insertData, so after new points are added the
		// list scrolls toward the end where they were appended.
		if(isAddItem){
			ListView listView = page.getRefreshableView();
			listView.setSelection(listView.getBottom());
			isAddItem = false;
		}


	}
	private void loadLocalPoints(){
		Log.d("smart","loadallSubscribe point");
		ArrayList<location_response_with_time> TmpItems = LocationInfosDB.instance.queryAllLocationsWithTime();
		// On an empty or missing result the adapter keeps whatever it held and pendingRefresh is
		// left unchanged.
		if(TmpItems == null || TmpItems.size() == 0)
			return;
		adapter.setItems(TmpItems);
		pendingRefresh = false;
		adapter.notifyDataSetChanged();
		page.setVisibility(View.VISIBLE);
	}
	private void requestPointsFromNet(){
		// Refreshes only ids already held by the adapter, and nothing is sent once the page has
		// been marked as exited.
		ArrayList<String> requestList = adapter.getLoadedIds();
		if(!this.isExit)
			requestLocations(requestList);
	}
	final void requestLocations(ArrayList<String> ids){
		if(ids != null)
			congestionReporter.getLocationList(ids);
	}

	@Override
	protected void refreshFromNet() {
		requestPointsFromNet();
	}

	/**
	 * Each pair is a location id and a name. Every row is added with timestamp 0 and an add
	 * request is sent for it; then one location query covers all the new ids.
	 */
	public void insertData(ArrayList<Pair<String,String>> items) { 
		if(items == null)
			return;
		Log.d("yuchentang", "Size to insert:" + items.size());
		ArrayList<String> ids = new ArrayList<String>();
		setAddItemTrue();
		SubscribeCongestionCommand cmd = new SubscribeCongestionCommand(this);
		
		for(int i = 0;i < items.size();i++){
			Pair<String,String> item = items.get(i);
			location_response_t location_response = new location_response_t();
			location_response.location_id = item.first;
			location_response.name = item.second;
			location_response_with_time insertItem = new location_response_with_time(0,location_response);
			adapter.addItem(insertItem);
			ids.add(item.first);
			{
				sub_point_info_t info = new sub_point_info_t();
				info.sub_id = item.first;
				info.name = item.second;
				cmd.doAddSubPoint(info);
			}
		}
		adapter.notifyDataSetChanged();
		
		requestLocations(ids);
	}
	/**
	 * Sends a delete request and removes the row for each id. onAddSubPointResult also calls this
	 * to undo a failed add.
	 */
	public void delData(ArrayList<String> items){
		if(items == null)
			return;
		SubscribeCongestionCommand cmd = new SubscribeCongestionCommand(this);
		for(int i = 0;i < items.size();i++){
			sub_point_query_t info = new sub_point_query_t();
			info.sub_id = items.get(i);
			cmd.doDelSubPoint(info);
			this.adapter.removeItemById(items.get(i));
		}
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void doUiRefresh() {
		Log.d("smart","refreshui");
		if(adapter != null){
			// Clearing first means that if the store is empty the list ends up empty, because
			// loadLocalPoints then returns without setting items.
			adapter.clearItems();
		}
		loadLocalPoints();
		adapter.notifyDataSetChanged();
		if(isAddItem){
			ListView listView = page.getRefreshableView();
			listView.setSelection(listView.getBottom());
			isAddItem = false;
		}

	}
	@Override
	protected View getItemView() {
		return mapActivity.getLayoutInflater().inflate(R.layout.subscribe_point_item, null, false);
	}
	final void loadPointImage(location_response_t loc,String name){
		Log.d("smart", "point get image," + forceStop + ",id:" + name);

		// forceStop suppresses new snapshots; a null location is skipped.
		if(loc != null  && !forceStop){
			GLSubscribePointOverlay overlay = new GLSubscribePointOverlay(mapActivity.mapView);
			
			Log.d("smart","d = " + (loc == null ? "null" : "ok") + ",tr:" + (loc.traffic_infos == null ? "null" : "OK"));
			if(loc.traffic_infos != null){
				Rect rect = new Rect();
				for(int i = 0;i < loc.traffic_infos.size();i++){
					traffic_info_t traffic_info = loc.traffic_infos.get(i);
					ArrayList<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
					// pointList holds longitude/latitude pairs
					for(int j = 0;j < traffic_info.pointList.size();j += 2){
						// An odd-length pointList returns from the whole method, so no snapshot is
						// posted for this point.
						if(j + 1 >= traffic_info.pointList.size())
							return;
						GeoPoint geoPoint = new GeoPoint();
						// Degrees are scaled to integer micro-degrees and truncated, e.g.
						// 116.397128 becomes 116397128.
						geoPoint.setLongitudeE6((int) (traffic_info.pointList.get(j)*1e6));
						geoPoint.setLatitudeE6((int) (traffic_info.pointList.get(j + 1)*1e6));
						geoPoints.add(geoPoint);
						// A zero side counts as unset, so the first point fills it. left/right
						// then track the lowest and highest longitude and top/bottom the lowest
						// and highest latitude across all lines.
						if(rect.left == 0 || rect.left > geoPoint.getLongitudeE6())
							rect.left = geoPoint.getLongitudeE6();
						if(rect.right == 0 || rect.right < geoPoint.getLongitudeE6())
							rect.right = geoPoint.getLongitudeE6();
						if(rect.top == 0 || rect.top > geoPoint.getLatitudeE6())
							rect.top = geoPoint.getLatitudeE6();
						if(rect.bottom == 0 || rect.bottom < geoPoint.getLatitudeE6())
							rect.bottom = geoPoint.getLatitudeE6();
						
					}
					overlay.addLine(geoPoints, traffic_info.color, false);
				}
				
				// A four-value bound from the server, in the order left, top, right, bottom,
				// replaces the computed box.
				if(loc.bound != null && loc.bound.size() == 4){
					rect.left = (int) (loc.bound.get(0) * 1e6);
					rect.top = (int) (loc.bound.get(1) * 1e6);
					rect.right = (int) (loc.bound.get(2) * 1e6);
					rect.bottom = (int) (loc.bound.get(3) * 1e6);
				}
					// Posted only when traffic_infos is present; the image comes back to
					// onSnapshotFinish under the same name.
					snapshot.postSnapshotQuietGlay(name, new Pair<Integer,Integer>(snapWidth,snapHeight), new Pair<Integer, Integer>(mapWidth,mapHeight),overlay,rect,this);
			}
			Log.d("smart","point snapshot image");
		}
	}
	@Override
	public void onSnapshotFinish(String name, Bitmap bitmap,long id) {
		//add to cache
		bmpMap.putCacheBitmap(name,bitmap);
		//check if item exist,if not exist,no change
		PointTag tag = itemMap.get(name);
		PointItemHolder holder = tag.holder;
		if(name.equals(holder.locationId)){
			ImageView imageView = holder.imageView;
			SnapFlagData snapFlagData = snapFlag.get(name);
			if(snapFlagData == null)
				snapFlagData = new SnapFlagData(this);

			snapFlagData.lastSnapTime = System.currentTimeMillis();
			Log.d("smart","shapshot finish,name:" + name + ",f:" + ((snapFlagData == null)?"null": snapFlagData.status));

			snapFlag.put(name, snapFlagData);
			if(imageView != null){
				imageView.setImageBitmap(ImageRound.getRoundImage(bitmap));
				// Once the round image is set, layoutContainer is hidden.
				holder.layoutContainer.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public void onOOM(String id){
		bmpMap.clearCacheBitmap();
	}
	/**
	 * Left empty, like the other network callbacks below with no body; this page acts on
	 * location-list and add-point results only.
	 */
	@Override
	public void onAllLocationResult(int ErrCode,
			AllLocation all_locations_response) {

	}
	@Override
	public void onCityListResult(int err_code, ArrayList<city_info_s> city_infos) {


	}
	@Override
	public void onHotLocationsResult(int err_code,
			ArrayList<location_info_t> locations) {



	}
	@Override
	public void onLocationDetailResult(int err_code,
			LocationDetail location_detail, String tag) {


	}

	@Override
	public void onLocationListResult(int err_code, ArrayList<location_response_t> locations) {

		Log.d("smart","onLocationListResult,result:" + err_code);
		if(err_code == CongestionReporterCommand.SUCCESS){
			location_response_t tmpitem;
			if(locations != null){
				for(int i = 0;i < locations.size();i++){
					tmpitem = locations.get(i);
					location_response_with_time item = new location_response_with_time(System.currentTimeMillis(),tmpitem);
					adapter.updateItem(item);

					SnapFlagData snapFlagData = snapFlag.get(String.valueOf(item.loc.location_id));
					if(snapFlagData == null)
						snapFlagData = new SnapFlagData(this);
					snapFlagData.status = 1;
					snapFlagData.lastNetSucTime = System.currentTimeMillis();

					snapFlag.put(item.loc.location_id, snapFlagData);

				}

			}
		}else{
			//网络失败状态
			ArrayList<String> requestList = adapter.getLoadedIds();
			if(requestList != null){
				for(int i = 0;i < requestList.size();i++){

					SnapFlagData snapFlagData = snapFlag.get(requestList.get(i));
					if(snapFlagData == null)
						snapFlagData = new SnapFlagData(this);
					snapFlagData.status = (snapFlagData.status == 1) ? 1 : -1;

					snapFlag.put(requestList.get(i), snapFlagData);
				}

			}
		}
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onPredictTrafficResult(
			int err_code,
			ArrayList<predict_traffic_info_t> predict_traffic_infos) {


	}
	@Override
	public void onHotLocationsByCityNameResult(int err_code,
			ArrayList<location_info_t> locations) {


	}
	@Override
	public void onHotAndAllLocationsResult(int err_code,
			hot_and_all_locations_response_t response) {


	}
	@Override
	public void onHotAndAllLocationsByNameResult(int err_code,
			hot_and_all_locations_response_t response) {


	}
	@Override
	public void onModSubPointResult(int err_code, mod_sub_point_req_t info) {
		
	}
	@Override
	public void onDelSubPointResult(int err_code, sub_point_query_t request) {
		//do nothing
		
	}
	@Override
	public void onGetSubPointResult(int err_code, all_point_res_t response) {
		
	}
	@Override
	public void onAddSubPointResult(int err_code, sub_point_info_t info) {
		if(err_code != 0 && info != null){
			ArrayList<String> ids = new ArrayList<String>();
			ids.add(info.sub_id);
			this.delData(ids);
		}
		//handle add info
		if(err_code == -7){
			// The dialog is built on first use and reused, and it is shown only when not already
			// visible, so repeated failures do not stack dialogs.
			if(this.failedDialog == null){
				failedDialog = new SubscibeFailedDialog(mapActivity,-12,0);
			}
			if(!failedDialog.isShowing()){
				failedDialog.show();
			}
		}else if(err_code == - 1){
			ToastHelper.ShowStandardToast(mapActivity.getString(R.string.network_error));
		}
		Log.d("smart","on add ...");
		// Reloads from the store so the list matches the stored points after the rollback.
		loadLocalPoints();
		
	}
	@Override
	protected void releaseImage() {
		// Drops every cached snapshot bitmap.
		bmpMap.clearCacheBitmap();
	}
	/**
	 * Created lazily in onAddSubPointResult; null until the first add fails with -7.
	 */
	private SubscibeFailedDialog failedDialog;
	
	
}
