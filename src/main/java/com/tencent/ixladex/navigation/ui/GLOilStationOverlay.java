/*
 * Draws gas-station marks on the GL map and fills a popup with the focused station's name,
 * address, distance and up to two fuel prices. The two fuels come from
 * SettingActivity.mDefaultOilNum: oil entries whose gas type id matches slot 0 or slot 1 become
 * the first and second price, and only prices above zero are shown. Once showGasoilMark has been
 * called and the scale level reaches minScaleLevel, drawOtherMark builds one price-label icon per
 * station through buildGasOilItems and draws them each frame. selectedUid is static and so shared
 * by every instance; setPopupWindowContent sets it for a matched station and resetPopWindow puts
 * back "unknow".
 */
package com.tencent.ixladex.navigation.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.holdmark.data.HoldMarkDataManager;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.util.LanelineUtil;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.gas.GasOil;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.sns.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import com.tencent.ixladex.basemap.GeoPoint;

public class GLOilStationOverlay extends GLMarkPopupOverlay {
	private static final String TAG = GLOilStationOverlay.class.getSimpleName();
	/**
	 * Static, so every instance shares it; set from a matching GasOilItem id in
	 * setPopupWindowContent and reset to this sentinel in resetPopWindow.
	 */
	private static String selectedUid = "unknow";
	private TextView nameView;
	private TextView addressView;
	private TextView distanceView;
	/**
	 * getNormalMarkImage returns normalMarkImage when true and alternateMarkImage when false;
	 * alternateMarkImage has no setter, so it keeps the red oil-station drawable.
	 */
	private boolean selected = true;
	/**
	 * Gates drawOtherMark; it stays false until showGasoilMark is called.
	 */
	private boolean gasoilShown = false;
	/**
	 * Lowest MapController scale level at which price labels are drawn; with the default 16, level
	 * 15 draws none and level 16 draws them.
	 */
	private int minScaleLevel = 16;
	private boolean showPrice = false;
	/**
	 * Null means not yet built; drawOtherMark builds it on its first qualifying frame and this
	 * class never rebuilds it afterwards.
	 */
	private ArrayList<GLOilStationOverlay.GasOilItem> gasOilItems = null;
	private int minVisableLevel = 0;
	private int alternateMarkImage = R.drawable.ixladex_mark_red_oilstation;
	private int normalMarkImage = R.drawable.ixladex_mark_red_oilstation;
	private int focusMarkImage = R.drawable.ixladex_mark_red_oilstation;

	public GLOilStationOverlay(MapView mapView, List<Poi> markPoiList,
			GLMarkPopupOverlay.OnPopupClickListener listener) {
		super(mapView, markPoiList, listener);
		gasoilShown = false;
	}

	public GLOilStationOverlay(MapView mapView, List<Poi> markPoiList,
			GLMarkPopupOverlay.OnPopupClickListener listener,
			GLMarkPopupOverlay.MarkClickAnimationExecuter executer) {
		super(mapView, markPoiList, listener, executer);
	}

	/**
	 * Takes effect on the next drawOtherMark frame; showPrice is only read when icons are built,
	 * so calling this after gasOilItems exists leaves the existing labels as they were.
	 */
	public void showGasoilMark(int minScaleLevel, boolean showPrice) {
		gasoilShown = true;
		this.minScaleLevel = minScaleLevel;
		this.showPrice = showPrice;
	}

	@Override
	protected int getFocusMarkImage() {
		return focusMarkImage;
	}

	@Override
	protected int getNormalMarkImage() {
		return selected ? normalMarkImage : alternateMarkImage;
	}

	public void setNormalMarkImage(int resId) {
		normalMarkImage = resId;
	}

	public void setFocusMarkImage(int resId) {
		focusMarkImage = resId;
	}

