/*
 * Builds the query URLs for driving route searches and sends them through one shared
 * RouteSearchRequest, whose parsed reply comes back to this searcher. Each search method assembles
 * city, start, destination, feature, angle, toll-avoidance and status parameters into a
 * StringBuffer. Most methods send the request directly, but the five-argument searchRoutes stores
 * the URL in mUrl for getUrl and starts RouteSearchCommandAdapter, with onResult passing a reply
 * on to the request. The reroute flag set by the searchRoutes overloads is read later by
 * RouteSearchRequest to choose how the reply is parsed, so it also affects searchFollow, which
 * leaves it unchanged.
 */
package com.tencent.ixladex.route.search;

import android.graphics.Point;

import com.tencent.map.parkinglot.ParkingLonLatPoint;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.holdmark.data.HoldMarkDataManager;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.peccancy.db.PeccancyDBManager;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.taf.RouteSearchCommandAdapter;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.util.UrlParams;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.ixladex.util.TransformUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.List;

public class RouteSearcher extends Observable {

    private static RouteSearcher sInstance;

    /**
     * Sentinel for a coordinate that was never set or that the server-point conversion returned as
     * invalid; it is compared against both int and float coordinates, and Integer.MIN_VALUE
     * converts to float exactly.
     */
    private final int mInvalidValue = Integer.MIN_VALUE;
    /** 单例的请求 */
    private RouteSearchRequest mRequest;
    /** 重新算路 建议线路时的标志 */
    boolean mReroute = false;
    /** 请求路线时的url */
    private String mUrl;

    // 为静态工厂模式
    private RouteSearcher() {
    }

    /**
     * Lazily creates the instance on first call; the constructor is private, so all callers share
     * this searcher and its request.
     */
    public static RouteSearcher getInstance() {
        if (sInstance == null) {
            sInstance = new RouteSearcher();
        }
        return sInstance;
    }

    /**
     * 跟随状态下触发的搜索
     *
     * @param angle
     */
    public void searchFollow(float angle, int status, String status_app, float speed) {
        RouteSearchParams params = RouteSearchParams.getInstance();
        int type = params.getType();
        int feature = params.getFeature();
        NavData data = NavData.getInstance();
        StringBuffer urlSB = new StringBuffer();

        // Append city
        String city = MapController.getCurCity();
        // The city parameter is added only when the current city is non-null and not blank, and it
        // is sent UTF-8 encoded.
        if (city != null && !city.trim().equals("")) {
            urlSB.append(UrlParams.CITY);
            urlSB.append(StringUtil.toUTF8(city));
        }

        // Append start
        int xx, xy;
        Point startPoint = TransformUtil.geoPointToServerPoint(params.getFrom().point);
        xx = startPoint.x;
        xy = startPoint.y;

        if (xx == mInvalidValue || xy == mInvalidValue) {// 对接口坐标点异常的处理
            if (!StringUtil.isEmpty(null)) {
                urlSB.append(UrlParams.START);
                urlSB.append("2$$$$$$");
                String startName = null;
                urlSB.append(StringUtil.toUTF8(startName.replaceAll("\\*", "")));
                if (!StringUtil.isEmpty(params.getFromCity())) {
                    urlSB.append("$$$$");
                    urlSB.append(StringUtil.toUTF8(params.getFromCity()));
                }
            }
        } else {
            // Valid coordinates are sent as "1$$uid$$x,y" in server integer units, e.g. uid u1 at
            // point (100,200) gives "1$$u1$$100,200".
            urlSB.append(UrlParams.START);
            urlSB.append("1$$");
            urlSB.append(params.getFrom().uid);
            urlSB.append("$$");
            urlSB.append(xx);
            urlSB.append(",");
            urlSB.append(xy);
        }

        // Append end
        int lastx, lasty;
        // The destination is the navigation's last point rather than the planned destination,
        // though its uid still comes from NavData's destination.
        Point endPoint = TransformUtil.geoPointToServerPoint(data.getLastPoint());
        lastx = endPoint.x;
        lasty = endPoint.y;

        Poi lastPoi = new Poi();
        lastPoi.point = data.getLastPoint();
        lastPoi.name = data.getTo().name;
        // Replaces the search start with a CONFIRM POI built from that last point and the
        // destination's name; the start coordinates for this URL were already read above.
        RouteSearchParams.getInstance().changeFromInfo(RouteSearchParams.CONFIRM, lastPoi);

        if (lastx == mInvalidValue || lasty == mInvalidValue) {// 对接口坐标点异常的处理
            if (!StringUtil.isEmpty(null)) {
                urlSB.append(UrlParams.DEST);
                urlSB.append("2$$$$$$");
                String endName = null;
                urlSB.append(StringUtil.toUTF8(endName.replaceAll("\\*", "")));
                if (!StringUtil.isEmpty(params.getToCity())) {
                    urlSB.append("$$$$");
                    urlSB.append(StringUtil.toUTF8(params.getToCity()));
                }
            }
        } else {
            urlSB.append(UrlParams.DEST);
            urlSB.append("1$$");
            urlSB.append(data.getTo().uid);
            urlSB.append("$$");
            urlSB.append(lastx);
            urlSB.append(",");
            urlSB.append(lasty);
        }
        // Append feature
        urlSB.append(UrlParams.FEATURE).append(feature);

        // Follow searches always use the navigation URL prefix.
        String url = ServiceProtocol.SERVER_URL_PREFIX_NAV() + urlSB.toString();
        // Append angle
        if (params.angle != -1)// 参数中传入的angle优先级要高
        {
            url += "&angle=" + params.angle;
            params.angle = -1; //在这里重置掉，用过就可以了
        }
        else if (angle >= 0) {
            url += "&angle=" + angle;

        }
        // Append pavoidfee
        if (SettingActivity.isChooseAvoidfee) {
            url += "&nohighway=1";
        } else {
            url += "&nohighway=0";
        }

        // status, status_app and speed are joined with "$$" into one parameter, e.g. 2, "a" and
        // 30.5 give "&status=2$$a$$30.5".
        url += "&status=" + status + "$$" + status_app + "$$" + speed;

        // mReroute is not set in this method, so these extras follow whatever the last
        // searchRoutes call left.
        if (mReroute) {
            url += "&reason=ph&adsorb_len=50";
        }

        // The request object is created once and reused, with the application context.
        if (mRequest == null) {
            mRequest = new RouteSearchRequest(this, MapApplication.getContext());
        }
        Log.d("routedebug", "follow search url:" + url);
        mRequest.sendSearch(MapApplication.getContext(), url, feature, params);

    }

