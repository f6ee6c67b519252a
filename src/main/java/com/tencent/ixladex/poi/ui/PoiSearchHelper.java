/*
 * Runs POI searches behind a progress dialog and sends each result to the screen for its kind. The
 * kinds are a route, query corrections, candidate cities, a bus line, an area, or a list of POIs.
 * searchPoi shows the dialog and starts PoiSearcher. onGetPoiResult dismisses the dialog, reports
 * errors, and branches on PoiDataManager.instance.type. Route results go through showRouteResult.
 * A choice list there leads, through RouteEndConfirmDialog and RouteRetryObserver, to
 * searchRoutes2, whose answer RouteResultObserver passes back to showRouteResult. The progress
 * dialog field is shared with the package's cancel and key listeners.
 */
package com.tencent.ixladex.poi.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.MapStateEmpty;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.common.data.SearchHistory;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.poi.data.PoiDataManager;
import com.tencent.ixladex.poi.data.PoiSearchParam;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.poi.legacy.PoiListActivity;
import com.tencent.ixladex.poi.search.PoiSearchListener;
import com.tencent.ixladex.poi.search.PoiSearcher;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteDataManager;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.search.RouteSearchResult;
import com.tencent.ixladex.route.search.RouteSearcher;
import com.tencent.ixladex.route.ui.MapStateRoute;
import com.tencent.ixladex.route.ui.RouteEndConfirmDialog;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.SystemUtil;

/**Helper for POI search*/
public class PoiSearchHelper implements PoiSearchListener{
	
	/**Activity for displaying search result*/
	Activity activity;
	
	/**Indicate if the POI is selected from @MapStateRoute*/
	private boolean fromMapStateRoute = false;
	
	/**Indicate if the search is a nearby search*/
	public boolean mIsNearBy = false;
	
	/**Indicate the search is started from setting page*/
	private boolean fromSettingPage;
	
	/**MapState where the start search operation originates*/
	private MapState state = null;
	
	/**Searching parameters*/
	private PoiSearchParam searchParam;
	
	/**Progress dialog for POI search*/
	CustomerProgressDialog progressDialog;
	
	public PoiSearchHelper(Activity activity){
		this.activity = activity;
	}
	
	public PoiSearchHelper(Activity activity, MapState state){
		this.activity = activity;
		this.state = state;
	}
	
	public void setIsFromSettingPage(boolean fromSettingPage){
		this.fromSettingPage = fromSettingPage;
	}
	
	public void setFromMapStateRoute(boolean fromMapStateRoute){
		this.fromMapStateRoute = fromMapStateRoute;
	}
	
	public void setIsNearBy(boolean isNearBy){
		this.mIsNearBy = isNearBy;
	}
	
	public void searchPoi(PoiSearchParam param) {
		searchPoi(param, this, false);
	}

	/**
	 * Also stores fromSubway in the static keepCurrentState. That flag is read when a result
	 * chosen in PoiCityList becomes a MapStatePoiList. The other overloads leave it at its last
	 * value.
	 */
	public void searchPoi(PoiSearchParam param, boolean fromSubway) {
		keepCurrentState = fromSubway;
		searchPoi(param, this, fromSubway);
	}
	
	/**
	 * The dialog is shown whatever listener is passed. It is closed in onGetPoiResult only when
	 * this helper is the listener; otherwise dismissProgressDialog is public.
	 */
	public void searchPoi(PoiSearchParam param, PoiSearchListener listener, boolean fromSubway) {

		StatServiceUtil.trackEvent(StatisticsKey.POI_SEARCH_REQ);

		showProgressDialog();

		PoiSearcher.getInstance().doPoiSearch(param, listener, fromSubway);
	}

