package com.tencent.ixladex;

import android.content.Intent;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.StreetViewPoi;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.util.StringUtil;

public class MapApi extends OldMapApi {

	@Override
	public void apiProcess(String uri) {
		// Short links are handled and returned before any prefix test, so none of the branches
		// below sees them.
		if (isShortLink(uri)) { // 短链处理
			parseShortLink(uri);
			return;
		}

		// 地点搜索
		if (uri.startsWith("sosomap://map/search")
				|| uri.startsWith("sosomap://map/busline")) {
			showGeoLink(uri);
		} else if (uri.startsWith("sosomap://map/routeplan")) {
			startRouteLink(uri);
		} else if (uri.startsWith("sosomap://map/detail")) {
			showPoiLink(uri);
		} else if (uri.startsWith("sosomap://streetview")) {
		} else if (uri.startsWith("sosomap://map/geocoder")) {
			handleGeocoderUri(uri);
		} else {
			super.apiProcess(uri);
		}
	}

	/**
	 * 地点搜索
	 * @param uri
	 */
	private void showGeoLink(String uri) {
		// Only keyword is required; city is read just when a keyword exists and may still be
		// empty.
		String keyword = StringUtil.fromUTF8(getUriParam(uri, "keyword"));
		if (StringUtil.isEmpty(keyword)) {
			gotoMapActivity();
		} else {
			String city = StringUtil.fromUTF8(getUriParam(uri, "city"));
			Intent intent = MapActivity.getIntentToMe(5, this);
			intent.putExtra("EXTRA_KEYWORD", keyword);
			intent.putExtra("EXTRA_CITY", city);
			startActivity(intent);
		}
	}

	/**
	 * 显示POI
	 * @param uri
	 */
	private void showPoiLink(String uri) {
		Poi poi = new Poi();
		poi.uid = getUriParam(uri, "uid");
		poi.name = StringUtil.fromUTF8(getUriParam(uri, "name"));
		poi.addr = StringUtil.fromUTF8(getUriParam(uri, "addr"));
		poi.phone = StringUtil.fromUTF8(getUriParam(uri, "phone"));

		String coordStr = StringUtil.fromUTF8(getUriParam(uri, "coord"));
		if (!StringUtil.isEmpty(coordStr)) {
			String[] coord = coordStr.split(",");
			if (coord.length > 1) {
				try {
					float x = Float.parseFloat(coord[0]);
					float y = Float.parseFloat(coord[1]);
					// Degrees are scaled by 1E6 and truncated to int, so "39.5,116.25" gives
					// GeoPoint(39500000, 116250000). A part that fails to parse is ignored,
					// leaving point null, and the check below then opens the plain map.
					poi.point = new GeoPoint((int) (x * 1E6), (int) (y * 1E6));
				} catch (Exception e) {
				}
			}
		}

		String poitypeStr = getUriParam(uri, "poitype");
		if (!StringUtil.isEmpty(poitypeStr)) {
			try {
				// An unparsable poitype resets the type to 0, while an absent one leaves the Poi's
				// default untouched.
				poi.poiType = Integer.parseInt(poitypeStr);
			} catch (NumberFormatException e) {
				poi.poiType = 0;
			}
		}

		/** 街景处理 */
		String panoStr = getUriParam(uri, "pano");
		if (!StringUtil.isEmpty(panoStr)) {
			// A non-empty pano value attaches street-view info to the poi's detail, with src fixed
			// at "1".
			poi.detail.streetViewInfo = new StreetViewPoi();
			poi.detail.streetViewInfo.svid = panoStr;
			poi.detail.streetViewInfo.src = "1";
		}

		// poi 数据检查
		if (poi.point == null || StringUtil.isEmpty(poi.name)) {
			// Showing the point needs both a parsed coordinate and a name; either one missing
			// opens the plain map.
			gotoMapActivity();
		} else {
			// a stop or any other place shows on the map as a geo link's place does
			startActivity(getShowPointIntent(poi));
		}
	}

