/*
 * A map screen state that shows one saved place (home, workplace or shared destination, chosen by
 * QRouteFastEntryManager.entryType 1, 2 or 5) with its name, address and distance from the last
 * location fix. init must run before inflateContentView and populate, because they read entryInfo
 * and poi. While it is shown, the route, traffic, event and location overlays are hidden and the
 * map is centered on the place. From here the buttons delete the entry through a confirm dialog,
 * start a route search or change the navigation end, or leave through the delayed goBack. Distance
 * text arrives through onResult, both from populate and from DistanceManager.
 */
package com.tencent.ixladex.route.fastentry;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.icarlive.provider.FeedsProviderHelper;
import com.tencent.icarlive.view.FeedH5Activity;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.account.ui.CompanyHomeSettingActivity;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.holdmark.data.DistanceListener;
import com.tencent.ixladex.holdmark.data.DistanceManager;
import com.tencent.ixladex.holdmark.data.HoldMarkDataManager;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.ui.GLFollowNavOverlay;
import com.tencent.ixladex.navigation.ui.GLNavRouteOverlay;
import com.tencent.ixladex.navigation.ui.GLNavTrafficOverlay;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.legacy.AnnoDetail;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.route.search.RouteSearcher;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.sns.activity.SaveCommonPlaceActivity;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.traffic.ui.GLEventDotOverlay;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;
import com.tencent.ixladex.util.TransformUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 显示“家”、“单位”、“共享目的地”的详细信息
 * 
 */

public class QMapStateSeePoint extends MapState implements View.OnClickListener, DistanceListener {
	/** 返回到应用首页 */
	public static final int BACK_TYPE_MAIN = 200;
	/** 返回到H5分享的页面 */
	public static final int BACK_TYPE_H5 = 201;

	public static final int STATE_SAVE = 1;
	public static final int STATE_EDIT = 2;

	private TextView titleView = null;
	private TextView nameView;
	private TextView addrView;

	private View backView;
	private ImageView icon;
	private TextView distanceView;
	private View favoriteButton;

	private String city = "";

	private int backType; // 返回到首页还是H5页面

	private View centerMarker; // 中心托板
	private Poi poi = null; // 目的地
	// 是否已经添加到我常去的地点了
	private boolean isFavorite = false;
	private View contentView; // 最外层视图

	public static boolean sAddOk = false;

	/**
	 * Set to true once a route search has been started from the route button.
	 */
	boolean routeSearched = false;
	QRouteFastEntryInfo entryInfo;
	private View routeButton;
	private String distanceText;
	private int source;
	private FeedsProviderHelper feedsHelper;

	/**
	 * The feeds helper is created here so that updateInitView can check saved favorite locations;
	 * backType decides where onBackKey returns to.
	 */
	public QMapStateSeePoint(MapActivity mapActivity, int backType) {
		super(mapActivity);
		this.backType = backType;
		feedsHelper = new FeedsProviderHelper(mapActivity);
	}

	@Override
	public View inflateContentView(int layoutResId) {
		mMapActivity.stopMapViewMove();
		BubbleManager.getInstance().removeBubble();
		this.mMapActivity.mapView.controller.controlThread.clearActions();

		LinearLayout parent = new LinearLayout(mMapActivity);
		View view = mMapActivity.inflate(R.layout.qmap_state_see_point);

		View titleBar = view.findViewById(R.id.titlebar);
		titleView = (TextView) titleBar.findViewById(R.id.tv_title);

		icon = (ImageView) view.findViewById(R.id.iv_icon);
		routeButton = view.findViewById(R.id.iv_go);
		routeButton.setOnClickListener(this);
		distanceView = (TextView) view.findViewById(R.id.iv_distance);
		// Registers this state with DistanceManager, so its results arrive in onResult.
		DistanceManager.getInstance().setListener(this);

		// Types 1 and 2 relabel the save button as edit. Type 5 shows the route button and uses
		// the alias name as the title, which needs entryInfo to be set by init.
		if (1 == QRouteFastEntryManager.entryType) {// 家
			titleView.setText("家");
			icon.setImageResource(R.drawable.qmap_location_home_press);
			TextView saveButton = (TextView) titleBar.findViewById(R.id.btn_save);
			saveButton.setText(R.string.edit);
		} else if (2 == QRouteFastEntryManager.entryType) {// 公司
			titleView.setText("单位");
			icon.setImageResource(R.drawable.qmap_location_company_press);
			TextView saveButton = (TextView) titleBar.findViewById(R.id.btn_save);
			saveButton.setText(R.string.edit);
		} else if (5 == QRouteFastEntryManager.entryType) { // 共享目的地类型
			routeButton.setVisibility(View.VISIBLE);
			icon.setImageResource(R.drawable.qmap_location_star);
			titleView.setText(entryInfo.alias_name);
		}

		titleView.requestFocus();

		nameView = (TextView) view.findViewById(R.id.tv_poi_name);
		addrView = (TextView) view.findViewById(R.id.tv_city);

		// The favorite button gets its listener but is hidden just below; updateInitView later
		// sets its text and enabled state.
		favoriteButton = view.findViewById(R.id.add_favorite);
		favoriteButton.setOnClickListener(this);

		/* 隐藏该按钮 */
		favoriteButton.setVisibility(View.GONE);

		backView = titleBar.findViewById(R.id.btn_left);
		backView.setOnClickListener(this);

		centerMarker = view.findViewById(R.id.map_center_marker);

		View saveButton = titleBar.findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);

