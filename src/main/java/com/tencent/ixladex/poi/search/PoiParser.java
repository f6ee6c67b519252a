/*
 * Turns the search service's compressed JSON replies into POI, city, gas-station and route models.
 * Most results are stored in the shared PoiDataManager and CircumPoiDataManager singletons rather
 * than returned; only the single-POI and rich-detail parsers return a value. parse2 and parse
 * inflate the bytes, decode them, reject a non-zero info.error and then dispatch on info.type.
 * Each branch sets the manager's result type and searchParam before the body is parsed, so readers
 * can use the type to know which fields were filled. The list parsers share the same coordinate
 * path: server x/y are converted to client space and then to a GeoPoint, and when the search has a
 * center, Location.distanceBetween supplies the distance and bearing.
 */
package com.tencent.ixladex.poi.search;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.data.SearchHistory;
import com.tencent.ixladex.poi.data.Catalog;
import com.tencent.ixladex.poi.data.CircumPoiDataManager;
import com.tencent.ixladex.poi.data.City;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.PoiDataManager;
import com.tencent.ixladex.poi.data.PoiDetail;
import com.tencent.ixladex.poi.data.PoiDetail.Comment;
import com.tencent.ixladex.poi.data.PoiPage;
import com.tencent.ixladex.poi.data.PoiResult;
import com.tencent.ixladex.poi.data.Province;
import com.tencent.ixladex.poi.data.SearchParams;
import com.tencent.ixladex.poi.data.Sort;
import com.tencent.ixladex.poi.data.StreetViewPoi;
import com.tencent.ixladex.poi.data.gas.Gas;
import com.tencent.ixladex.poi.data.gas.GasExtra;
import com.tencent.ixladex.poi.data.gas.GasOil;
import com.tencent.ixladex.poi.data.gas.GasPrice;
import com.tencent.ixladex.poi.data.gas.GasReport;
import com.tencent.ixladex.poi.data.gas.GasReportReport;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.route.search.RouteResultParser;
import com.tencent.ixladex.util.JsonUtil;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.ixladex.util.TransformUtil;
import com.tencent.ixladex.util.ZipUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiParser {
    /**
     * Global switch read by parseSearchPois: when true, POIs whose distance is LIMIT_DISTANCE or
     * more are dropped. It is static and mutable, so setting it affects every later parse until it
     * is reset.
     */
    public static boolean sIsLimit = false;
    /**
     * Threshold compared against Poi.dis, which parseSearchPois fills in meters from
     * Location.distanceBetween. A POI at 4999 is kept and one at 5000 is dropped.
     */
    public static final long LIMIT_DISTANCE = 5000;

    /**
     * 解析搜索结果：type 为 21 时解析POI（可含加油站信息），type 为 44 时解析路线
     * 
     * @param context
     * @param searchParam
     * @param data
     * @param charset
     * @throws IOException
     * @throws JSONException
     */
    public static void parse2(Context context, SearchParams searchParam, byte[] data, String charset) throws IOException,
            JSONException {
        // Absent input fails fast with IOException, and so does an empty inflate result, so JSON
        // parsing only ever sees non-empty text. A non-zero info.error or an unknown type raises
        // JSONException.
        if (data == null || data.length == 0)
            throw new IOException("empty data");

        // The inflated bytes, not the decoded JSON, are what the route branch hands to
        // RouteResultParser, so they are kept in rawData.
        byte[] rawData = ZipUtil.inflate(data);
        if (rawData == null || rawData.length == 0)
            throw new IOException("empty data");

        // charset must name a charset the platform supports; otherwise the String constructor
        // throws UnsupportedEncodingException, which is an IOException and leaves the method.
        String s = new String(rawData, charset);
        JSONObject json = new JSONObject(s);
        JSONObject info = json.getJSONObject("info");
        int type = info.getInt("type");
        int e = info.getInt("error");
        if (e != 0)
            throw new JSONException("wrong data");

        // rnum is the number of entries read from detail.dest. A zero or negative count raises "No
        // Result" before PoiDataManager is changed, so the previous result stays in place.
        if (type == 21) {
            JSONObject dest = info.getJSONObject("dest");
            int rnum = dest.getInt("rnum");
            if (rnum <= 0)
                throw new JSONException("No Result");

            // Type and search parameters are set before parsing so they belong to this search.
            // parseSearchPois may later switch the type to RESULT_TYPE_CITY when the reply turns
            // out to be a city list.
            PoiDataManager.instance.type = PoiDataManager.RESULT_TYPE_POI;
            PoiDataManager.instance.searchParam = searchParam;
            parseSearchPois(rnum, searchParam, info, json);

        } else if (type == 44) {
            PoiDataManager.instance.type = PoiDataManager.RESULT_TYPE_ROUTE;
            RouteSearchParams routeSearchParams = RouteSearchParams.getInstance();
            // The whole inflated buffer goes to RouteResultParser together with the shared
            // RouteSearchParams instance, so the route parser reads its own fields from the raw
            // bytes. The literal 3 is passed as it stands.
            PoiDataManager.instance.routeResult = RouteResultParser.parseMultyRoutes2(context, rawData, 3,
                    routeSearchParams);

            // History is saved only after the route parse has returned normally; an exception from
            // parseMultyRoutes2 leaves parse2 before this call.
            saveSearchHistory(context, info);
        } else {
            throw new JSONException("wrong data");
        }
    }

    /**
     * Records the destination of a route search in SearchHistory unless it coincides with one of
     * two saved fast-entry places. Every field comes from info.dest. A missing addr, name, query
     * or uid aborts the save through the caught JSONException without affecting the route result.
     */
    private static void saveSearchHistory(Context context, JSONObject info) {
        try {
            String addr = info.getJSONObject("dest").getString("addr");
            String name = info.getJSONObject("dest").getString("name");
            String query = info.getJSONObject("dest").getString("query");
            String uid = info.getJSONObject("dest").getString("uid");
            // pointx and pointy are read as server-space integers. serverPointToGeoPoint turns
            // them into the GeoPoint used both for the fast-entry comparison and as the history
            // entry's location.
            int clientx = JsonUtil.getInt(info.getJSONObject("dest"), "pointx");
            int clienty = JsonUtil.getInt(info.getJSONObject("dest"), "pointy");
            MapActivity.getInstance();
            GeoPoint endPoint = TransformUtil.serverPointToGeoPoint(clientx, clienty);
            
            boolean filter = false;

            // Fast-entry slot 1 is checked only when it exists, is marked valid and has a poi;
            // exact GeoPoint equality with the destination suppresses the history entry. Slot 2
            // below gets the same test, so matching either slot is enough.
            QRouteFastEntryInfo destInfo = QRouteFastEntryManager.getData(1);
            if (destInfo != null && destInfo.valid) {
                if (destInfo.poi != null) {
                    if (endPoint.equals(destInfo.poi.point)) {
                        filter = true;
                    }
                }
            }

            QRouteFastEntryInfo homeInfo = QRouteFastEntryManager.getData(2);
            if (homeInfo != null && homeInfo.valid) {
                if (homeInfo.poi != null) {
                    if (endPoint.equals(homeInfo.poi.point)) {
                        filter = true;
                    }
                }
            }

            // add search history data
            if (!filter) {
                SearchHistory searchHistory = SearchHistory.getInstance();
                // The entry's label falls back to the typed query when the server gave no name.
                // For example, an empty name with query "coffee" stores "coffee".
                searchHistory.add(context, (TextUtils.isEmpty(name) ? query : name), addr, uid, endPoint);
            }
        } catch (JSONException e1) {
            // A parse failure here is only logged, so route parsing never fails because of history
            // bookkeeping.
            e1.printStackTrace();
        }
    }

    /**
     * Copies the basic POI fields. pointx and pointy are treated as degrees and scaled by 1E6 into
     * the GeoPoint, e.g. 2.5 becomes 2500000; parseSearchPois overwrites this point with the
     * server-space conversion when pointx is present.
     */
    private static void fillPoi(Poi poi, JSONObject poi_info) {
        poi.uid = JsonUtil.getString(poi_info, "uid");
        poi.poiType = JsonUtil.getInt(poi_info, "poitype");
        poi.name = JsonUtil.getString(poi_info, "name");
        poi.addr = JsonUtil.getString(poi_info, "addr");

        // These optional keys are read only when present, so an absent phone, poi_type or isxp
        // leaves whatever the new Poi already holds.
        if (poi_info.has("phone")) {
            poi.phone = JsonUtil.getString(poi_info, "phone");
        }

        if (poi_info.has("poitype")) {
            poi.poiType = JsonUtil.getInt(poi_info, "poitype");
        }

        if (poi_info.has("poi_type")) {
            poi.poi_type = JsonUtil.getInt(poi_info, "poi_type");
        }

        if (poi_info.has("isxp")) {
            poi.isxp = JsonUtil.getInt(poi_info, "isxp");
        }
        
        double lng = JsonUtil.getDouble(poi_info, "pointx");
        double lat = JsonUtil.getDouble(poi_info, "pointy");
        poi.point = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
    }

    /**
     * 解析全国搜索和圆内搜索结果
     * 
     * @param count
     * @param searchParam
     * @param info
     * @param json
     * @throws JSONException
     */
    private static void parseSearchPois(int count, SearchParams searchParam, JSONObject info, JSONObject json)
            throws JSONException {
        // The previous city list is emptied first. If parseCities fails below, stale cities then
        // cannot make this reply look like a city list.
        if (PoiDataManager.instance.cities != null)
            PoiDataManager.instance.cities.clear();

        // detail.dest is tried first as a province/city list. parseCities stores a list only when
        // every entry has the province and city keys; an array lacking them throws inside it and
        // leaves cities empty, which selects the POI branch. A non-empty list instead makes this a
        // city result.
        parseCities(json);
        if (PoiDataManager.instance.cities == null || PoiDataManager.instance.cities.size() <= 0) {
            PoiResult result = new PoiResult();

            JSONObject dest = info.getJSONObject("dest");
            // total and the detail object are required, and a missing one throws JSONException out
            // of parse2. geoc is optional and is left untouched when absent.
            result.total = dest.getInt("total");

            JSONObject detail = json.getJSONObject("detail");
            JSONObject info_dest = json.getJSONObject("info").getJSONObject("dest");

            if (info_dest.has("geoc")) {
                result.geoc = info_dest.getInt("geoc");
            }
            
            // The search center, if any, is converted from E6 integers back to degrees. It stays
            // 0,0 when the search has no center.
            double lat1 = 0L, lng1 = 0L, lat2 = 0L, lng2 = 0L;
            if (searchParam.center != null && searchParam.center.point != null) {
                lat1 = searchParam.center.point.getLatitudeE6() / 1e6;
                lng1 = searchParam.center.point.getLongitudeE6() / 1e6;
            }
            JSONArray array = detail.getJSONArray("dest");
            // Exactly count entries are read, so count must not exceed the array length. A shorter
            // array makes getJSONObject throw, and then no page is stored.
            for (int i = 0; i < count; ++i) {
                Poi poi = new Poi();
                JSONObject poi_info = array.getJSONObject(i);
                fillPoi(poi, poi_info);

                // 加油的数据部分
                if (poi_info.has("gas")) { // 加油
                    // Gas-station data is attached only to entries that carry a gas key. parseGas
                    // handles its own JSONExceptions, so a malformed station does not abort the
                    // page.
                    parseGas(poi, poi_info);
                }

                // Entries without a pointx string are not added to the result at all. For the
                // rest, the server coordinates are truncated to int, converted to client space,
                // and replace the point fillPoi set from degrees.
                String pointX = JsonUtil.getString(poi_info, "pointx");
                if (!TextUtils.isEmpty(pointX)) {
                    int x = (int) Float.parseFloat(pointX);
                    int y = (int) Float.parseFloat(JsonUtil.getString(poi_info, "pointy"));
                    x = TransformUtil.server2ClientX(x);
                    y = TransformUtil.server2ClientY(y);
                    poi.point = TransformUtil.clientPointToGeoPoint(x, y);
                    lat2 = TransformUtil.clientY2Latitude(y);
                    lng2 = TransformUtil.clientX2Longitude(x);
                    // Distance and bearing need both center values to be non-zero; otherwise
                    // poi.dis and poi.bearing keep their earlier values.
                    if (lat1 != 0 && lng1 != 0) {
                        float[] res = new float[10];
                        Location.distanceBetween(lat1, lng1, lat2, lng2, res);
                        if (res.length > 2) {
                            // distanceBetween writes the distance in meters to res[0], the initial
                            // bearing to res[1] and the final bearing to res[2]. The bearing
                            // stored is their mean shifted into 0..360, e.g. -30 and -10 give (360
                            // - 20) % 360 = 340.
                            poi.bearing = (360 + ((res[2] + res[1]) / 2)) % 360;
                        } else if (res.length > 1) {
                            poi.bearing = (360 + res[1]) % 360;
                        }
                        // The computed distance is truncated to whole meters and stored only while
                        // dis is still empty, so a value already on the Poi takes precedence.
                        if (res.length > 0 && TextUtils.isEmpty(poi.dis)) {
                            poi.dis = String.valueOf((int) res[0]);
                        }
                    }
                    // With the limit on, an empty dis counts as distance 0 and is kept. Otherwise
                    // dis is parsed as a long and compared with LIMIT_DISTANCE, so "1200" is kept
                    // and "7300" is dropped.
                    if (sIsLimit) {
                        long distance = 0;
                        if (!TextUtils.isEmpty(poi.dis)) {
                            distance = Long.parseLong(poi.dis);
                        }
                        if (LIMIT_DISTANCE > distance) {
                            result.pois.add(poi);
                        }
                    } else {
                        result.pois.add(poi);
                    }
                }
            }
            // The page pairs the result with the search parameters that produced it. result.pois
            // can be empty here if every entry was skipped or filtered out.
            PoiDataManager.instance.setPage(new PoiPage(searchParam, result));

        } else {
            // A non-empty city list was already stored by parseCities; only the type is switched,
            // and no page is set.
            PoiDataManager.instance.type = PoiDataManager.RESULT_TYPE_CITY;
        }
    }

    /**
     * 解析加油的代码部分
     * 
     * @param poi
     * @param poi_info
     */
    private static void parseGas(Poi poi, JSONObject poi_info) {

        // Builds the Gas object attached to the POI. The station-level fields CO, SO, addr and
        // classes sit on the POI entry itself, while extras, oils and reports come from its nested
        // gas object.
        Gas gasBean = new Gas();
        try {
            if (poi_info.has("CO")) {
                gasBean.setCO(poi_info.getString("CO"));
            }

            if (poi_info.has("SO")) {
                gasBean.setSO(poi_info.getString("SO"));
            }

            if (poi_info.has("addr")) {
                gasBean.setAddr(poi_info.getString("addr"));
            }
            if (poi_info.has("classes")) {
                gasBean.setClasses(poi_info.getString("classes"));
            }

            // A JSONException anywhere in this block stops parsing at that point, yet the partly
            // filled Gas is still assigned below. Each list is set only after its loop completes,
            // so a failing element drops that whole list and every section after it.
            JSONObject gas = poi_info.getJSONObject("gas");
            if (gas.has("extra")) {
                JSONArray gasextra = gas.getJSONArray("extra");
                ArrayList<GasExtra> gasextralist = new ArrayList<GasExtra>();
                // extra is a flat array of integers, and each one is wrapped in its own GasExtra.
                for (int j = 0; j < gasextra.length(); j++) {
                    int facility = gasextra.getInt(j);
                    GasExtra extrabean = new GasExtra();
                    extrabean.setFacility(facility);
                    gasextralist.add(extrabean);
                }
                gasBean.setExtra(gasextralist);
            }

            if (gas.has("oil")) {
                JSONArray gasoillist = gas.getJSONArray("oil");
                ArrayList<GasOil> gasoil = new ArrayList<GasOil>();
                for (int j = 0; j < gasoillist.length(); j++) {
                    JSONObject oilob = gasoillist.getJSONObject(j);
                    GasOil gasOil = new GasOil();
                    gasOil.setIs_report(oilob.getInt("is_report"));
                    gasOil.setIs_sub(oilob.getInt("is_sub"));
                    // is_report, is_sub, report_price and price are all required on each oil
                    // entry. report_price is narrowed from double to float.
                    gasOil.setReport_price((float) oilob.getDouble("report_price"));

                    JSONObject pricelist = oilob.getJSONObject("price");
                    parseGasPrice(pricelist, gasOil);
                    gasoil.add(gasOil);
                }
                gasBean.setOil(gasoil);
            }
            if (gas.has("report_count")) {
                gasBean.setReport_count(gas.getInt("report_count"));
            }
            // Each report entry needs a report object, while face_url, nickname and tasted are
            // optional.
            if (gas.has("gas_report")) {
                JSONArray gas_report = gas.getJSONArray("gas_report");
                ArrayList<GasReport> gasReport = new ArrayList<GasReport>();
                for (int j = 0; j < gas_report.length(); j++) {
                    JSONObject gas_go = gas_report.getJSONObject(j);
                    GasReport gasReport1 = new GasReport();
                    if (gas_go.has("face_url")) {
                        String face_url = gas_go.getString("face_url");
                        gasReport1.setFace_url(face_url);
                    }

                    if (gas_go.has("nickname")) {
                        gasReport1.setNickname(gas_go.getString("nickname"));
                    }

                    if (gas_go.has("tasted")) {
                        gasReport1.setTasted(gas_go.getInt("tasted"));
                    }
                    JSONObject oilob = gas_go.getJSONObject("report");
                    parseGasReport(oilob, gasReport1);
                    gasReport.add(gasReport1);
                }
                gasBean.setGas_report(gasReport);
            }
        } catch (JSONException e) {

        }
        // This is assigned even when parsing failed part-way, so poi.mGas is non-null for every
        // entry that had a gas key.
        poi.mGas = gasBean;

    }

    /**
     * Reads one price object into a new GasPrice and sets it on gasOil whether or not parsing
     * succeeded. Each key is optional, so missing keys leave the GasPrice defaults.
     */
    private static void parseGasPrice(JSONObject oilob, GasOil gasOil) {
        GasPrice gasPrice = new GasPrice();
        try {
            if (oilob.has("gas_name")) {
                gasPrice.setGas_name(oilob.getString("gas_name"));
            }

            if (oilob.has("gas_price")) {
                gasPrice.setGas_price((float) oilob.getDouble("gas_price"));
            }

            if (oilob.has("gas_type_id")) {
                gasPrice.setGas_type_id(oilob.getInt("gas_type_id"));
            }
        } catch (JSONException e) {

        }
        gasOil.setPrice(gasPrice);
    }

    /**
     * Fills a GasReportReport from a report object and always attaches it to gasReport. Absent
     * keys are skipped, and an error stops reading but keeps the fields already set.
     */
    private static void parseGasReport(JSONObject oilob, GasReport gasReport) {

        GasReportReport report = new GasReportReport();
        try {
            if (oilob.has("comment")) {
                report.setComment(oilob.getString("comment"));
            }

            if (oilob.has("like")) {
                report.setLike(oilob.getInt("like"));
            }

            if (oilob.has("post_time")) {
                report.setPost_time(oilob.getLong("post_time"));
            }

            if (oilob.has("report_id")) {
                report.setReport_id(oilob.getInt("report_id"));
            }

            if (oilob.has("unlike")) {
                report.setUnlike(oilob.getInt("unlike"));
            }

            if (oilob.has("user_id")) {
                report.setUser_id(oilob.getString("user_id"));
            }

            // An oil entry has a single price object, but a report's price is an array. Each
            // element becomes a GasPrice, and the list is set only if every element parsed.
            if (oilob.has("price")) {
                JSONArray user_like_list = oilob.getJSONArray("price");
                ArrayList<GasPrice> pricelist = new ArrayList<GasPrice>();
                for (int j = 0; j < user_like_list.length(); j++) {
                    JSONObject con = user_like_list.getJSONObject(j);
                    GasPrice price = new GasPrice();
                    if (con.has("gas_name")) {
                        price.setGas_name(con.getString("gas_name"));
                    }

                    if (con.has("gas_price")) {
                        price.setGas_price((float) con.getDouble("gas_price"));
                    }

                    if (con.has("gas_type_id")) {
                        price.setGas_type_id(con.getInt("gas_type_id"));
                    }
                    pricelist.add(price);
                }
                report.setPrice(pricelist);
            }
        } catch (JSONException e) {

        }
        gasReport.setReport(report);

    }

    /**
     * 解析城市列表结果
     * 
     * @param jo
     */
    private static void parseCities(JSONObject jo) {
        // Interprets detail.dest as provinces, each holding a cities array, and flattens them into
        // one list. The list is stored only when every entry parses; any JSONException leaves
        // PoiDataManager.instance.cities as it was, and parseSearchPois relies on this to fall
        // back to POI parsing.
        try {
            ArrayList<City> cities = new ArrayList<City>();
            JSONObject detail = jo.getJSONObject("detail");
            JSONArray result = detail.getJSONArray("dest");
            int size = result.length();
            for (int i = 0; i < size; ++i) {
                JSONObject provinceObj = result.getJSONObject(i);

                Province p = new Province();
                // ccode, cname and cnum are required on each province and on each city, and every
                // City keeps a reference to its Province.
                p.id = provinceObj.getInt("ccode");
                p.name = provinceObj.getString("cname");
                p.num = provinceObj.getInt("cnum");

                JSONArray cityArray = provinceObj.getJSONArray("cities");
                int citySize = cityArray.length();
                for (int j = 0; j < citySize; ++j) {
                    JSONObject cityObj = cityArray.getJSONObject(j);

                    City target = new City();
                    target.id = cityObj.getInt("ccode");
                    target.name = cityObj.getString("cname");
                    target.num = cityObj.getInt("cnum");
                    target.province = p;

                    cities.add(target);
                }

                // A province with an empty cities array is added as a City carrying the province's
                // own id, name and count. For example, a province with ccode 10 and no cities
                // yields one City with id 10 that points back to that province.
                if (cityArray.length() <= 0) {
                    City city = new City();
                    city.id = p.id;
                    city.name = p.name;
                    city.num = p.num;
                    city.province = p;
                    cities.add(city);
                }
            }
            PoiDataManager.instance.cities = cities;
        } catch (JSONException e) {
            // do nothing
        }

    }

    /**
     * 解析 type 为 6、11、9、8、14、15 的搜索结果
     * 
     * @param context
     * @param searchParam
     * @param data
     * @param charset
     * @throws IOException
     * @throws JSONException
     */
    public static void parse(Context context, SearchParams searchParam, byte[] data, String charset) throws IOException,
            JSONException {
        // Uses the same framing as parse2: inflate, decode, then the error check. Most branches
        // call CircumPoiDataManager.free() before setting type and searchParam, so data from the
        // previous search is cleared before the new reply is read.
        if (data == null || data.length == 0)
            throw new IOException("empty data");

        byte[] rawData = ZipUtil.inflate(data);
        if (rawData == null || rawData.length == 0)
            throw new IOException("empty data");

        String s = new String(rawData, charset);
        JSONObject json = new JSONObject(s);

        JSONObject info = json.getJSONObject("info");
        int type = info.getInt("type");
        int e = info.getInt("error");
        if (e != 0)
            throw new JSONException("wrong data");

        // For types 6 and 11 the order of checks decides the result kind. Folded results come
        // first, then plain POIs when rnum is positive, then correction hints; only when none
        // apply is "No Result" thrown.
        if (type == 6 || type == 11) { // local search
            int rnum = info.getInt("rnum");
            /* 是否有聚合点 */
            int foldtype = JsonUtil.getInt(info, "foldtype");
            if (foldtype > 0) {
                CircumPoiDataManager.instance.free();
                CircumPoiDataManager.instance.type = CircumPoiDataManager.RESULT_TYPE_FOLD;
                CircumPoiDataManager.instance.searchParam = searchParam;
                int foldnum = JsonUtil.getInt(info, "foldnum");
                // A positive foldnum replaces rnum as the number of entries read, e.g. rnum 10 and
                // foldnum 3 reads three POIs. With foldnum 0, the rnum count is used.
                if (foldnum > 0) {
                    parseCircumPois(foldnum, searchParam, info, json);
                } else {
                    parseCircumPois(rnum, searchParam, info, json);
                }
            } else if (rnum > 0) { // local search
                // Plain POI results use rnum as the count. This branch sets type and searchParam
                // without calling free() first.
                CircumPoiDataManager.instance.type = CircumPoiDataManager.RESULT_TYPE_POI;
                CircumPoiDataManager.instance.searchParam = searchParam;
                parseCircumPois(rnum, searchParam, info, json);
            } else {
                // qcnum counts correction hints. The hints are stored in
                // PoiDataManager.instance.qcs, while the RESULT_TYPE_QC marker is set on
                // CircumPoiDataManager.
                int qcnum = JsonUtil.getInt(info, "qcnum");
                if (qcnum > 0) {
                    CircumPoiDataManager.instance.free();
                    CircumPoiDataManager.instance.type = CircumPoiDataManager.RESULT_TYPE_QC;
                    CircumPoiDataManager.instance.searchParam = searchParam;
                    parseQcHints(json);
                } else
                    throw new JSONException("No Result");
            }

        } else if (type == 9) { // area search
            // An area reply produces a single Poi stored in PoiDataManager.instance.area by
            // parseAreaPoi.
            CircumPoiDataManager.instance.free();
            CircumPoiDataManager.instance.type = CircumPoiDataManager.RESULT_TYPE_AREA;
            CircumPoiDataManager.instance.searchParam = searchParam;
            parseAreaPoi(json);
        } else if (type == 8) { // city
            // City results are read from detail.result into CircumPoiDataManager.instance.cities,
            // and any JSONException propagates to the caller.
            CircumPoiDataManager.instance.free();
            CircumPoiDataManager.instance.type = CircumPoiDataManager.RESULT_TYPE_CITY;
            CircumPoiDataManager.instance.searchParam = searchParam;
            parseCityResults(json);
        } else if (type == 15 || type == 14) { // 路线结果
            CircumPoiDataManager.instance.free();
            CircumPoiDataManager.instance.type = CircumPoiDataManager.RESULT_TYPE_ROUTE;
            CircumPoiDataManager.instance.searchParam = searchParam;
            // Route replies of type 14 or 15 are passed on as the decoded text, not as bytes or as
            // the parsed JSONObject.
            parseRouteResults(context, s);
        } else {
            throw new JSONException("wrong data");
        }
    }

    /**
     * 解析单个poi
     * 
     * @param data
     * @param charset
     * @return
     * @throws IOException
     * @throws JSONException
     */
    public static Poi parse(byte[] data, String charset) throws IOException, JSONException {
        // Parses one POI reply into a new Poi and touches no shared state. The bytes are decoded
        // directly without ZipUtil.inflate, so callers must pass uncompressed data.
        if (data == null || data.length == 0)
            throw new IOException("empty data");

        String s = new String(data, charset);
        JSONObject json = new JSONObject(s);

        JSONObject info = json.getJSONObject("info");
        int type = info.getInt("type");
        int e = info.getInt("error");
        if (e != 0)
            throw new JSONException("wrong data");

        Poi poi = null;
        // Type 77 carries a full detail object under detail. Type 19 carries a minimal POI under
        // detail.poi, which parseBasicPoi reads.
        if (type == 77) { // poi detail
            poi = new Poi();
            JSONObject jo = json.getJSONObject("detail");
            fillPoiDetail(poi, jo);
        } else if (type == 19) { // poi in map
            poi = new Poi();
            JSONObject detail = json.getJSONObject("detail");
            JSONObject dest = detail.getJSONObject("poi");
            parseBasicPoi(poi, dest);
        } else {
            throw new JSONException("wrong data");
        }

        return poi;
    }

    /**
     * Fills uid, poiType, point and name in that order. A missing key ends the fill silently and
     * keeps the fields set before it, so a caller can get a Poi with a point but no name.
     */
    private static void parseBasicPoi(Poi poi, JSONObject poiObj) {
        try {
            poi.uid = poiObj.getString("uid");
            poi.poiType = poiObj.getInt("poitype");
            poi.point = new GeoPoint();
            double lng = poiObj.getDouble("pointx");
            double lat = poiObj.getDouble("pointy");
            // pointx is longitude and pointy latitude, both in degrees, stored as E6 integers,
            // e.g. 0.25 becomes 250000.
            poi.point.setLongitudeE6((int) (lng * 1E6));
            poi.point.setLatitudeE6((int) (lat * 1E6));
            poi.name = poiObj.getString("name");
        } catch (JSONException e) {
            // do nothing
        }
    }

    /**
     * Populates a Poi from a detail-style object; it is shared by the single-POI parse and by
     * parseCircumPois. It writes into poi.detail, which must already exist on the Poi.
     */
    private static void fillPoiDetail(Poi poi, JSONObject poiObj) {
        poi.uid = JsonUtil.getString(poiObj, "uid");
        poi.poiType = JsonUtil.getInt(poiObj, "poitype");
        poi.name = JsonUtil.getString(poiObj, "name");
        poi.addr = JsonUtil.getString(poiObj, "addr");

        // The phone number is read only for poiType 0; other types keep the Poi's own value.
        if (poi.poiType == 0) {
            poi.phone = JsonUtil.getString(poiObj, "phone");
        }

        poi.classes = JsonUtil.getString(poiObj, "classes");
        poi.zip = JsonUtil.getString(poiObj, "zip");

        // 结果中包含的pinfo字段信息
        poi.pInfo = JsonUtil.getString(poiObj, "pinfo");
        double lng = 0, lat = 0;

        // dis may be fractional text and is truncated to whole units, e.g. "123.7" becomes "123".
        // An empty value is stored as "0", so dis is never left empty.
        String dis = JsonUtil.getString(poiObj, "dis");
        if (!StringUtil.isEmpty(dis)) {
            poi.dis = String.valueOf((int) Float.parseFloat(dis));
        } else {
            poi.dis = "0";
        }

        lng = JsonUtil.getDouble(poiObj, "pointx");
        lat = JsonUtil.getDouble(poiObj, "pointy");
        poi.point = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));

        // richInfo is optional. star_level is truncated to an int score, e.g. 4.5 becomes 4, and
        // price is narrowed to float.
        JSONObject detailObj = JsonUtil.getJSONObject(poiObj, "richInfo");
        if (detailObj != null) {
            poi.detail.price = (float) JsonUtil.getDouble(detailObj, "price");
            poi.detail.score = (int) JsonUtil.getDouble(detailObj, "star_level");
            poi.detail.commentNum = JsonUtil.getInt(detailObj, "comment_num");
        }

        // fill street view info
        StreetViewPoi sp = PoiParser.parseStreetViewInfo(poiObj);
        // streetViewInfo is overwritten on each call, with null when the entry has no street-view
        // data.
        poi.detail.streetViewInfo = sp;
    }
    
    /**
     * Returns a StreetViewPoi only when xpinfo exists and its svid is not null. Otherwise, or if
     * anything inside throws, it returns null instead of propagating the error.
     */
    public static StreetViewPoi parseStreetViewInfo(JSONObject poiObj) {
        StreetViewPoi sp = null;
        try {
            JSONObject spObj = JsonUtil.getJSONObject(poiObj, "xpinfo");
            if (spObj != null && !spObj.isNull("svid")) {
                sp = new StreetViewPoi();
                sp.svid = JsonUtil.getString(spObj, "svid");
                sp.src = JsonUtil.getString(spObj, "src");
                // x and y are server-space values truncated to int before conversion, so their
                // fractional parts are dropped.
                sp.svPoint = TransformUtil.serverPointToGeoPoint(
                            (int) JsonUtil.getDouble(spObj, "x"), (int) JsonUtil.getDouble(spObj, "y"));
            }
        } catch (Exception e) {
        }
        return sp;
    }

    /**
     * Collects each qchint entry's word, in reply order, into a new list that replaces
     * PoiDataManager.instance.qcs. A missing detail or qchint throws to the caller.
     */
    private static void parseQcHints(JSONObject json) throws JSONException {
        JSONObject detail = json.getJSONObject("detail");
        JSONArray qchints = detail.getJSONArray("qchint");
        ArrayList<String> qcs = new ArrayList<String>();
        int size = qchints.length();
        for (int i = 0; i < size; ++i) {
            JSONObject qch = qchints.getJSONObject(i);
            String word = JsonUtil.getString(qch, "word");
            qcs.add(word);
        }
        PoiDataManager.instance.qcs = qcs;
    }

    /**
     * 解析单个poi的丰富信息
     * 
     * @param data
     * @param charset
     * @return
     * @throws IOException
     * @throws JSONException
     */
    public static PoiDetail parseRich(byte[] data, String charset, Poi poi) throws IOException, JSONException {
        // Adds comments, album items and, for food places, extra rich fields to the given poi's
        // existing detail, and returns that same object. poi must be non-null for type 74 replies.
        // The bytes are decoded directly without inflating.
        if (data == null || data.length == 0)
            throw new IOException("empty data");

        if (data == null || data.length == 0)
            throw new IOException("empty data");

        String s = new String(data, charset);
        JSONObject json = new JSONObject(s);

        JSONObject info = json.getJSONObject("info");
        int type = info.getInt("type");
        int e = info.getInt("error");
        if (e != 0)
            throw new JSONException("wrong data");

        if (type == 74) { // poin rich detail
            PoiDetail detail = poi.detail;
            JSONObject jo = json.getJSONObject("detail");
            JSONObject commentObj = JsonUtil.getJSONObject(jo, "comments");

            if (commentObj != null) { // 有评论信息
                JSONArray commentInfoArray = JsonUtil.getJSONArray(commentObj, "comment_info");
                // The comment list is replaced only when comment_info has at least one entry, so
                // an empty or absent array leaves earlier comments in place.
                if (commentInfoArray != null && commentInfoArray.length() > 0) {
                    ArrayList<Comment> comments = new ArrayList<PoiDetail.Comment>();

                    for (int i = 0; i < commentInfoArray.length(); ++i) {
                        JSONObject commentJsObject = commentInfoArray.getJSONObject(i);
                        Comment comment = new Comment();
                        comment.author = JsonUtil.getString(commentJsObject, "comment_user");
                        comment.content = JsonUtil.getString(commentJsObject, "comment_content");
                        comment.time = JsonUtil.getString(commentJsObject, "comment_time");
                        comment.url = JsonUtil.getString(commentJsObject, "comment_detail_url");
                        comments.add(comment);
                    }
                    detail.comments = comments;
                }
            }

            JSONObject commonObj = JsonUtil.getJSONObject(jo, "common");

            if (commonObj != null) { // 有相册的id
                JSONArray albumInfoArray = JsonUtil.getJSONArray(commonObj, "album_info");
                if (albumInfoArray != null && albumInfoArray.length() > 0) {
                    // Album items are appended to the existing detail.richAlbum, and items already
                    // there are kept.
                    for (int i = 0; i < albumInfoArray.length(); i++) {
                        JSONObject albumJsObject = albumInfoArray.getJSONObject(i);
                        PoiDetail.RichAlbumItem albumItem = new PoiDetail.RichAlbumItem();
                        albumItem.title = JsonUtil.getString(albumJsObject, "big_pic_name");
                        albumItem.id = JsonUtil.getString(albumJsObject, "small_pic_id");
                        albumItem.big_id = JsonUtil.getString(albumJsObject, "big_pic_id");
                        detail.richAlbum.add(albumItem);
                    }
                }

                // The common object's small_pic_id is stored under RICH_PIC_ID whenever common
                // exists, even when there are no album entries.
                String richId = JsonUtil.getString(commonObj, "small_pic_id");
                detail.setRichInfo("RICH_PIC_ID", richId);
            }

            JSONObject basicObj = JsonUtil.getJSONObject(jo, "baseInfo");
            JSONArray subDetailArray = JsonUtil.getJSONArray(jo, "subdetail");
            // The rich fields need both baseInfo and a non-empty subdetail array, and only the
            // first subdetail entry is read.
            if (basicObj != null && subDetailArray != null && subDetailArray.length() > 0) {
                String classes = JsonUtil.getString(basicObj, "classes");
                JSONObject subDetail = subDetailArray.getJSONObject(0);
                // Only classes beginning with the 美食: prefix get the extra fields. The style kept
                // is the text after the last colon, e.g. "美食:A:B" yields "B".
                if (classes.startsWith("美食:")) {
                    detail.setRichInfo("RICH_PIC_URL_PREFFIX", JsonUtil.getString(basicObj, "pic_url"));
                    int index = classes.lastIndexOf(':');
                    if (index != -1) {
                        classes = classes.substring(index + 1);
                    }
                    detail.setRichInfo("RICH_FOOD_STYLE", classes);
                    detail.setRichInfo("RICH_PRICE", JsonUtil.getString(subDetail, "price"));
                    detail.setRichInfo("RICH_BUSINESS_TIME", JsonUtil.getString(subDetail, "open_time"));
                    detail.setRichInfo("RICH_STAR_LEVEL", JsonUtil.getString(subDetail, "star_level"));
                    detail.setRichInfo("RICH_TASTE_LEVEL", JsonUtil.getString(subDetail, "taste_level"));
                    detail.setRichInfo("RICH_SVC_LEVEL", JsonUtil.getString(subDetail, "service_level"));
                    detail.setRichInfo("RICH_ENV_LEVEL", JsonUtil.getString(subDetail, "env_level"));
                    detail.setRichInfo("RICH_INTRODUCTION", JsonUtil.getString(subDetail, "introduction"));

                    String recommendation = JsonUtil.getString(subDetail, "recommend_menu");
                    // Semicolon-separated lists are stored space-separated, e.g. "a;b;c" becomes
                    // "a b c". A null value is stored as null.
                    if (recommendation != null) {
                        recommendation = recommendation.replaceAll(";", " ");
                    }
                    detail.setRichInfo("RICH_RECOMMENDATION", recommendation);

                    String atmosphere = JsonUtil.getString(subDetail, "atmosphere");
                    if (atmosphere != null) {
                        atmosphere = atmosphere.replaceAll(";", " ");
                    }
                    detail.setRichInfo("RICH_ATMOSPHERE", atmosphere);

                    detail.setRichInfo("RICH_SPECIAL", JsonUtil.getString(subDetail, "special"));
                    detail.setRichInfo("RICH_GOOD_NUM", JsonUtil.getString(subDetail, "good_num"));
                    detail.setRichInfo("RICH_NORMAL_NUM", JsonUtil.getString(subDetail, "normal_num"));
                    detail.setRichInfo("RICH_BAD_NUM", JsonUtil.getString(subDetail, "bad_num"));
                }

            }
            return detail;
        } else {
            throw new JSONException("wrong data");
        }

    }

    /**
     * Builds one page of nearby POIs from detail.pois and stores it with setPage in
     * CircumPoiDataManager. Besides the POIs, it reads an optional sub-catalog tree, the sort
     * options with a default, whether a recommended sort is offered (true unless del_dfrank is 1)
     * and the search radius. total is required, while marks, subcatalog, sort_field, first_rank
     * and center are optional.
     */
    private static void parseCircumPois(int count, SearchParams searchParam, JSONObject info, JSONObject json)
            throws JSONException {
        PoiResult result = new PoiResult();

        // hasDot is true only when marks exists and equals 1.
        result.hasDot = info.has("marks") && info.getInt("marks") == 1 ? true : false;
        result.total = info.getInt("total");
        JSONObject detail = json.getJSONObject("detail");

        double lat1 = 0L, lng1 = 0L, lat2 = 0L, lng2 = 0L;
        if (searchParam.center != null && searchParam.center.point != null) {
            lat1 = searchParam.center.point.getLatitudeE6() / 1e6;
            lng1 = searchParam.center.point.getLongitudeE6() / 1e6;
        }

        JSONArray pois_array = detail.getJSONArray("pois");
        // count entries are read from pois, so count must not exceed its length. Each entry is
        // filled by fillPoiDetail, and its point is then replaced by the converted server
        // coordinates.
        for (int i = 0; i < count; ++i) {
            Poi poi = new Poi();
            JSONObject poiObj = pois_array.getJSONObject(i);
            fillPoiDetail(poi, poiObj);

            // pointx and pointy must be numeric text here. Float.parseFloat throws otherwise, and
            // the whole page is then lost.
            int x = (int) Float.parseFloat(JsonUtil.getString(poiObj, "pointx"));
            int y = (int) Float.parseFloat(JsonUtil.getString(poiObj, "pointy"));
            x = TransformUtil.server2ClientX(x);
            y = TransformUtil.server2ClientY(y);
            poi.point = TransformUtil.clientPointToGeoPoint(x, y);
            lat2 = TransformUtil.clientY2Latitude(y);
            lng2 = TransformUtil.clientX2Longitude(x);
            // Here the computed distance always overwrites the dis value that fillPoiDetail read,
            // and no distance limit is applied. The bearing uses the same mean of initial and
            // final bearings as parseSearchPois.
            if (lat1 != 0 && lng1 != 0) {
                float[] res = new float[10];
                Location.distanceBetween(lat1, lng1, lat2, lng2, res);
                if (res.length > 2) {
                    poi.bearing = (360 + ((res[2] + res[1]) / 2)) % 360;
                } else if (res.length > 1) {
                    poi.bearing = (360 + res[1]) % 360;
                }
                if (res.length > 0) {
                    poi.dis = String.valueOf((int) res[0]);
                }
            }
            result.pois.add(poi);
        }

        // parse sub catalog
        Object subCatalogObj = JsonUtil.getObject(detail, "subcatalog");
        // subcatalog is either a plain string naming one catalog or an object whose first name
        // becomes the top catalog. Only the first name returned by names() is used.
        if (subCatalogObj != null) {
            if (subCatalogObj instanceof JSONObject) {
                JSONObject scObj = (JSONObject) subCatalogObj;
                JSONArray scNames = scObj.names();
                if (scNames != null && scNames.length() > 0) {
                    result.catalog = new Catalog();
                    result.catalog.name = scNames.getString(0);
                    JSONArray children_sc = JsonUtil.getJSONArray(scObj, result.catalog.name);
                    if (children_sc != null) {
                        int size = children_sc.length();
                        if (size > 0) {
                            result.catalog.subCatalog = new ArrayList<Catalog>(size);
                            for (int i = 0; i < size; ++i) {
                                // Children are either strings, which become leaf catalogs, or
                                // one-key objects mapping a name to a string array, which add a
                                // third level. For example,
                                // {"Food":["Cafe",{"Asian":["Noodles","Rice"]}]} gives Food with
                                // children Cafe and Asian, and Asian with Noodles and Rice. Other
                                // element types are skipped.
                                Object const_a = children_sc.get(i);
                                if (const_a instanceof String) {
                                    Catalog subCatalog = new Catalog();
                                    subCatalog.name = (String) const_a;
                                    result.catalog.subCatalog.add(subCatalog);
                                } else if (const_a instanceof JSONObject) {
                                    // Only the first key of each child object is used.
                                    JSONArray sssc_names = ((JSONObject) const_a).names();

                                    Catalog subCatalog = new Catalog();
                                    subCatalog.name = sssc_names.getString(0);
                                    JSONArray ssssc = JsonUtil.getJSONArray((JSONObject) const_a, subCatalog.name);
                                    if (ssssc != null) {
                                        int ssscSize = ssssc.length();
                                        if (ssscSize > 0) {
                                            subCatalog.subCatalog = new ArrayList<Catalog>(ssscSize);
                                            for (int j = 0; j < ssscSize; ++j) {
                                                Catalog ssscCatalog = new Catalog();
                                                ssscCatalog.name = ssssc.getString(j);
                                                subCatalog.subCatalog.add(ssscCatalog);
                                            }
                                        }
                                    }
                                    result.catalog.subCatalog.add(subCatalog);
                                }
                            }
                        }
                    }
                }
            } else if (subCatalogObj instanceof String) {
                result.catalog = new Catalog();
                result.catalog.name = (String) subCatalogObj;
            }
        }
        // end parsing sub catalog

        // parse sort_field
        JSONArray sort_array = JsonUtil.getJSONArray(detail, "sort_field");
        // Sort options keep the server's order. result.sorts stays unset when sort_field is
        // missing or empty.
        if (sort_array != null) {
            int size = sort_array.length();
            if (size > 0) {
                result.sorts = new ArrayList<Sort>(size);
                for (int i = 0; i < size; ++i) {
                    JSONObject sort_obj = sort_array.getJSONObject(i);
                    Sort sort = new Sort();
                    sort.stype = JsonUtil.getString(sort_obj, "stype");
                    sort.desc = JsonUtil.getString(sort_obj, "desc");
                    result.sorts.add(sort);
                }
            }
        }
        String first_rank = JsonUtil.getString(detail, "first_rank");
        // first_rank picks the default sort with indexOf and a probe Sort holding only stype, so
        // the match depends on how Sort compares instances. defaultSort stays unset when there are
        // no sorts or nothing matches.
        if (!StringUtil.isEmpty(first_rank) && result.sorts != null) {
            Sort sort = new Sort();
            sort.stype = first_rank;
            int index = result.sorts.indexOf(sort);
            if (index != -1) {
                result.defaultSort = result.sorts.get(index);
            }
        }
        // end parsing sort_field
        result.hasRecommendSort = JsonUtil.getInt(detail, "del_dfrank") != 1;

        // radius comes from the optional center object; without it, result.radius keeps its
        // default.
        JSONObject centerObj = JsonUtil.getJSONObject(detail, "center");
        if (centerObj != null) {
            result.radius = JsonUtil.getInt(centerObj, "radius");
        }
        CircumPoiDataManager.instance.setPage(new PoiPage(searchParam, result));
    }

    /**
     * Clears the shared RouteSearchParams before handing the full reply text to RouteResultParser,
     * so fields from a previous route search do not carry into this one. The literal 0 is passed
     * as it stands.
     */
    private static void parseRouteResults(Context context, String content) throws JSONException {
        RouteSearchParams.getInstance().destroy();
        RouteResultParser.parseRoutes(context, content, 0, RouteSearchParams.getInstance());
    }

    /**
     * 解析全国性POI搜索的城市列表
     * 
     * @param json
     * @throws JSONException
     */
    private static void parseCityResults(JSONObject json) throws JSONException {
        // Does the same flattening as parseCities, with three differences: it reads detail.result,
        // stores into CircumPoiDataManager, and lets a JSONException reach the caller.
        ArrayList<City> cities = new ArrayList<City>();
        JSONObject detail = json.getJSONObject("detail");
        JSONArray result = detail.getJSONArray("result");
        int size = result.length();
        for (int i = 0; i < size; ++i) {
            JSONObject provinceObj = result.getJSONObject(i);

            Province p = new Province();
            p.id = provinceObj.getInt("ccode");
            p.name = provinceObj.getString("cname");
            p.num = provinceObj.getInt("cnum");

            JSONArray cityArray = provinceObj.getJSONArray("cities");
            int citySize = cityArray.length();
            for (int j = 0; j < citySize; ++j) {
                JSONObject cityObj = cityArray.getJSONObject(j);

                City target = new City();
                target.id = cityObj.getInt("ccode");
                target.name = cityObj.getString("cname");
                target.num = cityObj.getInt("cnum");
                target.province = p;

                cities.add(target);
            }

            // A province without cities becomes one City carrying the province's own id, name and
            // count.
            if (cityArray.length() <= 0) {
                City city = new City();
                city.id = p.id;
                city.name = p.name;
                city.num = p.num;
                city.province = p;
                cities.add(city);
            }
        }
        CircumPoiDataManager.instance.cities = cities;
    }

    /**
     * Builds a single Poi for a city or area reply and stores it in PoiDataManager.instance.area.
     * poiType 100 marks a city-level result, and 101 marks an area whose ccode differs from that
     * of detail.city.
     */
    private static void parseAreaPoi(JSONObject json) throws JSONException {
        Poi poi = new Poi();
        poi.poiType = 100;

        JSONObject detail = json.getJSONObject("detail");
        JSONObject city = detail.getJSONObject("city");
        // The city's center is the fallback location. Its coordinates are truncated to int and
        // converted to client space before any area is considered.
        int x = (int) Float.valueOf(JsonUtil.getString(city, "pointx")).floatValue();
        int y = (int) Float.valueOf(JsonUtil.getString(city, "pointy")).floatValue();
        x = TransformUtil.server2ClientX(x);
        y = TransformUtil.server2ClientY(y);
        poi.name = JsonUtil.getString(city, "cname");

        int ccode = city.getInt("ccode");

        try {
            // area is optional. When present, its coordinates replace the city's even if the
            // ccodes match; a missing area or any parse error inside keeps whatever was already
            // set.
            JSONObject area = json.getJSONObject("detail").getJSONObject("area");
            x = TransformUtil.server2ClientX((int) Float.valueOf(JsonUtil.getString(area, "pointx")).floatValue());
            y = TransformUtil.server2ClientY((int) Float.valueOf(JsonUtil.getString(area, "pointy")).floatValue());
            if (ccode != area.getInt("ccode"))
                poi.poiType = 101;
        } catch (Exception e) {
        }

        // The point is converted once at the end, so it reflects whichever coordinates survived,
        // the area's or the city's.
        poi.point = TransformUtil.clientPointToGeoPoint(x, y);
        PoiDataManager.instance.area = poi;
    }
}
