/*
 * Turns route-search server responses into Route objects, and turns saved bus and car routes back
 * into the server's JSON layout. Compressed responses are inflated, decoded as GBK text and
 * recorded in the NavSimulate singleton before JSON parsing. The info object's error and type then
 * choose between endpoint choice lists, a single car route, walk routes, common-road-only results
 * and up to three alternative car routes. Car segments come from parseCarRoute (basic) or
 * parseCarSegments (guidance data), bus segments from parseBusRoute and walk segments from
 * parseWalkRoute; when a route has segments, they are wrapped in start and end marker segments.
 * Coordinate strings hold an absolute first point followed by deltas, each parser widens route.mbr
 * as it reads points, and composeFavoriteRouteJson and parseFavoriteRoute form a save/restore pair
 * whose segment start indices, ranges and tips index into route.points.
 */
package com.tencent.ixladex.route.search;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.map.navigation.data.NavigationJNI;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.navigation.data.NavCarRouteSegment;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.gas.Gas;
import com.tencent.ixladex.poi.data.gas.GasExtra;
import com.tencent.ixladex.poi.data.gas.GasOil;
import com.tencent.ixladex.poi.data.gas.GasPrice;
import com.tencent.ixladex.poi.data.gas.GasReport;
import com.tencent.ixladex.poi.data.gas.GasReportReport;
import com.tencent.ixladex.route.data.BusRouteSegment;
import com.tencent.ixladex.route.data.CarRouteSegment;
import com.tencent.ixladex.route.data.KeyPlace;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteCommon;
import com.tencent.ixladex.route.data.RouteEndChoice;
import com.tencent.ixladex.route.data.RouteForbidden;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.data.TaxiFee;
import com.tencent.ixladex.route.data.Tip;
import com.tencent.ixladex.route.data.WalkRouteSegment;
import com.tencent.ixladex.route.util.DistanceToStringUtil;
import com.tencent.ixladex.util.JsonUtil;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.ixladex.util.TransformUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.InflaterInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路线结果的Json解析，构造输出Json结果
 * 目前在地图中可以序列化的结果包括 汽车、公交
 *
 */
public class RouteResultParser {
	public static final int SEGMENT_TYPE_BUS = 1;
	/**
	 * Eight compass directions starting at east and turning counterclockwise in 45-degree steps.
	 * parseWalkSegment turns the server's direction index into one of these strings and
	 * walkDirectionIndex maps it back, so this order is part of both the response and the
	 * saved-route format.
	 */
	public static final String[] WALK_DIRECTION = new String[] { "东", "东北", "北",
			"西北", "西", "西南", "南", "东南" };

	/**
	 * Key of the array of alternative car routes inside detail in multi-route responses; the
	 * parsers read at most its first three entries.
	 */
	private static final String MT = "mt";

	/**
	 * 服务器返回结果的类型
	 */
	// 汽车列表结果类型
	public static final int RETURN_TYPE_DRIVE_LIST = 21;
	// 公交列表结果类型
	public static final int RETURN_TYPE_BUS_LIST = 14;
	// 公交结果类型
	public static final int RETURN_TYPE_BUS_RESULT = 15;
	// 汽车详细结果类型
	public static final int RETURN_TYPE_DRIVE_RESULT_DIFF = 44;
	// 步行结果返回类型
	public static final int RETURN_TYPE_WALK_RESULT = 75;
	// 只有公共道路的结果返回类型
	private static final int RETURN_TYPE_ONLY_COMMON_ROAD = 94;
	
	/**
	 * Json常量
	 */
	// 汽车、公交公用
	public static final String INFO = "info";
	/**
	 * start and dest name the endpoint objects under info, each holding query, pointx/pointy and
	 * uid; parseRoutes also reads rnum, nonstop and type from them to decide whether an endpoint
	 * is settled.
	 */
	public static final String START = "start";
	public static final String DEST = "dest";
	public static final String NAME = "name";
	public static final String COORS = "coors";
	public static final String TO = "to";
	public static final String QUERY = "query";
	public static final String TYPE = "type";
	public static final String DETAIL = "detail";
	public static final String BOUNDS = "bounds";
	public static final String ROUTE = "route";
	public static final String POINTX = "pointx";
	public static final String POINTY = "pointy";
	public static final String SEGMENT = "segment";
	public static final String FORM = "form";
	public static final String GRADE = "grade";
	public static final String SOUND_ID = "sound_id";
	public static final String DIRECTION_TEXT = "directText";
	public static final String UID = "uid";
	public static final String ADDR = "addr";
	public static final String POITYPE = "poitype";
	public static final String ERROR = "error";
	public static final String DIRECTION = "direction";
	public static final String CONDITION = "cond";
	public static final String LEVEL = "level";
	public static final String COUNT = "count";
	// driver
	public static final String TYPE_WEIGHT = "typeWeight";
	public static final String WEIGHT = "weight";
	public static final String SEGMENTLIST = "segmentList";
	public static final String ACCESSORIAL = "accessorialInfo";
	public static final String TEXTINFO = "textInfo";
	public static final String COORSTART = "coorStart";
	public static final String COORNUM = "coorNum";
	public static final String ROADNAME = "roadName";
	public static final String ROADLENGTH = "roadLength";
	public static final String KP = "kp";
	public static final String ACTION = "action";
	public static final String PARKS = "parks";
	public static final String NONSTOP = "nonstop";
	public static final String TIME = "time";
	public static final String NAVTRAFFIC = "navtraffic";
	public static final String ACTION_LENGTH = "action_length";
	public static final String LIMHEIGHT = "limheight";
	public static final String LIMSPEED = "limspeed";
	public static final String MAXLANES = "maxlanes";
	public static final String MINLANES = "minlanes";
	/**
	 * The key text is grade_id; parseCarSegments stores its value in the segment's roadType, and
	 * every guidance tip of that segment copies it.
	 */
	public static final String GRID_ID = "grade_id";
	public static final String FEE = "fee";
	public static final String FEES = "fees";
	public static final String EXIT_DISTANCE = "exitdist";
	public static final String ENTER_ACTION = "enter_action";
	public static final String PREV_INTER_DIST = "prev_inter_dist";
	/**
	 * Per-segment array of intersection enlargement entries (arrow, pattern, point, coorStart,
	 * uid) read into enlargeImg by parseCarSegments.
	 */
	public static final String BR = "br";
	public static final String COOR_START = "coor_start";
	public static final String COOR_NUM = "coor_num";
	public static final String DRIVE_TIME = "driveTime";
	public static final String INTERSECTION = "intersection";
	public static final String INTERSECTIONS = "intersections";

	public static final String MSG = "msg";

	public static final String STARTFEE = "start_fee";
	public static final String UNITFEE = "unit_fee";
	public static final String TIPS = "tips";

	/**
	 * When sound_ids or intersections arrays are present, parseCarSegments replaces the single
	 * sound_id or intersection value with NavigationJNI.nativeChangeNavType applied to the whole
	 * array.
	 */
	public static final String SOUND_IDS = "sound_ids";
	public static final String FORM_ID = "form_id";
	public static final String VOICE_FLAG = "voice_flag";
	
	public static final String SPEED = "speed";

	/**
	 * Values of tips_type in car segment tips; parseCarSegments maps each to a guidance accessory
	 * type, and values 1 and 3 produce no accessory point.
	 */
	public static final int NAV_TIP_GAS_STATION = 1;
	public static final int NAV_TIP_SERVICE_AREA = 2;
	public static final int NAV_TIP_TRAFFIC_INFO = 3;
	public static final int NAV_TIP_CAMERA = 4;
	public static final int NAV_TIP_TOLL = 5;
	public static final int NAV_TIP_JUCTION = 6;
	public static final int NAV_TIP_TUNNEL = 7;
	public static final int NAV_TIP_BRANCH = 8;
	/**
	 * Read only for service-area tips, into warm_sapa and nextSapaDist of the accessory point.
	 */
	public static final String WARM_SAPA = "warm_sapa";
	public static final String NEXT_SAPA_DIST = "next_sapa_dist";
	

	/**
	 * bus
	 */
	public static final String INTERVALS = "intervals";
	/**
	 * intervals and trans are parallel arrays in bus details: trans must hold one more entry than
	 * intervals, entry i giving the walk and boarding stop before bus i and entry i+1 giving its
	 * alighting stop.
	 */
	public static final String TRANS = "trans";
	public static final String GETOFF = "getoff";
	public static final String GETON = "geton";
	public static final String TRANSFER_INTERNAL = "internal";
	public static final String BEGIN = "begin";
	public static final String END = "end";
	public static final String STATION_NUM = "station_num";
	public static final String WALK = "walk";
	public static final String DISTANCE = "distance";
	public static final String DISTANCE_FOR_SHORT = "dis";
	public static final String TOTAL = "total";
	public static final String TAXI = "taxi";
	public static final String CITIES = "cities";
	public static final String CNAME = "cname";
	public static final String CNUM = "cnum";
	public static final String RNUM = "rnum";
	public static final String HAS_SUBWAY = "hassub";
	public static final String WALK_TIPS = "walk_tips";
	public static final String COOR = "coor";
	public static final String ABOVE = "above";
	public static final String UNDER = "under";
	public static final String EXIT = "exit";

	/**
	 * 关键地点
	 */
	public static final String PLACE_DISTANCE = "dis";
	
	/**
	 *  路况信息
	 */
	private static final String TRAFFIC = "traffic";
	/**
	 * Short keys of each traffic entry; parseTraffics copies c, f and t into same-named fields, d
	 * into distance and s into speed.
	 */
	private static final String C = "c";
	private static final String F = "f";
	private static final String T = "t";
	private static final String D = "d";
	private static final String S = "s";

	/**
	 * 序列化收藏的路线，支持公交和驾车
	 */
	public static JSONObject composeFavoriteRouteJson(Route route) {
		// The class of the first segment decides the format: bus segments go to
		// composeBusRouteJson and car segments to composeCarRouteJson; a null route, an empty
		// segment list or any other segment class gives null.
		JSONObject routeJson = null;
		if (route != null && route.segments.size() > 0) {
			if (route.segments.get(0) instanceof BusRouteSegment) {
				routeJson = composeBusRouteJson(route);
			} else if (route.segments.get(0) instanceof CarRouteSegment) {
				routeJson = composeCarRouteJson(route);
			}
		}
		return routeJson;
	}

	/**
	 * 反序列化收藏的路线
	 */
	public static Route parseFavoriteRoute(Context context, JSONObject json)
			throws JSONException {
		// A null context or json returns null without reading anything; otherwise info, info.start
		// and info.dest must exist or JSONException propagates to the caller.
		Route route = null;
		if (context != null && json != null) {
			JSONObject infoJson = json.getJSONObject(INFO);
			JSONObject startJson = infoJson.getJSONObject(START);
			JSONObject destJson = infoJson.getJSONObject(DEST);
			Poi start = new Poi();
			if (startJson.has(QUERY)) {
				start.name = startJson.getString(QUERY);
			}
			if (startJson.has(POINTX) && startJson.has(POINTY)) {
				// Coordinates are saved as server units written as strings, so getDouble followed
				// by truncation to int accepts both numeric and string forms before conversion to
				// a GeoPoint.
				start.point = TransformUtil.serverPointToGeoPoint((int) startJson.getDouble(POINTX), (int) startJson.getDouble(POINTY));
			}
			Poi dest = new Poi();
			if (destJson.has(QUERY)) {
				dest.name = destJson.getString(QUERY);
			}
			if (destJson.has(POINTX) && destJson.has(POINTY)) {
				dest.point = TransformUtil.serverPointToGeoPoint((int) destJson.getDouble(POINTX), (int) destJson.getDouble(POINTY));
			}

			route = new Route();
			route.from = start;
			route.to = dest;
			// feature is read before the type check because the car branch below compares it
			// against CAR_FEATURE_REALTIME_GOOD.
			if (infoJson.has(CONDITION)) {
				route.feature = infoJson.getInt(CONDITION);
			}
			// 汽车结果
			if (infoJson.has(TYPE) && (infoJson.getInt(TYPE) == RETURN_TYPE_DRIVE_RESULT_DIFF)) {
				route.type = 1;
				if (infoJson.has(TIME)) {
					route.time = infoJson.getInt(TIME);
				}
				// Traffic display is restored only when the saved feature is the real-time one and
				// navtraffic is exactly 1; navtraffic 1 with another feature leaves withTraffic
				// false.
				if ((route.feature == Route.CAR_FEATURE_REALTIME_GOOD)
						&& (infoJson.has(NAVTRAFFIC))
						&& (infoJson.getInt(NAVTRAFFIC) == 1)) {
					route.withTraffic = true;
				}
				// parseCarRoute adds every segment length into route.distance; the saved top-level
				// distance, when present, then replaces that sum.
				parseCarRoute(context, json, route);
				if (json.has(DISTANCE)) {
					route.distance = json.getInt(DISTANCE);
				}
			} else {
				// 公交
				route.type = 0;
				// isInterCity is computed only in the bus branch; the car branch leaves it at the
				// Route default.
				updateInterCityFlag(route);
				JSONObject detailJson = json.getJSONObject(DETAIL);
				parseBusRoute(context, detailJson, route);
			}

		}
		return route;
	}

	/**
	 * Inflates a zlib-compressed response, decodes it as GBK and hands the text to the string
	 * overload. null data throws IOException and empty data JSONException, so callers can tell a
	 * missing response from an empty one.
	 */
	public static RouteSearchResult parseRoutes(Context context, byte[] data,
			int feature, RouteSearchParams params) throws IOException,
			JSONException {
		if (data == null) {
			throw new IOException();
		}
		if (data.length == 0) {
			throw new JSONException("");
		}
		InflaterInputStream zipstream = new InflaterInputStream(
				new ByteArrayInputStream(data));
		byte[] stringbuilder = new byte[0];
		byte[] block = new byte[1024];
		int length = 0;

		// Each chunk is appended by allocating a new array of exactly the combined size and
		// copying both parts; the loop ends when read returns zero or less, which at end of stream
		// is -1.
		do {
			length = zipstream.read(block);
			if (length > 0) {
				int p = stringbuilder.length;
				byte[] grown = new byte[p + length];
				System.arraycopy(stringbuilder, 0, grown, 0, p);
				System.arraycopy(block, 0, grown, p, length);
				stringbuilder = grown;
			}
		} while (length > 0);

		// 解压
		String parseStr = new String(stringbuilder, "GBK");

		// The decoded text and request endpoints are stored in the NavSimulate singleton before
		// parsing, so they stay there even if the parse below throws; params must be non-null
		// here.
		NavSimulate navSimulate = NavSimulate.getInstance();
		navSimulate.searchTmp.strRouteSearch = parseStr;
		navSimulate.searchTmp.from = params.getFrom();
		navSimulate.searchTmp.to = params.getTo();
		navSimulate.searchTmp.feature = params.getFeature();

		return parseRoutes(context, parseStr, feature, params);
	}

