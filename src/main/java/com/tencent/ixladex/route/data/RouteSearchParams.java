/*
 * Keeps one shared, lazily created set of route query endpoints: a start and an end Poi, each with
 * a type (MY_LOCATION, POINT_ON_MAP, INPUT or CONFIRM) and a city string. The combined setters
 * either reset an endpoint in place or replace it with a copy from copyPoi, so later edits to the
 * caller's Poi fields don't reach the stored one, though the point reference is shared. The
 * coordinate getters return -1 when an endpoint or its point is missing. The distance checks
 * answer true only when both points exist. After destroy, the next getInstance builds a fresh
 * object with INPUT types and empty Pois.
 */
package com.tencent.ixladex.route.data;

import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.util.TransformUtil;

/**
 * 路线查询参数单例
 */

public class RouteSearchParams {
    /* 我的位置 */
    public static final int MY_LOCATION = 0;
    /* 地图上的点 */
    public static final int POINT_ON_MAP = 1;
    /* 输入 */
    public static final int INPUT = 2;
    /* 确定 */
    public static final int CONFIRM = 3;

    /**
     * Created by the first getInstance call and replaced only after destroy clears it; every
     * caller works on this one object.
     */
    private static RouteSearchParams instance;
    private int type;
    private int feature;
    /**
     * Both endpoint types start as INPUT; setFromMyLocationToAnywhereOrLastPlace keeps the end
     * only when its type is CONFIRM.
     */
    private int fromType = INPUT;
    private int toType = INPUT;

    private String fromCity = "";
    private String toCity = "";
    private String currentCity = ""; // 存储当前地图定位所在的城市名

    private Poi from = new Poi();
    private Poi to = new Poi();

    public float angle = -1;
    public int roadId = 0;

    private RouteSearchParams() {
    }

    public static RouteSearchParams getInstance() {
        if (instance == null) {
            instance = new RouteSearchParams();
        }
        return instance;
    }

    /**
     * Start longitude (x) of the from point, or -1 when from or its point is null; the other three
     * coordinate getters use the same rule with latitude or the end point.
     */
    public double getStartx() {
        return from == null || from.point == null ? -1 : from.point.getLng();
    }

    public double getStarty() {
        return from == null || from.point == null ? -1 : from.point.getLat();
    }

    public double getEndx() {
        return to == null || to.point == null ? -1 : to.point.getLng();
    }

    public double getEndy() {
        return to == null || to.point == null ? -1 : to.point.getLat();
    }

    /**
     * The start becomes the fixed "my location" label and the end is blanked to INPUT. Both Pois
     * are edited in place, so their point, poiType and phone keep whatever values they held
     * before.
     */
    public void setFromMyLocationToAnywhere() {
        fromType = MY_LOCATION;
        from.name = "我的位置";
        from.addr = "";
        from.uid = "";
        fromCity = "";
        toType = INPUT;
        to.name = "";
        to.addr = "";
        to.uid = "";
        toCity = "";
    }

    // 如果终点是“确定”的，则不变
    public void setFromMyLocationToAnywhereOrLastPlace() {
        fromType = MY_LOCATION;
        from.name = "我的位置";
        from.addr = "";
        from.uid = "";
        fromCity = "";
        if (toType != CONFIRM) {
            toType = INPUT;
            to.name = "";
            to.addr = "";
            to.uid = "";
            toCity = "";
        }

    }

    /**
     * Unlike the in-place resets, the end is replaced by a copy of the given Poi. toCity is
     * cleared rather than looked up, so it stays empty until changeToInfo(int, Poi) or setToCity
     * sets it.
     */
    public void setFromMyLocationToSomeWhere(Poi to) {
        fromType = MY_LOCATION;
        from.name = "我的位置";
        from.addr = "";
        from.uid = "";
        fromCity = "";
        toType = CONFIRM;
        toCity = "";
        this.to = copyPoi(to);
    }

