/*
 * Builds a popup over MapActivity and fills it with the last saved parking record, read from the
 * "parking" preferences under last_parking_info. getView inflates the layout on first use and
 * afterwards only repositions the marker icon. initInfo then fills the text views, so getView must
 * have run first. The showing flag is set from outside through setShow and decides whether
 * onBackKey closes the popup. Clicks close the popup, delete the record, or open the last-parking
 * detail page, and each of these asks MapActivity to remove the popup view.
 */
package com.tencent.ixladex.park.ui;

import com.tencent.ixladex.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.park.bean.ParkingInfoBean;
import com.tencent.ixladex.sns.util.LngLatUtil;
import com.tencent.ixladex.sns.util.MarkerScaleHelper;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.KeyObjectPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ParkPopupView implements View.OnClickListener, View.OnTouchListener {
	private ImageView incidentImage;
	private View closeView;
	private View detailView;
	private View rootView;
	private TextView positionText;
	private TextView distanceText;
	private TextView nameText;
	private TextView timeText;
	private TextView actionText;
	private MapActivity mapActivity;
	private ParkingInfoBean parkingInfo;
	private boolean showing = false;

	public ParkPopupView(MapActivity activity) {
		mapActivity = activity;
	}

	public View getView() {
		if (rootView == null) {
			createView();
		} else {
			drawIncidentImage();
		}
		return rootView;
	}

	/**
	 * Returns the existing rootView unchanged when no activity is set. Otherwise it inflates a new
	 * layout, replacing any earlier view, and registers this object as the click listener on the
	 * root, the close button, the detail panel and the action text.
	 */
	public View createView() {
		if (mapActivity == null) {
			return rootView;
		}
		rootView = LayoutInflater.from(mapActivity).inflate(R.layout.park_popup_root_view_layout, null);
		rootView.setOnClickListener(this);

		this.positionText = (TextView) rootView.findViewById(R.id.position_text);
		this.distanceText = (TextView) rootView.findViewById(R.id.distance);
		this.nameText = (TextView) rootView.findViewById(R.id.incident_description);
		this.timeText = (TextView) rootView.findViewById(R.id.time);
		this.actionText = (TextView) rootView.findViewById(R.id.goto_detail);

		this.closeView = rootView.findViewById(R.id.closeBtn);
		closeView.setOnClickListener(this);

		detailView = rootView.findViewById(R.id.popupWindow);
		detailView.setOnClickListener(this);
		actionText.setOnClickListener(this);

		this.incidentImage = (ImageView) rootView.findViewById(R.id.incidentIcon);
		return rootView;
	}

	public void initInfo() {
		KeyObjectPreferences poiInfoPref = new KeyObjectPreferences(
				MapApplication.getInstance().getApplicationContext(), "parking", Context.MODE_PRIVATE);

		// parkingInfo is kept as a field because onClick and getDistanceText read it later; a null
		// record leaves every text view as inflated.
		parkingInfo = poiInfoPref.getObject("last_parking_info", ParkingInfoBean.class);
		if (parkingInfo != null) {
			if (parkingInfo.getParkPosition() != null) {
				// Shown as level, dash, position; for example level B2 and position 15 give
				// "B2-15".
				positionText.setText(parkingInfo.getParkLevel() + "-" + parkingInfo.getParkPosition());
			}
			if (parkingInfo.getParkName() != null) {
				nameText.setText(parkingInfo.getParkName());
			}
			if (parkingInfo.getParkTime() != null) {
				// The emptiness check formats the time with a suffix appended.
				// SimpleDateFormat.parse(String) stops once the pattern is matched, so the suffix
				// does not change the result, and the text set below is the same elapsed string
				// without it.
				String timeStr = formatElapsedTime(parkingInfo.getParkTime() + "前");
				if (timeStr != null && !"".equals(timeStr)) {
					timeText.setText(formatElapsedTime(parkingInfo.getParkTime()));
				}
			}
			// Up-floor records turn the action into a delete button; onClick checks the same flag
			// to choose between deleting the record and opening the details.
			if (parkingInfo.isUpFloor()) {
				actionText.setText(R.string.delete_parking);
				StatServiceUtil.trackEvent(StatisticsKey.PARK_MARK_GROUND);
			} else {
				StatServiceUtil.trackEvent(StatisticsKey.PARK_MARK_UNDERGROUND);
			}
		}
		// The distance is set only when a value exists; otherwise the view keeps its previous
		// text.
		if (getDistanceText() != null) {
			distanceText.setText(getDistanceText());
		}
		drawIncidentImage();
	}

	/**
	 * Returns true, consuming the back key, only when the popup is marked showing and an activity
	 * exists to remove it from.
	 */
	public boolean onBackKey() {
		if (showing) {
			if (mapActivity != null) {
				mapActivity.removeParkPopupWindowView();
				return true;
			}
		}
		return false;
	}

	public void drawIncidentImage() {
		// The icon is scaled for the current map zoom level and then placed so that its left edge
		// is at the screen x of the map center.
		Bitmap bitmap = MarkerScaleHelper.getInstance().getScaledMarkerIcon(rootView.getResources(),
				R.drawable.park_popup_bitmap_icon, MapActivity.getInstance().mapView.controller.getScaleLevel());
		incidentImage.setImageBitmap(bitmap);
		MapController control = MapActivity.getInstance().mapView.controller;
		// The center geo point goes to map pixels and then to GL screen coordinates, the same
		// chain ParkPosOverlay uses for its marker.
		DoublePoint center = control.pixel2GlScreen(control.geoToPixel(control.getCenter(), null), null);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) incidentImage.getLayoutParams();
		layoutParams.leftMargin = (int) center.x;
		float scale = 8 * MarkerScaleHelper.getInstance().getMarkerScale(
				MapActivity.getInstance().mapView.controller.getScaleLevel());
		// Subtracting the bitmap height makes the icon's bottom edge, not its top, land on the
		// center point.
		layoutParams.topMargin = (int) center.y - bitmap.getHeight();
		incidentImage.setLayoutParams(layoutParams);
		rootView.invalidate();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	@Override
	public void onClick(View v) {
		// Clicks on the detail panel fall through every branch and do nothing; any other unlisted
		// view, such as the root background, closes the popup.
		if (v == closeView) {
			if (mapActivity != null) {
				mapActivity.removeParkPopupWindowView();
			}
		} else if (v == actionText) {
			// Up-floor records are deleted and the popup is closed; otherwise the popup closes
			// first and then the last-parking detail page opens.
			if (parkingInfo != null && parkingInfo.isUpFloor()) {
				clearLastParking();
				if (mapActivity != null) {
					mapActivity.removeParkPopupWindowView();
				}
			} else {
				if (mapActivity != null) {
					mapActivity.removeParkPopupWindowView();
					ParkPageHelper.enterLastParkingInfoDisplayPage(mapActivity);
				}
			}

		} else if (v != detailView) {
			if (mapActivity != null) {
				mapActivity.removeParkPopupWindowView();
			}
		}
	}

	/**
	 * 清除上次停车记录
	 */
	private void clearLastParking() {
		// The record is replaced by a new empty bean under the same key rather than removed, and
		// the map's parking overlay is taken off.
		ParkingInfoBean parkingInfo = new ParkingInfoBean();
		KeyObjectPreferences parkingPref = new KeyObjectPreferences(MapApplication.getInstance()
				.getApplicationContext(), "parking", Context.MODE_PRIVATE);
		parkingPref.putObject("last_parking_info", parkingInfo);
		MapActivity.getInstance().removeParkOverlay();
		if (mapActivity != null) {
			ToastHelper.showCustomToast(mapActivity, mapActivity.getString(R.string.parking_deleted), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Returns the time since timeStr as days, hours and minutes, leaving out zero parts. A parse
	 * failure, a gap under one minute or a future time gives the empty string. Example: 93,900,000
	 * ms elapsed gives day 1, hour 26-24=2 and minute 1565-1440-120=5, so "1天2小时5分钟".
	 */
	private String formatElapsedTime(String timeStr) {
		String rlt = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date now = new Date();
		Date parkTime;
		try {
			parkTime = sdf.parse(timeStr);
		} catch (ParseException e) {
			return rlt;
		}
		long offsetMillis = now.getTime() - parkTime.getTime();
		long day = offsetMillis / (24 * 60 * 60 * 1000);
		long hour = offsetMillis / (60 * 60 * 1000) - day * 24;
		long min = offsetMillis / (60 * 1000) - day * 24 * 60 - hour * 60;

		if (day > 0)
			rlt += day + "天";
		if (hour > 0)
			rlt += hour + "小时";
		if (min > 0)
			rlt += min + "分钟";
		return rlt;
	}

	private String getDistanceText() {
		LocationResult lastResult = LocationHelper.getInstance().getLastestResult();
		String rlt = null;
		// A distance is returned only for a location of type 1 with accuracy of 100 or less and a
		// saved parking position; otherwise the result is null.
		if (lastResult != null && lastResult.type == 1 && lastResult.accuracy <= 100 && parkingInfo != null) {
			if (parkingInfo.getParkPos() != null) {
				rlt = LngLatUtil.distanceToShow(lastResult.latitude, lastResult.longitude, parkingInfo.getParkPos().latitude,
						parkingInfo.getParkPos().longitude);
			}
		}
		return rlt;
	}

	public boolean isShow() {
		return showing;
	}

	public void setShow(boolean showing) {
		this.showing = showing;
	}
}