	/**
	 * 解析压缩的单条驾车路线结果
	 */
	public static RouteSearchResult parseOutWayRoutes(Context context,
			byte[] data, int feature, Poi from, Poi to)
			throws IOException, JSONException {
		// Same null/empty checks and inflation as parseRoutes, but the response carries one car
		// route at the top level instead of under detail, and nothing is stored in NavSimulate.
		if (data == null) {
			throw new IOException();
		}
		if (data.length == 0) {
			throw new JSONException("");
		}
		InflaterInputStream is = new InflaterInputStream(
				new ByteArrayInputStream(data));
		byte[] b = new byte[0];
		byte[] temp = new byte[1024];
		int size = 0;

		do {
			size = is.read(temp);
			if (size > 0) {
				int l = b.length;
				byte[] grown = new byte[l + size];
				System.arraycopy(b, 0, grown, 0, l);
				System.arraycopy(temp, 0, grown, l, size);
				b = grown;
			}
		} while (size > 0);

		// 解压
		String parseStr = new String(b, "GBK");
		RouteSearchResult rsr = new RouteSearchResult();
		// info, info.error and info.type are required; a nonzero error does not throw here but
		// only clears parserOk, and the route is still built.
		JSONObject result = new JSONObject(parseStr);
		JSONObject infoObj = result.getJSONObject("info");
		int error = infoObj.getInt("error");
		int type = infoObj.getInt("type");
		rsr.parserOk = (error==0) ? true : false;
		// Type 94 carries only common-road geometry: the result has no routes and isOnlyCommon
		// set, with routeCommon null when common is absent or fails to parse.
		if(type == RETURN_TYPE_ONLY_COMMON_ROAD) {
			if(result.has("common")) { // 解析公共道路
				RouteCommon routeCommon = parseCommonRoads(result.getJSONObject("common"));
				rsr.routeCommon = routeCommon;
			}
			rsr.isOnlyCommon = true;
		}else { // 路线
			Route route = new Route();
			route.type = 1;
			route.from = from;
			route.to = to;
			updateInterCityFlag(route);
			route.description = "";
			if (result.has("distance")) {
				route.distance = result.getInt("distance");
			}
			
			route.feature = feature;
			if (result.has("traffictime")) {
				route.time = result.getInt("traffictime");
			}

			// 解析范围
			fillRoutePoints(result.getString(COORS), route);
			route.hasAllDetail = false;
			// 构造segment
			if (result.has("segmentList")) {
				route.distance = 0;
				route.hasAllDetail = true;
				parseCarSegments(context, result, route);
			}
			// 关键的加油站
			if (result.has("key_gas")) {
				JSONArray keyGases = result.getJSONArray("key_gas");
				for (int i = 0; i < keyGases.length(); i++) {
					route.searchShowStation.add(Integer.valueOf(keyGases
							.getInt(i)));
				}
			}
			// 拥堵状况
			if (result.has(TRAFFIC)) {
				JSONArray traffics = result.getJSONArray(TRAFFIC);
				parseTraffics(context, traffics, route);
			}
			rsr.routes.add(route);
		}
		return rsr;
	}
	
	/**
	 * Reads only start_roads from the common object: bounds become rc.roadBounds, and roads become
	 * rc.roadPoints with the matching dir at the same index in rc.roadDir. Coordinates use
	 * parseCoors in non-server mode, so values are taken as GeoPoint units with deltas in
	 * hundredths. Returns null when start_roads is missing or any exception occurs, discarding
	 * lists already filled.
	 */
	private static RouteCommon parseCommonRoads(JSONObject commonJson) { 
		RouteCommon rc = null;
		try {
			if(commonJson.has("start_roads")) {
				JSONObject startRoads = commonJson.getJSONObject("start_roads");
				rc = new RouteCommon();
				if(startRoads.has("bounds")) {
					JSONArray bounds = startRoads.getJSONArray("bounds");
					for (int i = 0; i < bounds.length(); i++) {
						JSONObject boundJson = bounds.getJSONObject(i);
						// 解析范围
						ArrayList<GeoPoint> geos = parseCoors(
								boundJson.getString("coors"), false);
						// parseCoors returns null for an empty or single-value coors string, and
						// that null is added as a list entry.
						rc.roadBounds.add(geos);
					}
				}
				if(startRoads.has("roads")) {
					JSONArray roads = startRoads.getJSONArray("roads");
					for (int i = 0; i < roads.length(); i++) {
						JSONObject roadJson = roads.getJSONObject(i);
						// 解析范围
						ArrayList<GeoPoint> geo = parseCoors(
								roadJson.getString("coors"), false);
						rc.roadPoints.add(geo);
						// 道路方向
						int dir = roadJson.getInt("dir");
						rc.roadDir.add(dir);
					}
				}
			}
		}catch(Exception e) {
			rc = null;
		}
		return rc;
	}
	
	/**
	 * Fills a Gas from a tip object holding CO, SO, addr, classes and a nested gas object with
	 * extra, oil, report_count and gas_report. A JSONException stops filling at that point but is
	 * swallowed, and the partly filled Gas is still attached to the poi; without the gas object
	 * only the top-level strings are set.
	 */
	private static void parseGasStation(Poi poi, JSONObject gasStation) {
		Gas gas = new Gas();
		try {
			if (gasStation.has("CO")) {
				gas.setCO(gasStation.getString("CO"));
			}
			if (gasStation.has("SO")) {
				gas.setSO(gasStation.getString("SO"));
			}
			if (gasStation.has("addr")) {
				gas.setAddr(gasStation.getString("addr"));
			}
			if (gasStation.has("classes")) {
				gas.setClasses(gasStation.getString("classes"));
			}

			JSONObject gasObj = gasStation.getJSONObject("gas");
			if (gasObj.has("extra")) {
				JSONArray extraArray = gasObj.getJSONArray("extra");
				ArrayList<GasExtra> gasExtras = new ArrayList<GasExtra>();
				for (int i = 0; i < extraArray.length(); i++) {
					// Each extra value is a plain integer stored as a facility code, one GasExtra
					// per element.
					int extra = extraArray.getInt(i);
					GasExtra gasExtra = new GasExtra();
					gasExtra.setFacility(extra);
					gasExtras.add(gasExtra);
				}
				gas.setExtra(gasExtras);
			}
			if (gasObj.has("oil")) {
				JSONArray oilArray = gasObj.getJSONArray("oil");
				ArrayList<GasOil> gasOils = new ArrayList<GasOil>();
				for (int i = 0; i < oilArray.length(); i++) {
					JSONObject oilObj = oilArray.getJSONObject(i);
					GasOil gasOil = new GasOil();
					// is_report, is_sub, report_price and price are required in every oil entry; a
					// missing one jumps to the catch below, so the oil list and everything after
					// it are not set.
					gasOil.setIs_report(oilObj.getInt("is_report"));
					gasOil.setIs_sub(oilObj.getInt("is_sub"));
					gasOil.setReport_price((float) oilObj
							.getDouble("report_price"));
					JSONObject priceObj = oilObj.getJSONObject("price");
					parseGasPrice(priceObj, gasOil);
					gasOils.add(gasOil);
				}
				gas.setOil(gasOils);
			}
			if (gasObj.has("report_count")) {
				gas.setReport_count(gasObj.getInt("report_count"));
			}
			if (gasObj.has("gas_report")) {
				JSONArray gasreportArray = gasObj.getJSONArray("gas_report");
				ArrayList<GasReport> gasReports = new ArrayList<GasReport>();
				for (int i = 0; i < gasreportArray.length(); i++) {
					JSONObject gasreportObj = gasreportArray.getJSONObject(i);
					GasReport gasReport = new GasReport();
					if (gasreportObj.has("face_url")) {
						gasReport.setFace_url(gasreportObj
								.getString("face_url"));
					}
					if (gasreportObj.has("nickname")) {
						gasReport.setNickname(gasreportObj
								.getString("nickname"));
					}
					if (gasreportObj.has("tasted")) {
						gasReport.setTasted(gasreportObj.getInt("tasted"));
					}
					// Each gas_report entry must contain a report object; a missing one ends
					// parsing of the remaining reports and the report list is not set.
					JSONObject reportObj = gasreportObj.getJSONObject("report");
					parseGasReport(reportObj, gasReport);
					gasReports.add(gasReport);
				}
				gas.setGas_report(gasReports);
			}
		} catch (JSONException e){}
		poi.mGas = gas;
	}

	/**
	 * Each key is optional; a value of the wrong type stops at that field, and the partly filled
	 * GasPrice is still attached to the oil entry.
	 */
	private static void parseGasPrice(JSONObject priceObj, GasOil gasOil) {
		GasPrice price = new GasPrice();
		try {
			if (priceObj.has("gas_name")) {
				price.setGas_name(priceObj.getString("gas_name"));
			}
			if (priceObj.has("gas_price")) {
				price.setGas_price((float) priceObj.getDouble("gas_price"));
			}
			if (priceObj.has("gas_type_id")) {
				price.setGas_type_id(priceObj.getInt("gas_type_id"));
			}
		} catch (JSONException e){}
		gasOil.setPrice(price);
	}

	/**
	 * All report fields are optional. Price entries use the same optional keys as parseGasPrice,
	 * but an error inside that loop skips setPrice, so the fields read before the price array are
	 * kept and the price list is lost.
	 */
	private static void parseGasReport(JSONObject reportObj,
			GasReport gasreport) {
		GasReportReport gasReportReport = new GasReportReport();
		try {
			if (reportObj.has("comment")) {
				gasReportReport.setComment(reportObj.getString("comment"));
			}
			if (reportObj.has("like")) {
				gasReportReport.setLike(reportObj.getInt("like"));
			}
			if (reportObj.has("post_time")) {
				gasReportReport.setPost_time(reportObj.getLong("post_time"));
			}
			if (reportObj.has("report_id")) {
				gasReportReport.setReport_id(reportObj.getInt("report_id"));
			}
			if (reportObj.has("unlike")) {
				gasReportReport.setUnlike(reportObj.getInt("unlike"));
			}
			if (reportObj.has("user_id")) {
				gasReportReport.setUser_id(reportObj.getString("user_id"));
			}
			if (reportObj.has("price")) {
				JSONArray priceArray = reportObj.getJSONArray("price");
				ArrayList<GasPrice> prices = new ArrayList<GasPrice>();
				for (int i = 0; i < priceArray.length(); i++) {
					JSONObject priceObj = priceArray.getJSONObject(i);
					GasPrice price = new GasPrice();
					if (priceObj.has("gas_name")) {
						price.setGas_name(priceObj.getString("gas_name"));
					}
					if (priceObj.has("gas_price")) {
						price.setGas_price((float) priceObj
								.getDouble("gas_price"));
					}
					if (priceObj.has("gas_type_id")) {
						price.setGas_type_id(priceObj.getInt("gas_type_id"));
					}
					prices.add(price);
				}
				gasReportReport.setPrice(prices);
			}
		} catch(JSONException e) {}
		gasreport.setReport(gasReportReport);
	}
	
	/**
	 * Appends one Route.Traffic per element to route.traffics without clearing it, so parsing the
	 * same array twice duplicates entries. An absent key leaves that field at the value
	 * Route.Traffic is created with.
	 */
	public static void parseTraffics(Context context, JSONArray traffics, Route route) throws JSONException {
		int trafficLen = traffics.length();
		for(int i=0; i<trafficLen; i++) {
			JSONObject trafficJson = traffics.getJSONObject(i);
			Route.Traffic tf = new Route.Traffic();
			if(trafficJson.has(C)) {
				tf.c = trafficJson.getInt(C);
			}
			if(trafficJson.has(F)) {
				tf.f = trafficJson.getInt(F);
			}
			if(trafficJson.has(T)) {
				tf.t = trafficJson.getInt(T);
			}
			if(trafficJson.has(D)) {
				tf.distance = trafficJson.getInt(D);
			}
			if(trafficJson.has(S)) {
				tf.speed = trafficJson.getInt(S);
			}
			route.traffics.add(tf);
		}
	}

	/**
	 * Rejects any nonzero info.error with a JSONException, then dispatches on info.type: 21 and 14
	 * fill endpoint choices, 44 builds one car route, 75 builds walk routes, and any other type
	 * returns an empty result with no flags set.
	 */
	public static RouteSearchResult parseRoutes(Context context,
			String parseStr, int feature, RouteSearchParams params)
			throws JSONException {
		JSONObject result = new JSONObject(parseStr);
		RouteSearchResult rsr = new RouteSearchResult();
		// 取得type
		JSONObject infoObj = result.getJSONObject("info");
		int error = infoObj.getInt("error");
		if (error != 0) {
			// 计算错误
			throw new JSONException("");
		}
		int type = infoObj.getInt("type");
		// Choice-list responses: for each endpoint the user has not already fixed (neither
		// MY_LOCATION nor CONFIRM), the server's rnum and nonstop decide whether its single
		// candidate can be used directly.
		if (type == RETURN_TYPE_DRIVE_LIST || type == RETURN_TYPE_BUS_LIST) {
			rsr.isChoiceList = true;
			JSONObject detailObj = result.getJSONObject("detail");
			// 起点
			if ((params.getFromType() != RouteSearchParams.MY_LOCATION)
					&& (params.getFromType() != RouteSearchParams.CONFIRM)) {
				JSONObject start = infoObj.getJSONObject(START);
				int rnum = start.getInt(RNUM);
				if (start.has(NONSTOP)) {
					// Example: rnum 1 with nonstop 1 confirms, rnum 1 with nonstop 0 does not,
					// rnum 2 never does; when nonstop is absent, rnum 1 alone confirms.
					rsr.isFromWhereConfirmed = (rnum == 1)
							&& ((start.getInt(NONSTOP) != 0) ? true : false);
				} else {
					rsr.isFromWhereConfirmed = (rnum == 1);
				}
				// A nonzero endpoint type marks the match as a city, which cancels confirmation
				// whatever rnum says.
				if (start.has(TYPE) && (start.getInt(TYPE) != 0)) {
					rsr.isFromWhereCity = true;
					rsr.isFromWhereConfirmed = false;
				}

				// Candidates are read only when rnum is positive, and then detail.start must
				// exist.
				if (rnum > 0) {
					JSONArray startArray = detailObj.getJSONArray("start");
					parseEndChoices(startArray, rsr.fromChoices);
				}
			} else {
				// A fixed endpoint becomes the only choice, copied field by field from params, and
				// counts as confirmed without reading the server's start entry.
				RouteEndChoice choice = new RouteEndChoice();
				choice.name = params.getFrom().name;
				choice.point = params.getFrom().point;
				choice.uid = params.getFrom().uid;
				choice.poiType = params.getFrom().poiType;
				rsr.fromChoices.add(choice);
				rsr.isFromWhereConfirmed = true;
			}

			// 终点
			if ((params.getToType() != RouteSearchParams.MY_LOCATION)
					&& (params.getToType() != RouteSearchParams.CONFIRM)) {
				// Same rules as for the start endpoint, applied to info.dest and detail.dest.
				JSONObject dest = infoObj.getJSONObject("dest");
				int rnum = dest.getInt(RNUM);
				if (dest.has(NONSTOP)) {
					rsr.isToWhereConfirmed = (rnum == 1)
							&& ((dest.getInt(NONSTOP) != 0) ? true : false);
				} else {
					rsr.isToWhereConfirmed = (rnum == 1);
				}
				if (dest.has(TYPE) && (dest.getInt(TYPE) != 0)) {
					rsr.isToWhereCity = true;
					rsr.isToWhereConfirmed = false;
				}
				if (rnum > 0) {
					JSONArray destArray = detailObj.getJSONArray("dest");
					parseEndChoices(destArray, rsr.toChoices);
				}
			} else {
				RouteEndChoice choice = new RouteEndChoice();
				choice.name = params.getTo().name;
				choice.point = params.getTo().point;
				choice.uid = params.getTo().uid;
				choice.poiType = params.getTo().poiType;
				rsr.toChoices.add(choice);
				rsr.isToWhereConfirmed = true;
			}
		} else if (type == RETURN_TYPE_DRIVE_RESULT_DIFF) {
			// 汽车Route结果
			rsr.isToWhereConfirmed = true;
			rsr.isFromWhereConfirmed = true;

			// 构造Route
			JSONArray segmentList = null;
			int segmentCount = 0;
			if (result.has(SEGMENTLIST)) {
				segmentList = result.getJSONArray(SEGMENTLIST);
				segmentCount = segmentList.length();
			}

			// Without a non-empty segmentList no route is added, though both endpoints are still
			// reported as confirmed.
			if (segmentList != null && segmentCount > 0) {
				// 构造出发地、目的地
				Poi from = parseRoutePoi(infoObj, START, params);
				Poi to = parseRoutePoi(infoObj, DEST, params);

				Route route = new Route();
				route.type = 1;
				route.from = from;
				route.to = to;
				updateInterCityFlag(route);
				route.description = "";
				// distance starts at zero because both segment parsers add every segment length to
				// it.
				route.distance = 0;

				route.feature = feature;

				if (infoObj.has(TIME)) {
					// time is read as a string and parsed, so a non-numeric value throws
					// NumberFormatException rather than JSONException.
					route.time = Integer.parseInt(infoObj.getString(TIME));
				}
				// Unlike parseFavoriteRoute, which compares against CAR_FEATURE_REALTIME_GOOD,
				// this check uses the literal feature 3.
				if (feature == 3 && infoObj.has(NAVTRAFFIC)
						&& infoObj.getInt(NAVTRAFFIC) == 1) {
					route.withTraffic = true;
				}

				// 构造segment
				if (RouteSearchParams.getInstance().getType() == 3) {
					parseCarSegments(context, result, route);
					route.type = 3;
				} else {
					RouteResultParser.parseCarRoute(context, result, route);
				}

				if (result.has("key_gas")) {
					JSONArray keyGases = result.getJSONArray("key_gas");
					for (int i = 0; i < keyGases.length(); i++) {
						route.searchShowStation.add(Integer.valueOf(keyGases
								.getInt(i)));
					}
				}

				rsr.routes.add(route);
				// taxiFees is null when info.taxi is absent or its fee list cannot be parsed.
				rsr.taxiFees = parseTaxiFees(infoObj);
			}
		} else if (type == RETURN_TYPE_WALK_RESULT) {
			// 步行Route结果
			rsr.isToWhereConfirmed = true;
			rsr.isFromWhereConfirmed = true;

			// 构造Route
			JSONObject detailObj = JsonUtil.getJSONObject(result, DETAIL);
			if (detailObj == null) {
				return rsr;
			}

			JSONArray routeArray = JsonUtil.getJSONArray(detailObj, ROUTE);
			if (routeArray == null || routeArray.length() <= 0) {
				return rsr;
			}

			// 构造出发地、目的地
			Poi from = parseRoutePoiStrict(infoObj, START, params);
			Poi to = parseRoutePoiStrict(infoObj, DEST, params);

			int routeArrayLen = routeArray.length();
			// Each element of detail.route becomes its own walk route, and all of them share the
			// same from and to Poi objects.
			for (int routeIndex = 0; routeIndex < routeArrayLen; routeIndex++) {

				JSONObject routeObj = routeArray.getJSONObject(routeIndex);

				Route route = new Route();
				route.from = from;
				route.to = to;

				route.type = 2;
                route.feature = 0;

                parseWalkRoute(context, routeObj, route);

				rsr.routes.add(route);
			}
		}
		return rsr;
	}
	
