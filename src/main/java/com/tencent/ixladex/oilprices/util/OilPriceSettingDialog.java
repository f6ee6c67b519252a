/*
 * Builds a one-time dialog view that lets the user pick up to two default oil numbers for the
 * current city, then saves them. createDialogView loads the city's numbers and preselects entries
 * in the shared selectionMap and selectedCount. It passes both to OilNumAdapter and
 * OilNumClickListener, which read and change them in place. Closing or confirming goes through
 * closeThisView. That method turns the map into one or two integers, stores them in preferences
 * and in SettingActivity.mDefaultOilNum, and clears the show flag so the dialog is not built
 * again. It then notifies the host given to the constructor and removes the dialog.
 */
package com.tencent.ixladex.oilprices.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.oilprices.db.GasCityDBManager;
import com.tencent.ixladex.oilprices.db.GasNumByCityBean;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OilPriceSettingDialog implements View.OnClickListener {
	private MapActivity activity;
	private LinearLayout dialogLayout;
	private LinearLayout parentLayout;

	private MapState mapState;
	private IHostState hostState;

	/**
	 * At most one host is kept. closeThisView notifies a MapStatePoiList mapState or an
	 * IHostState; the no-argument form notifies neither.
	 */
	public OilPriceSettingDialog() {
	}
	public OilPriceSettingDialog(MapState mapState) {
		this.mapState = mapState;
	}
	public OilPriceSettingDialog(IHostState state) {
		this.hostState = state;
	}
	/**
	 * Count of picks, shared with the click listener, which refuses a new pick once the count
	 * reaches 2.
	 */
	int selectedCount = 0;

	/**
	 * Keyed by oil-number string; the adapter treats a missing key as unselected.
	 */
	Map<String, Boolean> selectionMap = new HashMap<String, Boolean>();
	/**
	 * -1 means unset, both for the saved single default and for the two slots read from
	 * SettingActivity.
	 */
	int defaultOilNum = -1;
	int oilNum1 = -1;
	int oilNum2 = -1;

	public View createDialogView(MapActivity activity,
			LinearLayout parentLayout) {
		this.parentLayout = parentLayout;
		this.activity = activity;
		final SharedPreferences settings = activity.getPreferences(Activity.MODE_PRIVATE);

		// Once saveIsShowSettingDialg has written false, no view is built and the caller gets
		// null.
		if(settings.getBoolean("isShowSettingDialg",true) == false)
		    return null;

		View settingView = LayoutInflater.from(activity).inflate(
				R.layout.oilprice_settingdialog, null);

		TextView summaryDesc = (TextView) settingView
				.findViewById(R.id.oilprice_setting_dialog_summary);
		ImageView cancelButton = (ImageView) settingView
				.findViewById(R.id.oilprice_setting_dialog_close);
		cancelButton.setOnClickListener(this);
		TextView confirmButton = (TextView) settingView
				.findViewById(R.id.oilprice_setting_dialog_confirm);

		confirmButton.setOnClickListener(this);
		ListView listView = (ListView) settingView
				.findViewById(R.id.oilprice_setting_dialog_listcontainer);
		oilNums = loadOilNums(activity);
		//如果列表没有内容,不显示
		if (oilNums == null || oilNums.size()<=0) {
			return null;
		}
		activity.InitDefultOilNum();

	    defaultOilNum = settings.getInt("mDefaultOilNum",-1);
		oilNum1 = SettingActivity.mDefaultOilNum[0];
		oilNum2 = SettingActivity.mDefaultOilNum[1];

		// Preselection: if the saved mDefaultOilNum is in the list, only that entry is checked.
		// Otherwise entries equal to either SettingActivity slot are checked, and if neither slot
		// is set or in the list, the first entry is checked. Example: with list 90, 93, 97, 98, 0,
		// saved default -1 and slots 93 and -1, only 93 is checked and selectedCount becomes 1.
		for (int i = 0; i < oilNums.size(); i++) {
			if (oilNums.get(i) != null) {
				if (!oilNums.contains(defaultOilNum + ""))
				{
					if(oilNum1 != -1 ) {
				          if( oilNums.get(i).equals(oilNum1 + "") ) {
						     selectionMap.put(oilNums.get(i), true);
						     selectedCount++;
				   	         }
					}
					if(oilNum2 != -1 ) {
					       if( oilNums.get(i).equals(oilNum2 + "") ) {
						     selectionMap.put(oilNums.get(i), true);
						     selectedCount++;
					             }
					}

					// Only this fallback writes false for the other entries. When a slot matches,
					// the unmatched numbers get no key at all.
					if ( (oilNum1 == -1&&oilNum2 == -1)
						||  (!oilNums.contains(oilNum1 + "") && !oilNums.contains(oilNum2 + "")) ) {
						if (i == 0 ) {
						          selectionMap.put(oilNums.get(0), true);
						          selectedCount++;

					        } else {
					          selectionMap.put(oilNums.get(i), false);
						}
					}
				} else if (oilNums.get(i).equals(defaultOilNum + "")) {
					selectionMap.put(oilNums.get(i), true);
					selectedCount++;
				} else {
					selectionMap.put(oilNums.get(i), false);
				}
			}
		}

		OilNumAdapter adapter = new OilNumAdapter(this, activity, oilNums);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new OilNumClickListener(this,adapter, confirmButton, summaryDesc));
		dialogLayout = (LinearLayout) settingView;
		StatServiceUtil.trackEvent(StatisticsKey.SETTING_OIL_NUM_DIALOG);
		return settingView;
	}

	List<String> oilNums;

	/**
	 * Returns the numbers sold in the city at the last known location. It returns the fixed list
	 * 90, 93, 97, 98, 0 when the city name, its database record or its gas string is missing or
	 * empty. Both results come from Arrays.asList, so they are fixed-size.
	 */
	private List<String> loadOilNums(MapActivity activity) {
		final List<String> oilNumsDefult = Arrays.asList("90", "93", "97", "98", "0");
		double latitude=0,longitude=0;

		LocationResult locationResult = LocationShareMgr.getInstance().getLocationOnRouteOrLast();
		if (locationResult != null) {
		       longitude = locationResult.longitude;
		       latitude = locationResult.latitude;
		}

        // Converts degrees to integer microdegrees by truncation, so latitude 39.9 becomes
        // 39900000. With no location, both values stay 0.
        GeoPoint pt = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));

		String cityName = MapController.getCity(pt);
		if (null == cityName || "".equals(cityName)) {
			return oilNumsDefult;
		}

		GasCityDBManager gasCityDBManager = new GasCityDBManager();
		GasNumByCityBean gasNumByCityBean = gasCityDBManager.findGasCity(cityName);
		if (null == gasNumByCityBean) {
			return oilNumsDefult;
		}

		String gasNums = gasNumByCityBean.getGas();
		if (null == gasNums || "".equals(gasNums)) {
			return oilNumsDefult;
		}

		// A comma list such as "92,95,0" becomes three entries; spaces are not trimmed.
		return Arrays.asList(gasNums.split(","));
	}

	@Override
	public void onClick(View view) {
		// Close and confirm differ only in the statistics event; both save through closeThisView.
		switch (view.getId()) {
		case R.id.oilprice_setting_dialog_close:
		case R.id.oilprice_setting_dialog_confirm:
			if (view.getId() == R.id.oilprice_setting_dialog_close) {
				StatServiceUtil.trackEvent(StatisticsKey.SETTING_OIL_NUM_DIALOG_CLOSED);
			} else if (view.getId() == R.id.oilprice_setting_dialog_confirm) {
				StatServiceUtil.trackEvent(StatisticsKey.SETTING_OIL_NUM_DIALOG_CONFIRM);
			}
			closeThisView();
			break;
		default:
			break;
		}
	}
	/**
	 * Uses the activity stored by createDialogView, so it must run after that call.
	 */
	public void saveIsShowSettingDialg() {
		MapActivity mapActivity = MapActivity.getInstance();
		SharedPreferences settings = activity.getPreferences(Activity.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isShowSettingDialg", false);

		editor.commit();
	}
	public void closeThisView() {
		saveIsShowSettingDialg();
	        HashMap<String,String> params = new HashMap<String,String>();
		MapActivity mapActivity = MapActivity.getInstance();
		SharedPreferences settings = activity.getPreferences(Activity.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();
		List<Integer> defaultOilNums = new ArrayList<Integer>();
		// Collects the checked numbers in the HashMap's iteration order, which is not the list
		// order.
		for(Map.Entry<String, Boolean> e : selectionMap.entrySet()) {
			if(e.getValue().equals(true)) {
				defaultOilNums.add(Integer.parseInt(e.getKey()));
			}
		}
		// 都没有选择时,取列表第一项,否则默认92
		if(defaultOilNums.size() == 0) {
			int num = 92;
			// A non-numeric first entry also falls back to 92, because the NumberFormatException
			// is caught and ignored.
			if (oilNums != null&&oilNums.size()>0) {
				try {
					num = Integer.parseInt(oilNums.get(0));
				} catch (NumberFormatException notdigit) {

				}
			}
		    editor.putInt("mDefaultOilNum1", num);
		    editor.putInt("mDefaultOilNum2", -1);
		    SettingActivity.mDefaultOilNum[0] = num;
		    SettingActivity.mDefaultOilNum[1] = -1;
		   params.put("mDefaultOilNum1", num+"");
		} else if(defaultOilNums.size() == 1) {
		    editor.putInt("mDefaultOilNum1", defaultOilNums.get(0));
		    editor.putInt("mDefaultOilNum2", -1);
		    SettingActivity.mDefaultOilNum[0] = defaultOilNums.get(0);
		    SettingActivity.mDefaultOilNum[1] = -1;
		   params.put("mDefaultOilNum1", defaultOilNums.get(0)+"");
		}else if(defaultOilNums.size() == 2) {

		    editor.putInt("mDefaultOilNum1", defaultOilNums.get(0));
		    editor.putInt("mDefaultOilNum2", defaultOilNums.get(1));

			// Preferences keep the map's order. The static array puts diesel 0 second and
			// otherwise sorts ascending: picks 0 and 97 give [97, 0], and picks 95 and 92 give
			// [92, 95].
			if (defaultOilNums.get(0) == 0) {
				SettingActivity.mDefaultOilNum[0] = defaultOilNums.get(1);
				SettingActivity.mDefaultOilNum[1] = defaultOilNums.get(0);
			} else if (defaultOilNums.get(1) == 0) {
				SettingActivity.mDefaultOilNum[0] = defaultOilNums.get(0);
				SettingActivity.mDefaultOilNum[1] = defaultOilNums.get(1);
			} else if (defaultOilNums.get(0) <= defaultOilNums.get(1)) {
				SettingActivity.mDefaultOilNum[0] = defaultOilNums.get(0);
				SettingActivity.mDefaultOilNum[1] = defaultOilNums.get(1);
			} else {
				SettingActivity.mDefaultOilNum[0] = defaultOilNums.get(1);
				SettingActivity.mDefaultOilNum[1] = defaultOilNums.get(0);
			}
		    params.put("mDefaultOilNum1", defaultOilNums.get(0)+"");
		    params.put("mDefaultOilNum2", defaultOilNums.get(1)+"");
		}
		editor.commit();
		StatServiceUtil.trackEvent(StatisticsKey.SETTING_OIL_NUM,params);
		// A MapStatePoiList refreshes its list adapter, and an IHostState host is told through
		// onCloseCallback.
		if (mapState != null && mapState instanceof MapStatePoiList) {
			((MapStatePoiList) mapState).updateListAdapter();
		}
		if (hostState != null && hostState instanceof IHostState) {
			hostState.onCloseCallback();
		}

		// Removes only the dialog view, then hides the whole parent layout.
		parentLayout.removeView(dialogLayout);
		parentLayout.setVisibility(View.GONE);
	}

}