	/**
	 * Acts only while the activity's current state is a MapStateNavigation; with no activity
	 * instance or another state the call does nothing.
	 */
	public void onNavingClick(Poi poi) {
		MapActivity mapActivity = MapActivity.getInstance();
		if (mapActivity != null) {
			MapState currentState = mapActivity.getState();
			if (currentState instanceof MapStateNavigation) {
				((MapStateNavigation) currentState).parkSearchRoute(poi);
			}
		}
	}

	public void onNavClick(Poi poi) {

		if (poi == null || mapView == null)
			return;

		// The flag is false only for the duration of the route search and is set back to true
		// right after it.
		HoldMarkDataManager.sIsNeedUseUid = false;
		RouteUtil.directRouteSearchFromOverlay(poi, mapView.getContext(), 1);
		HoldMarkDataManager.sIsNeedUseUid = true;

		releaseData();
		// 重绘地图
		populate();
		// The render request comes after populate so the next frame shows the repopulated overlay.
		mapView.controller.controlThread.requestRender();
	}

	@Override
	protected View getPopupWindow() {
		// Inflates a fresh popup on every call and rebinds the three text fields, so later
		// setPopupWindowContent calls write into the most recently inflated views.
		View popupWindow = LayoutInflater.from(mapView.getContext()).inflate(
				R.layout.ixladex_map_oilinformation, null);
		nameView = (TextView) popupWindow
				.findViewById(R.id.ixladex_mark_title);
		addressView = (TextView) popupWindow
				.findViewById(R.id.ixladex_mark_address);
		distanceView = (TextView) popupWindow
				.findViewById(R.id.ixladex_mark_distance);
		// Placeholder that remains when updateDistance finds no usable location result.
		distanceView.setText("...");

		popupWindow.findViewById(R.id.ixladex_go_to_oil_station_btn)
				.setOnClickListener(new OilStationNavListener(this));
		popupWindow.findViewById(R.id.ixladex_mark_road_condition_btn)
				.setOnClickListener(new OilStationDetailListener(this));

		// The body runs only when mFocusIndex lies inside markPoiList; with no focus, such as -1,
		// the popup keeps its placeholder texts.
		if (-1 < mFocusIndex && mFocusIndex < markPoiList.size()) {
			Poi poi = markPoiList.get(mFocusIndex);
			
			if(poi.mGas != null && poi.mGas.getOil() != null){
				GasOil oilType1 = null;
				GasOil oilType2 = null;
				// If several entries match the same slot the last one wins; an entry matching slot
				// 0 is never also taken for slot 1, and a slot holding -1 matches nothing.
				for (GasOil oil : poi.mGas.getOil()) {
					if (oil.getPrice().getGas_type_id() == SettingActivity.mDefaultOilNum[0]
							&& -1 != SettingActivity.mDefaultOilNum[0]) {
						oilType1 = oil;
		
					} else if (oil.getPrice().getGas_type_id() == SettingActivity.mDefaultOilNum[1]
							&& -1 != SettingActivity.mDefaultOilNum[1]) {
						oilType2 = oil;
		
					}
				}
		
				// Both price rows start hidden and are shown only for a price above zero.
				popupWindow.findViewById(R.id.oil_type1_view).setVisibility(View.GONE);
				popupWindow.findViewById(R.id.oil_type2_view).setVisibility(
						View.GONE);
		
				if (null != oilType1) {
					if (0 < oilType1.getPrice().getGas_price()) {
						((TextView) popupWindow.findViewById(R.id.oil_type1_name))
								.setText(oilType1.getPrice().getGas_name());
						((TextView) popupWindow.findViewById(R.id.oil_type1_price))
								.setText(oilType1.getPrice().getGas_price() + "元");
						popupWindow.findViewById(R.id.oil_type1_view)
								.setVisibility(View.VISIBLE);
					} else {
						// A zero or negative price counts as missing, which also decides the
						// divider below.
						oilType1 = null;
					}
				}
		
				if (null != oilType2) {
					if (0 < oilType2.getPrice().getGas_price()) {
						((TextView) popupWindow.findViewById(R.id.oil_type2_name))
								.setText(oilType2.getPrice().getGas_name());
						((TextView) popupWindow.findViewById(R.id.oil_type2_price))
								.setText(oilType2.getPrice().getGas_price() + "元");
						popupWindow.findViewById(R.id.oil_type2_view)
								.setVisibility(View.VISIBLE);
					} else {
						oilType2 = null;
					}
				}
		
				// The divider is visible only when at least one price row is visible.
				if (null == oilType1 && null == oilType2)
					popupWindow.findViewById(R.id.divide_line).setVisibility(
							View.GONE);
				else
					popupWindow.findViewById(R.id.divide_line).setVisibility(
							View.VISIBLE);
			}

			updateDistance(poi);
		}

		return popupWindow;
	}