	/**
     * 解析多路线的Json信息
     * @throws IOException 
     */
    public static RouteSearchResult parseMultyRoutes(Context context, byte[] data, int feature, RouteSearchParams params) throws IOException, JSONException {
    	// Handles the multi-route car response: same inflation and NavSimulate recording as
    	// parseRoutes, then common roads for type 94 or up to three alternatives from detail.mt.
    	// info.error only sets parserOk, and detail is required for every type.
    	Log.d("smart", "parse -----------");
		if (data == null) {
			throw new IOException();
		}
		if (data.length == 0) {
			throw new JSONException("");
		}
		InflaterInputStream zipstream = new InflaterInputStream(new ByteArrayInputStream(data));
        byte[] stringbuilder = new byte[0];
		byte[] block = new byte[1024];
		int length = 0;
		
		do { 
			length = zipstream.read(block);
			if (length > 0) {
				int p = stringbuilder.length;
				byte[] grown = new byte[p+length];
				System.arraycopy(stringbuilder, 0, grown, 0, p);
				System.arraycopy(block, 0, grown, p, length);
				stringbuilder = grown;
			}
		} while (length > 0);
		
		//解压
		String parseStr = new String(stringbuilder,"GBK");
		
		NavSimulate navSimulate = NavSimulate.getInstance();
    	navSimulate.searchTmp.strRouteSearch = parseStr;
    	navSimulate.searchTmp.from = params.getFrom();
    	navSimulate.searchTmp.to = params.getTo();
    	navSimulate.searchTmp.feature = params.getFeature();
    	
    	JSONObject result = new JSONObject(parseStr);
    	RouteSearchResult rsr = new RouteSearchResult();
	    // 取得type
		JSONObject infoObj = result.getJSONObject(INFO);
		int error = infoObj.getInt(ERROR);
		
		int type = infoObj.getInt(TYPE);
    	JSONObject detailObj = result.getJSONObject(DETAIL);
    	
		// parserOk starts from the server error and the loop below can only clear it, never set it
		// back to true.
		rsr.parserOk = (error==0) ? true : false;
    	if(type == RETURN_TYPE_ONLY_COMMON_ROAD) {
    		rsr.isToWhereConfirmed = true;
    		rsr.isFromWhereConfirmed = true;
    		if(detailObj.has("common")) {
    			RouteCommon routeCommon = parseCommonRoads(detailObj.getJSONObject("common"));
    			rsr.routeCommon = routeCommon;
    		}
    	}else {
    		rsr.isToWhereConfirmed = true;
    		rsr.isFromWhereConfirmed = true;
    		JSONArray mt = detailObj.getJSONArray(MT);
    		// 最多解析3条
    		for(int index=0; index<3 && index<mt.length(); index++) {
    			//单条路线结果
    			JSONObject mtInfoItem = mt.getJSONObject(index);
    			Route route = new Route();
    			route.type = 1;
    			// from and to are the params objects themselves, shared by every alternative
    			// rather than parsed from the response.
    			route.from = params.getFrom();
    			route.to = params.getTo();
    			updateInterCityFlag(route);
    			route.description = "";
    			if(mtInfoItem.has("distance")) {
    				route.distance = mtInfoItem.getInt("distance");
    			}
    			
    			route.feature = feature;//用本次的feature
    			if (mtInfoItem.has("traffictime")) {
    				route.time = mtInfoItem.getInt("traffictime");
    			}
    			
    			if(mtInfoItem.has("args")){
    				route.args = mtInfoItem.getString("args");
    			}

    			//解析范围，没有坐标也算解析失败
    			boolean ret = false;
    			if(mtInfoItem.has(COORS)){
    				ret = fillRoutePoints(mtInfoItem.getString(COORS), route);
    			}
    			// 表示是否有错误
    			if(!ret) {
    				rsr.parserOk = false;
    			}

    			//构造segment
    			route.hasAllDetail = false;
    			if(mtInfoItem.has("label")) {
    				route.label = mtInfoItem.getString("label");
    			}
    			// As in parseOutWayRoutes, a segment list replaces the item's distance with the
    			// sum of its segment lengths.
    			if(mtInfoItem.has("segmentList")) {
    				route.distance = 0;
    				route.hasAllDetail = true;
    				parseCarSegments(context, mtInfoItem, route);
    			}
    			//关键的加油站
    			if(mtInfoItem.has("key_gas")) {
    				JSONArray keyGases = mtInfoItem.getJSONArray("key_gas");
    				for(int i=0; i<keyGases.length(); i++) {
    					route.searchShowStation.add(Integer.valueOf(keyGases.getInt(i)));
    				}
    			}
    			// 车辆限行的相关信息
    			if(mtInfoItem.has("forbidden_info")) {
    				JSONObject forbiddenJson = mtInfoItem.getJSONObject("forbidden_info");
    				if(route.forbidden == null) {
    					route.forbidden = new RouteForbidden();
    				}
    				if(forbiddenJson.has("reminder")) {
    					route.forbidden.setReminder(forbiddenJson.getString("reminder"));
    				}
    				if(forbiddenJson.has("city_list")) {
    					route.forbidden.setCityList(forbiddenJson.getString("city_list"));
    				}
    				if(forbiddenJson.has("only_by_passport")) {
    					route.forbidden.setOnlyByPassport(forbiddenJson.getInt("only_by_passport"));
    				}
    			}
    			// 拥堵状况
    			if(mtInfoItem.has(TRAFFIC)){
    				JSONArray traffics = mtInfoItem.getJSONArray(TRAFFIC);
    				parseTraffics(context, traffics, route);
    			}
    			rsr.routes.add(route);
    		}
    	}
    	return rsr;
    }

    /**
     * Same flow as parseMultyRoutes for data that is already uncompressed: the bytes are decoded
     * as GBK directly. It does not read args or forbidden_info, and a missing or unparsable coors
     * does not affect parserOk.
     */
    public static RouteSearchResult parseMultyRoutes2(Context context, byte[] data, int feature, RouteSearchParams params) throws IOException, JSONException {
		if (data == null) {
			throw new IOException();
		}
		if (data.length == 0) {
			throw new JSONException("empty data");
		}

		String parseStr = new String(data, "GBK");

		NavSimulate navSimulate = NavSimulate.getInstance();
    	navSimulate.searchTmp.strRouteSearch = parseStr;
    	navSimulate.searchTmp.from = params.getFrom();
    	navSimulate.searchTmp.to = params.getTo();
    	navSimulate.searchTmp.feature = params.getFeature();

    	JSONObject result = new JSONObject(parseStr);
    	RouteSearchResult rsr = new RouteSearchResult();
	    // 取得type
		JSONObject infoObj = result.getJSONObject(INFO);
		int error = infoObj.getInt(ERROR);

		int type = infoObj.getInt(TYPE);
    	JSONObject detailObj = result.getJSONObject(DETAIL);

		rsr.parserOk = (error==0) ? true : false;
    	if(type == RETURN_TYPE_ONLY_COMMON_ROAD) {
    		rsr.isToWhereConfirmed = true;
    		rsr.isFromWhereConfirmed = true;
    		if(detailObj.has("common")) {
    			RouteCommon routeCommon = parseCommonRoads(detailObj.getJSONObject("common"));
    			rsr.routeCommon = routeCommon;
    		}
    	}else {
    		rsr.isToWhereConfirmed = true;
    		rsr.isFromWhereConfirmed = true;
    		JSONArray mt = detailObj.getJSONArray(MT);
    		// 最多解析3条
    		for(int index=0; index<3 && index<mt.length(); index++) {
    			//单条路线结果
    			JSONObject mtInfoItem = mt.getJSONObject(index);
    			Route route = new Route();
    			route.type = 1;
    			route.from = params.getFrom();
    			route.to = params.getTo();
    			updateInterCityFlag(route);
    			route.description = "";
    			if(mtInfoItem.has("distance")) {
    				route.distance = mtInfoItem.getInt("distance");
    			}

    			route.feature = feature;//用本次的feature
    			if (mtInfoItem.has("traffictime")) {
    				route.time = mtInfoItem.getInt("traffictime");
    			}
    			
    			//解析范围
    			if(mtInfoItem.has(COORS)){
    				fillRoutePoints(mtInfoItem.getString(COORS), route);
    			}
    			
    			if(mtInfoItem.has("label")) {
    				route.label = mtInfoItem.getString("label");
    			}
    			//构造segment
    			route.hasAllDetail = false;

    			if(mtInfoItem.has("segmentList")) {
    				route.distance = 0;
    				route.hasAllDetail = true;
    				parseCarSegments(context, mtInfoItem, route);
    			}
    			//关键的加油站
    			if(mtInfoItem.has("key_gas")) {
    				JSONArray keyGases = mtInfoItem.getJSONArray("key_gas");
    				for(int i=0; i<keyGases.length(); i++) {
    					route.searchShowStation.add(Integer.valueOf(keyGases.getInt(i)));
    				}
    			}
    			// 拥堵状况
    			if(mtInfoItem.has(TRAFFIC)){
    				JSONArray traffics = mtInfoItem.getJSONArray(TRAFFIC);
    				parseTraffics(context, traffics, route);
    			}
    			rsr.routes.add(route);
    		}
    	}
    	return rsr;
    }
    
    /**
     * Rebuilds a multi-route result from stored response text, with endpoints deserialised from
     * JSON strings by Poi.fromJsonString for each route. Any exception, including a missing coors
     * in one alternative, discards everything and returns null. In the route branch the confirmed
     * flags stay at their defaults.
     */
    public static RouteSearchResult parseSimulate(Context context, String parseStr, int feature, String strNavFrom, String strNavTo) {

    	RouteSearchResult rsr = null;
    	try {
        	JSONObject result = new JSONObject(parseStr);
        	rsr = new RouteSearchResult();
    	    // 取得type
    		JSONObject infoObj = result.getJSONObject(INFO);
    		int error = infoObj.getInt(ERROR);

    		int type = infoObj.getInt(TYPE);
        	JSONObject detailObj = result.getJSONObject(DETAIL);

    		rsr.parserOk = (error==0) ? true : false;
        	if(type == RETURN_TYPE_ONLY_COMMON_ROAD) {
        		rsr.isToWhereConfirmed = true;
        		rsr.isFromWhereConfirmed = true;
        		if(detailObj.has("common")) {
        			RouteCommon routeCommon = parseCommonRoads(detailObj.getJSONObject("common"));
        			rsr.routeCommon = routeCommon;
        		}
        	}else {
        		JSONArray mt = detailObj.getJSONArray(MT);
        		// 最多解析3条
        		for(int index=0; index<3 && index<mt.length(); index++) {
        			//单条路线结果
        			JSONObject mtInfoItem = mt.getJSONObject(index);
        			Route route = new Route();
        			route.type = 1;
        			
        			Poi.fromJsonString(strNavFrom);
    				route.from = Poi.fromJsonString(strNavFrom);
    				route.to = Poi.fromJsonString(strNavTo);
        			updateInterCityFlag(route);
        			route.description = "";
        			if(mtInfoItem.has("distance")) {
        				route.distance = mtInfoItem.getInt("distance");
        			}
        			
        			route.feature = feature;
        			if (mtInfoItem.has("traffictime")) {
        				route.time = mtInfoItem.getInt("traffictime");
        			}
        			
        			//解析范围
        			fillRoutePoints(mtInfoItem.getString(COORS), route);
        			
        			//构造segment
        			route.hasAllDetail = false;
        			
        			
        			if(mtInfoItem.has("segmentList")) {
        				route.distance = 0;
        				route.hasAllDetail = true;
        				parseCarSegments(context, mtInfoItem, route);
        			}
        			//关键的加油站
        			if(mtInfoItem.has("key_gas")) {
        				JSONArray keyGases = mtInfoItem.getJSONArray("key_gas");
        				for(int i=0; i<keyGases.length(); i++) {
        					route.searchShowStation.add(Integer.valueOf(keyGases.getInt(i)));
        				}
        			}
        			// 拥堵状况
        			if(mtInfoItem.has(TRAFFIC)){
        				JSONArray traffics = mtInfoItem.getJSONArray(TRAFFIC);
        				parseTraffics(context, traffics, route);
        			}
        			rsr.routes.add(route);
        		}
        	}
    	}catch(Exception e) {
    		rsr = null;
    	}
		
    	return rsr;
    }