		// Fills in name and address from poi and places the center marker using the map view's
		// current height.
		refreshInfo();

		parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// 隐藏导航图层
		GLOverlay overlay = mMapActivity.mapView.getOverlay(GLNavRouteOverlay.class.getName());
		if (overlay != null) {
			overlay.setVisible(false);
		}
		overlay = mMapActivity.mapView.getOverlay(GLNavTrafficOverlay.class.getName());
		if (overlay != null) {
			overlay.setVisible(false);
		}
		// Kept so that updateInitView can find the favorite button, which means updateInitView
		// must run after inflateContentView.
		this.contentView = parent;
		return parent;
	}

	/**
	 * Stores the entry, its poi and the source for the view methods, then hides the activity's
	 * base view.
	 */
	public void init(final QRouteFastEntryInfo entryInfo, int source) {
		this.entryInfo = entryInfo;
		this.poi = entryInfo.poi;
		this.source = source;
		this.mMapActivity.hideBaseView();
	}

	/**
	 * 按是否已添加到常去地点刷新按钮状态，并将地图居中到目的地
	 */
	public void updateInitView() {
		// When a favorite record matches the name and address, the button is disabled with gray
		// text. isFavorite becomes true in both cases, which makes the favorite button open the
		// save-place screen instead of deleting the entry.
		Button favoriteButton = (Button) contentView.findViewById(R.id.add_favorite);

		boolean isRecord = feedsHelper.haveAlreadyAddFavoriteLocation(this.poi.name, this.poi.addr);
		if (isRecord) {
			favoriteButton.setText(R.string.add_location_ok);
			favoriteButton.setTextColor(favoriteButton.getResources().getColor(R.color.text_gray));
			favoriteButton.setEnabled(false);
		} else {
			favoriteButton.setText(R.string.add_location);
			favoriteButton.setTextColor(Color.WHITE);
		}
		favoriteButton.setBackgroundResource(R.drawable.location_button);
		isFavorite = true;

		icon.setImageResource(R.drawable.qmap_location_star);
		titleView.setText(this.poi.name);

		// Needs poi.point to be non-null; populate checks for null before centering, but this
		// method does not.
		this.mMapActivity.mapView.controller.setCenter(this.poi.point.getLatitudeE6(), this.poi.point.getLongitudeE6());
	}

	@Override
	public void onResume() {
	}

	private void refreshInfo() {
		if (poi != null && titleView != null) {
			nameView.setText(poi.name);
			addrView.setText(poi.addr);
			titleView.requestFocus();
		}
		if (centerMarker != null) {
			// 设置居中图层的高度
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) centerMarker.getLayoutParams();
			// Top margin is half the map height minus center_marker_middle_height, e.g. a 1200 px
			// map with a 40 px dimension gives 560.
			params.topMargin = mMapActivity.mapView.getHeight() / 2 - mMapActivity.getResources().getDimensionPixelSize(R.dimen.center_marker_middle_height);
			centerMarker.setLayoutParams(params);
		}
	}

	@Override
	public void populate() {
		// 获取距离
		LocationResult location = LocationHelper.getInstance().getLastestResult();
		if (location != null) {
			GeoPoint myLocation = new GeoPoint();
			myLocation.setLatitudeE6((int) (location.latitude * 1e6));
			myLocation.setLongitudeE6((int) (location.longitude * 1e6));
			float distance = TransformUtil.distanceBetweenPoints(myLocation, poi.point);
			onResult(0, String.format("%.0f", distance));
		} else {
			distanceView.setVisibility(View.VISIBLE);
			distanceView.setText("--");
		}

		this.mMapActivity.mapView.setScaleTranslateYType(-1);

		// 隐藏地图图层
		GLOverlay overlay;
		overlay = mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName());
		if (overlay != null)
			overlay.setVisible(false);
		// 隐藏事件覆盖物
		overlay = mMapActivity.mapView.getOverlay(GLEventOverlay.class.getName());
		if (overlay != null)
			overlay.setVisible(false);
		// 隐藏事件点
		overlay = this.mMapActivity.mapView.getOverlay(GLEventDotOverlay.class.getName());
		if (overlay != null)
			overlay.setVisible(false);

		// 隐藏导航图层
		overlay = mMapActivity.mapView.getOverlay(GLNavRouteOverlay.class.getName());
		if (overlay != null) {
			overlay.setVisible(false);
		}
		overlay = mMapActivity.mapView.getOverlay(GLNavTrafficOverlay.class.getName());
		if (overlay != null) {
			overlay.setVisible(false);
		}
		overlay = mMapActivity.mapView.getOverlay(GLFollowNavOverlay.class.getName());
		if (overlay != null) {
			overlay.setVisible(false);
		}
		// 隐藏所有图层
		this.mMapActivity.mapView.setOverlaysVisible(false);
		// Recenters only when a point exists.
		if (this.poi != null && this.poi.point != null) {
			this.mMapActivity.mapView.controller.setCenter(this.poi.point.getLatitudeE6(), this.poi.point.getLongitudeE6());
		}
		BubbleManager.getInstance().removeBubble();

		AnnoDetail.getInstance().removeBubble();
	}

	@Override
	public void onBackKey() {
		// 200 returns to the main page and 201 reopens the H5 page. 101 goes to the settings
		// activity's search path, and any other value to its "my" path with a slide animation.
		// Every branch ends with the delayed goBack.
		if (BACK_TYPE_MAIN == backType) {
			mMapActivity.menuCheckedChanged(0, false);
			goBack();
		} else if (BACK_TYPE_H5 == backType) { // 回到之前的H5页面
			FeedH5Activity.resumeActivity(mMapActivity);
			goBack();
		} else {
			if (101 == backType) {
				CompanyHomeSettingActivity.startActivityBack2Search(mMapActivity);
			} else {
				CompanyHomeSettingActivity.startActivityBack2My(mMapActivity);
			}
			mMapActivity.overridePendingTransition(R.anim.slide_open_left_enter, R.anim.slide_close_left_exit);
			goBack();
		}
	}

	// 延时返回
	final void goBack() {
		// SeePointOverlayRunnable receives this state and runs on the map view's message queue 250
		// ms later, after the branch in onBackKey has already started any activity.
		int delay = 250;
		mMapActivity.mapView.postDelayed(new SeePointOverlayRunnable(this), delay);
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	/** 显示删除确认对话框 */
	private void showConfirmDialog() {
		ConfirmDialog confirmDialog = new ConfirmDialog(mMapActivity);
		// Types 1 and 2 both use the remove_home strings and type 5 uses the shared-destination
		// strings. The positive button's listener gets this state and the dialog.
		if (1 == QRouteFastEntryManager.entryType) {
			confirmDialog.setMsg(R.string.remove_home_confirm);
			confirmDialog.setTitle(R.string.remove_home);
		} else if (2 == QRouteFastEntryManager.entryType) {
			confirmDialog.setMsg(R.string.remove_home_confirm);
			confirmDialog.setTitle(R.string.remove_home);
		} else if (5 == QRouteFastEntryManager.entryType) {
			confirmDialog.setMsg(R.string.share_destination_delete_confirm);
			confirmDialog.setTitle(R.string.share_destination_delete);
		}

		confirmDialog.getPositiveButton().setOnClickListener(new RemoveEntryClickListener(QMapStateSeePoint.this, confirmDialog));

		confirmDialog.show();
	}

	@Override
	public void onClick(View v) {
		if (v == backView) {
			onBackKey();
		} else if (R.id.btn_save == v.getId()) {
			showConfirmDialog();
			// Opening the dialog is logged with value 3: under the clear-home-or-company key for
			// types other than 5, and under the common-place delete key for type 5.
			if (5 != QRouteFastEntryManager.entryType) {
				trackEditStat(3);
			} else {
				trackSaveStat(3);
			}
		} else if (v == favoriteButton) {
			// isFavorite is true only after updateInitView has run. Then the button opens the
			// save-place screen with a static flag marking where it came from. Otherwise it
			// removes the entry from QRouteFastEntryManager and the matching name/address favorite
			// record, then leaves.
			if (isFavorite) {
				SaveCommonPlaceActivity.sFromQMapStateSeePoint = true;
				Intent intent = SaveCommonPlaceActivity.getIntent2Me(entryInfo);
				mMapActivity.startActivity(intent);
			} else {
				QRouteFastEntryManager.removeData(entryInfo);

				ToastHelper.showCustomToast(mMapActivity, mMapActivity.getString(R.string.personal_navroute_delete_success), Toast.LENGTH_SHORT);
				// 把标记地点数据库记录一起删除
				FeedsProviderHelper feedsHelper = new FeedsProviderHelper(mMapActivity);
				feedsHelper.removeFavoriteLocation(entryInfo.poi.name, entryInfo.poi.addr);
				onBackKey();
			}
		} else if (v == routeButton) {
			// 注册监听回调,监听路线搜索请求返回
			RouteSearcher.getInstance().registerObserver(new SeePointResultObserver(QMapStateSeePoint.this));

			// The alias overwrites poi.name in place before the search, so any later use of poi
			// sees the alias.
			if (!TextUtils.isEmpty(entryInfo.alias_name)) {
				poi.name = entryInfo.alias_name;
			}
			// While navigating, the place becomes the new navigation end; otherwise a direct route
			// search starts.
			if (MapActivity.isNavigating()) {
				mMapActivity.showModiyNavEnd(poi, 5);
			} else {
				// 名称含该关键字时不传入uid
				if (poi.name.contains(mMapActivity.getString(R.string.share_car_enter_key))) {
					// Lowered only for the directRouteSearchFromOverlay call below; the same name
					// check after it sets the flag back to true.
					HoldMarkDataManager.sIsNeedUseUid = false;
				}
				RouteUtil.directRouteSearchFromOverlay(poi, mMapActivity, 1);
				routeSearched = true;

				// 算路后恢复默认
				if (poi.name.contains(mMapActivity.getString(R.string.share_car_enter_key))) {
					HoldMarkDataManager.sIsNeedUseUid = true;
				}

			}
		}
	}

	@Override
	public boolean isModelState() {
		return true;
	}

	@Override
	public void onResult(int errCode, String text) {
		// With code 0 the text holds whole meters. Below 1000 it shows e.g. "850" plus the metre
		// string. Otherwise it shows kilometres with one decimal up to 100 and none above, e.g.
		// 12345 gives 12.3 and 150000 gives 150. Any other code hides the view.
		if (distanceView != null) {
			if (errCode == 0) {
				long distance = Long.parseLong(text);
				if (distance < 1000) {
					distanceText = String.format("%s%s", distance, MapApplication.getInstance().getString(R.string.metre));
				} else {
					double km = distance / 1000.0;
					DecimalFormat df = (km > 100) ? new DecimalFormat("#") : new DecimalFormat("#.#");
					distanceText = String.format("%s%s", df.format(km), MapApplication.getInstance().getString(R.string.kilometer));
				}
				distanceView.setText(distanceText);
				distanceView.setVisibility(View.VISIBLE);
			} else {
				distanceView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Both trackers send one event map with the given state under "value"; they differ only in the
	 * statistics key.
	 */
	private void trackSaveStat(int state) {
		Map<String, String> event = new HashMap<String, String>();
		event.put("value", String.valueOf(state));
		StatServiceUtil.trackEvent(StatisticsKey.MANAGER_COMMON_PLACE_DELETE, event);
	}

	private void trackEditStat(int state) {
		Map<String, String> event = new HashMap<String, String>();
		event.put("value", String.valueOf(state));
		StatServiceUtil.trackEvent(StatisticsKey.MANAGER_COMMON_PLACE_CLEAR_HOME_OR_COMPANY, event);
	}
}