	/**
	 * Writes nothing when poi is null, there is no result, or status is non-zero, so the previous
	 * text stays; the haversine value is cut to a long, which formatDistance treats as metres.
	 */
	private void updateDistance(Poi poi) {
		LocationResult locationResult = LocationHelper.getInstance()
				.getLastestResult();
		if (poi != null && locationResult != null
				&& locationResult.status == 0) {
			long distance = (long) Utils.distanceByHaversine(
					locationResult.longitude, locationResult.latitude,
					poi.point.getLng(), poi.point.getLat());
			distanceView.setText(formatDistance(distance));
		}
	}

	@Override
	protected void setPopupWindowContent(int index) {
		// An empty list or out-of-range index returns before touching any view, e.g. index 3 with
		// three entries.
		if (null == markPoiList || 0 == markPoiList.size() || -1 >= index
				|| index >= markPoiList.size())
			return;
		String name = markPoiList.get(index).name;
		String address = markPoiList.get(index).addr;
		String distance = markPoiList.get(index).dis;
		if (null != name) {
			nameView.setText(name);
		}
		if (null != address) {
			addressView.setText(address);
		}
		// A non-empty dis on the Poi is preferred over a location fix; text that fails to parse
		// falls back to 0 and shows as zero metres.
		if (!TextUtils.isEmpty(distance)) {
			long dis = 0;
			try {
				dis = Long.parseLong(distance);
			} catch (Exception e) {
			}
			distanceView.setText(formatDistance(dis));
		} else {
			updateDistance(markPoiList.get(index));
		}

		Poi poi = markPoiList.get(index);
		// Stations without gas data keep whatever price rows the popup already showed and leave
		// selectedUid unchanged.
		if(poi.mGas == null || poi.mGas.getOil() == null)
			return;
		GasOil oilType1 = null;
		GasOil oilType2 = null;
		for (GasOil oil : poi.mGas.getOil()) {
			if (oil.getPrice().getGas_type_id() == SettingActivity.mDefaultOilNum[0]
					&& -1 != SettingActivity.mDefaultOilNum[0]) {
				oilType1 = oil;

			} else if (oil.getPrice().getGas_type_id() == SettingActivity.mDefaultOilNum[1]
					&& -1 != SettingActivity.mDefaultOilNum[1]) {
				oilType2 = oil;

			}
		}

		popupWindow.findViewById(R.id.oil_type1_view).setVisibility(View.GONE);
		popupWindow.findViewById(R.id.oil_type2_view).setVisibility(
				View.GONE);

		if (null != oilType1) {
			if (0 < oilType1.getPrice().getGas_price()) {
				((TextView) popupWindow.findViewById(R.id.oil_type1_name))
						.setText(oilType1.getPrice().getGas_name());
				((TextView) popupWindow.findViewById(R.id.oil_type1_price))
						.setText(oilType1.getPrice().getGas_price() + "元");
				popupWindow.findViewById(R.id.oil_type1_view)
						.setVisibility(View.VISIBLE);
			} else {
				oilType1 = null;
			}
		}

		if (null != oilType2) {
			if (0 < oilType2.getPrice().getGas_price()) {
				((TextView) popupWindow.findViewById(R.id.oil_type2_name))
						.setText(oilType2.getPrice().getGas_name());
				((TextView) popupWindow.findViewById(R.id.oil_type2_price))
						.setText(oilType2.getPrice().getGas_price() + "元");
				popupWindow.findViewById(R.id.oil_type2_view)
						.setVisibility(View.VISIBLE);
			} else {
				oilType2 = null;
			}
		}

		if (null == oilType1 && null == oilType2)
			popupWindow.findViewById(R.id.divide_line).setVisibility(View.GONE);
		else
			popupWindow.findViewById(R.id.divide_line).setVisibility(
					View.VISIBLE);

		// Selection needs built items; before the first drawOtherMark builds them, selectedUid is
		// left as it was.
		if (null == gasOilItems || 0 >= gasOilItems.size())
			return;

		// Matches poi.uid against item.id, which buildGasOilItems copies from the same uid; the
		// first match sets selectedUid, requests a redraw and stops.
		for (int i = 0; i < gasOilItems.size(); i++) {
			final GLOilStationOverlay.GasOilItem item = gasOilItems.get(i);
			if (poi.uid.equals(item.id)) {
				selectedUid = item.id;
				mapView.requestRender();
				return ;
			}
		}

	}
	
