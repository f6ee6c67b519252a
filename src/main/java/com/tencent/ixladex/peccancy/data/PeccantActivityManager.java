/*
 * Central navigator for the traffic-violation screens. Each public method builds a bundle with a
 * jump type (come-in or back-out) and usually the simple class name of the calling activity. It
 * adds whatever payload the target needs, such as a car, a car list, a violation list plus a
 * selected index, a driving record or station list, and then either starts the target activity or
 * swaps the live map state. Most paths then finish the caller and apply a fixed pair of enter/exit
 * animations. Every method casts the given context to Activity, so the context passed in must be
 * an Activity.
 */
package com.tencent.ixladex.peccancy.data;

import com.tencent.ixladex.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapStateEmpty;
import com.tencent.ixladex.NavConclusionState;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.peccancy.db.PeccancyDBManager;
import com.tencent.ixladex.peccancy.ui.CarInputPeccancyActivity;
import com.tencent.ixladex.peccancy.ui.CarListPeccancyActivity;
import com.tencent.ixladex.peccancy.ui.MapStatePeccancy;
import com.tencent.ixladex.peccancy.ui.PeccancyDetailActivity;
import com.tencent.ixladex.peccancy.ui.PeccancyListActivity;
import com.tencent.ixladex.peccancy.ui.TrafficDepartmentActivity;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

import java.util.ArrayList;

/**
 * Holds no state of its own; all data moves through the bundles it builds.
 */
public class PeccantActivityManager {

	private static PeccantActivityManager instance;
	private PeccantActivityManager(){
		
	}
	/**
	 * Creates the shared instance lazily on the first call and returns that same instance
	 * afterwards. The null check has no locking.
	 */
	public static PeccantActivityManager getInstance(){
		if(instance == null){
			instance = new PeccantActivityManager();
		}
		return instance;
	}
	
	/**
	 * 从主页面回到网查违章列表页入口
	 */
	public void fromTabIToPeccantPage(Context context){
		// Left null on purpose; one of the two branches below always assigns it before use.
		Intent peccantIntent = null;
		Bundle bundle = new Bundle();
		bundle.putInt(PeccantConstant.ACTIVITY_JUMP_TYPE, PeccantConstant.ACTIVITY_COME_IN);
		bundle.putString(PeccantConstant.PREV_ACTIVITY_NAME, ((Activity)context).getClass().getSimpleName());
		// The cast requires the DB manager to return an ArrayList, because Bundle.putSerializable
		// needs a serializable list.
		ArrayList<CarQueryInfo> list = (ArrayList<CarQueryInfo>) PeccancyDBManager.getInstance().findAllCars();
		// With at least one stored car, the user lands on the car list and gets those cars. With
		// none, null or empty, the user lands on the input page with no list.
		if(list!=null&&list.size()!=0){
			peccantIntent = new Intent(context, CarListPeccancyActivity.class);
			bundle.putSerializable(PeccantConstant.CAR_LIST, list);
		}else{
			peccantIntent = new Intent(context, CarInputPeccancyActivity.class);
		}
		peccantIntent.putExtras(bundle);
		((Activity)context).startActivity(peccantIntent);
		((Activity)context).overridePendingTransition(R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_enter, R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_exit);
	}
	
	/**
	 * 由输入车辆信息页面（第一次、或点击+新增）退出到车辆列表页
	 */
	public void backCarInputToCarListPage(Context context, boolean fromAdd){
		// Back path from the input page. With cars stored, it opens the car list. With none,
		// fromAdd chooses between reopening a fresh input page and simply closing.
		Bundle bundle = new Bundle();
		bundle.putInt(PeccantConstant.ACTIVITY_JUMP_TYPE, PeccantConstant.ACTIVITY_BACK_OUT);
		bundle.putString(PeccantConstant.PREV_ACTIVITY_NAME, ((Activity)context).getClass().getSimpleName());
		ArrayList<CarQueryInfo> list = (ArrayList<CarQueryInfo>) PeccancyDBManager.getInstance().findAllCars();
		// The car list is reloaded from the database rather than passed in, so a car saved just
		// before this call is included.
		if(list!=null&&list.size()!=0){
			Intent peccantIntent = new Intent(context, CarListPeccancyActivity.class);
			bundle.putSerializable(PeccantConstant.CAR_LIST, list);
			peccantIntent.putExtras(bundle);
			((Activity)context).startActivity(peccantIntent);
			((Activity)context).finish();
			((Activity)context).overridePendingTransition(R.anim.peccant_activity_manager_back_car_input_to_car_list_page_enter, R.anim.peccant_activity_manager_back_car_input_to_car_list_page_exit);
		}else{
			// Here no cars are stored and the input page was opened through "add": the current
			// page is finished and a new input page is started with the back-out bundle.
			if(fromAdd){
				Intent carInputIntent = new Intent(context, CarInputPeccancyActivity.class);
				carInputIntent.putExtras(bundle);
				((Activity)context).finish();
				((Activity)context).startActivity(carInputIntent);
			}
			// Here no cars are stored and the input page was opened the first time: the page is
			// only closed, which returns to whatever activity lies below it.
			if(!fromAdd){
				((Activity)context).finish();
			}
			((Activity)context).overridePendingTransition(R.anim.peccant_activity_manager_back_car_input_to_car_list_page_enter, R.anim.peccant_activity_manager_back_car_input_to_car_list_page_exit);
		}
	}
	