	public void onGetPoiResult(int errCode, PoiSearchParam searchParam) {
		
		// Keeps the parameters so the later branches and showRouteResult can pass the keyword on
		// as EXTRA_ROUTE_NAME.
		this.searchParam= searchParam;

		// Dismissing first closes the dialog on error paths as well as on success.
		dismissProgressDialog();
		
		//POI search failed
		if (errCode != 0) {
			
			// Code 2 means no data and code 1 a network error, shown with a literal message. Any
			// other non-zero code opens SystemUtil's network confirmation dialog.
			if (errCode == 2) {
				
				//no result found
				StatServiceUtil.trackEvent(StatisticsKey.POI_SEARCH_DATA_ERROR);
				ToastHelper.showCustomToast(activity, activity.getString(R.string.toast_no_data_found), Toast.LENGTH_SHORT);
				
			}else if (errCode == 1) {
				
				//network error
				ToastHelper.showCustomToast(activity, "网络问题，请稍后再试");
				StatServiceUtil.trackEvent(StatisticsKey.POI_SEARCH_NET_ERROR);
				
			}else {
				
				//network may be disconnected
				SystemUtil.showOpenNetConfirmDlg(activity);
			}
			
			return;
		}
		
		//search successfully
		if (PoiDataManager.instance.type == PoiDataManager.RESULT_TYPE_ROUTE) {
			
			//a route 
			RouteDataManager.getInstance().clear();
			showRouteResult(PoiDataManager.instance.routeResult);
			
		}else if (PoiDataManager.instance.type == PoiDataManager.RESULT_TYPE_QC) {
			
			//query corrections
			activity.startActivity(PoiQcActivity.getIntentToMe(activity, PoiDataManager.instance.qcs));
			
		}else if (PoiDataManager.instance.type == PoiDataManager.RESULT_TYPE_CITY) {
			
			//a list of candidate cities
			activity.startActivity(PoiCityList.getIntentToMe(activity));
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
			
		}else if (PoiDataManager.instance.type == PoiDataManager.RESULT_TYPE_BUSLINE) {
			
			//a bus line search
			UserOpDataManager.accumulate("A_BLINE_LOAD");
			
		}else if (PoiDataManager.instance.type == PoiDataManager.RESULT_TYPE_AREA) {
			
			// The scale level depends on the area type. Type 101 gets 13. Type 100 gets the known
			// city centre's scaleIdx; an unknown city gets MIN_SCALE_LEVEL if it is in the
			// municipalities array, else 11. Other types get only a center. For example, a city
			// absent from CityDataManager and not in the array opens at level 11.
			Intent intent = MapActivity.getIntentToMe(0, activity);
			
			//prefecture name from search
			if (PoiDataManager.instance.area.poiType == 101) {
				
				//county name
				intent.putExtra("EXTRA_SCALOElEVEL", 13);
				
			}else if (PoiDataManager.instance.area.poiType == 100) {
				
				//city name
				CityData.CityCenter cityCenter = CityDataManager.getInstance().getCityCenter(PoiDataManager.instance.area.name);
				
				if (cityCenter == null) {
					
					String[] specialCityNames = activity.getResources().getStringArray(
							R.array.municipalities);
					
					//city name is in the municipality list
					boolean isMunicipality = false;
					for (String cityName : specialCityNames) {
						if (cityName.equals(PoiDataManager.instance.area.name)) {
							isMunicipality = true;
							break;
						}
					}
					
					if (isMunicipality) {
						intent.putExtra("EXTRA_SCALOElEVEL", MapController.MIN_SCALE_LEVEL);
					}else{
						intent.putExtra("EXTRA_SCALOElEVEL", 11);
					}
					
				}else {
					intent.putExtra("EXTRA_SCALOElEVEL", cityCenter.scaleIdx);
				}
			}
			
			// The area's point is sent as the center for every area type.
			intent.putExtra("EXTRA_CENTER", PoiDataManager.instance.area.point);
			
			//show the designated prefecture
			activity.startActivity(intent);
			
		}else if (activity instanceof PoiCityList) {
			
			//a candidate city chosen from PoiCityList
			Intent intent = new Intent();
			// This branch runs when the type matched none of the branches above and the host is
			// PoiCityList. The existing MapActivity switches to a POI list state whose back
			// navigation returns to MapActivity in an empty state, and the city list closes. With
			// no MapActivity instance nothing happens.
			MapActivity mapActivity = MapActivity.getInstance();
			
			if(mapActivity != null){
				
				intent.putExtra("EXTRA_MAP_STATE", MapStateEmpty.class.getName());
				intent.putExtra("EXTRA_BACK_ACTIVITY", MapActivity.class.getName());
				
				Bundle bundle = new Bundle();
				bundle.putBoolean("EXTRA_ROUTE_FROM_SEARCH", true);
				
				if (searchParam != null) {
						bundle.putString("EXTRA_ROUTE_NAME", searchParam.keyword);
				}
				
				intent.putExtra("EXTRA_BACK_BUNDLE_EXTRA", bundle);
				
				// A missing current state is replaced by a new MapStateEmpty, so the list state
				// always has a previous state. keepCurrentState passes on the subway flag.
				mapActivity.setState(new MapStatePoiList(mapActivity, 
														 mapActivity.getState() == null? new MapStateEmpty(
																 						 mapActivity):mapActivity.getState(), 
														 intent,
														 keepCurrentState));
				
				((PoiCityList)activity).finish();
				((PoiCityList)activity).overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
				
			}
		}else {
			
			//result of a specific POI search
			final MapActivity mapActivity = MapActivity.getInstance();
			
			if (mapActivity != null) {
				
				mapActivity.getState();
				
				// The count stays 0 if any link of the page chain throws, so a missing page counts
				// as no results.
				int count = 0;
				try {
					count = PoiDataManager.instance.getPage().result.pois.size();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only a non-empty page opens PoiListActivity. An empty page shows a literal
				// no-result toast on the map activity.
				if (count > 0) {
					// the page of places found is listed with its paging and filters
					activity.startActivity(PoiListActivity.getIntentToMe(activity));
					return;
				}
				//no result found
				ToastHelper.showCustomToast(mapActivity, "没有找到结果", Toast.LENGTH_SHORT);
			}
		}
		
	}
	
	/**
	 * Show route search result
	 * @param result the search result returned
	 */
	final void showRouteResult(RouteSearchResult result){
		// Three outcomes are possible. A choice list opens RouteEndConfirmDialog, and confirming
		// it reruns the search via RouteRetryObserver. An empty route list shows the no-data
		// toast. Otherwise the routes are stored and the first is shown.
		if(result.isChoiceList){
			new RouteEndConfirmDialog(activity, result, new RouteRetryObserver(this)).show();
		}else if(result.routes.isEmpty()){
			ToastHelper.showCustomToast(activity, activity.getString(R.string.toast_no_data_found), Toast.LENGTH_SHORT);
		}else{
			RouteDataManager.getInstance().addRoutes(result.routes);
			RouteDataManager.getInstance().setHasSubway(result.hasSubway);
			RouteDataManager.getInstance().setTaxiFees(result.taxiFees);
			
			// The first route fills the shared RouteSearchParams with its endpoints, type and
			// feature. Both endpoint names are then added to search history.
			Route showRoute = result.routes.get(0);
			RouteSearchParams.getInstance().changeFromInfo(3, showRoute.from);
			RouteSearchParams.getInstance().changeToInfo(3, showRoute.to);
			RouteSearchParams.getInstance().setType(showRoute.type);
			RouteSearchParams.getInstance().setFeature(showRoute.feature);
			
			SearchHistory.getInstance().add(activity, RouteSearchParams.getInstance().getFrom().name);
			SearchHistory.getInstance().add(activity, RouteSearchParams.getInstance().getTo().name);
			
			// The type is read back from RouteSearchParams, so it is the first route's type. Type
			// 0 does nothing more.
			int type = RouteSearchParams.getInstance().getType();
			RouteDataManager.getInstance().setShowRoute(showRoute);
			
			switch(type){
			case 0:
				break;
			case 1:{
				// On PoiCityList, the existing MapActivity changes state and the city list closes.
				// On MapActivity, it enters MapStateRoute directly with no previous state.
				if (activity instanceof PoiCityList) {
					final MapActivity mapActivity = MapActivity.getInstance();
					
					if (mapActivity != null) {
						final Intent intent = new Intent();
						
						// A stored route type enters MapStateRoute with the keyword. Any other
						// stored type enters a POI list state whose back navigation returns to
						// PoiCityList.
						if (PoiDataManager.instance.type == PoiDataManager.RESULT_TYPE_ROUTE) { 
							
							//an existing route 
							intent.putExtra("EXTRA_ROUTE_FROM_SEARCH", true);
							if (searchParam != null) {
									intent.putExtra("EXTRA_ROUTE_NAME", searchParam.keyword);
							}
							mapActivity.setState(new MapStateRoute(mapActivity,
																   mapActivity.getState(), intent));
							
						}else {
							intent.putExtra("EXTRA_MAP_STATE", MapStatePoiList.class.getName());
							intent.putExtra("EXTRA_BACK_ACTIVITY", PoiCityList.class.getName());
							Bundle bundle = new Bundle();
							bundle.putBoolean("EXTRA_ROUTE_FROM_SEARCH", true);
							if (searchParam != null) {
									bundle.putString("EXTRA_ROUTE_NAME", searchParam.keyword);
							}
							intent.putExtra("EXTRA_BACK_BUNDLE_EXTRA", bundle);
							mapActivity.setState(new MapStatePoiList(mapActivity,
																	 mapActivity.getState() == null? new MapStateEmpty(
																			   					 		mapActivity):mapActivity.getState(), 
																	 intent,
																	 false));
						}
						
						((PoiCityList)activity).finish();
						((PoiCityList)activity).overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
					}
				}else if(activity instanceof MapActivity){
					Intent intent = new Intent();
					intent.putExtra("EXTRA_ROUTE_FROM_SEARCH", true);
					if (searchParam != null) {
							intent.putExtra("EXTRA_ROUTE_NAME", searchParam.keyword);
					}
					((MapActivity)activity).setState(new MapStateRoute((MapActivity)activity, null, intent));
				}
				}
				break;
			// Assumes the host is a MapActivity; the cast throws ClassCastException for any other
			// activity.
			default:{
				//Enter MapStateRoute
				((MapActivity)activity).setState(new MapStateRoute((MapActivity)activity, null, null));
				}
				break;
			}
		}
	}
	
	/**
	 * Start a route searching operation
	 */
	final void searchRoutes2(){
		// The dialog is shown and a new RouteResultObserver is registered before the search
		// starts, so the observer receives its result.
		showProgressDialog();
		RouteSearcher.getInstance().registerObserver(new RouteResultObserver(this));
		//Get location information
		GLLocationOverlay locationOverlay = (GLLocationOverlay)((MapActivity)activity).mapView.getOverlay(GLLocationOverlay.class.getName());
		// Without a location overlay the search sends angle -1, speed 0 and accuracy 0. Accuracy
		// from the overlay is truncated to an int.
		float angle = -1;
		float speed = 0;
		int accuracy = 0;
		String net = SystemUtil.getNetType();
		if(locationOverlay!=null){
			angle = locationOverlay.getAngle();
			speed = locationOverlay.getLocationSpeed();
			accuracy = (int)locationOverlay.getAccuracy();
		}
		RouteSearcher.getInstance().searchRoutes(false,angle,accuracy,net,speed);
	}
	/**
	 * The dialog is created once and then reused. Its cancel button stops both searchers, and its
	 * key listener consumes no keys. Exceptions from show are ignored.
	 */
	private void showProgressDialog(){
		if(progressDialog==null){
			progressDialog = new CustomerProgressDialog(activity);
			progressDialog.setTitle(R.string.wait_search_route);
			progressDialog.getNegativeButton().setOnClickListener(new ProgressCancelListener(this));
			progressDialog.setOnKeyListener(new ProgressKeyListener(this));
		}
		try {
			progressDialog.show();
		} catch (Exception e) {
			
		}
	}
	/**
	 * Creates the dialog first if none exists, then dismisses it, ignoring any exception.
	 */
	public void dismissProgressDialog(){
		if(progressDialog==null){
			progressDialog = new CustomerProgressDialog(activity);
			progressDialog.setTitle(R.string.wait_search_route);
			progressDialog.getNegativeButton().setOnClickListener(new ProgressDismissListener(this));
		}
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Because this is static, the flag is shared by every helper instance.
	 */
	static private boolean keepCurrentState=false;
}
