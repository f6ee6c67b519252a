/*
 * Screen of saved places: a home row, a company row and a swipe-deletable list of custom places,
 * all read from the static QRouteFastEntryManager, where slot 1 is home, slot 2 company and type 5
 * a custom place. onResume reloads every row through refreshHeader, then scrolls to the top or to
 * the list. Opening or adding a place stores its type in QRouteFastEntryManager.entryType, hands a
 * map state to the MapActivity instance, centers its map and finishes this screen. Deletes come
 * from slide menus, long presses and the swipe menu, each followed by updateLongClickListeners;
 * backType, from the intent, steers back navigation.
 */
package com.tencent.ixladex.account.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.rey.slidelayout.SlideLayout;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapBaseActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QMapStateSeePoint;
import com.tencent.ixladex.route.fastentry.QMapStateSelectPoint;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.sns.view.ObservableScrollView;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.obd.view.BaseActivity.GestureEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CompanyHomeSettingActivity extends MapBaseActivity {
	/**
	 * Static flag read by onResume: true scrolls the page to the top once, and ScrollToTopRunnable
	 * clears it again; false scrolls down to the list.
	 */
	public static boolean sToHead = false;
	public static final int BACK_TYPE_MY = 100; // 返回 “我的”页面
	public static final int BACK_TYPE_SEARCH = 101; // 返回搜索界面
	private int backType = BACK_TYPE_MY; // 默认返回“我的”页面
	/**
	 * Backing list of the custom-place adapter; refreshCustomList clears and refills this same
	 * instance, so the adapter keeps seeing its contents.
	 */
	private ArrayList<QRouteFastEntryInfo> customEntries;

	private SlideLayout homeSlideLayout;
	private SlideLayout companySlideLayout;
	private ImageView homeIcon = null;
	private ImageView companyIcon = null;
	private TextView homeNameView = null;
	private TextView homeAddressView = null;
	private TextView companyNameView = null;
	private TextView companyAddressView = null;

	private View backButton;
	private TextView titleView;
	private View homeItem;
	private View companyItem;
	private View addButton;
	private SwipeMenuListView customListView;
	/**
	 * Package-visible so the scroll runnables can move it.
	 */
	ObservableScrollView scrollView;
	/**
	 * Height last set on the custom list by setListViewHeightBasedOnChildren; ScrollToListRunnable
	 * scrolls by it, and it stays 0 until a measure happens.
	 */
	int listHeight;
	/**
	 * Created by the first refreshCustomList and reused after that, so later refreshes only notify
	 * it.
	 */
	CompanyHomeFastEntryAdapter adapter;
	/**
	 * Maps a right swipe to onBackKey.
	 */
	private GestureEvent gestureListener4 = new GestureBackListener(this);

	/**
	 * Left empty: the views are built in onCreate through initViews.
	 */
	@Override
	protected void initNavView() {
	}

	@Override
	protected void initBodyView() {
	}

	@Override
	protected void setContent(Intent intent) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cs_layout_companyhome_setting);

		scrollView = (ObservableScrollView) findViewById(R.id.scroll);

		// Falls back to BACK_TYPE_MY when the extra is absent; the static start helpers below set
		// it.
		backType = getIntent().getIntExtra("back_type", BACK_TYPE_MY);

		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshHeader();
		if (sToHead) {
			// Runs 200 ms later, after refreshHeader above has set listHeight, which
			// ScrollToListRunnable reads.
			scrollView.postDelayed(new ScrollToTopRunnable(this), 200);
		} else {
			scrollView.postDelayed(new ScrollToListRunnable(this), 200);
		}
	}

	/**
	 * Finds every view and wires the click, long-click and swipe-menu listeners, then sets the
	 * long-press handlers through updateLongClickListeners.
	 */
	private void initViews() {

		// 定义创建滑动菜单的listener
		DeleteMenuCreator menuCreator = new DeleteMenuCreator(this);
		customListView = (SwipeMenuListView) findViewById(R.id.custom_list);
		customListView.setOnMenuItemClickListener(new DeleteMenuItemClickListener(this));
		customListView.setOnItemClickListener(new CompanyHomeItemClickListener(this));
		customListView.setOnItemLongClickListener(new CompanyHomeItemLongClickListener(this));
		// Must exist before onResume calls refreshHeader, which refills this list.
		customEntries = new ArrayList<QRouteFastEntryInfo>();
		companyNameView = (TextView) findViewById(R.id.company_name);
		companyAddressView = (TextView) findViewById(R.id.company_address);
		homeNameView = (TextView) findViewById(R.id.home_name);
		homeAddressView = (TextView) findViewById(R.id.home_address);

		homeSlideLayout = (SlideLayout) findViewById(R.id.home_slide);
		companySlideLayout = (SlideLayout) findViewById(R.id.company_slide);
		homeIcon = (ImageView) findViewById(R.id.home_icon);
		homeIcon.setScaleType(ScaleType.CENTER_INSIDE);
		companyIcon = (ImageView) findViewById(R.id.company_icon);
		companyIcon.setScaleType(ScaleType.CENTER_INSIDE);

		homeItem = findViewById(R.id.home);
		homeItem.setOnClickListener(new CompanyHomeFirstButtonListener(this));
		companyItem = findViewById(R.id.company);
		companyItem.setOnClickListener(new CompanyHomeSecondButtonListener(this));
		
		addButton = findViewById(R.id.add_button);
		addButton.setOnClickListener(new AddPoiClickListener(this));
		
		View titleLayout = findViewById(R.id.layout_title_bar);
		titleView = (TextView) titleLayout.findViewById(R.id.tv_page_name);
		titleView.setText("常用地点");
		backButton = titleLayout.findViewById(R.id.page_return_arrow);
		backButton.setOnClickListener(new BackClickListener(this));
		// Long-press handlers depend on which slots hold valid data, so they are set last, once
		// both row views are found.
		updateLongClickListeners();
	}

	/**
	 * Gives the home and company rows a long-press delete handler only while their slot holds
	 * valid data and clears it otherwise; callers run it again after each delete.
	 */
	final void updateLongClickListeners() {
		QRouteFastEntryInfo data = QRouteFastEntryManager.getData(1);
		if (data != null && data.valid) {
			homeItem.setOnLongClickListener(new HomeLongClickListener(this));
		} else {
			homeItem.setOnLongClickListener(null);
		}
		data = QRouteFastEntryManager.getData(2);
		if (data != null && data.valid) {
			companyItem.setOnLongClickListener(new CompanyLongClickListener(this));
		} else {
			companyItem.setOnLongClickListener(null);
		}
	}

	/**
	 * The caller must set the static entryType first: 1 or 2 gets the home/company wording, 5 the
	 * place wording, and any other value leaves title and message unset. The positive button
	 * deletes info through DeleteEntryConfirmListener.
	 */
	void showDeleteConfirm(final QRouteFastEntryInfo info) {
		final ConfirmDialog dialog = new ConfirmDialog(this);
		if (1 == QRouteFastEntryManager.entryType) {
			dialog.setMsg(R.string.cs_campanyhome_longpress_tip);
			dialog.setTitle(R.string.cs_campanyhome_longpress_title1);
		} else if (2 == QRouteFastEntryManager.entryType) {
			dialog.setMsg(R.string.cs_campanyhome_longpress_tip);
			dialog.setTitle(R.string.cs_campanyhome_longpress_title1);
		} else if (5 == QRouteFastEntryManager.entryType) {
			dialog.setMsg(R.string.cs_campanyhome_longpress_tip_poi);
			dialog.setTitle(R.string.cs_campanyhome_longpress_title_poi);
		}
		dialog.getPositiveButton().setOnClickListener(
				new DeleteEntryConfirmListener(this, info, dialog));
		dialog.show();
	}

	/**
	 * Sets entryType to 1 and opens slot 1; an empty or invalid slot starts from the current
	 * location in openEntryOnMap. sFrom becomes 3 after the map state switch.
	 */
	final void selectHome() {
	    QRouteFastEntryManager.entryType = 1;
	    openEntryOnMap(QRouteFastEntryManager.getData(1));
	    MapStatePoiList.sFrom = 3;
	}

	/**
	 * Company counterpart of selectHome: entryType 2, slot 2, and sFrom 4.
	 */
	final void selectCompany() {
	    QRouteFastEntryManager.entryType = 2;
	    openEntryOnMap(QRouteFastEntryManager.getData(2));
	    MapStatePoiList.sFrom = 4;
	}
	
	/**
	 * Caps custom places at 50 rows: at 50 it only toasts; otherwise entryType 5 and a null entry
	 * make openEntryOnMap start from the current location.
	 */
	final void addCustomEntry() {
		if (customListView.getCount() >= 50) {
			Utils.showToast("常用地点数量达到上限，无法添加", this);
		} else {
			QRouteFastEntryManager.entryType = 5;
		    openEntryOnMap(null);
		    MapStatePoiList.sFrom = 0;
		}
	}

	/**
	 * Reopens an existing custom place; a valid entry with a POI goes to the see-point state.
	 */
	void editCustomEntry(QRouteFastEntryInfo data) {
		QRouteFastEntryManager.entryType = 5;
		openEntryOnMap(data);
	}

	/**
	 * A valid entry with a POI goes to QMapStateSeePoint centered on that POI; a null or invalid
	 * entry, or one without a poi, goes to QMapStateSelectPoint seeded from the latest location
	 * fix. Without a MapActivity instance nothing happens and this screen stays open.
	 */
	private void openEntryOnMap(QRouteFastEntryInfo data) {
		boolean fromLocation = false;
		Poi p = null;
		if (data != null && data.valid) {
			p = data.poi;
			fromLocation = false;
		}
		if (p == null) {
			MapActivity mainActivity = MapActivity.getInstance();
			if (mainActivity != null) {
				// 直接移动地图至当前地址
				LocationResult r = null;
				mainActivity.getLocate();
				if(r==null||fromLocation){
					// The last fix from LocationHelper seeds the new POI; with no fix the Poi
					// stays as constructed.
					r = LocationHelper.getInstance().getLastestResult();
				}
				p = new Poi();
				if(r!=null){
					// An empty location name falls back to the my-position string.
					p.name = StringUtil.isEmpty(r.locName)?getString(R.string.cs_myposition):r.locName;
					p.addr = r.locAddr;
					// Degrees become E6 integers: 22.5 becomes 22500000, and the cast drops any
					// fraction.
					p.point = new GeoPoint((int)(r.latitude*1e6),(int)(r.longitude*1e6));
				}
				QMapStateSelectPoint qMapStateSelectPoint ;
				// BACK_TYPE_SEARCH uses the search factory; any other backType uses the settings
				// one.
				if (BACK_TYPE_SEARCH == backType) {
					qMapStateSelectPoint = QMapStateSelectPoint.createFromPoiSearch(mainActivity);
				} else {
					qMapStateSelectPoint = QMapStateSelectPoint.createFromSetting(mainActivity);
				}
				qMapStateSelectPoint.init(p, 1);
				mainActivity.setState(qMapStateSelectPoint);
				if (p != null && p.point != null) {
					mainActivity.mapView.controller
							.setCenter(p.point.getLatitudeE6(), p.point.getLongitudeE6());
				}
				// Closes this screen with the bottom slide animation once the map state is set.
				finish();
				overridePendingTransition(R.anim.cs_bottom_push_in,
						R.anim.cs_bottom_push_out);
			}
		} else {
			MapActivity mainActivity = MapActivity.getInstance();
			if (mainActivity != null) {
				Intent intent = new Intent();
				intent.putExtra("EXTRA_MAP_STATE", QMapStateSeePoint.class.getName());
				intent.putExtra("EXTRA_BACK_ACTIVITY", CompanyHomeSettingActivity.class.getName());
				
				// The see state receives backType and the whole entry, not just its POI.
				QMapStateSeePoint qMapStateSeePoint = new QMapStateSeePoint(mainActivity, backType);
				qMapStateSeePoint.init(data, 2);
				mainActivity.setState(qMapStateSeePoint);
				
				if (p != null && p.point != null) {
					mainActivity.mapView.controller
							.setCenter(p.point.getLatitudeE6(), p.point.getLongitudeE6());
				}
				finish();
				overridePendingTransition(R.anim.cs_bottom_push_in,
						R.anim.cs_bottom_push_out);
			}
		}
	}

	/**
	 * Calls menuCheckedChanged with 1 for BACK_TYPE_SEARCH or 3 otherwise, shows the base view,
	 * then finishes with a fade; without a MapActivity instance it only finishes.
	 */
	@Override
	public void onBackKey() {
		MapActivity mainActivity = MapActivity.getInstance();
		if (mainActivity != null) {
			if (BACK_TYPE_SEARCH == backType) {
				mainActivity.menuCheckedChanged(1, false);
			} else {
				mainActivity.menuCheckedChanged(3, false);
			}
			MapActivity.getInstance().showBaseView();
		}
		finish();
		overridePendingTransition(R.anim.cs_activity_fade_in,
				R.anim.cs_activity_fade_out);
	}

	/**
	 * A null slot leaves its row untouched; an invalid slot is shown through an empty placeholder
	 * entry and its slide layout is locked against dragging, while a valid one is unlocked. A null
	 * custom list leaves the list as it was.
	 */
	public void refreshHeader() {
		QRouteFastEntryInfo info = QRouteFastEntryManager
				.getData(1);
		if (info != null) {
			if (!info.valid) {
				info = new QRouteFastEntryInfo(new Poi(),
						1,
						false);
				homeSlideLayout.setDragEnable(false);
			} else {
				homeSlideLayout.setDragEnable(true);
			}
			refresh(info, 1);
		}

		info = QRouteFastEntryManager.getData(2);
		if (info != null) {
			if (!info.valid) {
				info = new QRouteFastEntryInfo(new Poi(),
						2,
						false);
				companySlideLayout.setDragEnable(false);
			} else {
				companySlideLayout.setDragEnable(true);
			}
			refresh(info,
					2);
		}
		ArrayList<QRouteFastEntryInfo> customList = QRouteFastEntryManager
				.getCustomDataList();
		if (customList != null)
			refreshCustomList(customList);
	}

	/**
	 * Type 1 picks the home views and any other value the company views, so deleteCompanyOnclick's
	 * 0 works. An invalid home or company entry shows the not-set text; a valid one shows the POI
	 * name, or its address when the name is empty, so name "" with address "Main St" shows "Main
	 * St". A valid entry without a poi changes nothing.
	 */
	public void refresh(QRouteFastEntryInfo data, int type) {
		if (data != null) {
			TextView nameView;
			TextView addressView;
			ImageView iconView;
		    if (type == 1) {
		      nameView = this.homeNameView;
		      addressView = this.homeAddressView;
		      iconView = this.companyIcon;
		    } else {
		      nameView = this.companyNameView;
		      addressView = this.companyAddressView;
		      iconView = this.companyIcon;
		    }
		    if (!data.valid) {
		    	if(addressView != null) {
		    		if(data.entryType == 1
		    				|| data.entryType == 2){
		    			addressView.setText(R.string.cs_fast_entry_not_set);
		    		}
		    	}
		    } else {
		    	if (addressView != null){
		    		if(data.poi != null) {
		    			addressView.setText(TextUtils.isEmpty(data.poi.name) ? data.poi.addr:data.poi.name);
		    		}
		    	}
		    }
		}
	}

	/**
	 * Copies customList into customEntries in place, shows the custom section, creates the adapter
	 * once and later only notifies it, and toggles the divider by whether any entry exists.
	 * Resizing comes last so it measures the new rows.
	 */
	private void refreshCustomList(
			ArrayList<QRouteFastEntryInfo> customList) {
		customEntries.clear();
		customEntries.addAll(customList);
		findViewById(R.id.custom_title).setVisibility(View.VISIBLE);
		customListView.setVisibility(View.VISIBLE);
		if (adapter == null) {
			adapter = new CompanyHomeFastEntryAdapter(CompanyHomeSettingActivity.this, this, customEntries);
			customListView.setAdapter(adapter);
		}else {
			adapter.notifyDataSetChanged();
		}
		if (customEntries.size() > 0) {
			scrollView.findViewById(R.id.custom_listdivider1).setVisibility(View.VISIBLE);
		} else {
			scrollView.findViewById(R.id.custom_listdivider1).setVisibility(View.GONE);
		}
		setListViewHeightBasedOnChildren(customListView);
	}
	/**
	 * 根据子项重新计算ListView的高度
	 * 
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// Without an adapter there is nothing to measure and listHeight keeps its old value.
		if(adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = adapter.getCount(); i < len; i++) {
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// When every row measures zero, or there are none, the list is hidden and its height stays
		// as it was.
		if (totalHeight > 0) {
			int dividerHeight = listView.getDividerHeight();
			// Example: three rows of 120 px with a 2 px divider give 360 + 2 * 2 = 364 px.
			params.height = totalHeight
					+ (adapter.getCount() - 1) * dividerHeight;
			listView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.GONE);
		}
		// Saved for ScrollToListRunnable, which scrolls the page by this amount.
		listHeight = params.height;
		listView.setLayoutParams(params);
	}

	/**
	 * Slide-menu delete of the home entry: removes it, marks it invalid, resets the row, closes
	 * the menu and disables sliding. updateLongClickListeners then removes the long-press handler.
	 */
	public void deleteHomeOnclick(View view) {
		QRouteFastEntryInfo data = QRouteFastEntryManager
				.getData(1);
		if (data != null) {
			QRouteFastEntryManager.removeData(data);
			data.valid = false;
			refresh(data,
					1);
			homeSlideLayout.closeRightMenu(true);
			homeSlideLayout.setDragEnable(false);
			ToastHelper.showCustomToast(this, getString(R.string.cs_fast_entry_delete), Toast.LENGTH_SHORT);
		}
        updateLongClickListeners();
		// Logs value 0 for this slide-menu delete; the long-press handlers log 1.
		trackLongPressEvent(0);
	}

	/**
	 * Company counterpart of deleteHomeOnclick; refresh gets 0, which still selects the company
	 * views because only 1 selects home.
	 */
	public void deleteCompanyOnclick(View view) {
		QRouteFastEntryInfo data = QRouteFastEntryManager
				.getData(2);
		if (data != null) {
			QRouteFastEntryManager.removeData(data);
			data.valid = false;
			refresh(data,
					0);
			companySlideLayout.closeRightMenu(true);
			companySlideLayout.setDragEnable(false);
			ToastHelper.showCustomToast(this, getString(R.string.cs_fast_entry_delete), Toast.LENGTH_SHORT);
		}
        updateLongClickListeners();
		trackLongPressEvent(0);
	}

	/**
	 * Opens this screen with BACK_TYPE_MY as back_type, which onCreate reads.
	 */
	public static void startActivityBack2My(Context context) {
		Intent intent = new Intent(context, CompanyHomeSettingActivity.class);
		intent.putExtra("back_type", BACK_TYPE_MY);
		context.startActivity(intent);
	}

	/**
	 * Same as above but stores BACK_TYPE_SEARCH, so back reports menu 1 and the select state uses
	 * the search factory.
	 */
	public static void startActivityBack2Search(Context context) {
		Intent intent = new Intent(context, CompanyHomeSettingActivity.class);
		intent.putExtra("back_type", BACK_TYPE_SEARCH);
		context.startActivity(intent);
	}

	/**
	 * Chooses between the two starts by the static QMapStateSelectPoint.IS_FROM_SEARCH flag.
	 */
	public static void startActivityFromQMapStateSelectPoint(Context context) {
		if (QMapStateSelectPoint.IS_FROM_SEARCH) {
			startActivityBack2Search(context);
		} else {
			startActivityBack2My(context);
		}
	}
	
	/**
	 * Sends the clear-home-or-company event with the number as its value attribute: 1 from a long
	 * press, 0 from a slide-menu delete.
	 */
	void trackLongPressEvent(int name) {
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("value", String.valueOf(name));
		StatServiceUtil.trackEvent(StatisticsKey.MANAGER_COMMON_PLACE_CLEAR_HOME_OR_COMPANY, attributes);
	}
	
	/**
	 * Sends the custom-place delete event; DeleteMenuItemClickListener passes 0.
	 */
	void trackMenuDeleteEvent(int name) {
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("value", String.valueOf(name));
		StatServiceUtil.trackEvent(StatisticsKey.MANAGER_COMMON_PLACE_DELETE, attributes);
	}
}