	/**
	 * 解析导航用的驾车分段（含诱导信息）
	 */
	private static Route parseCarSegments(Context context, JSONObject routeJson,
			Route route) throws JSONException {
		// Produces guidance segments: a start marker at coordinate 0, one NavCarRouteSegment per
		// segmentList entry, and an end marker at the last route point. Each entry's sub-lists
		// record eventIndex = i, its position in segmentList, which is one less than its position
		// in route.segments because of the leading start marker.
		JSONArray segmentListJson = null;
		int segmentListLength = 0;
		if (routeJson.has(SEGMENTLIST)) {
			segmentListJson = routeJson.getJSONArray(SEGMENTLIST);
			segmentListLength = segmentListJson.length();
		}
		// routeid and high_risk_info.dest_in_risk are route-level values copied even when
		// segmentList is absent.
		if (routeJson.has("routeid")) {
			route.roadHashCode = routeJson.getLong("routeid");
		}
		if (routeJson.has("high_risk_info")) {
			JSONObject riskJson = routeJson.getJSONObject("high_risk_info");
			if (riskJson.has("dest_in_risk")) {
				route.isRiskDest = riskJson.getInt("dest_in_risk");
			}
		}

		if (segmentListLength > 0) {
			NavCarRouteSegment start = new NavCarRouteSegment();
			start.action = "起点";
			start.setStartNum(0);
			route.segments.add(start);
		}

		// The red light count is reset here and then summed over all light arrays; example: three
		// segments with 2, 0 and 5 lights give 7.
		route.redLightCount = 0;
		for (int i = 0; i < segmentListLength; i++) {
			JSONObject segJson = segmentListJson.getJSONObject(i);
			NavCarRouteSegment currentSeg = new NavCarRouteSegment();
			if (segJson.has(TEXTINFO)) {
				currentSeg.setInfo(segJson.getString(TEXTINFO));
			}
			if (segJson.has(ROADLENGTH)) {
				currentSeg.distance = segJson.getInt(ROADLENGTH);
			}
			// The length is added even when roadLength is absent, in which case the segment's
			// initial distance is added.
			route.distance += currentSeg.distance;
			if (segJson.has(COORSTART)) {
				currentSeg.setStartNum(segJson.getInt(COORSTART));
			}
			if (segJson.has(COORNUM)) {
				currentSeg.pointCount = segJson.getInt(COORNUM);
			}
			if (segJson.has(ACTION)) {
				currentSeg.action = segJson.getString(ACTION);
			}
			if (segJson.has(INTERSECTION)) {
				currentSeg.intersection = segJson.getInt(INTERSECTION);
			}
			// An intersections array takes precedence: the native converter reduces it to one
			// intersection code, overwriting any scalar intersection read just above, so this step
			// must come after it.
			if (segJson.has(INTERSECTIONS)) {
				JSONArray intersectionsArray = segJson.getJSONArray(INTERSECTIONS);
				currentSeg.intersections = new int[intersectionsArray.length()];
				for (int k = 0; k < intersectionsArray.length(); k++) {
					currentSeg.intersections[k] = intersectionsArray.getInt(k);
				}
				currentSeg.intersection = NavigationJNI.nativeChangeNavType(
						currentSeg.intersections, currentSeg.intersections.length);
			}
			if (segJson.has(LIMHEIGHT)) {
				currentSeg.limheight = segJson.getInt(LIMHEIGHT);
			}
			if (segJson.has(LIMSPEED)) {
				currentSeg.limspeed = segJson.getInt(LIMSPEED);
			}
			if (segJson.has(MAXLANES)) {
				currentSeg.maxlanes = segJson.getInt(MAXLANES);
			}
			if (segJson.has(MINLANES)) {
				currentSeg.minlanes = segJson.getInt(MINLANES);
			}
			if (segJson.has(GRID_ID)) {
				currentSeg.roadType = segJson.getInt(GRID_ID);
			}
			if (segJson.has("connect_len")) {
				currentSeg.connect_len = segJson.getInt("connect_len");
			}
			if (segJson.has("end_light")) {
				currentSeg.endLight = segJson.getInt("end_light");
			}
			if (segJson.has("ss_type")) {
				currentSeg.ssType = segJson.getInt("ss_type");
			}
			// eventLength receives the same roadLength value as distance.
			if (segJson.has(ROADLENGTH)) {
				currentSeg.eventLength = segJson.getInt(ROADLENGTH);
			}
			// -1 marks a segment whose response carried no voice_flag.
			if (segJson.has(VOICE_FLAG)) {
				currentSeg.voice_flag = segJson.getInt(VOICE_FLAG);
			} else {
				currentSeg.voice_flag = -1;
			}
			if (segJson.has(SOUND_ID)) {
				currentSeg.sound_id = segJson.getInt(SOUND_ID);
			}
			// As with intersections, a sound_ids array overrides the scalar sound_id, so this
			// block must follow the one above.
			if (segJson.has(SOUND_IDS)) {
				JSONArray soundIdsArray = segJson.getJSONArray(SOUND_IDS);
				currentSeg.sound_ids = new int[soundIdsArray.length()];
				for (int k = 0; k < soundIdsArray.length(); k++) {
					currentSeg.sound_ids[k] = soundIdsArray.getInt(k);
				}
				currentSeg.sound_id = NavigationJNI.nativeChangeNavType(
						currentSeg.sound_ids, currentSeg.sound_ids.length);
			}
			if (segJson.has(ACCESSORIAL)) {
				currentSeg.accessorialInfo = segJson.getString(ACCESSORIAL);
			}
			if (segJson.has(ACTION_LENGTH)) {
				// action_length may be fractional; JsonUtil.getDouble reads it and the cast
				// truncates toward zero.
				currentSeg.actionLength = (int) JsonUtil.getDouble(segJson, ACTION_LENGTH);
			}
			if (segJson.has("alias")) {
				currentSeg.roadAlias = segJson.getString("alias");
			}

			// 路牌信息
			currentSeg.sp = "";
			if (segJson.has("sp")) {
				JSONArray boardArray = segJson.getJSONArray("sp");
				int boardNum = boardArray.length();
				for (int k = 0; k < boardNum; k++) {
					JSONObject boardJson = boardArray.getJSONObject(k);
					NavigationJNI.SignBoardData board = new NavigationJNI.SignBoardData();
					if (boardJson.has(TYPE)) {
						board.type = boardJson.getInt(TYPE);
					}
					if (boardJson.has(NAME)) {
						board.name = boardJson.getString(NAME);
					}
					if (boardJson.has("alias")) {
						board.nameForSound = boardJson.getString("alias");
					}
					Point mapPoint = new Point();
					if (boardJson.has(POINTX)) {
						mapPoint.x = JsonUtil.getInt(boardJson, POINTX);
					}
					if (boardJson.has(POINTY)) {
						mapPoint.y = JsonUtil.getInt(boardJson, POINTY);
					}
					board.mapPoint = mapPoint;
					// eventIndex ties the board to this segmentList entry and curIndexInEvent to
					// its position in the sp array.
					board.eventIndex = i;
					board.curIndexInEvent = k;
					currentSeg.boardList.add(board);
				}
				// The first signboard supplies the segment's nextRoadType and spAlias; with an
				// empty sp array both keep their defaults.
				if (boardArray.length() > 0) {
					currentSeg.nextRoadType = currentSeg.boardList.get(0).type;
					currentSeg.spAlias = currentSeg.boardList.get(0).nameForSound;
				}
			}
			if (segJson.has(ENTER_ACTION)) {
				currentSeg.enterAction = JsonUtil.getInt(segJson, ENTER_ACTION);
			}
			if (segJson.has(FORM_ID)) {
				currentSeg.formId = JsonUtil.getInt(segJson, FORM_ID);
			}
			if (segJson.has(PREV_INTER_DIST)) {
				currentSeg.prevInterDist = JsonUtil.getInt(segJson, PREV_INTER_DIST);
			}

			// 沿途提示：加油站、服务区、电子眼、收费站等
			if (segJson.has(TIPS)) {
				JSONArray tipsArray = segJson.getJSONArray(TIPS);
				int tipNum = tipsArray.length();
				for (int k = 0; k < tipNum; k++) {
					JSONObject tipJson = tipsArray.getJSONObject(k);
					// A tip without tips_type counts as 0, falls to the default case and is
					// dropped.
					int tipsType = tipJson.has("tips_type") ? tipJson.getInt("tips_type") : 0;
					NavigationJNI.RouteGuidanceAccessoryPoint accessoryPoint = new NavigationJNI.RouteGuidanceAccessoryPoint();
					accessoryPoint.type = 0;
					// Each accessory point copies the segment's roadType, so grade_id has to be
					// read before the tips.
					accessoryPoint.roadType = currentSeg.roadType;
					accessoryPoint.curEventIndex = k;
					accessoryPoint.eventIndex = i;
					if (tipJson.has(COORSTART)) {
						accessoryPoint.segmentIndex = JsonUtil.getInt(tipJson, COORSTART);
					}
					if (tipJson.has(NAME)) {
						accessoryPoint.roadName = JsonUtil.getString(tipJson, NAME);
					}
					Point mapPoint = new Point();
					if (tipJson.has(POINTX)) {
						mapPoint.x = JsonUtil.getInt(tipJson, POINTX);
					}
					if (tipJson.has(POINTY)) {
						mapPoint.y = JsonUtil.getInt(tipJson, POINTY);
					}
					accessoryPoint.mapPoint = mapPoint;
					// tips_type chooses the accessory type: service area 3, camera 4, toll 2,
					// junction 5, tunnel 6, branch 8. Gas-station tips become Pois in
					// route.oilStationList instead and, like traffic-info and unknown types, keep
					// type 0, which keeps them out of routeGuidanceAccessoryPoint.
					switch (tipsType) {
						case NAV_TIP_GAS_STATION:
							{
								Poi gasPoi = new Poi();
								if (tipJson.has(NAME)) {
									gasPoi.name = tipJson.getString(NAME);
								}
								if (tipJson.has(ADDR)) {
									gasPoi.addr = tipJson.getString(ADDR);
								}
								if (tipJson.has(UID)) {
									gasPoi.uid = JsonUtil.getString(tipJson, UID);
								}
								// pointx and pointy are read here without a has() check, unlike
								// the optional point handling above.
								gasPoi.point = TransformUtil.serverPointToGeoPoint(
										JsonUtil.getInt(tipJson, POINTX),
										JsonUtil.getInt(tipJson, POINTY));
								// The whole tip object is passed, since parseGasStation reads CO,
								// SO, addr and classes from it as well as the nested gas object.
								if (tipJson.has("gas")) {
									parseGasStation(gasPoi, tipJson);
								}
								route.oilStationList.add(gasPoi);
								break;
							}
						case NAV_TIP_SERVICE_AREA:
							accessoryPoint.type = 3;
							if (tipJson.has(NEXT_SAPA_DIST)) {
								accessoryPoint.nextSapaDist = JsonUtil.getInt(tipJson, NEXT_SAPA_DIST);
							}
							if (tipJson.has(WARM_SAPA)) {
								accessoryPoint.warm_sapa = JsonUtil.getInt(tipJson, WARM_SAPA);
							}
							break;
						case NAV_TIP_CAMERA:
							{
								accessoryPoint.type = 4;
								if (tipJson.has(TYPE)) {
									accessoryPoint.subType = JsonUtil.getInt(tipJson, TYPE);
								}
								if (tipJson.has(SPEED)) {
									accessoryPoint.speed = JsonUtil.getInt(tipJson, SPEED);
								}
								Point cameraPoint = new Point();
								if (tipJson.has(POINTX)) {
									cameraPoint.x = JsonUtil.getInt(tipJson, POINTX);
								}
								if (tipJson.has(POINTY)) {
									cameraPoint.y = JsonUtil.getInt(tipJson, POINTY);
								}
								accessoryPoint.mapPoint = mapPoint;
								if (tipJson.has(UID)) {
									accessoryPoint.uid = JsonUtil.getInt(tipJson, UID);
								}
								if (tipJson.has("url1")) {
									accessoryPoint.url1 = JsonUtil.getString(tipJson, "url1");
								}
								if (tipJson.has("url2")) {
									accessoryPoint.url2 = JsonUtil.getString(tipJson, "url2");
								}
								if (tipJson.has("fb_sign")) {
									accessoryPoint.fb_sign = JsonUtil.getInt(tipJson, "fb_sign");
								}
								if (tipJson.has("view_url")) {
									accessoryPoint.view_url = JsonUtil.getString(tipJson, "view_url");
								}
								if (tipJson.has("high_risk")) {
									accessoryPoint.isRisk = JsonUtil.getInt(tipJson, "high_risk");
								}
								break;
							}
						case NAV_TIP_TOLL:
							accessoryPoint.type = 2;
							break;
						case NAV_TIP_JUCTION:
							accessoryPoint.type = 5;
							break;
						case NAV_TIP_TUNNEL:
							accessoryPoint.type = 6;
							break;
						case NAV_TIP_BRANCH:
							accessoryPoint.type = 8;
							break;
						default:
							accessoryPoint.type = 0;
							break;
					}
					// Only tips mapped to a nonzero type are kept as guidance points.
					if (accessoryPoint.type != 0) {
						currentSeg.routeGuidanceAccessoryPoint.add(accessoryPoint);
					}
				}
			}

			// 路口放大图
			if (segJson.has(BR)) {
				JSONArray brArray = segJson.getJSONArray(BR);
				int brNum = brArray.length();
				for (int k = 0; k < brNum; k++) {
					JSONObject brJson = brArray.getJSONObject(k);
					NavigationJNI.IntersectionEnlargemnetInfo enlargeInfo = new NavigationJNI.IntersectionEnlargemnetInfo();
					if (brJson.has("arrow")) {
						enlargeInfo.arrow = brJson.getString("arrow");
					}
					if (brJson.has("pattern")) {
						enlargeInfo.pattern = brJson.getString("pattern");
					}
					Point mapPoint = new Point();
					if (brJson.has(POINTX)) {
						mapPoint.x = JsonUtil.getInt(brJson, POINTX);
					}
					if (brJson.has(POINTY)) {
						mapPoint.y = JsonUtil.getInt(brJson, POINTY);
					}
					enlargeInfo.mapPoint = mapPoint;
					if (brJson.has(COORSTART)) {
						enlargeInfo.segmentIndex = brJson.getInt(COORSTART);
					}
					enlargeInfo.curIndexInEvent = k;
					enlargeInfo.eventIndex = i;
					if (brJson.has(UID)) {
						enlargeInfo.uid = brJson.getInt(UID);
					}
					currentSeg.enlargeImg.add(enlargeInfo);
				}
			}

			// 车道信息
			if (segJson.has("laneinfo")) {
				JSONArray laneArray = segJson.getJSONArray("laneinfo");
				int laneNum = laneArray.length();
				for (int k = 0; k < laneNum; k++) {
					JSONObject laneJson = laneArray.getJSONObject(k);
					NavigationJNI.RoadLineInfo lineInfo = new NavigationJNI.RoadLineInfo();
					if (laneJson.has(COORSTART)) {
						lineInfo.segmentIndex = laneJson.getInt(COORSTART);
					}
					Point mapPoint = new Point();
					if (laneJson.has(POINTX)) {
						mapPoint.x = JsonUtil.getInt(laneJson, POINTX);
					}
					if (laneJson.has(POINTY)) {
						mapPoint.y = JsonUtil.getInt(laneJson, POINTY);
					}
					lineInfo.mapPoint = mapPoint;
					if (laneJson.has("flag")) {
						lineInfo.flag = laneJson.getString("flag");
					}
					if (laneJson.has("lane")) {
						lineInfo.lane = laneJson.getString("lane");
					}
					lineInfo.eventIndex = i;
					currentSeg.lineList.add(lineInfo);
				}
			}

			// 红绿灯
			if (segJson.has("light")) {
				JSONArray lightArray = segJson.getJSONArray("light");
				int lightNum = lightArray.length();
				route.redLightCount += lightNum;
				for (int k = 0; k < lightNum; k++) {
					JSONObject lightJson = lightArray.getJSONObject(k);
					NavigationJNI.RoadLightInfo lightInfo = new NavigationJNI.RoadLightInfo();
					lightInfo.eventIndex = i;
					if (lightJson.has(COORSTART)) {
						lightInfo.segmentIndex = lightJson.getInt(COORSTART);
					}
					if (lightJson.has(NAME)) {
						lightInfo.name = lightJson.getString(NAME);
					}
					Point mapPoint = new Point();
					if (lightJson.has(POINTX)) {
						mapPoint.x = JsonUtil.getInt(lightJson, POINTX);
					}
					if (lightJson.has(POINTY)) {
						mapPoint.y = JsonUtil.getInt(lightJson, POINTY);
					}
					lightInfo.mapPoint = mapPoint;
					if (lightJson.has("start_distance")) {
						lightInfo.start_distance = lightJson.getInt("start_distance");
					}
					if (lightJson.has("tips_type")) {
						lightInfo.type = lightJson.getInt("tips_type");
					}
					currentSeg.lightList.add(lightInfo);
				}
			}

			// inter entries record a map point and dist, indexed by segment and by position in the
			// array.
			if (segJson.has("inter")) {
				JSONArray interArray = segJson.getJSONArray("inter");
				int interNum = interArray.length();
				for (int k = 0; k < interNum; k++) {
					JSONObject interJson = interArray.getJSONObject(k);
					NavigationJNI.EventInterData interData = new NavigationJNI.EventInterData();
					interData.eventIndex = i;
					interData.curIndexInEvent = k;
					Point mapPoint = new Point();
					if (interJson.has(POINTX)) {
						mapPoint.x = JsonUtil.getInt(interJson, POINTX);
					}
					if (interJson.has(POINTY)) {
						mapPoint.y = JsonUtil.getInt(interJson, POINTY);
					}
					interData.mapPoint = mapPoint;
					if (interJson.has("dist")) {
						interData.distance = interJson.getInt("dist");
					}
					currentSeg.eventInterData.add(interData);
				}
			}

			// 限速信息
			if (segJson.has("speed_info")) {
				JSONArray speedArray = segJson.getJSONArray("speed_info");
				int speedNum = speedArray.length();
				for (int k = 0; k < speedNum; k++) {
					JSONObject speedJson = speedArray.getJSONObject(k);
					NavigationJNI.SpeedLimitInfo speedInfo = new NavigationJNI.SpeedLimitInfo();
					speedInfo.eventIndex = i;
					speedInfo.curIndexInEvent = k;
					Point mapPoint = new Point();
					mapPoint.x = JsonUtil.getInt(speedJson, POINTX);
					mapPoint.y = JsonUtil.getInt(speedJson, POINTY);
					speedInfo.mapPoint = mapPoint;
					speedInfo.segmentIndex = speedJson.getInt(COORSTART);
					speedInfo.speedLimit = speedJson.getInt("seg_speed");
					currentSeg.speedInfoList.add(speedInfo);
				}
			}

			// 最后一段带终点附近的停车场
			if (i == segmentListLength - 1) {
				JSONArray parksArray = segJson.getJSONArray(PARKS);
				int parkNum = parksArray.length();
				for (int k = 0; k < parkNum; k++) {
					JSONObject parkJson = parksArray.getJSONObject(k);
					Poi park = new Poi();
					// The park distance is kept as text in Poi.dis, e.g. dis 250 becomes "250".
					park.dis = String.valueOf(parkJson.getInt(DISTANCE_FOR_SHORT));
					park.name = parkJson.getString(NAME);
					if (parkJson.has(UID)) {
						park.uid = parkJson.getString(UID);
					}
					if (parkJson.has(ADDR)) {
						park.addr = parkJson.getString(ADDR);
					}
					park.point = TransformUtil.serverPointToGeoPoint(
							JsonUtil.getInt(parkJson, POINTX),
							JsonUtil.getInt(parkJson, POINTY));
					route.parkInfoList.add(park);
				}
			}
			if (segJson.has(ROADNAME)) {
				currentSeg.roadName = segJson.getString(ROADNAME);
			}
			if (segJson.has(DIRECTION)) {
				currentSeg.direction = segJson.getString(DIRECTION);
			}
			route.segments.add(currentSeg);
		}

		// The end marker points at the last entry of route.points as filled before this call; with
		// no points its start index is -1. Its text is the destination name, or the end label when
		// route.to is null.
		if (segmentListLength > 0) {
			NavCarRouteSegment end = new NavCarRouteSegment();
			if (route.to != null) {
				end.setInfo(route.to.name);
			} else {
				end.setInfo("终点");
			}
			end.action = "终点";
			end.setStartNum(route.points.size() - 1);
			route.segments.add(end);
		}

		// The readable distance string is produced from the summed segment lengths.
		route.distanceInfo = DistanceToStringUtil
				.distanceToStringIgnoreSmallValue(context, route.distance);
		return route;
	}