	/**
	 * 由车辆列表页（点击+新增）进入输入车辆信息页
	 */
	public void fromCarListToCarInputPage(Context context){
		// Replaces the car list with a blank input page. The caller is finished, so backing out
		// later goes through backCarInputToCarListPage.
		Intent carInputIntent = new Intent(context, CarInputPeccancyActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(PeccantConstant.ACTIVITY_JUMP_TYPE, PeccantConstant.ACTIVITY_COME_IN);
		bundle.putString(PeccantConstant.PREV_ACTIVITY_NAME, ((Activity)context).getClass().getSimpleName());
		carInputIntent.putExtras(bundle);
		((Activity)context).startActivity(carInputIntent);
		((Activity)context).finish();
		((Activity)context).overridePendingTransition(R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_enter, R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_exit);
	}
	/**
	 * 由车辆信息输入页进入违章列表页
	 */
	public void fromCarInputToPeccantListPage(Context context, CarQueryInfo info){
		// Opens the violation list for the car just entered and finishes the input page, so the
		// back key does not return to it.
		Intent peccantListIntent = new Intent(context, PeccancyListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(PeccantConstant.ACTIVITY_JUMP_TYPE, PeccantConstant.ACTIVITY_COME_IN);
		bundle.putString(PeccantConstant.PREV_ACTIVITY_NAME, ((Activity)context).getClass().getSimpleName());
		bundle.putSerializable(PeccantConstant.CAR_INFO, info);
		peccantListIntent.putExtras(bundle);
		((Activity)context).startActivity(peccantListIntent);
		((Activity)context).finish();
		((Activity)context).overridePendingTransition(R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_enter, R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_exit);
	}
	/**
	 * 由通知进入违章列表页
	 */
	public void fromNotifitionToPeccantListPage(Context context, CarQueryInfo info){
		// Same payload as the other list entries, but the calling activity is not finished, so it
		// stays below the list.
		Intent peccantListIntent = new Intent(context, PeccancyListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(PeccantConstant.ACTIVITY_JUMP_TYPE, PeccantConstant.ACTIVITY_COME_IN);
		bundle.putString(PeccantConstant.PREV_ACTIVITY_NAME, ((Activity)context).getClass().getSimpleName());
		bundle.putSerializable(PeccantConstant.CAR_INFO, info);
		peccantListIntent.putExtras(bundle);
		((Activity)context).startActivity(peccantListIntent);
		((Activity)context).overridePendingTransition(R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_enter, R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_exit);
	}
	/**
	 * 由车辆列表页进入违章列表页
	 */
	public void fromCarListToPeccantListPage(Context context, CarQueryInfo info){
		// Opens the violation list for the selected car and finishes the car list. The car list is
		// rebuilt later by backPeccantListToCarListPage.
		Intent peccantListIntent = new Intent(context, PeccancyListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(PeccantConstant.ACTIVITY_JUMP_TYPE, PeccantConstant.ACTIVITY_COME_IN);
		bundle.putString(PeccantConstant.PREV_ACTIVITY_NAME, ((Activity)context).getClass().getSimpleName());
		bundle.putSerializable(PeccantConstant.CAR_INFO, info);
		peccantListIntent.putExtras(bundle);
		((Activity)context).startActivity(peccantListIntent);
		((Activity)context).finish();
		((Activity)context).overridePendingTransition(R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_enter, R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_exit);
	}
	/**
	 * 由违章列表页退出车辆列表页
	 */
	public void backPeccantListToCarListPage(Context context, CarQueryInfo info, boolean fromTab){
		// Back path from the violation list. The path taken depends on whether a car was passed in
		// and whether the list was reached from the tab.
		Bundle bundle = new Bundle();
		bundle.putInt(PeccantConstant.ACTIVITY_JUMP_TYPE, PeccantConstant.ACTIVITY_BACK_OUT);
		bundle.putString(PeccantConstant.PREV_ACTIVITY_NAME, ((Activity)context).getClass().getSimpleName());
		// With a car passed in and fromTab true, it returns to the input page and carries that car
		// along. For example, info set with fromTab false falls through to the database branch
		// below.
		if(info != null && fromTab){
			Intent carInputIntent = new Intent(context, CarInputPeccancyActivity.class);
			bundle.putSerializable(PeccantConstant.CAR_INFO, info);
			carInputIntent.putExtras(bundle);
			((Activity)context).startActivity(carInputIntent);
			((Activity)context).finish();
			((Activity)context).overridePendingTransition(R.anim.peccant_activity_manager_back_car_input_to_car_list_page_enter, R.anim.peccant_activity_manager_back_car_input_to_car_list_page_exit);
		}else{
			// Otherwise the stored cars are reloaded. With any stored, the car list is opened with
			// them. With none, the list page simply closes.
			ArrayList<CarQueryInfo> list = (ArrayList<CarQueryInfo>) PeccancyDBManager.getInstance().findAllCars();
			if(list!=null&&list.size()!=0){
				Intent carInputIntent = new Intent(context, CarListPeccancyActivity.class);
				bundle.putSerializable(PeccantConstant.CAR_LIST, list);
				carInputIntent.putExtras(bundle);
				((Activity)context).startActivity(carInputIntent);
				((Activity)context).finish();
				((Activity)context).overridePendingTransition(R.anim.peccant_activity_manager_back_car_input_to_car_list_page_enter, R.anim.peccant_activity_manager_back_car_input_to_car_list_page_exit);
			}else{
				((Activity)context).finish();
				((Activity)context).overridePendingTransition(R.anim.peccant_activity_manager_back_car_input_to_car_list_page_enter, R.anim.peccant_activity_manager_back_car_input_to_car_list_page_exit);
			}
		}
	}
	
	/**
	 *由违章列表页进入违章详情页
	 */
	public void fromPeccantListToDetailPage(Context context, ArrayList<PeccancyInfo> peccantList, int index){
		// Passes the whole violation list plus the selected index, so the detail page can read the
		// chosen item and pass the same list back or on. These are the same two keys that
		// putPeccantExtras writes.
		Intent detailIntent = new Intent(context, PeccancyDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(PeccantConstant.ACTIVITY_JUMP_TYPE, PeccantConstant.ACTIVITY_COME_IN);
		bundle.putString(PeccantConstant.PREV_ACTIVITY_NAME, ((Activity)context).getClass().getSimpleName());
		bundle.putSerializable(PeccantConstant.PECCANT_LIST, peccantList);
		bundle.putInt(PeccantConstant.PECCANT_LIST_INDEX, index);
		detailIntent.putExtras(bundle);
		((Activity)context).startActivity(detailIntent);
		((Activity)context).finish();
		((Activity)context).overridePendingTransition(R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_enter, R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_exit);
	}
	
	/**
	 *由违章详情页退出违章列表页
	 */
	public void backDetailToPeccantListPage(Context context, ArrayList<PeccancyInfo> peccantList, int index){
		// Goes back by starting a new list activity with the list and index, not by returning to
		// an earlier instance, because the list page was finished on the way in.
		Intent listIntent = new Intent(context, PeccancyListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(PeccantConstant.ACTIVITY_JUMP_TYPE, PeccantConstant.ACTIVITY_BACK_OUT);
		bundle.putString(PeccantConstant.PREV_ACTIVITY_NAME, ((Activity)context).getClass().getSimpleName());
		putPeccantExtras(bundle,peccantList, index);
		listIntent.putExtras(bundle);
		((Activity)context).startActivity(listIntent);
		((Activity)context).finish();
		((Activity)context).overridePendingTransition(R.anim.peccant_activity_manager_back_car_input_to_car_list_page_enter, R.anim.peccant_activity_manager_back_car_input_to_car_list_page_exit);
	}
		
	/**
	 * 由违章详情页进入主页地图
	 * @param curLocation 当前手机定位location
	 */
	public void fromPeccantDetailToMapState(Context context, ArrayList<PeccancyInfo> peccantList, int index,int from, ArrayList<ArrayList<LocationResult>> pointLists, LocationResult curLocation){
		// The detail screen is shown as a map state inside the existing MapActivity rather than as
		// a new activity. The bundle goes to that state, and it is not put in an intent.
		boolean fromCellPhone = false; //表示是否由手机手动触发定位解析地址,默认为由坐标解析地址
		Bundle bundle = new Bundle();
		bundle.putInt(PeccantConstant.ACTIVITY_JUMP_TYPE, PeccantConstant.ACTIVITY_COME_IN);
		putPeccantExtras(bundle,peccantList, index);
		// If no MapActivity instance exists, the method does nothing: the caller is not finished
		// and no state changes.
		MapActivity mapActivity = MapActivity.getInstance(); 
		if(mapActivity != null){
			MapStatePeccancy nextState = new MapStatePeccancy(mapActivity);
			// Only from == 1 marks the lookup as started from the phone's own location. Every
			// other value keeps the coordinate-based default.
			if(from == 1){
				fromCellPhone = true;
			}
			// index must fall inside peccantList, otherwise get throws before any state change.
			PeccancyInfo pecInfo = peccantList.get(index);
			nextState.init(pecInfo,fromCellPhone,bundle, pointLists, curLocation);
			// The new state is installed before the caller finishes, so the map is already showing
			// it when this screen goes away.
			mapActivity.setState(nextState);
			((Activity)context).finish();
			((Activity)context).overridePendingTransition(R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_enter, R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_exit);
		}
	}
	
	/**
	 * Writes the list and selected index under the shared keys. Every path that carries violations
	 * back or forward uses these keys, so receivers can read them the same way.
	 */
	private void putPeccantExtras(Bundle bundle, ArrayList<PeccancyInfo> peccantList, int index){
		bundle.putSerializable(PeccantConstant.PECCANT_LIST, peccantList);
		bundle.putInt(PeccantConstant.PECCANT_LIST_INDEX, index);
	}
	
	/**
	 * 从违章详情【到这里去】按钮进入主页面的途径
	 */
	public void fromPeccantDetailToNavigation(Context context, ArrayList<PeccancyInfo> peccantList, int index,GeoPoint destPoint, String destPointName){
		// Builds a destination from the given point and name and hands it to startPoiNavigation.
		// Nothing happens when no MapActivity exists.
		Bundle bundle = new Bundle();
		bundle.putInt(PeccantConstant.ACTIVITY_JUMP_TYPE, PeccantConstant.ACTIVITY_COME_IN);
		putPeccantExtras(bundle,peccantList, index);
		if(MapActivity.getInstance()!=null){
			// Only the point and name are set, so poiType keeps the default of Poi. The bus and
			// subway suffixes in the confirm dialog therefore apply only if that default is 1 or
			// 2.
			Poi tmpPoi = new Poi();
			tmpPoi.point = destPoint;
			tmpPoi.name = destPointName;
			startPoiNavigation(context, bundle, tmpPoi);
		}
			
	}
	/**
	 * 从执法列表的【到这里去】按钮进入主页面的途径
	 */
	public void fromTrafficListToNavigation(Context context, ArrayList<PeccancyInfo> peccantList, int index, GeoPoint destPoint, String destPointName, ArrayList<LawStationLocInfo> parkinfo, LocationResult curLocation){
		// Unlike the detail-page entry, this one does no MapActivity check of its own and relies
		// on the check inside startPoiNavigation.
		Bundle bundle = new Bundle();
		bundle.putInt(PeccantConstant.ACTIVITY_JUMP_TYPE, PeccantConstant.ACTIVITY_COME_IN);
		putPeccantExtras(bundle, peccantList, index);
		// The station list and the current location go into the same bundle, so the map state can
		// return with them later.
		bundle.putSerializable(PeccantConstant.TRAFFIC_PARK_LIST, parkinfo);
		bundle.putSerializable(PeccantConstant.PECCANT_CUR_LOCATION, curLocation);
		Poi tmpPoi = new Poi();
		tmpPoi.point = destPoint;
		tmpPoi.name = destPointName;
		startPoiNavigation(context, bundle, tmpPoi);
	}
	/**
	 * 开始导航，正在导航时先弹出确认对话框
	 */
	private void startPoiNavigation(Context context, Bundle bundle, Poi tmpPoi){
		// Needs a live MapActivity, a bundle and a destination. If any is missing, nothing happens
		// and the caller stays open.
		MapActivity mapActivity = MapActivity.getInstance();
		if (mapActivity != null && bundle != null && tmpPoi != null) {
			// While a navigation is already running, the user is asked first. In that branch the
			// caller is not finished and the bundle is not handed on, because confirmPoiNavigation
			// receives only the destination.
			if (MapActivity.isNavigating()) {
				confirmPoiNavigation(context,tmpPoi);
			} else {
				// Otherwise the map switches to an empty state that has the destination and the
				// bundle set. The caller finishes after the state change.
				MapStateEmpty nextState = new MapStateEmpty(mapActivity);
				nextState.setDestPoi(true, tmpPoi, bundle);
				mapActivity.setState(nextState);
				mapActivity.menuCheckedChanged(0, true);
				((Activity)context).finish();
				((Activity)context).overridePendingTransition(R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_enter, R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_exit);
			}
		}
	}
	/***
	 * 弹出导航确认框
	 */
	private void confirmPoiNavigation(Context context,Poi tmpPoi) {
		// The dialog text is the destination name, followed by a type suffix for bus stops
		// (poiType 1) and subway stops (poiType 2). No suffix is added for any other type.
		ConfirmDialog confirm = new ConfirmDialog(context);
		String msg = tmpPoi.name;

		if (1 == tmpPoi.poiType) {
			msg += context.getString(R.string.type_bus_stop);
		} else if (2 == tmpPoi.poiType) {
			msg += context.getString(R.string.type_subway_stop);
		}

		// The format puts the prompt, a colon, a CRLF line break, then the name with its suffix
		// and a question mark. For example, a subway destination ends with the subway suffix
		// followed by "?".
		confirm.setMsg(String.format("%s:\r\n%s?",
				context.getString(R.string.message_modify_nav_end), msg));
		confirm.setTitle(R.string.title_modify_nav_end);

		// The positive button gets a listener built from this manager, the context, the
		// destination and the dialog itself.
		confirm.getPositiveButton().setOnClickListener(
				new ParkSearchClickListener(this,context, tmpPoi, confirm));
		confirm.show();
		// A statistics event is recorded every time this dialog is shown, whether or not the user
		// confirms.
		StatServiceUtil.trackEvent(StatisticsKey.NAV_MODIFY_END_DIALOG);
	}
	/**
	 * 从违章详情进入执法部门列表页
	 */
	public void fromPeccantDetailToTrafficPartListPage(Context context, ArrayList<PeccancyInfo> peccantList, int index){
		// Opens the enforcement-station list with the violation list and index, so that screen can
		// pass them back or on. The detail page is finished.
		Intent parkIntent = new Intent(context, TrafficDepartmentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(PeccantConstant.ACTIVITY_JUMP_TYPE, PeccantConstant.ACTIVITY_COME_IN);
		putPeccantExtras(bundle, peccantList, index);
		parkIntent.putExtras(bundle);
		((Activity)context).startActivity(parkIntent);
		((Activity)context).finish();
		((Activity)context).overridePendingTransition(R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_enter, R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_exit);
	}
	
	/**
	 * 从违章详情[轨迹]进入主页面轨迹页
	 */
	public void fromPeccantDetailToTrackPage(Context context, ArrayList<PeccancyInfo> peccantList, int index,DrivingSectionsInfo info){
		// The driving record is added to the bundle and also passed to the new state directly.
		Bundle bundle = new Bundle();
		bundle.putInt(PeccantConstant.ACTIVITY_JUMP_TYPE, PeccantConstant.ACTIVITY_COME_IN);
		putPeccantExtras(bundle, peccantList, index);
		bundle.putSerializable(PeccantConstant.PECCANT_DRIVING_INFO, info);
		MapActivity mapActivity = MapActivity.getInstance();
		if(mapActivity != null){
			// When the map has no current state, a new empty state is passed in its place, so the
			// new state always receives a non-null state as its second argument.
			NavConclusionState state = new NavConclusionState(mapActivity, mapActivity.getState() == null ? new MapStateEmpty(mapActivity)
					: mapActivity.getState(), info, bundle);
			mapActivity.setState(state);
			((Activity)context).finish();
			((Activity)context).overridePendingTransition(R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_enter, R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_exit);
		}
	}
	
}