	/**
	 * 启动线路规划
	 * @param uri
	 */
	private void startRouteLink(String uri) {
		String typeStr = getUriParam(uri, "type");
		// The type is required. "nav" or "drive" in any letter case store 1, only lowercase "bus"
		// stores 0, and anything else opens the plain map before any from/to state is written.
		if (StringUtil.isEmpty(typeStr)) {
			gotoMapActivity();
			return;
		}

		// 导航路线或驾车路线
		if (typeStr.equalsIgnoreCase("nav")
				|| typeStr.equalsIgnoreCase("drive")) {
			RouteSearchParams.getInstance().setType(1);
		} else if (typeStr.equals("bus")) {
			// 公交
			RouteSearchParams.getInstance().setType(0);
		} else {
			gotoMapActivity();
			return;
		}

		// 起始点
		Poi startPoi = new Poi();
		startPoi.name = StringUtil.fromUTF8(getUriParam(uri, "from"));
		startPoi.uid = StringUtil.fromUTF8(getUriParam(uri, "fromuid"));
		String cityStr = StringUtil.fromUTF8(getUriParam(uri, "fromcity"));
		// RouteSearchParams is a shared singleton. The type, from and to values are all written
		// before the intent is built, because the intent reads getType back from it.
		RouteSearchParams.getInstance().setFromCity(cityStr);

		String coordStr = StringUtil.fromUTF8(getUriParam(uri, "fromcoord"));
		if (!StringUtil.isEmpty(coordStr)) {
			String[] coord = coordStr.split(",");
			if (coord.length > 1) {
				try {
					// 要保持6位精度
					float lat = Float.parseFloat(coord[0]);
					float lng = Float.parseFloat(coord[1]);
					startPoi.point = new GeoPoint((int) (lat * 1E6),
							(int) (lng * 1E6));
				} catch (Exception e1) {
				}
			}
		}
		// changeFromInfo gets 1 for a coordinate without a name, 2 for a name without a
		// coordinate, and 3 for both. With neither, the start falls back to my location.
		if (startPoi.point == null) {
			// "CurrentLocation" has no comma, so it never parses as a coordinate and always
			// reaches this check.
			if ("CurrentLocation".equalsIgnoreCase(coordStr)) {
				// 我的位置到任意地
				RouteSearchParams.getInstance().setFromMyLocationToAnywhere();
			} else {
				// 没有坐标
				if (!StringUtil.isEmpty(startPoi.name)) {
					RouteSearchParams.getInstance().changeFromInfo(
							2, startPoi);
				} else {
					RouteSearchParams.getInstance().setFromMyLocationToAnywhere();
				}
			}
		} else {
			if (StringUtil.isEmpty(startPoi.name)) {
				// 没有地址
				RouteSearchParams.getInstance().changeFromInfo(
						1, startPoi);
			} else {
				// 有地址有坐标
				RouteSearchParams.getInstance().changeFromInfo(
						3, startPoi);
			}
		}
		// 终点
		Poi endPoi = new Poi();
		endPoi.name = StringUtil.fromUTF8(getUriParam(uri, "to"));
		endPoi.uid = StringUtil.fromUTF8(getUriParam(uri, "touid"));
		String endCityStr = StringUtil.fromUTF8(getUriParam(uri, "tocity"));
		RouteSearchParams.getInstance().setToCity(endCityStr);

		coordStr = StringUtil.fromUTF8(getUriParam(uri, "tocoord"));
		if (!StringUtil.isEmpty(coordStr)) {
			String[] coord = coordStr.split(",");
			if (coord.length > 1) {
				try {
					float lat = Float.parseFloat(coord[0]);
					float lng = Float.parseFloat(coord[1]);
					endPoi.point = new GeoPoint((int) (lat * 1E6),
							(int) (lng * 1E6));
				} catch (Exception e1) {
				}
			}
		}
		// The destination uses the same 1/2/3 codes. When it has neither a coordinate nor a name
		// nor "CurrentLocation", nothing is set for it, unlike the start.
		if (endPoi.point == null) {
			if ("CurrentLocation".equalsIgnoreCase(coordStr)) {
				// 到我的位置到任意地
				RouteSearchParams.getInstance().setToType(RouteSearchParams.MY_LOCATION);
			} else {
				// 没有坐标
				if (!StringUtil.isEmpty(endPoi.name)) {
					RouteSearchParams.getInstance().changeToInfo(
							2, endPoi);
				}
			}
		} else {
			if (StringUtil.isEmpty(endPoi.name)) {
				// 没有地址
				RouteSearchParams.getInstance().changeToInfo(
						1, endPoi);
			} else {
				// 有地址有坐标
				RouteSearchParams.getInstance().changeToInfo(
						3, endPoi);
			}
		}
		Intent directRouteSearchIntent = MapActivity.getIntentToMe(1, this);
		directRouteSearchIntent.putExtra("EXTRA_DIRECT_ROUTE_SEARCH", true);
		directRouteSearchIntent.putExtra("EXTRA_DIRECT_ROUTE_SEARCH_TYPE",
				RouteSearchParams.getInstance().getType());
		String tacticStr = getUriParam(uri, "tactic");
		// tactic is forwarded only when it parses to an integer from 0 to 3. Any other value is
		// dropped, and the search starts without that extra.
		if (!StringUtil.isEmpty(tacticStr)) {
			try {
				int tactic = Integer.parseInt(tacticStr);
				if (tactic >= 0 && tactic <= 3)
					directRouteSearchIntent.putExtra("EXTRA_DIRECT_ROUTE_SEARCH_FEATURE", tactic);
			} catch (Exception e1) {
			}
		}
		startActivity(directRouteSearchIntent);
		finish();
	}

	/**
	 * 显示点坐标
	 * @param uri
	 */
	private void handleGeocoderUri(String uri) {
		String coordStr = StringUtil.fromUTF8(getUriParam(uri, "coord"));
		if (StringUtil.isEmpty(coordStr)) {
			gotoMapActivity();
		} else {
			String[] coord = coordStr.split(",");
			if (coord.length > 1) {
				try {
					float lat = Float.parseFloat(coord[0]);
					float lng = Float.parseFloat(coord[1]);
					GeoPoint pt = new GeoPoint((int) (lat * 1E6),
							(int) (lng * 1E6));
					// 加上地图高亮显示该地点
					Intent intent = MapActivity.getIntentToMe(0, this);
					intent.putExtra(
							"EXTRA_SHOW_POINT", true);
					intent.putExtra("EXTRA_CENTER", pt);
					startActivity(intent);
					finish();
				} catch (Exception e1) {
					// Here a coordinate that fails to parse, or that has fewer than two parts,
					// opens the plain map and finishes this activity, rather than being silently
					// ignored.
					gotoMapActivity();
					finish();
				}
			} else {
				gotoMapActivity();
				finish();
			}
		}
	}
}