    /**
     *
     * @param reroute 是否为重新算路
     */
    public void searchRoutes(boolean reroute, float angle, int status, String status_app, float speed) {
        // The flag is stored first because RouteSearchRequest reads it when the reply arrives to
        // decide how to parse.
        mReroute = reroute;
        RouteSearchParams params = RouteSearchParams.getInstance();
        int type = params.getType();
        int feature = params.getFeature();

        NavData data = NavData.getInstance();

        // On reroute the route type and feature come from the active navigation instead of the
        // search parameters.
        if (reroute) {
            type = data.getRoute().type;
            feature = data.getFeature();
        }

        StringBuffer urlSB = new StringBuffer();

        // Append city
        String city = MapController.getCurCity();
        if (city != null && !city.trim().equals("")) {
            urlSB.append(UrlParams.CITY);
            urlSB.append(StringUtil.toUTF8(city));
        }

        // Append start
        String startName = null;
        float xx = mInvalidValue, xy = mInvalidValue;

        // Located or confirmed starts use coordinates when a point exists and fall back to the
        // name otherwise; typed input always goes by name, and any other start type leaves both
        // unset, so no start parameter is sent.
        switch (params.getFromType()) {
        case RouteSearchParams.MY_LOCATION:
        case RouteSearchParams.CONFIRM:
            if (params.getFrom().point == null) {// 起点坐标为空时，按名称搜索
                startName = params.getFrom().name;
                break;
            }
            // Type 2 keeps degrees as floats, e.g. longitudeE6 116500000 gives 116.5; other types
            // use server integer coordinates.
            if (!(type == 2)) {
                Point startPoint = TransformUtil.geoPointToServerPoint(params.getFrom().point);
                xx = startPoint.x;
                xy = startPoint.y;
            } else {
                xx = params.getFrom().point.getLongitudeE6() / 1E6F;
                xy = params.getFrom().point.getLatitudeE6() / 1E6F;
            }
            break;
        case RouteSearchParams.INPUT:
            startName = params.getFrom().name;
            break;
        default:
            break;
        }

        // Coordinates win over a name; the uid comes from NavData on reroute and from the search
        // parameters otherwise.
        if (xx != mInvalidValue && xy != mInvalidValue) {
            urlSB.append(UrlParams.START);
            urlSB.append("1$$");
            if (reroute)
                urlSB.append(data.getFrom().uid);
            else
                urlSB.append(params.getFrom().uid);
            urlSB.append("$$");
            appendPoint(urlSB, type, xx, xy);
        } else {
            // Name searches are sent as "2$$$$$$name" with any asterisks removed, plus "$$$$city"
            // when a start city is known, all UTF-8 encoded.
            if (!StringUtil.isEmpty(startName)) {
                urlSB.append(UrlParams.START);
                urlSB.append("2$$$$$$");
                urlSB.append(StringUtil.toUTF8(startName.replaceAll("\\*", "")));
                if (!StringUtil.isEmpty(params.getFromCity())) {
                    urlSB.append("$$$$");
                    urlSB.append(StringUtil.toUTF8(params.getFromCity()));
                }
            }
        }
        // Append end
        String endName = null;
        float lastx = mInvalidValue, lasty = mInvalidValue;
        ParkingLonLatPoint qbFP = new ParkingLonLatPoint();

        // On reroute the destination is always NavData's destination converted to server
        // coordinates, regardless of the destination type in the search parameters.
        if (reroute) {
            Point endPoint = TransformUtil.geoPointToServerPoint(data.getTo().point);
            lastx = endPoint.x;
            lasty = endPoint.y;

            /* 缓存当前的终点信息 */
            if (data != null && data.getTo() != null && data.getTo().point != null) {
                qbFP.longitude = (float) data.getTo().point.getLng();
                qbFP.latitude = (float) data.getTo().point.getLat();
            }

        } else {
            // The same selection as for the start: coordinates for located or confirmed
            // destinations that have a point, the name otherwise.
            switch (params.getToType()) {
            case RouteSearchParams.MY_LOCATION:
            case RouteSearchParams.CONFIRM:
                if (params.getTo().point == null) {
                    endName = params.getTo().name;
                    break;
                }
                if (!(type == 2)) {
                    Point endPoint = TransformUtil.geoPointToServerPoint(params.getTo().point);
                    lastx = endPoint.x;
                    lasty = endPoint.y;
                } else {
                    lastx = params.getTo().point.getLongitudeE6() / 1E6F;
                    lasty = params.getTo().point.getLatitudeE6() / 1E6F;
                }

                /* 缓存当前的终点信息 */
                if (params != null && params.getTo() != null && params.getTo().point != null) {
                    qbFP.longitude = (float) params.getTo().point.getLng();
                    qbFP.latitude = (float) params.getTo().point.getLat();
                }

                break;
            case RouteSearchParams.INPUT:
                endName = params.getTo().name;
                break;
            default:
                break;
            }
        }
        if (lastx != mInvalidValue && lasty != mInvalidValue) {
            urlSB.append(UrlParams.DEST);
            urlSB.append("1$$");
            // When sIsNeedUseUid is false the uid is left out, giving "1$$$$x,y".
            if (HoldMarkDataManager.sIsNeedUseUid) {
                if (reroute)
                    urlSB.append(data.getTo().uid);
                else
                    urlSB.append(params.getTo().uid);
            }
            urlSB.append("$$");
            appendPoint(urlSB, type, lastx, lasty);
        } else {
            if (!StringUtil.isEmpty(endName)) {
                urlSB.append(UrlParams.DEST);
                urlSB.append("2$$$$$$");
                urlSB.append(StringUtil.toUTF8(endName.replaceAll("\\*", "")));
                if (!StringUtil.isEmpty(params.getToCity())) {
                    urlSB.append("$$$$");
                    urlSB.append(StringUtil.toUTF8(params.getToCity()));
                }
            }
        }

        // Append feature
        String url = "";

        // Feature, route id, angle and toll parameters are built only for type 1.
        if (type == 1) {
            urlSB.append(UrlParams.FEATURE).append(feature);
            // A reroute goes to the off-route service with the fixed route id, the angle rounded
            // to one decimal (12.34 gives "12.3"), any extra NavData arguments and the current
            // point index as yawp.
            if (reroute) {
                urlSB.append(UrlParams.ROUTEID)
                        .append(NavData.getInstance().getFixedRouteId());
                url = ServiceProtocol.SERVER_URL_PREFIX_DRIVE_OUTWAY() + urlSB.toString();
                String formatAngel = new DecimalFormat("0.0").format(angle);
                url += "&angle=" + formatAngel;

                if (data.getArgs() != null) {
                    url += "&" + data.getArgs();
                }
                url += "&yawp=" + NavData.getInstance().getCurPointIndex();
            }
            else {
                // A new search uses the navigation prefix, and a pending params.angle wins over
                // the caller's angle as in searchFollow.
                url = ServiceProtocol.SERVER_URL_PREFIX_NAV() + urlSB.toString();
                if (params.angle != -1)// 参数中传入的angle优先级要高
                {
                    url += "&angle=" + params.angle;
                    params.angle = -1; //在这里重置掉，用过就可以了
                }
                else if (angle >= 0) {
                    url += "&angle=" + angle;
                }
            }
            // nohighway reflects the avoid-toll setting: 1 when chosen, 0 otherwise.
            if (SettingActivity.isChooseAvoidfee) {
                url += "&nohighway=1";
            } else {
                url += "&nohighway=0";
            }

        }

        url += "&status=" + status + "$$" + status_app + "$$" + speed;
        if (reroute) {
            url += "&reason=ph&adsorb_len=50";
        }

        // 添加立即算路的url中车牌号的参数
        if (!reroute) {
            List<CarQueryInfo> carList = PeccancyDBManager.getInstance().findAllCars();
            if (carList != null && !carList.isEmpty()) {
                String carNumber = "";
                // Plates are joined as area plus number, comma-separated, skipping cars with a
                // missing area or number; the comma is added only after a first plate, so two cars
                // give "area1number1,area2number2".
                for (CarQueryInfo car : carList) {
                    if (car != null && car.getPlateArea() != null && car.getPlateNumber() != null) {
                        if (carNumber.length() > 0) {
                            carNumber += ",";
                        }
                        carNumber += car.getPlateArea() + car.getPlateNumber();
                    }
                }

                if (!Utils.isNull(carNumber)) {
                    try {
                        // The joined list is URL-encoded in GBK before it is appended.
                        carNumber = URLEncoder.encode(carNumber, "gbk");
                        url += "&car_number=" + carNumber;
                    } catch (UnsupportedEncodingException e) {
                        // 无法转码，则忽略这个urlparam，不是非常重要的必须参数
                    }
                }
            }
        }

        // This overload does not send the request itself: it stores the URL for getUrl and sets
        // params and feature on the request so the reply can be parsed, then starts
        // RouteSearchCommandAdapter.
        if (mRequest == null) {
            mRequest = new RouteSearchRequest(this, MapApplication.getContext());
        }
        Log.d("routedebug", "search url:" + url);
        mUrl = url;
        mRequest.setParams(params);
        mRequest.setFeature(feature);
        new RouteSearchCommandAdapter().executeSearch();
    }

