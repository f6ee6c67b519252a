/*
 * Holds one planned route between two Pois and converts it to and from a binary record. toStream
 * writes a fixed field order. fromStream(DataInputStream, boolean) and fromStreamForSimu read that
 * order back, converting points between GeoPoint and integer client coordinates through
 * TransformUtil. Both readers choose each segment's class from type. An optional detail block
 * follows when extensionData contains "H_D". equals and isSimilar compare routes at two levels of
 * strictness, and copy builds a new Route that shares every reference of the source.
 */
package com.tencent.ixladex.route.data;

import static com.tencent.ixladex.util.TransformUtil.clientPointToGeoPoint;
import static com.tencent.ixladex.util.TransformUtil.clientX2Longitude;
import static com.tencent.ixladex.util.TransformUtil.clientY2Latitude;
import static com.tencent.ixladex.util.TransformUtil.geoPointToClientPoint;
import static com.tencent.ixladex.util.TransformUtil.latitude2ClientY;
import static com.tencent.ixladex.util.TransformUtil.longitude2ClientX;

import android.graphics.Point;
import android.graphics.Rect;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.data.Storable;
import com.tencent.ixladex.navigation.data.NavCarRouteSegment;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.util.FileStorageUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Route implements Storable {

    // type
    public static final int ROUTE_TYPE_BUS = 0;
    public static final int ROUTE_TYPE_CAR = 1;
    public static final int ROUTE_TYPE_WALK = 2;
    public static final int ROUTE_TYPE_NAV = 3;

    // feature
    public static final int CAR_FEATURE_TIME_GOOD = 0;
    public static final int CAR_FEATURE_FEE_GOOD = 1;
    public static final int CAR_FEATURE_DISTANCE_GOOD = 2;
    public static final int CAR_FEATURE_REALTIME_GOOD = 3;

    public static final int BUS_FEATURE_TIME_GOOD = 0;
    public static final int BUS_FEATURE_DISTANCE_GOOD = 1;
    public static final int BUS_FEATURE_WALK_GOOD = 2;
    public static final int BUS_FEATURE_NO_SUBWAY = 3;

    public static final int WALK_FEATURE = 0;

    /**
     * Holds one of the ROUTE_TYPE_* values; the stream readers use it to pick which RouteSegment
     * subclass they build for each segment.
     */
    public int type;
    public Poi from;
    public Poi to;
    /**
     * Holds one of the *_FEATURE_* values for this route's type. The numbers overlap across types:
     * 1 is CAR_FEATURE_FEE_GOOD for a car route but BUS_FEATURE_DISTANCE_GOOD for a bus route.
     */
    public int feature;
    public int time;
    public String description;
    public int distance;
    public String distanceInfo;
    /**
     * The route shape as GeoPoints; the stream stores each point as an x, y pair of client ints.
     */
    public ArrayList<GeoPoint> points;
    public ArrayList<RouteSegment> segments;
    /**
     * Bounding box in degrees times 1e6, as the readers fill it: left and right hold longitudes,
     * top and bottom hold latitudes.
     */
    public Rect mbr;
    public boolean isInterCity;
    public int keyPlaceNum;
    public int parkingNum;
    public boolean isFromStore;
    public boolean isStillInStore;
    /**** 线路保存文件名 */
    public String saveName;
    /**** 含道路详情的扩展数据 */
    public String extensionData;
    /**
     * Null until a read finds the H_D marker or a caller assigns it; hasDetailSegments checks for
     * that before use.
     */
    public ArrayList<RouteSegment> detailSegments;
    public ArrayList<GeoPoint> detailPoints;
    public ArrayList<Poi> parkInfoList;
    public ArrayList<Poi> oilStationList;
    public ArrayList<Integer> searchShowStation;
    public int redLightCount;
    public String label;
    public String args;
    //是否带实时路况
    public boolean withTraffic = false;
    // 是否已有该 Route 对应的所有详细信息
    public boolean hasAllDetail;
    public RouteForbidden forbidden;

    // 路况分段信息
    public ArrayList<Route.Traffic> traffics;

    public long roadHashCode;
    // 目的地是否为危险区域
    public int isRiskDest;

    public Route() {
        withTraffic = false;
        description = "";
        time = 0;
        distanceInfo = "";
        label = "";
        points = new ArrayList<GeoPoint>();
        segments = new ArrayList<RouteSegment>();
        // The box starts inverted, with left at Integer.MAX_VALUE and right at Integer.MIN_VALUE
        // and top and bottom swapped the same way, so it encloses no point until real bounds are
        // set.
        mbr = new Rect(Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        args = null;
        isInterCity = false;
        keyPlaceNum = 0;
        parkingNum = 0;
        isFromStore = false;
        isStillInStore = false;
        saveName = "";
        extensionData = "";
        redLightCount = 0;
        // Unlike the other lists, which start empty, the two detail lists start null.
        detailSegments = null;
        detailPoints = null;
        parkInfoList = new ArrayList<Poi>();
        oilStationList = new ArrayList<Poi>();
        searchShowStation = new ArrayList<Integer>();
        forbidden = null;
        traffics = new ArrayList<Route.Traffic>();
        roadHashCode = 0;
        isRiskDest = 0;
    }

    /*
     * 是否有详细路线分段
     */
    public boolean hasDetailSegments() {
        // Null and empty both count as no detail; toStream uses this check to decide whether to
        // write the H_D block.
        return detailSegments != null && !detailSegments.isEmpty();
    }

    /**
     * The Storable reader does nothing; records are read through fromStream(DataInputStream,
     * boolean) or fromStreamForSimu.
     */
    @Override
    public void fromStream(DataInputStream is) {
    }

    /*
     * 读取模拟用的路线数据
     */
    public void fromStreamForSimu(DataInputStream is) throws IOException {
        // Fields must be read in exactly the order toStream writes them, because the record
        // carries no tags. points and segments are appended to, so call this on a fresh Route.
        type = is.readInt();

        from = new Poi();
        from.name = FileStorageUtil.readShortString(is);
        to = new Poi();
        to.name = FileStorageUtil.readShortString(is);

        from.addr = FileStorageUtil.readShortString(is);
        to.addr = FileStorageUtil.readShortString(is);

        // Java evaluates the two readInt calls left to right, so the first int is x and the second
        // is y.
        from.point = clientPointToGeoPoint(is.readInt(), is.readInt());
        to.point = clientPointToGeoPoint(is.readInt(), is.readInt());

        feature = is.readInt();
        time = is.readInt();
        description = FileStorageUtil.readShortString(is);
        distance = is.readInt();
        distanceInfo = FileStorageUtil.readShortString(is);

        // Count-prefixed list: an int n, then n x, y pairs.
        int n = is.readInt();
        for (int i = 0; i < n; i++) {
            GeoPoint point = clientPointToGeoPoint(is.readInt(), is.readInt());
            points.add(point);
        }

        n = is.readInt();
        RouteSegment segment = null;
        for (int i = 0; i < n; i++) {
            segment = null;

            // Car segments here are NavCarRouteSegment. A type other than bus, car or walk reads
            // no segment bytes and adds nothing.
            if (type == ROUTE_TYPE_BUS) {
                segment = new BusRouteSegment();
                segment.fromStream(is);
            } else if (type == ROUTE_TYPE_CAR) {
                segment = new NavCarRouteSegment();
                segment.fromStream(is);
            } else if (type == ROUTE_TYPE_WALK) {
                segment = new WalkRouteSegment();
                segment.fromStream(is);
            }

            if (segment != null) {
                segments.add(segment);
            }
        }

        // Client ints are turned into degrees, scaled by 1e6 and truncated; a left edge of
        // 116.3975 degrees is stored as 116397500.
        mbr.left = (int)(clientX2Longitude(is.readInt()) * 1e6);
        mbr.top = (int)(clientY2Latitude(is.readInt()) * 1e6);
        mbr.right = (int)(clientX2Longitude(is.readInt()) * 1e6);
        mbr.bottom = (int)(clientY2Latitude(is.readInt()) * 1e6);
        isInterCity = is.readBoolean();
        keyPlaceNum = is.readInt();
        parkingNum = is.readInt();
        saveName = FileStorageUtil.readShortString(is);
        extensionData = FileStorageUtil.readShortString(is);
        // H_D anywhere in extensionData means a detail point list and a detail segment list
        // follow.
        if (extensionData != null && extensionData.contains("H_D")) {
            n = is.readInt();
            detailPoints = new ArrayList<GeoPoint>();
            for (int i = 0; i < n; i++) {
                GeoPoint point = clientPointToGeoPoint(is.readInt(), is.readInt());
                detailPoints.add(point);
            }
            n = is.readInt();
            detailSegments = new ArrayList<RouteSegment>();
            for (int i = 0; i < n; i++) {
                segment = new RouteSegment();
                // Each detail segment carries a one-byte type tag read with read(), matching the
                // write(int) call in toStream.
                int type = is.read();
                if (type == ROUTE_TYPE_BUS) {
                    segment = new BusRouteSegment();
                    segment.fromStream(is);
                } else if (type == ROUTE_TYPE_WALK) {
                    segment = new WalkRouteSegment();
                    segment.fromStream(is);
                }
                if (segment != null) {
                    detailSegments.add(segment);
                }
            }
        }
    }

    /**
     * 从文件读取路线数据
     * 
     * @param is
     * @param isOldVersion 是否按旧版格式读取汽车分段
     * @throws IOException
     */
    public void fromStream(DataInputStream is, boolean isOldVersion) throws IOException {
        // Same layout as toStream; isOldVersion only changes how car segments are parsed, using
        // fromStreamV1 instead of fromStream.
        type = is.readInt();

        from = new Poi();
        from.name = FileStorageUtil.readShortString(is);
        to = new Poi();
        to.name = FileStorageUtil.readShortString(is);

        from.addr = FileStorageUtil.readShortString(is);
        to.addr = FileStorageUtil.readShortString(is);

        from.point = clientPointToGeoPoint(is.readInt(), is.readInt());
        to.point = clientPointToGeoPoint(is.readInt(), is.readInt());

        feature = is.readInt();
        time = is.readInt();
        description = FileStorageUtil.readShortString(is);
        distance = is.readInt();
        distanceInfo = FileStorageUtil.readShortString(is);

        int n = is.readInt();
        for (int i = 0; i < n; i++) {
            GeoPoint point = clientPointToGeoPoint(is.readInt(), is.readInt());
            points.add(point);
        }

        n = is.readInt();
        RouteSegment segment = null;
        for (int i = 0; i < n; i++) {
            segment = null;

            if (type == ROUTE_TYPE_BUS) {
                segment = new BusRouteSegment();
                segment.fromStream(is);
            } else if (type == ROUTE_TYPE_CAR) {
                segment = new CarRouteSegment();
                if (isOldVersion) {
                    ((CarRouteSegment)segment).fromStreamV1(is);
                } else {
                    segment.fromStream(is);
                }
            } else if (type == ROUTE_TYPE_WALK) {
                segment = new WalkRouteSegment();
                segment.fromStream(is);
            }

            if (segment != null) {
                segments.add(segment);
            }
        }

        mbr.left = (int)(clientX2Longitude(is.readInt()) * 1e6);
        mbr.top = (int)(clientY2Latitude(is.readInt()) * 1e6);
        mbr.right = (int)(clientX2Longitude(is.readInt()) * 1e6);
        mbr.bottom = (int)(clientY2Latitude(is.readInt()) * 1e6);
        isInterCity = is.readBoolean();
        keyPlaceNum = is.readInt();
        parkingNum = is.readInt();
        saveName = FileStorageUtil.readShortString(is);
        extensionData = FileStorageUtil.readShortString(is);
        if (extensionData != null && extensionData.contains("H_D")) {
            detailPoints = new ArrayList<GeoPoint>();
            n = is.readInt();
            for (int i = 0; i < n; i++) {
                GeoPoint point = clientPointToGeoPoint(is.readInt(), is.readInt());
                detailPoints.add(point);
            }
            detailSegments = new ArrayList<RouteSegment>();
            n = is.readInt();
            for (int i = 0; i < n; i++) {
                segment = null;
                // Only the bus (0) and walk (2) tags build a segment; any other tag leaves segment
                // null and nothing is added.
                int type = is.read();
                if (type == ROUTE_TYPE_BUS) {
                    segment = new BusRouteSegment();
                    segment.fromStream(is);
                } else if (type == ROUTE_TYPE_WALK) {
                    segment = new WalkRouteSegment();
                    segment.fromStream(is);
                }
                if (segment != null) {
                    detailSegments.add(segment);
                }
            }
        }
    }

    @Override
    public void toStream(DataOutputStream os) throws IOException {
        // Writes the record the readers expect. from and to must be non-null and have points.
        // Fields such as withTraffic, traffics, redLightCount, label, args and the Poi lists are
        // not written, so after a read they hold constructor defaults.
        os.writeInt(type);

        FileStorageUtil.writeShortString(os, from.name);
        FileStorageUtil.writeShortString(os, to.name);
        FileStorageUtil.writeShortString(os, from.addr);
        FileStorageUtil.writeShortString(os, to.addr);

        // from和to都是整数
        Point point = geoPointToClientPoint(from.point);
        os.writeInt(point.x);
        os.writeInt(point.y);
        point = geoPointToClientPoint(to.point);
        os.writeInt(point.x);
        os.writeInt(point.y);

        os.writeInt(feature);
        os.writeInt(time);
        FileStorageUtil.writeShortString(os, description);
        os.writeInt(distance);
        FileStorageUtil.writeShortString(os, distanceInfo);

        os.writeInt(points.size());
        for (GeoPoint op : points) {
            // 这个点坐标也是整数
            point = geoPointToClientPoint(op);
            os.writeInt(point.x);
            os.writeInt(point.y);
        }

        os.writeInt(segments.size());
        for (RouteSegment segment : segments) {
            segment.toStream(os);
        }

        // Reverses the read scaling: each mbr value is divided by 1e6 back to degrees before it is
        // converted to a client int.
        os.writeInt(longitude2ClientX((double)(mbr.left) / 1e6));
        os.writeInt(latitude2ClientY((double)(mbr.top) / 1e6));
        os.writeInt(longitude2ClientX((double)(mbr.right) / 1e6));
        os.writeInt(latitude2ClientY((double)(mbr.bottom) / 1e6));
        os.writeBoolean(isInterCity);
        os.writeInt(keyPlaceNum);
        os.writeInt(parkingNum);
        FileStorageUtil.writeShortString(os, saveName);
        // Existing detail segments force extensionData to exactly H_D, replacing any other
        // content, so the reader knows to expect the detail block.
        if (hasDetailSegments()) {
            extensionData = "H_D";
        }
        FileStorageUtil.writeShortString(os, extensionData);
        if (hasDetailSegments()) {
            os.writeInt(detailPoints.size());
            for (GeoPoint op : detailPoints) {
                // 这个点坐标也是整数
                point = geoPointToClientPoint(op);
                os.writeInt(point.x);
                os.writeInt(point.y);
            }
            os.writeInt(detailSegments.size());
            for (RouteSegment segment : detailSegments) {
                // The tag byte written here is what the reader's read() uses to pick the segment
                // class.
                if (segment instanceof BusRouteSegment) {
                    os.write(ROUTE_TYPE_BUS);
                    segment.toStream(os);
                } else if (segment instanceof WalkRouteSegment) {
                    os.write(ROUTE_TYPE_WALK);
                    segment.toStream(os);
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Null or non-Route arguments go to Object.equals, which yields false for both here.
        if (o == null || !(o instanceof Route)) {
            return super.equals(o);
        }

        boolean isSame = false;
        Route r = (Route)o;

        // Compares the scalar fields, the endpoint Pois with their E6 coordinates, and the point
        // count; feature, mbr and the detail data play no part.
        if (r.type == type && r.distance == distance && r.distanceInfo.equals(distanceInfo)
                && r.from.equals(from) && r.from.point.getLongitudeE6() == from.point.getLongitudeE6()
                && r.from.point.getLatitudeE6() == from.point.getLatitudeE6() && r.to.equals(to)
                && r.to.point.getLongitudeE6() == to.point.getLongitudeE6()
                && r.to.point.getLatitudeE6() == to.point.getLatitudeE6() && r.time == time
                && r.points.size() == points.size() && r.description.equals(description)
                && r.withTraffic == withTraffic) {

            isSame = true;
            // Points must match one by one in E6 coordinates; after that, segments are compared
            // with ArrayList.equals, element by element in order.
            for (int i = 0; i < r.points.size(); i++) {
                if (r.points.get(i).getLongitudeE6() != points.get(i).getLongitudeE6()
                        || r.points.get(i).getLatitudeE6() != points.get(i).getLatitudeE6()) {
                    isSame = false;
                    break;
                }
            }

            if (isSame) {
                isSame = r.segments.equals(segments);
            }
        }

        return isSame;
    }

    /**
     * 判断两条路线是否相似
     * 
     * @param route2
     * @param limitDistance
     * @return
     */
    public boolean isSimilar(Route route2, int limitDistance) {

        if (route2 == null) {
            return false;
        }

        boolean isSame = false;

        // Endpoints only need to be within limitDistance as Poi.isNear judges it, not equal.
        if (type == route2.type && feature == route2.feature && from.isNear(route2.from, limitDistance)
                && to.isNear(route2.to, limitDistance)) {

            // Car and walk routes count as similar on type, feature and endpoints alone.
            if (type == ROUTE_TYPE_CAR || type == ROUTE_TYPE_WALK) {
                return true;
            }

            // Other types need the same segment count and pairwise BusRouteSegment equality;
            // different counts leave the result false.
            if (segments.size() == route2.segments.size()) {
                isSame = true;
                int size = segments.size();
                for (int i = 0; i < size; i++) {
                    if (!((BusRouteSegment)segments.get(i)).equals(((BusRouteSegment)route2.segments.get(i)))) {
                        isSame = false;
                        break;
                    }
                }
            }

        }

        return isSame;
    }

    // 浅拷贝一个Route的属性
    public static Route copy(Route route) {

        // Every field is copied by reference, so lists, mbr and Pois are shared: adding to
        // res.points also changes route.points. The lists built by the constructor are discarded.
        Route res = new Route();

        res.args = route.args;
        res.description = route.description;
        res.detailPoints = route.detailPoints;
        res.detailSegments = route.detailSegments;
        res.distance = route.distance;
        res.distanceInfo = route.distanceInfo;
        res.extensionData = route.extensionData;
        res.feature = route.feature;
        res.from = route.from;
        res.hasAllDetail = route.hasAllDetail;
        res.isFromStore = route.isFromStore;
        res.isInterCity = route.isInterCity;
        res.isStillInStore = route.isStillInStore;
        res.keyPlaceNum = route.keyPlaceNum;
        res.label = route.label;
        res.mbr = route.mbr;
        res.oilStationList = route.oilStationList;
        res.parkInfoList = route.parkInfoList;
        res.parkingNum = route.parkingNum;
        res.points = route.points;
        res.redLightCount = route.redLightCount;
        res.roadHashCode = route.roadHashCode;
        res.saveName = route.saveName;
        res.searchShowStation = route.searchShowStation;
        res.segments = route.segments;
        res.time = route.time;
        res.to = route.to;
        res.traffics = route.traffics;
        res.type = route.type;
        res.withTraffic = route.withTraffic;
        res.isRiskDest = route.isRiskDest;
        res.forbidden = route.forbidden;
        return res;
    }

    // 路况分段信息
    public static class Traffic {
        public int c;
        public int distance;
        public int f;
        public int speed;
        public int t;
    }
}