	/**
	 * 解析结束点选项列表
	 */
	private static void parseEndChoices(JSONArray jsonArray,
			ArrayList<RouteEndChoice> choices) throws JSONException {
		// Each element is either a city group (has cities) or a single POI. A group with an empty
		// cities array becomes one city choice named by its own cname; otherwise there is one city
		// choice per entry. City choices carry the POI count in addr, e.g. cnum 12 gives " (12)",
		// and have isCity set.
		for (int k = 0; k < jsonArray.length(); k++) {
			JSONObject poiObj = jsonArray.getJSONObject(k);
			if (poiObj.has(CITIES)) {
				String cityName = poiObj.getString(CNAME);
				JSONArray citiesArray = poiObj.getJSONArray(CITIES);
				if (citiesArray.length() == 0) {
					RouteEndChoice choice = new RouteEndChoice();
					choice.name = cityName;
					int poiNum = poiObj.getInt(CNUM);
					choice.addr = " (" + poiNum + ")";
					choice.isCity = true;
					choices.add(choice);
				} else {
					int citiesLen = citiesArray.length();
					// 循环城市
					for (int m = 0; m < citiesLen; m++) {
						JSONObject cityObj = citiesArray.getJSONObject(m);
						RouteEndChoice choice = new RouteEndChoice();
						if (cityObj.has(CNAME)) {
							choice.name = cityObj.getString(CNAME);
						}
						int poiNum = cityObj.getInt(CNUM);
						choice.addr = " (" + poiNum + ")";
						choice.isCity = true;
						choices.add(choice);
					}
				}
			} else {
				RouteEndChoice choice = new RouteEndChoice();
				// name is required for a POI choice; addr, poitype, coordinates and uid are
				// optional.
				choice.name = poiObj.getString("name");
				if (poiObj.has(ADDR)) {
					choice.addr = poiObj.getString(ADDR);
				}
				if(poiObj.has("poitype")) {
					choice.poiType = poiObj.getInt("poitype");
				}
				if (poiObj.has(POINTX) && poiObj.has(POINTY)) {
					choice.point = TransformUtil.serverPointToGeoPoint((int) poiObj.getDouble(POINTX), (int) poiObj.getDouble(POINTY));
				}
				if(poiObj.has(UID)) {
					choice.uid = JsonUtil.getString(poiObj, UID);
				}
				choices.add(choice);
			}
		}
	}

	/**
	 * 解析服务器坐标点
	 *
	 * @param strPoints
	 *            x,y;x,y...
	 */
	private static ArrayList<GeoPoint> parseServerPoints(String strPoints,
			Route route) {
		// Parses "x,y;x,y" server-unit pairs, the format written by pointsToServerString, into
		// GeoPoints and widens route.mbr to include each. Values must be integers, and a malformed
		// pair throws NumberFormatException or ArrayIndexOutOfBoundsException rather than
		// JSONException.
		ArrayList<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
		String[] points = strPoints.split(";");
		for (int k = 0; k < points.length; k++) {
			String[] items = points[k].split(",");
			GeoPoint singlePoint = TransformUtil.serverPointToGeoPoint(
					Integer.valueOf(items[0]), Integer.valueOf(items[1]));
			geoPoints.add(singlePoint);

			// 计算最大包围矩形
			int x = singlePoint.getLongitudeE6();
			int y = singlePoint.getLatitudeE6();
			// mbr only grows: left/right track the min/max longitude E6 and bottom/top the min/max
			// latitude E6, so repeated calls accumulate bounds across all pieces of a route.
			if (x < route.mbr.left) {
				route.mbr.left = x;
			}
			if (x > route.mbr.right) {
				route.mbr.right = x;
			}
			if (y < route.mbr.bottom) {
				route.mbr.bottom = y;
			}
			if (y > route.mbr.top) {
				route.mbr.top = y;
			}
		}
		return geoPoints;
	}

	/**
	 * Encodes points in the delta format read by parseCoors with isServer true: the first point's
	 * server x,y truncated to int, then for each later point its difference from the previous
	 * unrounded server coordinate times 100, truncated. Example: server points (1000,2000) then
	 * (1000.5,1999) give "1000,2000,50,-100". null or empty input returns null.
	 */
	public static String genCoorsString(List<GeoPoint> points) {
		String coors = null;
		if (points != null && points.size() > 0) {
			StringBuilder coorString = new StringBuilder();

			double startx = TransformUtil.longitudeToServerPointX(points.get(0)
					.getLng());
			double starty = TransformUtil.latitudeToServerPointY(points.get(0)
					.getLat());
			coorString.append((int) startx).append(",").append((int) starty);
			double prex = startx;
			double prey = starty;
			double latx, laty;
			for (int i = 1; i < points.size(); i++) {
				latx = TransformUtil.longitudeToServerPointX(points.get(i)
						.getLng());
				laty = TransformUtil.latitudeToServerPointY(points.get(i)
						.getLat());
				coorString.append(",").append((int) ((latx - prex) * 100))
						.append(",").append((int) ((laty - prey) * 100));
				prex = latx;
				prey = laty;
			}
			coors = coorString.toString();
		}
		return coors;
	}

	/**
	 * parse lon,lat;lon,lat
	 *
	 * @param coors
	 * @param isServer
	 *            是否是服务器传过来的sx,sy
	 * @return
	 */
	public static ArrayList<GeoPoint> parseCoors(String coors, boolean isServer) {
		// Splits a comma list into x,y pairs; an odd trailing value is ignored, and empty, null or
		// single-value input returns null. The first pair is absolute and each later pair is a
		// delta in hundredths, summed in double before truncation so rounding does not build up.
		// Example with isServer: "1000,2000,50,-100" gives server points (1000,2000) and
		// (1000,1999), since 1000 + 0.5 truncates to 1000.
		ArrayList<GeoPoint> coorsArray = null;
		if (!StringUtil.isEmpty(coors)) {
			String dirCoors[] = coors.split(",");
			if (dirCoors.length >= 2) {
				double lonsf[] = new double[dirCoors.length / 2];
				double latsf[] = new double[dirCoors.length / 2];
				int size = lonsf.length;
				for (int i = 0; i < size; i++) {
					lonsf[i] = Double.valueOf(dirCoors[i * 2]);
					latsf[i] = Double.valueOf(dirCoors[i * 2 + 1]);
				}
				coorsArray = new ArrayList<GeoPoint>();
				if (isServer) {
					coorsArray.add(TransformUtil.serverPointToGeoPoint(
							(int) lonsf[0], (int) latsf[0]));
					for (int i = 1; i < size; i++) {
						// Each slot is overwritten with its absolute value, so the next iteration
						// adds its delta to an absolute position rather than to the previous
						// delta.
						lonsf[i] = lonsf[i - 1] + lonsf[i] / 100.0;
						latsf[i] = latsf[i - 1] + latsf[i] / 100.0;
						coorsArray.add(TransformUtil.serverPointToGeoPoint(
								(int) lonsf[i], (int) latsf[i]));
					}
				} else {
					// Without isServer the values are used directly as GeoPoint units, with
					// latitude passed first to the constructor.
					coorsArray.add(new GeoPoint((int) latsf[0],
							(int) (lonsf[0])));
					for (int i = 1; i < size; i++) {
						lonsf[i] = lonsf[i - 1] + lonsf[i] / 100.0;
						latsf[i] = latsf[i - 1] + latsf[i] / 100.0;
						coorsArray.add(new GeoPoint((int) latsf[i],
								(int) (lonsf[i])));
					}
				}
			}
		}
		return coorsArray;
	}

	/**
	 * 解析范围
	 *
	 * @param coors
	 * @param route
	 */
	private static boolean fillRoutePoints(String coors, Route route) {
		// Replaces route.points with the decoded server-delta coordinates and widens route.mbr
		// without resetting it; returns false and leaves points untouched when coors decodes to
		// nothing.
		boolean ret = true;
		ArrayList<GeoPoint> pointsTmp = parseCoors(coors, true);
		if(pointsTmp != null) {
			route.points.clear();
			route.points.addAll(pointsTmp);
			for (GeoPoint singlePoint : route.points) {
				// 计算最大包围矩形
				int x = singlePoint.getLongitudeE6();
				int y = singlePoint.getLatitudeE6();
				if (x < route.mbr.left) {
					route.mbr.left = x;
				}
				if (x > route.mbr.right) {
					route.mbr.right = x;
				}
				if (y < route.mbr.bottom) {
					route.mbr.bottom = y;
				}
				if (y > route.mbr.top) {
					route.mbr.top = y;
				}
			}
		} else {
			ret = false;
		}
		return ret;
	}

	private static ArrayList<GeoPoint> parseRelativeCoors(String coors,
			Route route) {

		// Decodes degree coordinates: the first pair is longitude,latitude in degrees, later pairs
		// are deltas in millionths of a degree, and everything is scaled by 1E6 into GeoPoint
		// units. Example: "100,40,5,-2" gives about (40000000, 100000000) and then (39999998,
		// 100000005). Returns an empty list, not null, for empty input, and widens route.mbr.
		ArrayList<GeoPoint> coorsArray = new ArrayList<GeoPoint>();
		if (!StringUtil.isEmpty(coors)) {
			String dirCoors[] = coors.split(",");
			if (dirCoors.length >= 2) {
				double lonsf[] = new double[dirCoors.length / 2];
				double latsf[] = new double[dirCoors.length / 2];
				int size = lonsf.length;
				for (int i = 0; i < size; i++) {
					lonsf[i] = Double.valueOf(dirCoors[2 * i]);
					latsf[i] = Double.valueOf(dirCoors[2 * i + 1]);
				}

				coorsArray.add(new GeoPoint((int) (latsf[0] * 1E6),
						(int) (lonsf[0] * 1E6)));
				for (int i = 1; i < size; i++) {
					lonsf[i] = lonsf[i - 1] + lonsf[i] / 1E6;
					latsf[i] = latsf[i - 1] + latsf[i] / 1E6;
					coorsArray.add(new GeoPoint((int) (latsf[i] * 1E6),
							(int) (lonsf[i] * 1E6)));
				}

				// 计算最大包围矩形
				for (GeoPoint singlePoint : coorsArray) {
					int x = singlePoint.getLongitudeE6();
					int y = singlePoint.getLatitudeE6();
					if (x < route.mbr.left) {
						route.mbr.left = x;
					}
					if (x > route.mbr.right) {
						route.mbr.right = x;
					}
					if (y < route.mbr.bottom) {
						route.mbr.bottom = y;
					}
					if (y > route.mbr.top) {
						route.mbr.top = y;
					}
				}
			}
		}

		return coorsArray;
	}

