/*
 * Holds one favorited route: its coordinates, bounding rectangle, endpoint names and positions,
 * alarm settings and live traffic. fromTAFRoute builds an instance from a server route record,
 * parsing the coordinates and computing the border. addTAFTraffic then reads route, which
 * fromTAFRoute fills, to place road-name labels and to merge traffic segments into trafficRoute
 * and traffic through NavUtil.calculateRoute. RouteNameData stores a label point and name and
 * round-trips through an underscore-joined string with the name in Base64.
 */
package com.tencent.ixladex.routefavorite.data;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.util.NavUtil;
import com.tencent.ixladex.route.search.RouteResultParser;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.TransformUtil;

import java.util.ArrayList;
import java.util.List;

import ixladex.route_traffic_info_t;
import ixladex.route_traffic_res_t;
import ixladex.sub_com_info_t;
import ixladex.sub_route_info_t;

import nornefen.OnRouteEvent;

/**
 * 路线收藏数据结构
 */
public class RouteFavoriteData extends FavoriteData {
    
    // 路线
    public ArrayList<GeoPoint> route = null;
    // 路线对应的路名
    public ArrayList<RouteNameData> routeName = null;
    // 路线的外接矩形
    public Rect border = new Rect();

    // 起点名字
    public String from = null;
    // 目的地名字
    public String to = null;
    // 目的地经度
    public double destx;
    // 目的地纬度
    public double desty;
    // 起点经度
    public double startx;
    // 起点纬度
    public double starty;
    // 是否是默认路线
    public boolean isDefaultRoute = false;

    // 剩余时间
    public int leftTime = 0;
    // 带路况的路线
    public ArrayList<GeoPoint> trafficRoute = new ArrayList<GeoPoint>();
    // 路况信息
    public ArrayList<Integer> traffic = null;// 整条路的路况
    // 路总长度
    public int totalDistance = 0;

    public int mTrafficState = 0;
    /**
     * Status value copied from the last traffic reply by addTAFTraffic.
     */
    public int traffic_status;
    
    /**
     * Holds the reply's own traffic_ctrl list reference, not a copy.
     */
    public ArrayList<Integer> traffic_ctl;
    public String desc = null;
    public String fileurl = null;

    public RouteFavoriteData() {
        // Every instance starts with dataType 1; fromTAFRoute assigns the same value again.
        dataType = 1;
    }

    @Override
    public Object clone() {
        // Adds no copying of its own, so whether route, routeName and border are shared with the
        // copy depends on the superclass clone.
        Object o = null;
        o = super.clone();
        return o;
    }

    /**
     * 从实时路况的回复中解析路况数据出来
     */
    public RouteFavoriteData addTAFTraffic(route_traffic_res_t data) {
        leftTime = data.getTraffic_time();
        if (leftTime == 0) {
            Log.d("jonah", "addTAFTraffic leftTime=0");
            Log.e("jonah", "addTAFTraffic leftTime=0");
        }
        Log.d("jonah", "refresh time " + data.getTraffic_refresh_time() + "traffic_ctrl " + data.traffic_ctrl);

        // refreshTime is an inherited field and keeps the reply value as text.
        refreshTime = Integer.toString(data.getTraffic_refresh_time());
        traffic_ctl = data.traffic_ctrl;

        totalDistance = data.getTraffic_len();

        traffic_status = data.getTraffic_status();
        desc = data.getDesc_string();

        //此计算是将
        //1，路况信息合并进原始的路径坐标集合
        //2，计算路径对应的路名信息
        routeName = new ArrayList<RouteNameData>();
        // rName is the label for the current run of same-named segments; sStart and sEnd are the
        // route index range that run covers.
        RouteNameData rName = null;
        List<OnRouteEvent> serverRoute = new ArrayList<OnRouteEvent>();
        String lastName = null;
        int sStart = 0;
        int sEnd = 0;
        // Each entry is one traffic segment whose coorStart and coorEnd index into route.
        ArrayList<route_traffic_info_t> xys = data.getRoute_xys();
        
        for (int i = 0; i < xys.size(); i++) {
            route_traffic_info_t info = xys.get(i);
            
            // Segments without a road name neither open nor close a run, but they still become
            // events below.
            if (!TextUtils.isEmpty(info.road_name)) {
                if ((rName != null && lastName != null)
                        && (info.road_name == null || !lastName.equals(info.road_name))) {
                    // A run spanning more than one index moves its label to the route point at the
                    // middle index: sStart 10 and sEnd 20 give route.get(15). Index 0 and indices
                    // past the end of route leave the segment midpoint in place.
                    if (route != null && sEnd > sStart+1) {
                        int center = (sEnd + sStart) / 2;
                        if (center > 0 && center < route.size()) {
                            rName.point = route.get(center);
                        }
                    }
                    routeName.add(rName);
                    rName = null;
                    lastName = null;
                }
                //如果两个路名相等 则只记录最后一个位置坐标
                if (lastName != null && lastName.equals(info.road_name)) {
                    // A repeated name only extends the run's end index.
                    sEnd = info.coorEnd;
                } else {
                    // The label starts at the segment's midpoint; GeoPoint takes latitude (y)
                    // first, then longitude (x), times 1e6, so y 39.5 and endY 40.5 give 40000000.
                    rName = new RouteNameData();
                    // 路名位置大致位于路的中心位置
                    rName.point = new GeoPoint((int)((info.y+info.endY)/2.0*1000000.0),
                            (int)((info.x+info.endX)/2.0*1000000.0));
                    rName.name = info.road_name;
                    lastName = info.road_name;
                    sStart = info.coorStart;
                    sEnd = info.coorEnd;
                }
            }

            // The last segment flushes any open run; here the run must span more than two indices
            // before the label moves to the middle route point.
            if (rName != null && i == xys.size() - 1) {
                if (route != null && sEnd > sStart+2) {
                    int center = (sEnd + sStart) / 2;
                    if (center > 0 && center < route.size()) {
                        rName.point = route.get(center);
                    }
                }
                routeName.add(rName);
                rName = null;
                lastName = null;
            }

            // Every segment, named or not, becomes one event, with eventType taken from the
            // segment's status and shapeType fixed at 1.
            OnRouteEvent one = new OnRouteEvent();
            one.coorStart = info.coorStart;
            one.coorEnd = info.coorEnd;
            one.x = info.x;
            one.y = info.y;
            one.endX = info.endX;
            one.endY = info.endY;
            one.speed = info.speed;
            one.eventType = info.status;
            one.shapeType = 1;
            serverRoute.add(one);
        }

        // New empty lists on each call keep repeated refreshes from piling up; they go to
        // calculateRoute together with route and the events.
        traffic = new ArrayList<Integer>();
        trafficRoute = new ArrayList<GeoPoint>();
        
        NavUtil.calculateRoute(route, trafficRoute, traffic, serverRoute, false);

        // Results are left in this object's fields; the return value is null.
        return null;
    }