    /**
     * Type 2 sends the point in degrees as they are; other types send the server's whole-number
     * coordinates.
     */
    private static void appendPoint(StringBuffer urlSB, int type, float x, float y) {
        if (type == 2) {
            urlSB.append(x).append(",").append(y);
        } else {
            // Casting truncates toward zero, e.g. 100.9 becomes 100.
            urlSB.append((int) x);
            urlSB.append(",");
            urlSB.append((int) y);
        }
    }

    /**
     * Returns the URL stored by the last five-argument searchRoutes call, or null before one.
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * Passes a network reply to the shared request, which parses it and reports to this searcher;
     * mRequest is created by the search methods, so one of them must have run first.
     */
    public void onResult(int code, byte[] data, String charset) {
        mRequest.onResult(code, data, charset);
    }

    /**
     * 收藏夹算路
     */
    public void searchRoutesForFavorite(float angle, int status, String status_app, int endlon, int endlat,
            int startlon, int startlat) {
        StringBuffer urlSB = new StringBuffer();

        NavData data = NavData.getInstance();
        RouteSearchParams params = RouteSearchParams.getInstance();
        int xx, xy;
        // Append city
        String city = MapController.getCurCity();
        if (city != null && !city.trim().equals("")) {
            urlSB.append(UrlParams.CITY);
            urlSB.append(StringUtil.toUTF8(city));
        }

        // The favorite search sends coordinates with an empty uid, e.g. "1$$$$100,200", uses the
        // navigation's feature, and fixes speed at 0 in the status parameter.
        urlSB.append(UrlParams.START);
        urlSB.append("1$$");
        // GeoPoint is built latitude first from the E6 integers passed in.
        Point startPoint = TransformUtil.geoPointToServerPoint(new GeoPoint(startlat, startlon));
        xx = startPoint.x;
        xy = startPoint.y;
        urlSB.append("$$");
        urlSB.append(xx);
        urlSB.append(",");
        urlSB.append(xy);

        // Append end
        urlSB.append(UrlParams.DEST);
        urlSB.append("1$$");
        Point endPoint = TransformUtil.geoPointToServerPoint(new GeoPoint(endlat, endlon));
        xx = endPoint.x;
        xy = endPoint.y;
        urlSB.append("$$");
        urlSB.append(xx);
        urlSB.append(",");
        urlSB.append(xy);
        // Append feature
        urlSB.append(UrlParams.FEATURE).append(data.getFeature());
        // Append angle
        DecimalFormat df = new DecimalFormat("0.0");
        urlSB.append("&angle=").append(df.format(angle));

        if (SettingActivity.isChooseAvoidfee) {
            urlSB.append("&nohighway=1");
        } else {
            urlSB.append("&nohighway=0");
        }

        urlSB.append("&status=").append(status).append("$$").append(status_app).append("$$0");
        // It uses the off-route prefix and is sent immediately.
        String url = ServiceProtocol.SERVER_URL_PREFIX_DRIVE_OUTWAY() + urlSB.toString();

        if (mRequest == null) {
            mRequest = new RouteSearchRequest(this, MapApplication.getContext());
        }
        Log.d("nav", "park search url:" + url);
        mRequest.sendSearch(MapApplication.getContext(), url, data.getFeature(), params);
    }