	/**
	 * 解析出租车费
	 *
	 * @param data
	 * @param encoding
	 * @throws IOException
	 * @throws JSONException
	 */
	public static ArrayList<TaxiFee> parseTaxiFee(byte[] data, String encoding)
			throws IOException, JSONException {
		// Parses a taxi fee response in the given encoding; a nonzero info.error throws. The list
		// from detail.fees gets a start-fee entry from info.fee inserted at index 0, and when that
		// fee is missing the inserted entry is null. A missing or malformed fee list returns null.
		if (data == null) {
			throw new IOException();
		}
		if (data.length == 0) {
			throw new JSONException("");
		}

		String parseStr = new String(data, encoding);
		JSONObject result = new JSONObject(parseStr);
		JSONObject infoObj = result.getJSONObject(INFO);
		int error = infoObj.getInt(ERROR);
		if (error != 0) {
			// 计算错误
			throw new JSONException("");
		}

		ArrayList<TaxiFee> fees = null;
		JSONObject detailObj = result.getJSONObject(DETAIL);
		fees = parseFeeList(detailObj);
		if (fees != null) {
			// 起步价
			TaxiFee startFee = parseStartFee(infoObj);
			fees.add(0, startFee);
		}
		return fees;
	}

	/**
	 * Same layout as parseTaxiFee, but both the list and the start fee come from info.taxi;
	 * returns null when taxi is absent.
	 */
	private static ArrayList<TaxiFee> parseTaxiFees(JSONObject infoObj) {
		ArrayList<TaxiFee> fees = null;
		JSONObject taxiObj = JsonUtil.getJSONObject(infoObj, TAXI);
		if (taxiObj != null) {
			fees = parseFeeList(taxiObj);
			if (fees != null) {
				// 起步价
				TaxiFee startFee = parseStartFee(taxiObj);
				fees.add(0, startFee);
			}
		}
		return fees;
	}

	/**
	 * Every entry needs name, time, unit_fee, start_fee and fee as strings; one missing field, or
	 * a missing fees array, discards the whole list and returns null.
	 */
	private static ArrayList<TaxiFee> parseFeeList(JSONObject taxiObj) {
		ArrayList<TaxiFee> fees = null;
		try {
			JSONArray feesArray = taxiObj.getJSONArray(FEES);
			fees = new ArrayList<TaxiFee>();

			for (int i = 0; i < feesArray.length(); i++) {
				JSONObject feeJson = feesArray.getJSONObject(i);
				TaxiFee fee = new TaxiFee();
				fee.name = feeJson.getString(NAME);
				fee.time = feeJson.getString(TIME);
				fee.unitFee = feeJson.getString(UNITFEE);
				fee.startFee = feeJson.getString(STARTFEE);
				fee.fee = feeJson.getString(FEE);

				fees.add(fee);
			}
		} catch (Exception e) {
			fees = null;
		}
		return fees;
	}

	/**
	 * Only the fee field of the start entry is set; a missing fee gives null instead of an empty
	 * entry.
	 */
	private static TaxiFee parseStartFee(JSONObject taxiObj) {
		TaxiFee fee = null;
		try {
			fee = new TaxiFee();
			fee.fee = taxiObj.getString(FEE);
		} catch (Exception e) {
			fee = null;
		}
		return fee;
	}

	/**
	 * 更新跨越城市 标志
	 *
	 * @param route
	 */
	private static void updateInterCityFlag(Route route) {
		// isInterCity is false only when both endpoints have points and MapController.getCity
		// returns the same non-null name for them; a missing endpoint, point or city name counts
		// as inter-city.
		String cutFrom = null;
		String cutTo = null;
		if (route != null && route.from != null && route.from.point != null) {
			cutFrom = MapController.getCity(route.from.point);
		}
		if (route != null && route.to != null && route.to.point != null) {
			cutTo = MapController.getCity(route.to.point);
		}

		if ((cutFrom != null && cutTo != null) && cutFrom.equals(cutTo)) {
			route.isInterCity = false;
		} else {
			route.isInterCity = true;
		}
	}

	/**
	 * 序列化公交Route
	 *
	 * @param route
	 * @return
	 */
	private static JSONObject composeBusRouteJson(Route route) {
		// Serialises a bus route into info plus detail.intervals and detail.trans, visiting every
		// segment except the final end marker. Type-0 walk segments become trans entries with
		// their geometry slice, ranges and tips made relative again, plus getoff from the previous
		// segment and geton from the next. Every other segment becomes an intervals entry and may
		// add synthetic zero-length transfers. Any JSONException makes the whole result null.
		JSONObject routeJson = new JSONObject();
		try {
			JSONObject infoJson = composeRouteInfoJson(route);
			JSONObject detailJson = new JSONObject();
			JSONArray intervalsJson = new JSONArray();
			JSONArray transJson = new JSONArray();
			for (int i = 0; i < route.segments.size() - 1; i++) {
				BusRouteSegment currentSeg = (BusRouteSegment) route.segments
						.get(i);
				BusRouteSegment lastSeg = (i == 0) ? null
						: (BusRouteSegment) route.segments.get(i - 1);
				// hDSeg is the following segment, null for the last one visited at index size - 2.
				BusRouteSegment hDSeg = (i == route.segments.size() - 2) ? null
						: (BusRouteSegment) route.segments.get(i + 1);
				if (currentSeg.type == 0) {
					// 步行段
					JSONObject tmp = new JSONObject();
					JSONObject walkJson = new JSONObject();
					walkJson.put("direction",
							walkDirectionIndex(currentSeg.walkDirection));
					walkJson.put("distance", currentSeg.distance);
					walkJson.put("time", currentSeg.time);
					// The geometry slice runs from this segment's start index up to the next
					// segment's start, or to the end of route.points for the last one visited.
					List<GeoPoint> p = route.points.subList(
							currentSeg.getStartNum(),
							(hDSeg == null) ? route.points.size() : hDSeg
									.getStartNum());
					walkJson.put("segment", pointsToServerString(p));
					JSONArray aboveJ = rangeToJson(currentSeg.above,
							currentSeg.getStartNum());
					if (aboveJ != null) {
						walkJson.put("above", aboveJ);
					}
					JSONArray underJ = rangeToJson(currentSeg.under,
							currentSeg.getStartNum());
					if (underJ != null) {
						walkJson.put("under", underJ);
					}
					JSONArray tipsJ = tipsToJson(currentSeg.tips,
							currentSeg.getStartNum());
					if (tipsJ != null) {
						walkJson.put("tips", tipsJ);
					}
					if (currentSeg.exitDistance > 0) {
						walkJson.put("exitdist", currentSeg.exitDistance);
					}
					tmp.put("internal", currentSeg.isTransferInternal ? 1 : 0);
					tmp.put("walk", walkJson);
					// getoff is written only when a previous segment exists and geton only when a
					// following one does, each with its stop name, point and optional exit.
					if (i != 0) {
						JSONObject getoff = new JSONObject();
						getoff.put("name", urlEncodeGbk(lastSeg.off));
						Point pointGeo = TransformUtil
								.geoPointToServerPoint(route.points
										.get(currentSeg.getStartNum()));
						getoff.put("pointx", String.valueOf(pointGeo.x));
						getoff.put("pointy", String.valueOf(pointGeo.y));
						getoff.put("uid", "");
						JSONObject exitJson = exitToJson(lastSeg.offExit);
						if (exitJson != null) {
							getoff.put("exit", exitJson);
						}
						tmp.put("getoff", getoff);
					}
					if (i != route.segments.size() - 2) {
						JSONObject geton = new JSONObject();
						geton.put("name", urlEncodeGbk(hDSeg.on));
						Point pointGeo = TransformUtil
								.geoPointToServerPoint(route.points
										.get(hDSeg.getStartNum()));
						geton.put("pointx", String.valueOf(pointGeo.x));
						geton.put("pointy", String.valueOf(pointGeo.y));
						geton.put("uid", "");
						JSONObject exitJson = exitToJson(hDSeg.onExit);
						if (exitJson != null) {
							geton.put("exit", exitJson);
						}
						tmp.put("geton", geton);
					}
					transJson.put(tmp);
				} else {
					// Two consecutive non-walk segments need a trans entry between them, so a
					// zero-distance transfer is synthesised from the next segment's boarding stop
					// and this segment's alighting stop.
					if (hDSeg != null
							&& hDSeg.type != 0) {
						// 公交接公交
						transJson.put(buildWalkTransfer(hDSeg.on,
								route.points.get(hDSeg.getStartNum() - 1),
								currentSeg.off, route.points
										.get(currentSeg.getStartNum())));
					}
					// Before the first segment a transfer from route.from.point to this segment's
					// boarding point is added.
					if (i == 0) {
						// 起点->公交
						transJson.put(buildWalkTransfer(currentSeg.on,
								route.points.get(currentSeg.getStartNum()),
								null, route.from.point));
					}
					// After the last visited segment a transfer from its last point to
					// route.to.point is added.
					if (i == route.segments.size() - 2) {
						// 公交->终点
						transJson.put(buildWalkTransfer(null, route.to.point,
								currentSeg.off,
								route.points.get(route.points.size() - 1)));
					}

					JSONArray intervalJArray = new JSONArray();
					JSONObject busJson = new JSONObject();
					busJson.put("type", currentSeg.type);
					busJson.put("name", urlEncodeGbk(currentSeg.name));
					busJson.put("distance", currentSeg.distance);
					busJson.put("time", currentSeg.time);
					busJson.put("station_num", currentSeg.stopNum);
					List<GeoPoint> p = route.points.subList(
							currentSeg.getStartNum(),
							(hDSeg == null) ? route.points.size() : hDSeg
									.getStartNum());
					busJson.put("segment", pointsToServerString(p));
					busJson.put("uid", "");
					intervalJArray.put(busJson);
					intervalsJson.put(intervalJArray);
				}
			}

			detailJson.put("intervals", intervalsJson);
			detailJson.put("trans", transJson);

			routeJson.put("info", infoJson);
			routeJson.put("detail", detailJson);

		} catch (JSONException e) {
			routeJson = null;
		}

		return routeJson;
	}

	/**
	 * 构造换乘对象
	 *
	 * @param on
	 *            上车站点
	 * @param onp
	 *            上车坐标
	 * @param off
	 *            下车站点
	 * @param offp
	 *            下车点坐标
	 * @return
	 */
	private static JSONObject buildWalkTransfer(String on, GeoPoint onp,
			String off, GeoPoint offp) {
		// Creates a trans entry with an empty, zero-length walk; names are GBK URL-encoded and
		// null names become empty strings. A JSONException is swallowed and the partly built
		// object returned.
		JSONObject tmp = new JSONObject();
		JSONObject walkJson = new JSONObject();
		try {
			walkJson.put("distance", 0);
			walkJson.put("direction", 0);
			walkJson.put("time", 0);
			walkJson.put("segment", "");
			JSONObject getoff = new JSONObject();
			getoff.put("name", urlEncodeGbk(off));
			Point tmpDH = TransformUtil.geoPointToServerPoint(offp);
			getoff.put("pointx", String.valueOf(tmpDH.x));
			getoff.put("pointy", String.valueOf(tmpDH.y));
			getoff.put("uid", "");
			JSONObject geton = new JSONObject();
			geton.put("name", urlEncodeGbk(on));
			Point tmpHD = TransformUtil.geoPointToServerPoint(onp);
			geton.put("pointx", String.valueOf(tmpHD.x));
			geton.put("pointy", String.valueOf(tmpHD.y));
			geton.put("uid", "");
			tmp.put("getoff", getoff);
			tmp.put("walk", walkJson);
			tmp.put("geton", geton);
		} catch (JSONException e) {
		}
		return tmp;
	}

	/**
	 * List<GeoPoint>转成server格式的Point
	 *
	 * @param points
	 * @return
	 */
	private static String pointsToServerString(List<GeoPoint> points) {
		// Writes "x,y;x,y" in integer server units, the format parseServerPoints reads. The
		// trailing ';' is removed by index, so the list must not be empty.
		StringBuffer buf = new StringBuffer();
		for (GeoPoint point : points) {
			Point server = TransformUtil.geoPointToServerPoint(point);
			buf.append(server.x);
			buf.append(',');
			buf.append(server.y);
			buf.append(';');
		}
		buf.deleteCharAt(buf.length() - 1);
		return buf.toString();
	}