    /**
     * Returns null when the coordinate string cannot be parsed into a point list.
     */
    public static RouteFavoriteData fromTAFRoute(sub_route_info_t route) {
        RouteFavoriteData route_data = new RouteFavoriteData();
        route_data.dataType = 1;
        route_data.routeId = route.getSub_route_id();
        route_data.route = RouteResultParser.parseCoors(route.getXys(), true);
        if (route_data.route == null) {
            route_data = null;
        } else {
            route_data.border = new Rect();
            // Walks from the last point to the first: the first pass sets a zero-size Rect at the
            // last point (left and right longitude, top and bottom latitude), and each earlier
            // point grows it with union.
            for (int j = route_data.route.size() - 1; j >= 0; j--) {
                if (j + 1 == route_data.route.size()) {
                    GeoPoint geoPoint = route_data.route.get(j);
                    route_data.border.set(geoPoint.getLongitudeE6(), geoPoint.getLatitudeE6(),
                            geoPoint.getLongitudeE6(), geoPoint.getLatitudeE6());
                } else {
                    route_data.border.union(route_data.route.get(j).getLongitudeE6(), route_data.route.get(j)
                            .getLatitudeE6());
                }
            }

            sub_com_info_t com = route.getSub_com();
            route_data.from = com.getStart_name();
            route_data.to = com.getDest_name();
            
            // Server coordinates are cast to int before conversion; start and destination keep
            // longitude in the x fields and latitude in the y fields.
            GeoPoint p = TransformUtil.serverPointToGeoPoint((int)com.getStartx(), (int)com.getStarty());
            route_data.startx = p.getLng();
            route_data.starty = p.getLat();
            GeoPoint e = TransformUtil.serverPointToGeoPoint((int)com.getDestx(), (int)com.getDesty());
            route_data.destx = e.getLng();
            route_data.desty = e.getLat();
            // Alarm settings and the display name go into inherited fields.
            route_data.alarm_day = com.getAlarm_day();
            route_data.alarm_time = com.getAlarm_time();
            route_data.on_off = com.getOn_off();
            route_data.name =  com.getBak_name();
            
            Log.d("jonah", "fromTAFRoute alarm_time:"+route_data.alarm_time);
            Log.d("jonah", "fromTAFRoute dest"+Double.toString(route_data.destx)+":"+Double.toString(route_data.desty));
            
        }
        return route_data;
    }

    public static class RouteNameData {
        public GeoPoint point = null;
        public String name =null;

        @Override
        public String toString() {
            // Standard Base64 output has no '_', so the encoded name cannot add extra separators.
            return point.toString()+"_"+Base64.encodeToString(name.getBytes(), Base64.DEFAULT);
        }

        /**
         * Returns null for null input, or when splitting yields no parts; name stays null when
         * there is no second part.
         */
        public static RouteNameData formString(String str) {
            RouteNameData data = null;
            if (str != null) {
                String[] tmp = str.split("_");
                if (tmp.length > 0) {
                    data = new RouteNameData();
                    data.point = GeoPoint.formString(tmp[0]);
                }
                if (tmp.length > 1) {
                    data.name = new String(Base64.decode(tmp[1], Base64.DEFAULT));
                }
            }
            return data;
        }
    }
}