    /**
     * 停车场算路
     *
     * @param angle
     * @param status_app
     * @param speed
     */
    public void searchRoutes(boolean reroute, float angle, int status, String status_app, float speed, int endlon,
            int endlat, int startlon, int startlat, String startUid, String endUid) {
        // Storing the flag makes RouteSearchRequest parse the reply with the off-route parser when
        // reroute is true.
        mReroute = reroute;
        StringBuffer urlSB = new StringBuffer();

        NavData data = NavData.getInstance();
        RouteSearchParams params = RouteSearchParams.getInstance();
        int xx, xy;
        // Append city
        String city = MapController.getCurCity();
        if (city != null && !city.trim().equals("")) {
            urlSB.append(UrlParams.CITY);
            urlSB.append(StringUtil.toUTF8(city));
        }

        urlSB.append(UrlParams.START);
        urlSB.append("1$$");

        // A uid is included only when one is given; otherwise the start reads "1$$$$x,y".
        if (!Utils.isNull(startUid)) {
            urlSB.append(startUid);
        }
        Point startPoint = TransformUtil.geoPointToServerPoint(new GeoPoint(startlat, startlon));
        xx = startPoint.x;
        xy = startPoint.y;
        urlSB.append("$$");
        urlSB.append(xx);
        urlSB.append(",");
        urlSB.append(xy);

        // Append end
        urlSB.append(UrlParams.DEST);
        urlSB.append("1$$");

        if (!Utils.isNull(endUid)) {
            urlSB.append(endUid);
        }

        Point endPoint = TransformUtil.geoPointToServerPoint(new GeoPoint(endlat, endlon));
        xx = endPoint.x;
        xy = endPoint.y;
        urlSB.append("$$");
        urlSB.append(xx);
        urlSB.append(",");
        urlSB.append(xy);
        // Append feature
        urlSB.append(UrlParams.FEATURE).append(data.getFeature());
        // Append angle
        DecimalFormat df = new DecimalFormat("0.0");
        // On reroute the fixed route id and any extra NavData arguments come before the angle.
        if (reroute) {
            urlSB.append(UrlParams.ROUTEID)
                    .append(NavData.getInstance().getFixedRouteId());
            if (data.getArgs() != null) {
                urlSB.append("&" + data.getArgs());
            }
        }
        urlSB.append("&angle=").append(df.format(angle));

        if (SettingActivity.isChooseAvoidfee) {
            urlSB.append("&nohighway=1");
        } else {
            urlSB.append("&nohighway=0");
        }

        urlSB.append("&status=").append(status).append("$$").append(status_app).append("$$").append(speed);

        // Every parking search is tagged reason=park and goes to the off-route service, with speed
        // in the status parameter.
        urlSB.append("&reason=park");
        String url = ServiceProtocol.SERVER_URL_PREFIX_DRIVE_OUTWAY() + urlSB.toString();

        if (mRequest == null) {
            mRequest = new RouteSearchRequest(this, MapApplication.getContext());
        }
        Log.d("routedebug", "park search url:" + url);
        mRequest.sendSearch(MapApplication.getContext(), url, data.getFeature(), params);

    }

    /**
     * 取消搜索
     */
    public void stopSearch() {
        // Cancels only when a request has been created; before any search this does nothing.
        if (mRequest != null) {
            mRequest.cancel();
        }
    }

}