	/**
	 * 给出方向，返回该方向在数组中的脚标
	 *
	 * @param str
	 * @return
	 */
	private static int walkDirectionIndex(String str) {
		// Inverse of the WALK_DIRECTION lookup in parseWalkSegment; an unknown or null direction
		// gives -1.
		for (int i = 0; i < WALK_DIRECTION.length; i++) {
			if (WALK_DIRECTION[i].equals(str)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 设置route公交描述，解析公交结果
	 *
	 */
	private static Route parseBusRoute(Context context, JSONObject detailObj,
			Route route) throws JSONException {
		// Builds two views of a bus route: segments/points from the coarse segment strings, and
		// detailSegments/detailPoints that use finer walk routes when the server provides them.
		// Distance and time totals come only from the coarse pass. Interval i uses trans[i] for
		// its walk and boarding stop and trans[i+1] for its alighting stop, so trans needs one
		// more element than intervals or getJSONObject throws.
		route.description = "";
		route.distance = 0;
		route.time = 0;
		route.detailPoints = new ArrayList<GeoPoint>();
		route.detailSegments = new ArrayList<>();
		JSONArray intervalArray = detailObj.getJSONArray(INTERVALS);
		JSONArray transArray = detailObj.getJSONArray(TRANS);

		Boolean ossGenerateDetails = false;// 是否生成了步行明细分段

		// ---------------构造起点Segment开始---------------
		if (intervalArray.length() > 0) {
			BusRouteSegment seg = new BusRouteSegment();
			seg.type = 4;
			seg.setStartNum(0);
			route.segments.add(seg);
			route.detailSegments.add(seg);
		}
		// ---------------构造起点Segment结束---------------

		// ---------------构造步行、公交Segment开始---------------
		for (int i = 0; i < intervalArray.length(); i++) {
			JSONObject walkJson = transArray.getJSONObject(i);
			JSONObject walkNextJson = transArray.getJSONObject(i + 1);
			// 公交阵列。。。服务器返回的是阵列设计。
			JSONArray firstJArray = intervalArray.getJSONArray(i);
			// 0下标对应的对象。
			JSONObject busJson = firstJArray.getJSONObject(0);

			// 构造步行Segment
			JSONObject walkInfoJson = walkJson.getJSONObject(WALK);
			boolean isTransferInternal = JsonUtil.getInt(walkJson, TRANSFER_INTERNAL) == 1 ? true : false;
			// A walk is recorded only when it has distance or is a transfer inside a station; a
			// zero-length ordinary walk adds neither segment nor points.
			if (walkInfoJson.getInt(DISTANCE) > 0 || isTransferInternal) {
				// ----------------- 步行、换乘 -----------------
				boolean handled = false;
				// The coarse walk segment must be created before its points are appended, because
				// parseWalkSegment takes its start index from the current size of route.points.
				parseWalkSegment(walkInfoJson, isTransferInternal, route, handled);
				ArrayList<GeoPoint> segPoints = parseServerPoints(
						walkInfoJson.getString(SEGMENT), route);
				route.points.addAll(segPoints);

				JSONObject routeJson = JsonUtil.getJSONObject(walkInfoJson, ROUTE);
				// Internal transfers never use the fine walk route; otherwise a route object
				// replaces the coarse points in the detail view through parseWalkDetail.
				if (!isTransferInternal && (routeJson != null)) {
					ossGenerateDetails = true;
					parseWalkDetail(routeJson, route);
				} else {
					handled = true;
					parseWalkSegment(walkInfoJson, isTransferInternal, route, handled);
					route.detailPoints.addAll(segPoints);
				}
			}
			// ----------------构造公交segment----------------
			boolean handled = false;
			// The same bus segment is built twice: once against route.points, counted into the
			// totals, and once against detailPoints for the detail view. The second call comes
			// after the coarse points are appended but before the detail points, so each start
			// index matches its own list.
			BusRouteSegment busSeg = parseBusSegment(busJson, walkJson,
					walkNextJson, route, handled);
			ArrayList<GeoPoint> segPoints = parseServerPoints(
					busJson.getString(SEGMENT), route);
			route.points.addAll(segPoints);

			handled = true;
			BusRouteSegment detailSeg = parseBusSegment(busJson, walkJson,
					walkNextJson, route, handled);
			route.detailPoints.addAll(segPoints);

			// -----------构造对向公交segment------------
			String dh = "";
			// Alternative lines from the rest of the interval array are joined into options in
			// full, while dh keeps a short form. Example: alternatives A, B, C, D give options
			// "A/B/C/D" and dh "A/B...".
			if (firstJArray.length() > 1) {
				for (int k = 1; k < firstJArray.length(); k++) {
					JSONObject busOpJson = firstJArray.getJSONObject(k);
					String opBusName = JsonUtil.getString(busOpJson, NAME);
					if (!StringUtil.isEmpty(opBusName)) {
						if (StringUtil.isEmpty(busSeg.options)) {
							busSeg.options = opBusName;
							dh = opBusName;
						} else {
							busSeg.options = busSeg.options + "/" + opBusName;
							if (k < 3) {
								dh = dh + "/" + opBusName;
							} else if (k == 3) {
								dh = dh + "...";
							}
						}
					}

				}
			}

			// Line names are joined with " - ", and a line with alternatives gets "/" plus the
			// short form; with main line X and the example above the description reads "X/A/B...".
			if (!route.description.equals("")) {
				route.description += " - ";
			}
			route.description += busSeg.name;

			// -----------构造设置 options ---------------
			if (!StringUtil.isEmpty(busSeg.options)) {
				route.description += "/" + dh;
				detailSeg.options = busSeg.options;
			}
			// After the last bus, trans[i+1] also holds the final walk to the destination, added
			// to both views like the other walks when its distance is positive.
			if (i == intervalArray.length() - 1) {
				// -------------------最后一段步行-----------------
				JSONObject nextWalkJson = transArray.getJSONObject(i + 1);
				nextWalkJson = nextWalkJson.getJSONObject(WALK);
				if (nextWalkJson.getInt(DISTANCE) > 0) {
					boolean handled_m = false;
					parseWalkSegment(nextWalkJson, false, route, handled_m);
					ArrayList<GeoPoint> segPoints_m = parseServerPoints(
							nextWalkJson.getString(SEGMENT), route);
					route.points.addAll(segPoints_m);

					if (JsonUtil.getJSONObject(nextWalkJson, ROUTE) == null) {
						handled_m = true;
						parseWalkSegment(nextWalkJson, false, route, handled_m);
						route.detailPoints.addAll(segPoints_m);
					} else {
						ossGenerateDetails = true;
						JSONObject wRouteJson_oss = JsonUtil.getJSONObject(nextWalkJson, ROUTE);
						parseWalkDetail(wRouteJson_oss, route);
					}
				}
			}

		}
		// ---------------构造步行、公交Segment结束---------------

		// ---------------构造终点Segment开始---------------
		if (intervalArray.length() > 0) {
			BusRouteSegment seg = new BusRouteSegment();
			seg.setStartNum(route.points.size() - 1);
			seg.type = 3;
			route.segments.add(seg);

			BusRouteSegment tSeg = new BusRouteSegment();
			tSeg.setStartNum(route.detailPoints.size() - 1);
			tSeg.type = 3;
			route.detailSegments.add(tSeg);
		}
		// ---------------构造终点Segment结束---------------

		route.distanceInfo = DistanceToStringUtil
				.distanceToStringIgnoreSmallValue(context, route.distance);

		// When no walk carried a fine route, both detail lists are cleared and set to null,
		// leaving only segments and points.
		if (ossGenerateDetails == false) {
			route.detailPoints.clear();
			route.detailPoints = null;
			route.detailSegments.clear();
			route.detailSegments = null;
		}
		return route;
	}

	/**
	 * Creates a type-0 walk segment whose start index is the current size of detailPoints when
	 * handled is true, or of points otherwise, so it must run before that list receives the walk's
	 * points. Ranges and tips from the server are relative to the walk and are shifted by that
	 * index. Only the coarse call adds to route distance and time; an out-of-range direction index
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static void parseWalkSegment(JSONObject walkInfoJson,
			boolean isTransferInternal, Route route, boolean handled)
			throws JSONException {

		BusRouteSegment seg = new BusRouteSegment();
		seg.setStartNum(handled ? route.detailPoints.size() : route.points.size());
		seg.type = 0;
		seg.walkDirection = WALK_DIRECTION[walkInfoJson.getInt(DIRECTION)];
		seg.distance = walkInfoJson.getInt(DISTANCE);
		seg.time = walkInfoJson.getInt(TIME);
		seg.above = parseRange(walkInfoJson, ABOVE, seg.getStartNum());
		seg.under = parseRange(walkInfoJson, UNDER, seg.getStartNum());
		seg.tips = parseTips(walkInfoJson, seg.getStartNum());
		seg.exitDistance = JsonUtil.getInt(walkInfoJson, EXIT_DISTANCE);
		seg.isTransferInternal = isTransferInternal;

		if (!handled) {
			route.segments.add(seg);
			route.distance += seg.distance;
			route.time += seg.time;
		} else {
			route.detailSegments.add(seg);
		}

		return;
	}

	/**
	 * Builds one bus segment from the interval's first line, the boarding stop in walkJson.geton
	 * and the alighting stop in walkNextJson.getoff. Server type 1 stays 1 and any other value
	 * becomes 2. With hasProcessed false it goes into route.segments and the totals; otherwise
	 * only into detailSegments.
	 */
	private static BusRouteSegment parseBusSegment(JSONObject busJson,
			JSONObject walkJson, JSONObject walkNextJson, Route route,
			boolean hasProcessed) throws JSONException {

		BusRouteSegment busSeg = new BusRouteSegment();
		busSeg.setStartNum(hasProcessed ? route.detailPoints.size() : route.points.size());
		busSeg.type = (1 == busJson.getInt(TYPE)) ? 1 : 2;
		busSeg.name = busJson.getString(NAME);
		JSONObject getonObj = walkJson.getJSONObject(GETON);
		busSeg.onExit = parseBusExit(getonObj);
		busSeg.on = getonObj.getString(NAME);

		JSONObject getoffObj = walkNextJson.getJSONObject(GETOFF);
		busSeg.offExit = parseBusExit(getoffObj);
		busSeg.off = getoffObj.getString(NAME);

		busSeg.distance = busJson.getInt(DISTANCE);
		busSeg.time = busJson.getInt(TIME);
		busSeg.stopNum = busJson.getInt(STATION_NUM);
		busSeg.to = JsonUtil.getString(busJson, TO);
		if (!hasProcessed) {
			route.segments.add(busSeg);
			route.distance += busSeg.distance;
			route.time += busSeg.time;
		} else {
			route.detailSegments.add(busSeg);
		}

		return busSeg;
	}

	// 步行路线明细
	private static void parseWalkDetail(JSONObject wRouteJson, Route route)
			throws JSONException {
		// index is the detail point count before appending, so the walk's relative coorStart
		// values and tip starts are shifted by it; example: with 40 detail points present, a step
		// at coorStart 3 starts at detail point 43. The decoded points also widen route.mbr.
		int index = route.detailPoints.size();
		ArrayList<GeoPoint> segPoints = parseRelativeCoors(
				JsonUtil.getString(wRouteJson, COORS), route);
		route.detailPoints.addAll(segPoints);

		JSONArray segListArray = JsonUtil.getJSONArray(wRouteJson, SEGMENTLIST);
		if (segListArray != null && segListArray.length() > 0) {
			int segListLen = segListArray.length();
			for (int i = 0; i < segListLen; i++) {
				JSONObject wSegmentJson = segListArray.getJSONObject(i);
				if (wSegmentJson != null) {
					WalkRouteSegment wSeg = new WalkRouteSegment();
					wSeg.action = JsonUtil.getString(wSegmentJson, ACTION);
					wSeg.setStartNum(JsonUtil.getInt(wSegmentJson, COORSTART) + index);
					wSeg.roadName = JsonUtil.getString(wSegmentJson, ROADNAME);
					wSeg.distance = (int) JsonUtil.getDouble(wSegmentJson, ROADLENGTH);
					wSeg.setInfo(JsonUtil.getString(wSegmentJson, TEXTINFO));
					wSeg.tips = parseTipList(JsonUtil.getJSONArray(wSegmentJson, "walk_tips"), index);
					route.detailSegments.add(wSeg);
				}
			}
		}
	}

	/**
	 * 序列化驾车Route
	 *
	 * @param route
	 * @return
	 */
	private static JSONObject composeCarRouteJson(Route route) {
		// Writes the layout parseFavoriteRoute reads back for car routes: bounds as
		// left,bottom,right,top, coors in the delta format fillRoutePoints decodes, the total
		// distance, info with type 44, and segmentList. A JSONException gives null.
		JSONObject routeJson = new JSONObject();
		try {
			String bounds = rectToString(route.mbr);
			String coors = pointsToCoorString(route.points);
			JSONObject infoJson = composeRouteInfoJson(route);
			JSONArray segmentListJson = composeCarSegmentsJson(route);
			routeJson.put(BOUNDS, bounds);
			routeJson.put(COORS, coors);
			routeJson.put(DISTANCE, route.distance);
			routeJson.put(INFO, infoJson);
			routeJson.put(SEGMENTLIST, segmentListJson);
		} catch (JSONException e) {
			routeJson = null;
		}
		return routeJson;
	}

	/**
	 * 序列化routeInfo
	 *
	 * @param route
	 * @return
	 */
	private static JSONObject composeRouteInfoJson(Route route) {
		// Endpoints get GBK URL-encoded names as query and integer server coordinates as strings,
		// so route.from, route.to and their points must be non-null. Car routes also get
		// navtraffic, time and type 44, which parseFavoriteRoute uses to tell car from bus.
		JSONObject infoJson = new JSONObject();
		JSONObject startJson = new JSONObject();
		JSONObject destJson = new JSONObject();
		try {
			startJson.put(QUERY, urlEncodeGbk(route.from.name));
			Point fromServer = TransformUtil.geoPointToServerPoint(route.from.point);
			startJson.put(POINTX, String.valueOf(fromServer.x));
			startJson.put(POINTY, String.valueOf(fromServer.y));
			startJson.put(POITYPE, "");
			startJson.put(UID, "");

			destJson.put(QUERY, urlEncodeGbk(route.to.name));
			Point toServer = TransformUtil.geoPointToServerPoint(route.to.point);
			destJson.put(POINTX, String.valueOf(toServer.x));
			destJson.put(POINTY, String.valueOf(toServer.y));
			destJson.put(POITYPE, "");
			destJson.put(UID, "");

			infoJson.put(CONDITION, route.feature);
			infoJson.put(START, startJson);
			infoJson.put(DEST, destJson);
			if (route.type == Route.ROUTE_TYPE_CAR) {
				int withTraffic = route.withTraffic ? 1 : 0;
				infoJson.put(NAVTRAFFIC, withTraffic);
				infoJson.put(TIME, route.time);
				infoJson.put(TYPE, RETURN_TYPE_DRIVE_RESULT_DIFF);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			infoJson = null;
		}
		return infoJson;
	}

	/**
	 * 序列化关键地点
	 */
	private static JSONArray keyPlacesToJson(ArrayList<KeyPlace> keyPlaces) {
		// One JSON object per key place with an encoded name and server coordinates; a
		// JSONException abandons the array and returns null.
		JSONArray keyPlacesJson = new JSONArray();
		for (KeyPlace keyPlace : keyPlaces) {
			JSONObject keyJson = new JSONObject();
			try {
				keyJson.put(NAME, urlEncodeGbk(keyPlace.name));
				Point pointServer = TransformUtil
						.geoPointToServerPoint(keyPlace.point);
				keyJson.put(POINTX, String.valueOf(pointServer.x));
				keyJson.put(POINTY, String.valueOf(pointServer.y));
				keyJson.put(TYPE, "");
				keyPlacesJson.put(keyJson);
			} catch (JSONException e) {
				keyPlacesJson = null;
				break;
			}
		}
		return keyPlacesJson;
	}

	/**
	 * 序列化segments
	 *
	 * @param route
	 * @return
	 */
	private static JSONArray composeCarSegmentsJson(Route route) {
		// Skips the start marker by its action text and the end marker by the loop bound. coorNum
		// is the gap to the next segment's start, or to the end of route.points for the last one
		// visited; example: starts 10 and 25 give coorNum 15. Every segment is cast to
		// CarRouteSegment, and the empty-string fields are ones parseCarRoute does not read.
		JSONArray result = new JSONArray();
		for (int i = 0; i < route.segments.size() - 1; i++) {
			CarRouteSegment seg = (CarRouteSegment) route.segments.get(i);
			if ("起点".equals(seg.action)) {
				continue;
			}
			CarRouteSegment nextSeg = (i == route.segments.size() - 2) ? null
					: (CarRouteSegment) route.segments.get(i + 1);
			JSONObject segJson = new JSONObject();
			try {
				segJson.put(ACCESSORIAL, urlEncodeGbk(seg.accessorialInfo));
				segJson.put(ACTION, urlEncodeGbk(seg.action));
				segJson.put(COORNUM, ((nextSeg == null) ? route.points.size()
						: nextSeg.getStartNum()) - seg.getStartNum());
				segJson.put(COORSTART, seg.getStartNum());
				segJson.put(DIRECTION, urlEncodeGbk(seg.direction));
				segJson.put(FEE, seg.feeType);
				segJson.put(KP, keyPlacesToJson(seg.keyPlaces));
				segJson.put(PARKS, keyPlacesToJson(seg.parkings));
				segJson.put(ROADLENGTH, seg.distance);
				segJson.put(ROADNAME, urlEncodeGbk(seg.roadName));
				segJson.put(TEXTINFO, urlEncodeGbk(seg.getInfo()));
				segJson.put(DIRECTION_TEXT, "");
				segJson.put(FORM, "");
				segJson.put(GRADE, "");
				segJson.put(SOUND_ID, "");
				segJson.put(DRIVE_TIME, "");
				result.put(segJson);
			} catch (JSONException e) {
				result = null;
				break;
			}
		}
		return result;
	}

	/**
	 * 映射到接口中的rect结构
	 */
	private static String rectToString(Rect rect) {
		// Order is left, bottom, right, top, matching the bounds value written into saved car
		// routes.
		return rect.left + "," + rect.bottom + "," + rect.right + "," + rect.top;
	}

	/**
	 * 将所有点转成以 差分 表示
	 */
	private static String pointsToCoorString(ArrayList<GeoPoint> points) {
		// Same delta layout as genCoorsString, but every point is first rounded to integer server
		// units, so each delta is a whole number times 100: (1000,2000) then (1003,1998) give
		// "1000,2000,300,-200". null or empty input gives an empty string.
		String coor = "";
		if (points != null && points.size() > 0) {
			StringBuffer coorString = new StringBuffer();
			Point pre = TransformUtil.geoPointToServerPoint(points.get(0));
			coorString.append(pre.x + "," + pre.y + ",");
			Point next;
			Point cur;
			for (int i = 1; i < points.size(); i++) {
				cur = TransformUtil.geoPointToServerPoint(points.get(i));
				next = TransformUtil.geoPointToServerPoint(points.get(i - 1));
				double intervalX = cur.x - next.x;
				coorString.append((int) (intervalX * 100));
				coorString.append(',');
				double intervalY = cur.y - next.y;
				coorString.append((int) (intervalY * 100));
				coorString.append(',');
			}
			coorString.deleteCharAt(coorString.length() - 1);
			coor = coorString.toString();
		}
		return coor;
	}

	/**
	 * 解析驾车Route
	 */
	private static Route parseCarRoute(Context context, JSONObject routeJson,
			Route route) throws JSONException {
		// Fills route.points from coors, which is required, and builds CarRouteSegment objects
		// between start and end markers. textInfo, roadLength, coorStart, action, roadName,
		// direction and accessorialInfo are required in every entry, while fee, kp and parks are
		// optional. Lengths are added to route.distance without resetting it, and route.from and
		// route.to must be non-null when segments exist.
		int segmentListLength = 0;
		JSONArray segmentListJson = null;
		if (routeJson.has(SEGMENTLIST)) {
			segmentListJson = routeJson.getJSONArray(SEGMENTLIST);
			segmentListLength = segmentListJson.length();
		}

		String coors = routeJson.getString(COORS);
		fillRoutePoints(coors, route);

		if (segmentListLength > 0) {
			CarRouteSegment start = new CarRouteSegment();
			start.setInfo(route.from.name);
			start.action = "起点";
			start.setStartNum(0);
			route.segments.add(start);
		}

		for (int i = 0; i < segmentListLength; i++) {
			JSONObject segJson = segmentListJson.getJSONObject(i);
			CarRouteSegment currentSeg = new CarRouteSegment();
			currentSeg.setInfo(segJson.getString(TEXTINFO));
			currentSeg.distance = segJson.getInt(ROADLENGTH);
			route.distance += currentSeg.distance;
			currentSeg.setStartNum(segJson.getInt(COORSTART));
			currentSeg.action = segJson.getString(ACTION);
			if (segJson.has(FEE)) {
				currentSeg.setFeeType(segJson.getInt(FEE));
			}

			if (segJson.has(KP)) {
				JSONArray keyPlacesArray = segJson.getJSONArray(KP);
				int keyPlaceNum = keyPlacesArray.length();
				// keyPlaceNum and parkingNum accumulate across all segments, while each segment
				// keeps only its own places.
				route.keyPlaceNum += keyPlaceNum;
				for (int k = 0; k < keyPlaceNum; k++) {
					JSONObject kpItem = keyPlacesArray.getJSONObject(k);
					KeyPlace place = new KeyPlace();
					place.name = kpItem.getString(NAME);
					place.point = TransformUtil.serverPointToGeoPoint(
							(int) kpItem.getDouble(POINTX),
							(int) kpItem.getDouble(POINTY));
					currentSeg.keyPlaces.add(place);
				}
			}
			if (segJson.has(PARKS)) {
				JSONArray parksArray = segJson.getJSONArray(PARKS);
				int parkNum = parksArray.length();
				route.parkingNum += parkNum;
				for (int k = 0; k < parkNum; k++) {
					JSONObject kpItem = parksArray.getJSONObject(k);
					KeyPlace place = new KeyPlace();
					place.name = kpItem.getString(NAME);
					place.point = TransformUtil.serverPointToGeoPoint(
							(int) kpItem.getDouble(POINTX),
							(int) kpItem.getDouble(POINTY));
					currentSeg.parkings.add(place);
				}
			}
			currentSeg.roadName = segJson.getString(ROADNAME);
			currentSeg.direction = segJson.getString(DIRECTION);
			currentSeg.accessorialInfo = segJson.getString(ACCESSORIAL);

			route.segments.add(currentSeg);
		}

		if (segmentListLength > 0) {
			CarRouteSegment end = new CarRouteSegment();
			end.setInfo(route.to.name);
			end.action = "终点";
			end.setStartNum(route.points.size() - 1);
			route.segments.add(end);
		}

		route.distanceInfo = DistanceToStringUtil
				.distanceToStringIgnoreSmallValue(context, route.distance);

		return route;
	}

	/**
	 * 将给出的字符串按GBK进行URLEncode
	 *
	 * @param gbkString
	 * @return
	 */
	private static String urlEncodeGbk(String gbkString) {
		// null or empty input gives an empty string, and an unsupported charset also leaves the
		// result empty.
		if (TextUtils.isEmpty(gbkString)) {
			return "";
		}

		String urlString = "";
		try {
			urlString = URLEncoder.encode(gbkString, "gbk");
		} catch (UnsupportedEncodingException e) {
		}
		return urlString;
	}

	// *-------反序列化出口信息-------*/
	private static BusRouteSegment.Exit parseBusExit(JSONObject destObj) {
		// Returns null when the stop has no exit object; uid and name are read through JsonUtil.
		JSONObject exitJson = JsonUtil.getJSONObject(destObj, EXIT);
		return (exitJson == null) ? null : new BusRouteSegment.Exit(
				JsonUtil.getString(exitJson, UID),
				JsonUtil.getString(exitJson, NAME));
	}

	// *-------反序列化关注区域信息-------*/
	private static BusRouteSegment.Range parseRange(JSONObject jsonObject, String rangeName,
			int offset) {
		// Reads a two-number array relative to the walk and shifts both ends by offset; a missing
		// array, fewer than two values or non-integers give null. Example: [3,7] with offset 120
		// becomes range 123 to 127, which rangeToJson turns back into [3,7].
		JSONArray rangeJArray = JsonUtil.getJSONArray(jsonObject, rangeName);
		BusRouteSegment.Range range = null;
		if (rangeJArray != null && rangeJArray.length() >= 2) {
			try {
				range = new BusRouteSegment.Range(rangeJArray.getInt(0) + offset,
						rangeJArray.getInt(1) + offset);
			} catch (JSONException e) {
				range = null;
			}
		}
		return range;
	}

	// *-------反序列化提示信息-------*/
	private static ArrayList<Tip> parseTips(JSONObject jsonObject, int offset) {
		// Reads the tips array of a walk object and shifts it by the walk's start index.
		JSONArray tipJArray = JsonUtil.getJSONArray(jsonObject, TIPS);
		return parseTipList(tipJArray, offset);
	}

	// *-------反序列化提示信息-------*/
	private static ArrayList<Tip> parseTipList(JSONArray tipJArray, int offset) {
		// Each tip takes coor_start shifted by offset, coor_num and type via JsonUtil; a missing
		// or empty array gives null, and so does any exception, which drops the tips parsed so
		// far.
		ArrayList<Tip> tips = null;
		if (tipJArray != null && tipJArray.length() > 0) {
			try {
				tips = new ArrayList<Tip>();
				int tipTotal = tipJArray.length();
				for (int i = 0; i < tipTotal; i++) {
					JSONObject tmpJ = tipJArray.getJSONObject(i);
					Tip tmpTip = new Tip(JsonUtil.getInt(tmpJ, COOR_START)
							+ offset, JsonUtil.getInt(tmpJ, COOR_NUM),
							JsonUtil.getString(tmpJ, TYPE));
					tips.add(tmpTip);
				}
			} catch (Exception e) {
				tips = null;
			}
		}
		return tips;
	}

	/* ------- 序列化关注区域信息 ------- */
	private static JSONArray rangeToJson(BusRouteSegment.Range range, int offset) {
		// Inverse of parseRange: subtracts the walk's start index so the saved range is relative
		// to the walk again.
		if (range == null) {
			return null;
		} else {
			JSONArray jArray = new JSONArray();
			jArray.put(range.start - offset);
			jArray.put(range.end - offset);
			return jArray;
		}
	}

	/* ------- 序列化关注提示信息 ------- */
	private static JSONArray tipsToJson(ArrayList<Tip> tips, int offset) {
		// Inverse of parseTipList: starts are made relative by subtracting offset; a null or empty
		// list gives null, as does any exception.
		if (tips != null && tips.size() > 0) {
			JSONArray jArray = null;
			try {
				jArray = new JSONArray();
				for (Tip tip : tips) {
					JSONObject json = new JSONObject();
					json.put(COOR_START, tip.start - offset);
					json.put(COOR_NUM, tip.num);
					json.put(TYPE, tip.type);
					jArray.put(json);
				}
			} catch (Exception e) {
				jArray = null;
			}
			return jArray;
		} else {
			return null;
		}
	}

	// *-------序列化出口信息-------*/
	private static JSONObject exitToJson(BusRouteSegment.Exit exit) {
		// A null exit gives null, which callers use to omit the exit key.
		JSONObject json = null;
		if (exit != null) {
			try {
				JSONObject exitJson = new JSONObject();
				exitJson.put(UID, exit.uid);
				exitJson.put(NAME, exit.name);
				json = exitJson;
			} catch (Exception e) {
			}
		}
		return json;
	}

	/**
	 * 解析步行Route
	 *
	 * @param context
	 * @param walkObj
	 * @param route
	 * @throws JSONException
	 */
	private static void parseWalkRoute(Context context, JSONObject walkObj,
			Route route) throws JSONException {

		// Reads distance and time as doubles truncated to int and decodes coors as degree
		// coordinates; no points throws JSONException. Start and end markers wrap the segments
		// only when a segmentList exists, and coorStart values are used unshifted because this
		// route's points start at index 0; route.from and route.to must then be non-null.
		if(walkObj != null) {
			route.distance = (int) JsonUtil.getDouble(walkObj, DISTANCE);
			route.time = (int) JsonUtil.getDouble(walkObj, TIME);
			// 解析范围
			String coors = JsonUtil.getString(walkObj, COORS);
			ArrayList<GeoPoint> pointsTmp = parseRelativeCoors(
					coors, route);
			if (pointsTmp == null || pointsTmp.isEmpty()) {
				throw new JSONException("There is no points!");
			}
			route.points.addAll(pointsTmp);
			// 每一段的path
			JSONArray segments = JsonUtil.getJSONArray(walkObj,
					SEGMENTLIST);
			if (segments != null && segments.length() > 0) {
				WalkRouteSegment start = new WalkRouteSegment();
				start.setInfo(route.from.name);
				start.action = "起点";
				start.setStartNum(0);
				route.segments.add(start);

				int segListLen = segments.length();
				for (int i = 0; i < segListLen; i++) {
					JSONObject wSegmentJson = segments.getJSONObject(i);
					if (wSegmentJson != null) {
						WalkRouteSegment wSeg = new WalkRouteSegment();
						wSeg.action = JsonUtil.getString(wSegmentJson,
								ACTION);
						wSeg.setStartNum(JsonUtil.getInt(wSegmentJson,
								COORSTART));
						wSeg.roadName = JsonUtil.getString(wSegmentJson,
								ROADNAME);
						wSeg.distance = (int) JsonUtil.getDouble(wSegmentJson,
								ROADLENGTH);
						wSeg.setInfo(JsonUtil.getString(wSegmentJson,
								TEXTINFO));
						wSeg.tips = parseWalkTips(wSegmentJson);
						route.segments.add(wSeg);
					}
				}

				WalkRouteSegment end = new WalkRouteSegment();
				end.setInfo(route.to.name);
				end.action = "终点";
				end.setStartNum(route.points.size() - 1);
				route.segments.add(end);
			}
			route.distanceInfo = DistanceToStringUtil
					.distance2string(context, route.distance);
		}
	}

	/**
	 * Walk tips use offset 0 because a walk route's points start at index 0.
	 */
	private static ArrayList<Tip> parseWalkTips(JSONObject wSegmentJson) {
		return parseTipList(JsonUtil.getJSONArray(wSegmentJson, WALK_TIPS), 0);
	}

	// parse RoutePoi
	private static Poi parseRoutePoi(JSONObject infoObj, String type,
			RouteSearchParams params) throws JSONException {
		// Builds an endpoint Poi from info.start or info.dest: query and uid are optional, while
		// pointx and pointy are required and converted from server units.
		JSONObject startObj = infoObj.getJSONObject(type);
		Poi poi = new Poi();

		if (startObj.has(QUERY)) {
			poi.name = startObj.getString(QUERY);
		}
		poi.point = TransformUtil.serverPointToGeoPoint(
				(int) startObj.getDouble(POINTX),
				(int) startObj.getDouble(POINTY));
		if (startObj.has(UID)) {
			poi.uid = JsonUtil.getString(startObj, UID);
		}
		if (startObj.has(poi.name) && StringUtil.isEmpty(poi.name)) {
			if (START.equals(type)) {
				poi.name = params.getFrom().name;
				poi.addr = params.getFrom().addr;
			} else if (DEST.equals(type)) {
				poi.name = params.getTo().name;
				poi.addr = params.getTo().addr;
			}
		}
		return poi;
	}

	// -------------strict mode for walk route------------------------
	// parse RoutePoi
	private static Poi parseRoutePoiStrict(JSONObject infoObj, String type,
			RouteSearchParams params) throws JSONException {
		// Unlike parseRoutePoi, query is required and pointx/pointy are plain degrees scaled by
		// 1E6; example: pointx 116.5 and pointy 40.25 give GeoPoint(40250000, 116500000). An empty
		// name falls back to the name and addr of the requested endpoint in params.
		JSONObject startObj = infoObj.getJSONObject(type);
		Poi poi = new Poi();

		poi.name = startObj.getString(QUERY);
		poi.point = new GeoPoint(
				(int) (startObj.getDouble(POINTY) * 1E6),
				(int) (startObj.getDouble(POINTX) * 1E6));
		poi.uid = JsonUtil.getString(startObj, UID);
		if (StringUtil.isEmpty(poi.name)) {
			if (START.equals(type)) {
				poi.name = params.getFrom().name;
				poi.addr = params.getFrom().addr;
			} else if (DEST.equals(type)) {
				poi.name = params.getTo().name;
				poi.addr = params.getTo().addr;
			}
		}
		return poi;
	}
}