    /**
     * Mirror of setFromMyLocationToSomeWhere: the start is replaced by a copy, and the end is
     * blanked in place to INPUT.
     */
    public void setFromSomeWhereToAnywhere(Poi from) {
        fromType = CONFIRM;
        fromCity = "";
        toType = INPUT;
        to.name = "";
        to.addr = "";
        to.uid = "";
        toCity = "";
        this.from = copyPoi(from);
    }

    /**
     * Both endpoints become confirmed copies and both cities are emptied; no city lookup happens
     * here.
     */
    public void setFromSomeWhereToSomeWhere(Poi from, Poi to) {
        fromType = CONFIRM;
        fromCity = "";
        toType = CONFIRM;
        toCity = "";
        this.from = copyPoi(from);
        this.to = copyPoi(to);
    }

    /**
     * Swaps types, cities and Poi references together, so each endpoint keeps its own type and
     * city. No copies are made.
     */
    public void exchangeFromAndTo() {
        int temp = fromType;
        fromType = toType;
        toType = temp;

        String stemp = fromCity;
        fromCity = toCity;
        toCity = stemp;

        Poi poiTemp = from;
        from = to;
        to = poiTemp;
    }

    /**
     * Edits the current start Poi in place; its uid and point are left as they were.
     */
    public void changeFromInfo(int type, String name, String addr, String city) {
        fromType = type;
        from.name = name;
        from.addr = addr;
        fromCity = city;
    }

    public void changeToInfo(int type, String name, String addr, String city) {
        toType = type;
        to.name = name;
        to.addr = addr;
        toCity = city;
    }

    /**
     * The city is looked up from the point through MapController before copying; a Poi without a
     * point gets an empty city.
     */
    public void changeFromInfo(int type, Poi from) {
        fromType = type;
        if (from.point != null) {
            fromCity = MapController.getCity(from.point);
        } else {
            fromCity = "";
        }
        this.from = copyPoi(from);
    }

    public void changeToInfo(int type, Poi to) {
        toType = type;
        if (to.point != null) {
            toCity = MapController.getCity(to.point);
        } else {
            toCity = "";
        }
        this.to = copyPoi(to);
    }

    /**
     * True only when both points exist and lie less than 10 apart. shouldWalk uses 700 with the
     * same guard, so a distance of 500 makes shouldWalk true and isTooNear false.
     */
    public boolean isTooNear() {
        if (from != null && from.point != null && to != null && to.point != null && TransformUtil.distanceBetweenPoints(from.point, to.point) < 10) {
            return true;
        }
        return false;
    }

    // 如果不到 0.7公里，就提示走路
    public boolean shouldWalk() {
        if (from != null && from.point != null && to != null && to.point != null && TransformUtil.distanceBetweenPoints(from.point, to.point) < 700) {
            return true;
        }
        return false;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getToType() {
        return toType;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public Poi getFrom() {
        return from;
    }

    public Poi getTo() {
        return to;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFeature() {
        return feature;
    }

    public void setFeature(int feature) {
        this.feature = feature;
    }

    /**
     * Only drops the static reference. Code still holding the old object keeps using it, while
     * getInstance builds a new one.
     */
    public void destroy() {
        instance = null;
    }

    /**
     * Shallow copy of six fields. A null input returns null, so an endpoint can end up null; the
     * coordinate getters and distance checks test for that.
     */
    private Poi copyPoi(Poi data) {
        if (null == data) {
            return null;
        }

        Poi poi = new Poi();
        poi.uid = data.uid;
        poi.name = data.name;
        poi.addr = data.addr;
        poi.point = data.point;
        poi.poiType = data.poiType;
        poi.phone = data.phone;

        return poi;
    }

    /**
     * Clears only the end's name and address; its type, uid, point and toCity stay as they are.
     */
    public void clearToAddress() {
        if (to != null) {
            to.name = "";
            to.addr = "";
        }
    }
}