	@Override
	protected void resetPopWindow() {
		// Because the field is static, this clears the selection seen by every instance.
		selectedUid = "unknow";
		mapView.requestRender();
	}

	public void popupIsHide() {
		// Only clears the inherited flag; no redraw is requested.
		popIsShow = false;
	}

	@Override
	protected void drawOtherMark(GL10 gl) {
		// Labels are neither built nor drawn until showGasoilMark has run and the map is zoomed in
		// to at least minScaleLevel.
		if (gasoilShown
				&& MapController.getCurrScaleLevel() >= this.minScaleLevel) {
			if (gasOilItems == null) {
				buildGasOilItems();
			}

			if (gasOilItems != null) {
				for (int i = 0; i < gasOilItems.size(); i++) {
					final GLOilStationOverlay.GasOilItem item = gasOilItems.get(i);
					// Every item is drawn except the one whose uid equals selectPoi.
					if (selectPoi == null || !selectPoi.equals(item.uid))
						drawItem(item.icon.getGlIcon2D(gl, mapView, false),
								item.point, gl);
				}
			}
		}
	}

	/**
	 * A station gets no item unless at least one matching fuel has a positive price, so
	 * gasOilItems can be shorter than markPoiList or empty.
	 */
	private void buildGasOilItems() {
		gasOilItems = new ArrayList<GLOilStationOverlay.GasOilItem>();
		for (int i = 0; i < markPoiList.size(); i++) {
			Poi poi = markPoiList.get(i);
			if(poi.mGas == null || poi.mGas.getOil() == null)
				continue;
			GasOil oilType1 = null;
			GasOil oilType2 = null;
			for (GasOil oil : poi.mGas.getOil()) {
				if (oil.getPrice().getGas_type_id() == SettingActivity.mDefaultOilNum[0]
						&& -1 != SettingActivity.mDefaultOilNum[0]) {
					oilType1 = oil;
	
				} else if (oil.getPrice().getGas_type_id() == SettingActivity.mDefaultOilNum[1]
						&& -1 != SettingActivity.mDefaultOilNum[1]) {
					oilType2 = oil;
	
				}
			}
	
			popupWindow.findViewById(R.id.oil_type1_view).setVisibility(View.GONE);
			popupWindow.findViewById(R.id.oil_type2_view).setVisibility(
					View.GONE);
	
			if (null != oilType1) {
				if (0 < oilType1.getPrice().getGas_price()) {
					((TextView) popupWindow.findViewById(R.id.oil_type1_name))
							.setText(oilType1.getPrice().getGas_name());
					((TextView) popupWindow.findViewById(R.id.oil_type1_price))
							.setText(oilType1.getPrice().getGas_price() + "元");
					popupWindow.findViewById(R.id.oil_type1_view)
							.setVisibility(View.VISIBLE);
				} else {
					oilType1 = null;
				}
			}
	
			if (null != oilType2) {
				if (0 < oilType2.getPrice().getGas_price()) {
					((TextView) popupWindow.findViewById(R.id.oil_type2_name))
							.setText(oilType2.getPrice().getGas_name());
					((TextView) popupWindow.findViewById(R.id.oil_type2_price))
							.setText(oilType2.getPrice().getGas_price() + "元");
					popupWindow.findViewById(R.id.oil_type2_view)
							.setVisibility(View.VISIBLE);
				} else {
					oilType2 = null;
				}
			}
	
			if (null == oilType1 && null == oilType2)
				popupWindow.findViewById(R.id.divide_line).setVisibility(View.GONE);
			else
				popupWindow.findViewById(R.id.divide_line).setVisibility(
						View.VISIBLE);
	
			if (null != oilType1 || null != oilType2) {
				Pair<String, String> firstPrice = null;
				Pair<String, String> secondPrice = null;
				if (null != oilType1) {
					firstPrice = new Pair<String, String>(oilType1.getPrice()
							.getGas_name(), String.valueOf(oilType1.getPrice()
							.getGas_price()));
				}
	
				if (null != oilType2) {
					secondPrice = new Pair<String, String>(oilType2.getPrice()
							.getGas_name(), String.valueOf(oilType2.getPrice()
							.getGas_price()));
					// Moves a lone second fuel into the first slot, so firstPrice is non-null for
					// every built item; e.g. no type1 and a priced type2 gives (type2, null).
					if (null == oilType1) {
						firstPrice = secondPrice;
						secondPrice = null;
					}
				}
	
				Bitmap bmp = LanelineUtil.getGasOilMark(firstPrice, secondPrice, showPrice);
				GLIconItem icon = new GLIconItem();
				String id = poi.uid;
				// The icon key is "normal_" followed by the station uid, e.g. uid 123 gives
				// "normal_123".
				icon.setIcon(false, bmp, "normal_" + id, 2);
	
				GLOilStationOverlay.GasOilItem item = new GLOilStationOverlay.GasOilItem();
				item.uid = poi.uid;
				item.icon = icon;
				item.point = poi.point;
				item.id = id;
				gasOilItems.add(item);
			}
			
		}
	}

