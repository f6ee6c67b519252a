/*
 * Static helpers that convert route subscription data to and from compact strings and format alarm
 * times. A point is written as "longitudeE6,latitudeE6". Points within a segment are joined with
 * "&", segments with "#", and route ids or segment indexes with ",". The str* parsers split on the
 * same separators, so both sides must change together. Parse errors are caught inside the parsers.
 * The result is a default point, or the entries parsed before the failure.
 */
package com.tencent.ixladex.routefavorite.util;

import android.text.TextUtils;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.data.NavData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NavSubscibeUtil {
    public NavSubscibeUtil() {
    }

    /**
     * A null point becomes an empty string. For example, longitude 116397000 and latitude 39908000
     * give "116397000,39908000".
     */
    public static String geoPointToStr(GeoPoint geoPoint) {
        if (geoPoint == null) {
            return "";
        }
        return geoPoint.getLongitudeE6()+","+geoPoint.getLatitudeE6();
    }

    /**
     * Null, or anything other than exactly two comma-separated integers, returns a fresh default
     * GeoPoint. Both values are parsed before either is set, so a bad latitude never leaves a
     * half-filled point.
     */
    public static GeoPoint strToGeoPoint(String str) {
        GeoPoint geoPoint = new GeoPoint();
        try {
            if (str != null) {
                String[] lonLat = str.split(",");
                if (lonLat != null && lonLat.length == 2) {
                    int lon = Integer.parseInt(lonLat[0]);
                    int lat = Integer.parseInt(lonLat[1]);
                    geoPoint.setLongitudeE6(lon);
                    geoPoint.setLatitudeE6(lat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return geoPoint;
    }

    /**
     * Route ids are joined by commas with none trailing; ids 11, 22 and 33 give "11,22,33". Null
     * or empty input gives an empty string.
     */
    public static String routeIdsToStr(List<NavData.OutwayData> outwayDatas) {
        String res = "";
        if (outwayDatas != null && outwayDatas.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i=0; i<outwayDatas.size(); i++) {
                if (i == outwayDatas.size()-1) {
                    sb.append(outwayDatas.get(i).routeid);
                } else {
                    sb.append(outwayDatas.get(i).routeid+",");
                }
            }
            res = sb.toString();
        }
        return res;
    }

    /**
     * Same joining as routeIdsToStr, but over each entry's segmentIndex.
     */
    public static String routeIndexsToStr(List<NavData.OutwayData> outwayDatas) {
        String res = "";
        if (outwayDatas != null && outwayDatas.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i=0; i<outwayDatas.size(); i++) {
                if (i == outwayDatas.size()-1) {
                    sb.append(outwayDatas.get(i).segmentIndex);
                } else {
                    sb.append(outwayDatas.get(i).segmentIndex+",");
                }
            }
            res = sb.toString();
        }
        return res;
    }

    /**
     * Null or empty input gives an empty list. A bad entry ends parsing early: "1,x,3" yields [1],
     * because the exception leaves the loop after 1 was added.
     */
    public static ArrayList<Integer> strToRouteIndexsList(String routeIndexs) {
        ArrayList<Integer> routeIndexsList = new ArrayList<Integer>();
        try {
            if (!TextUtils.isEmpty(routeIndexs)) {
                String[] routeIndexArr = routeIndexs.split(",");
                for (String s : routeIndexArr) {
                    routeIndexsList.add(Integer.parseInt(s));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return routeIndexsList;
    }

    /**
     * Only the first entry's route id is used. With no entries the result is "0", not an empty
     * string as the joiners return.
     */
    public static String getRouteId(List<NavData.OutwayData> outwayDatas) {
        String res = "";
        if (outwayDatas != null && outwayDatas.size() != 0) {
            res += outwayDatas.get(0).routeid;
        } else {
            res = "0";
        }
        return res;
    }

    /**
     * Parses comma-separated longs the same way strToRouteIndexsList parses ints, keeping the
     * entries read before any failure.
     */
    public static ArrayList<Long> strToRouteIdsList(String routeIds) {
        ArrayList<Long> routeIdsList = new ArrayList<Long>();
        try {
            String[] routeIdArr;
            if (!TextUtils.isEmpty(routeIds)) {
                routeIdArr = routeIds.split(",");
                for (String s : routeIdArr) {
                    routeIdsList.add(Long.parseLong(s));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return routeIdsList;
    }

    /**
     * Each entry's outwayList is encoded by geoPointListToStr, and the results are separated by
     * "#"; segments [A, B] and [C] give "A&B#C" with each point encoded. An entry with no points
     * adds an empty string but still gets its separator. A null or empty list gives "".
     */
    public static String routePointsToStr(ArrayList<NavData.OutwayData> outwayDatas) {
        StringBuilder sb = new StringBuilder();
        String res = "";
        if (outwayDatas == null || outwayDatas.size() == 0) {
            return res;
        } else {
            for (int i=0; i<outwayDatas.size(); i++) {
                if (i == outwayDatas.size()-1) {
                    sb.append(geoPointListToStr(outwayDatas.get(i).outwayList));
                } else {
                    sb.append(geoPointListToStr(outwayDatas.get(i).outwayList));
                    sb.append("#");
                }
            }
        }
        return sb.toString();
    }

    /**
     * A null point inside the list becomes an empty string between its "&" separators, so the
     * positions of the other points are kept.
     */
    public static String geoPointListToStr(List<GeoPoint> geoPoints) {
        StringBuilder sb = new StringBuilder();
        String res = "";
        if (geoPoints == null || geoPoints.size() == 0) {
            return res;
        } else {
            for (int i=0; i<geoPoints.size(); i++) {
                if (i == geoPoints.size()-1) {
                    sb.append(geoPointToStr(geoPoints.get(i)));
                } else {
                    sb.append(geoPointToStr(geoPoints.get(i)));
                    sb.append("&");
                }
            }
            res = sb.toString();
        }
        return res;
    }

    /**
     * Reverses routePointsToStr by splitting on "#" into segments, then on "&" into points.
     * String.split drops trailing empty pieces, so trailing empty segments are lost. An empty
     * segment in the middle becomes a list with one default GeoPoint, because "".split gives one
     * empty piece.
     */
    public static ArrayList<ArrayList<GeoPoint>> strToGeoPointList(String routePoints) {
        ArrayList<ArrayList<GeoPoint>> routePointsList = new ArrayList<ArrayList<GeoPoint>>();
        if (!TextUtils.isEmpty(routePoints)) {
            String[] routePointsGroupArr = routePoints.split("#");
            for (int i=0; i<routePointsGroupArr.length; i++) {
                String[] routePointsArr = routePointsGroupArr[i].split("&");
                ArrayList<GeoPoint> routePointsPerList = new ArrayList<GeoPoint>();
                for (int j=0; j<routePointsArr.length; j++) {
                    routePointsPerList.add(strToGeoPoint(routePointsArr[j]));
                }
                routePointsList.add(routePointsPerList);
            }
        }

        return routePointsList;
    }

    /**
     * The value is passed to Date as milliseconds and formatted as 24-hour "HH:mm" in the default
     * time zone; 0 gives "00:00" when that zone is UTC. Any formatting exception falls back to
     * "09:00".
     */
    public static String getAlarmTime(long sec) {
        String res = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            res = sdf.format(new Date(sec));
        } catch (Exception e) {
            e.printStackTrace();
            res = "09:00";
        }
        return res;
    }

    /**
     * Takes whole seconds as a decimal string and multiplies them by 1000 for getAlarmTime. A
     * non-numeric string throws NumberFormatException here, outside getAlarmTime's fallback.
     */
    public static String getNavConclusionAlarmTime(String sec) {
        return getAlarmTime(Long.parseLong(sec) * 1000);
    }

    /**
     * Ignores its argument and returns the fixed string "1,2,3,4,5".
     */
    public static String getAlarmDay(long sec) {
        return "1,2,3,4,5";
    }

    /**
     * Parses and scales its argument like getNavConclusionAlarmTime, so non-numeric input throws
     * even though the result is fixed.
     */
    public static String getNavConclusionAlarmDay(String sec) {
        return getAlarmDay(Long.parseLong(sec) * 1000);
    }

}