	/**
	 * Left empty; the two popup buttons get their own listeners in getPopupWindow.
	 */
	@Override
	protected void performOnClick(View v) {

	}

	/**
	 * 格式化距离文字
	 */

	private String formatDistance(long distance) {
		StringBuilder stringBuilder = new StringBuilder();
		Resources resources = mapView.getResources();
		String unitMetre = resources.getString(R.string.meter_in_english);
		String unitKM = resources.getString(R.string.kilometer_in_english);
		// Below 1000 it prints whole metres; from 1000 it prints kilometres with one decimal under
		// 100 km and none from 100 km, e.g. 999 gives 999 metres, 1500 gives 1.5 km and 123456
		// gives 123 km.
		if (distance < 1000) {
			stringBuilder.append(distance);
			stringBuilder.append(unitMetre);
		} else {
			float distKilo = ((float) distance / 1000);
			if (distKilo < 100) {
				stringBuilder.append(String.format("%.1f", distKilo));
			} else {
				stringBuilder.append(String.format("%.0f", distKilo));
			}
			stringBuilder.append(unitKM);
		}
		return stringBuilder.toString();
	}

	/**
	 * Used the next time getNormalMarkImage is called; no redraw is requested here.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setMinVisableLevel(int level) {
		this.minVisableLevel = level;
	}

    /**
     * One price-label icon per station; uid and id both hold poi.uid, with id used for selection
     * matching and uid for the selectPoi check in drawOtherMark.
     */
    public static class GasOilItem {
      public String uid;
      public GeoPoint point;
      public GLIconItem icon;
      public String id;
    }
}
