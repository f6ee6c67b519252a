/*
 * Builds a JSON-ready record of one driven trip: the GPS track as delta-encoded coordinates,
 * driving-event intervals, user, route endpoints and camera passes. The track comes from one of
 * two loaders, and each replaces track.segments with a single new segment.
 * loadShareTrackAndIndexSequences reads a line file as text or through native iteration.
 * loadFromOurGpsFile reads GPS fixes with per-point accuracy, direction, speed, time and
 * elevation. setTrackFromDrivingSectionsInfo runs the line loader, then adds score, distance, time
 * and cameras to segment 0, so it depends on that load succeeding; setUser and setRoute fill their
 * own parts, and toJson serializes the whole object.
 */
package com.tencent.ixladex.sns.model.navconclusion;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.tencent.map.navigation.data.CallbackData;
import com.tencent.map.navigation.data.CameraPassedData;
import com.tencent.map.navigation.data.NavigationJNI;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.MathUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * Public fields form the serialized shape; meta, user and track exist from construction, while
 * route and waypoints stay null until assigned, and Gson by default omits null fields.
 */
public class LubaoPath {

    private static final String TAG = LubaoPath.class.getSimpleName();
    public LubaoPath.Meta meta = new LubaoPath.Meta();
    public LubaoPath.User user = new LubaoPath.User();
    public LubaoPath.Track track = new LubaoPath.Track();
    public LubaoPath.Route route;
    public LubaoPath.Waypoints waypoints;

    public void loadShareTrackAndIndexSequences(String navTrackFilePath) {

        Log.d(TAG, "navTrackFilePath=" + navTrackFilePath);
        File navTrackFile = new File(navTrackFilePath);
        // An early return here leaves track.segments unchanged, so a caller that checks it for
        // null sees the load as failed only if nothing set it earlier.
        if (!navTrackFile.isFile()) {
            Log.e(TAG, "navTrackFilePath is not file" + navTrackFilePath);
            return;
        }

        BufferedReader bufferedReader = null;
        NavigationJNI nav = null;
        try {
            nav = NavigationJNI.instance;
            // The same native file is closed in the finally block whichever branch runs.
            if (nav.nativeOpenLineFile(navTrackFilePath, 1) == -2) {
                bufferedReader = new BufferedReader(new FileReader(
                        navTrackFile));
                String firstLine = bufferedReader.readLine();
                if (firstLine == null || !firstLine.equals("@_@")) {
                    Log.e(TAG, "first line should @_@ in " + navTrackFilePath);
                    return;
                }
                String line;

                ArrayList<Double> lngs = new ArrayList<Double>();
                ArrayList<Double> lats = new ArrayList<Double>();
                // Blank lines are skipped; a point line without a comma throws on strs[1], and the
                // outer catch then abandons the load before any segment exists.
                while (true) {
                    line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    if (line.equals("")) {
                        continue;
                    }
                    if (!line.equals("@@@")) {
                        // route point: lng,lat
                        String[] strs = line.split(",");
                        double lng = MathUtil.stringToDouble(strs[0]);
                        double lat = MathUtil.stringToDouble(strs[1]);
                        lngs.add(lng);
                        lats.add(lat);
                    } else {
                        break;
                    }
                }

                // A null line here means end of file came before "@@@", so a file without the
                // separator stores nothing even when it has points.
                if (lngs.size() == 0 || lats.size() == 0 || line == null) {
                    return;
                }

                track.segments = new ArrayList<LubaoPath.TrackSegment>();
                LubaoPath.TrackSegment segment = new LubaoPath.TrackSegment();
                track.segments.add(segment);
                LubaoPath.GpsPoints points = new LubaoPath.GpsPoints();
                segment.points = points;
                // Line-file tracks are marked simplified and every point calibrated;
                // loadFromOurGpsFile marks both as 0.
                points.simplified = 1;
                points.encrypted = 1;
                points.calibrated = new ArrayList<Integer>();
                for (int i = 0; i < lngs.size(); i++) {
                    points.calibrated.add(1);
                }
                // Coordinates are scaled to millionths and delta-encoded, e.g. lngs 116.397128 and
                // 116.397228 give start 116.397128 and diff [100].
                points.lngs = calcDiffDouble(lngs, 1000000);
                points.lats = calcDiffDouble(lats, 1000000);

                segment.driveEvaluation = new LubaoPath.DriveEvaluation();
                LubaoPath.DriveEvaluation evaluation = segment.driveEvaluation;

                // Events are added to the evaluation already attached to the segment, so reaching
                // end of file keeps every event read so far.
                while (true) {
                    line = bufferedReader.readLine();
                    if (line == null) {
                        return;
                    }
                    if (line.equals("")) {
                        continue;
                    }
                    // Each event line needs at least three comma-separated fields; fewer throws,
                    // and events read before that line are kept.
                    String[] strs = line.split(",");
                    int type = MathUtil.StringToInt(strs[0]);
                    int start = MathUtil.StringToInt(strs[1]);
                    int end = MathUtil.StringToInt(strs[2]);

                    // Codes come from LubaoPath.IndexSequenceType. Unknown codes are logged and
                    // dropped.
                    switch (type) {
                        case LubaoPath.IndexSequenceType.OVERBRACK:
                            evaluation.overBrack.start.add(start);
                            evaluation.overBrack.end.add(end);
                            break;
                        case LubaoPath.IndexSequenceType.ACCELERATION:
                            evaluation.acceleration.start.add(start);
                            evaluation.acceleration.end.add(end);
                            break;
                        case LubaoPath.IndexSequenceType.OVERSPEED:
                            evaluation.overSpeed.start.add(start);
                            evaluation.overSpeed.end.add(end);
                            break;
                        case LubaoPath.IndexSequenceType.OVERTURN:
                            evaluation.overTurn.start.add(start);
                            evaluation.overTurn.end.add(end);
                            break;

                        default:
                            Log.e(TAG, "error eventType=" + type);
                            break;
                    }
                }
            } else {
                // Points are taken while records come back with index 0; the first null record, or
                // one with a nonzero index, ends the loop and is not stored.
                ArrayList<Double> lngs = new ArrayList<Double>();
                ArrayList<Double> lats = new ArrayList<Double>();
                while (true) {
                    CallbackData data = nav.nativeGetLinePoint();
                    if (data != null && data.index == 0) {
                        // GeoPoint is built from pointY then pointX, and longitude and latitude
                        // are read back through its getters rather than from the raw fields.
                        GeoPoint geoPoint = new GeoPoint(data.pointY,
                                data.pointX);
                        lngs.add(geoPoint.getLng());
                        lats.add(geoPoint.getLat());
                    }
                    if (data == null || data.index != 0) {
                        break;
                    }
                }

                // Unlike the text branch, a segment is built even with zero points, in which case
                // calcDiffDouble leaves lngs and lats null.
                track.segments = new ArrayList<LubaoPath.TrackSegment>();
                LubaoPath.TrackSegment segment = new LubaoPath.TrackSegment();
                track.segments.add(segment);
                LubaoPath.GpsPoints points = new LubaoPath.GpsPoints();
                segment.points = points;
                points.simplified = 1;
                points.encrypted = 1;
                points.calibrated = new ArrayList<Integer>();
                for (int i = 0; i < lngs.size(); i++) {
                    points.calibrated.add(1);
                }
                points.lngs = calcDiffDouble(lngs, 1000000);
                points.lats = calcDiffDouble(lats, 1000000);

                segment.driveEvaluation = new LubaoPath.DriveEvaluation();
                LubaoPath.DriveEvaluation evaluation = segment.driveEvaluation;

                while (true) {
                    CallbackData data = nav.nativeGetLineEvent();
                    // Any non-null record is recorded as an event, including the one whose nonzero
                    // index ends the loop below.
                    if (data != null) {
                        // Type, start and end pass through a string round-trip of the record
                        // fields before the int conversion.
                        int type = MathUtil.StringToInt(data.type + "");
                        int start = MathUtil.StringToInt(data.pointX + "");
                        int end = MathUtil.StringToInt(data.pointY + "");

                        switch (type) {
                            case LubaoPath.IndexSequenceType.OVERBRACK:
                                evaluation.overBrack.start.add(start);
                                evaluation.overBrack.end.add(end);
                                break;
                            case LubaoPath.IndexSequenceType.ACCELERATION:
                                evaluation.acceleration.start.add(start);
                                evaluation.acceleration.end.add(end);
                                break;
                            case LubaoPath.IndexSequenceType.OVERSPEED:
                                evaluation.overSpeed.start.add(start);
                                evaluation.overSpeed.end.add(end);
                                break;
                            case LubaoPath.IndexSequenceType.OVERTURN:
                                evaluation.overTurn.start.add(start);
                                evaluation.overTurn.end.add(end);
                                break;

                            default:
                                Log.e(TAG, "error eventType=" + type);
                                break;
                        }
                    }

                    if (data == null || data.index != 0) {
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (nav != null) {
                nav.nativeCloseLineFile();
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * userId is set whenever an account exists, but nickname and imageUrl are copied only when
     * isLoginedQQ is true; otherwise they keep their "" defaults.
     */
    public void setUser() {
        UserAccount userAccount = UserAccountManager.getUserAccount();
        if (userAccount != null) {
            user.userId = userAccount.getUserId();
            if (UserAccountManager.isLoginedQQ()) {
                user.imageUrl = userAccount.getUserIconUrl();
                user.nickname = userAccount.getNickname();
            }
        }
    }

    /**
     * Replaces any earlier route with one segment. A null POI leaves src or dest null, and a POI
     * without a point leaves lat and lng null; E6 values are divided by 1e6, e.g. 39908692 becomes
     * 39.908692.
     */
    public void setRoute(String lineId, Poi startPoi, Poi destinationPoi) {

        route = new LubaoPath.Route();
        route.segments = new ArrayList<LubaoPath.RouteSegment>();
        LubaoPath.RouteSegment segment = new LubaoPath.RouteSegment();
        route.segments.add(segment);
        segment.id = lineId;
        if (startPoi != null) {
            segment.src = new LubaoPath.RoutePoi();
            segment.src.uid = startPoi.uid;
            segment.src.name = startPoi.name;
            segment.src.address = startPoi.addr;
            if (startPoi.point != null) {
                segment.src.lng = ((double) startPoi.point.getLongitudeE6())
                        / 1E06;
                segment.src.lat = ((double) startPoi.point.getLatitudeE6())
                        / 1E06;
            }
        }
        if (destinationPoi != null) {
            segment.dest = new LubaoPath.RoutePoi();
            segment.dest.uid = destinationPoi.uid;
            segment.dest.name = destinationPoi.name;
            segment.dest.address = destinationPoi.addr;
            if (destinationPoi.point != null) {
                segment.dest.lng = ((double) destinationPoi.point
                        .getLongitudeE6()) / 1E06;
                segment.dest.lat = ((double) destinationPoi.point
                        .getLatitudeE6()) / 1E06;
            }
        }
    }

    /**
     * Returns false only when track.segments is still null after the load. Unparsable numeric
     * strings throw NumberFormatException and equal start and end times cause a division by zero;
     * neither is caught here. The loader always attaches a driveEvaluation when it builds a
     * segment, so the null check below only matters if segment 0 was altered elsewhere.
     */
    public boolean setTrackFromDrivingSectionsInfo(DrivingSectionsInfo info) {
        loadShareTrackAndIndexSequences(info.getFileTotalUrl());
        if (track.segments == null) {
            Log.e(TAG, "track.segments == null");
            return false;
        }

        if (track.segments.get(0).driveEvaluation == null) {
            track.segments.get(0).driveEvaluation = new LubaoPath.DriveEvaluation();
        }
        LubaoPath.DriveEvaluation driveEvaluation = track.segments.get(0).driveEvaluation;
        driveEvaluation.score = Integer.parseInt(info.getTotalScore());
        // Distance is multiplied by 1000 and truncated, e.g. "12.5" becomes 12500.
        driveEvaluation.totalDistance = (int) (Double.parseDouble(info
                .getDriving_distance()) * 1000);
        driveEvaluation.totalTime = Integer.parseInt(info.getEnd_time())
                - Integer.parseInt(info.getStart_time());
        // Integer division, e.g. 12500 over 1000 gives 12, with the remainder dropped.
        driveEvaluation.speed = driveEvaluation.totalDistance
                / driveEvaluation.totalTime;

        ArrayList<LubaoPath.Camera> cameraList = new ArrayList<LubaoPath.Camera>();
        List<CameraPassedData> passedDatas = info.getDatas();
        if (passedDatas != null) {
            for (CameraPassedData passedData : passedDatas) {
                LubaoPath.Camera camera = new LubaoPath.Camera();
                camera.uid = passedData.uid;
                camera.limitSpeed = passedData.limitSpeed;
                camera.passBySpeed = passedData.passSpeed;
                camera.longitude = passedData.longitude;
                camera.latitude = passedData.latitude;
                // Null or empty image URLs are stored as "" so each Camera built here has non-null
                // URL strings.
                camera.frontURL = TextUtils.isEmpty(passedData.url1) ? ""
                        : passedData.url1;
                camera.backURL = TextUtils.isEmpty(passedData.url2) ? ""
                        : passedData.url2;

                cameraList.add(camera);
            }
        }

        driveEvaluation.camera = cameraList;

        LogUtil.i("fenxiang", "DriveEvaluation: 距离 "
                + driveEvaluation.totalDistance + " ；时间 "
                + driveEvaluation.totalTime + " ；速度"
                + driveEvaluation.speed);

        return true;
    }

    /**
     * The custom adapter is registered for the primitive double type, so it applies to fields
     * declared double, such as Camera coordinates, and not to boxed Double fields such as start,
     * lat and lng. Any serialization failure is logged and null is returned.
     */
    public String toJson() {
        String json = null;

        Gson gson = new GsonBuilder().registerTypeAdapter(double.class,
                new LubaoPathDoubleSerializer(LubaoPath.this)).create();
        try {
            json = gson.toJson(LubaoPath.this);
        } catch (JsonIOException e) {
            Log.e(TAG, "toJson exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return json != null ? json : null;
    }

    /**
     * Returns true only when at least one point was read and a fresh segment was built.
     * nativeOpenGpsFile returns -1 for failure and -2 for a text file; any other value is used as
     * the number of native records to read through gpsHandle. Only the native branch supplies a
     * route id.
     */
    public boolean loadFromOurGpsFile(String ourGpsFilePath) {
        Log.d(TAG, "ourGpsFilePath=" + ourGpsFilePath);
        File ourGpsFile = new File(ourGpsFilePath);
        if (!ourGpsFile.isFile()) {
            Log.e(TAG, "navTrackFilePath is not file" + ourGpsFilePath);
            return false;
        }

        ArrayList<Double> lngs = new ArrayList<Double>();
        ArrayList<Double> lats = new ArrayList<Double>();
        ArrayList<Integer> accuracys = new ArrayList<Integer>();
        ArrayList<Integer> directions = new ArrayList<Integer>();
        ArrayList<Integer> speeds = new ArrayList<Integer>();
        ArrayList<Long> timestamps = new ArrayList<Long>();
        ArrayList<Integer> elevations = new ArrayList<Integer>();
        String routeid = null;

        byte[] gpsHandle = new byte[8];
        NavigationJNI nav = NavigationJNI.instance;
        // gpsHandle is passed to the native opener and then to every later native call, including
        // the close.
        int res = nav.nativeOpenGpsFile(ourGpsFilePath, 1, "0", gpsHandle);
        if (res == -1) {
            return false;
        } else if (res == -2) {// new file format
            Log.d(TAG, "new file format:" + ourGpsFilePath);
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(
                        ourGpsFile));
                String line;

                while (true) {
                    line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    if (line.equals("")) {
                        continue;
                    }
                    // columns used: 0 lng, 1 lat, 2 accuracy, 3 direction,
                    // 4 speed, 6 timestamp, 7 elevation
                    String[] strs = line.split(",");
                    // Rows with fewer than eight fields are skipped; column 5 is never read.
                    if (strs.length < 8) {
                        continue;
                    }

                    lngs.add(MathUtil.stringToDouble(strs[0]));
                    lats.add(MathUtil.stringToDouble(strs[1]));
                    // Adding 0.5 before the int cast rounds non-negative values to the nearest
                    // integer, e.g. 7.6 gives 8. Negative values truncate toward zero after the
                    // shift, so -1.7 gives -1.
                    accuracys.add((int) (MathUtil.stringToDouble(strs[2])
                            + 0.5));
                    directions.add((int) (MathUtil.stringToDouble(strs[3])
                            + 0.5));
                    speeds.add((int) (MathUtil.stringToDouble(strs[4])
                            + 0.5));
                    // Timestamps are kept in tenths and rounded, e.g. 1500000000.37 gives
                    // 15000000004.
                    timestamps.add((long) (MathUtil.stringToDouble(strs[6])
                            * 10 + 0.5));
                    elevations.add((int) (MathUtil.stringToDouble(strs[7])
                            + 0.5));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse or read error rejects the whole file, unlike the native branch, which
                // keeps the points read before the error.
                return false;
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                        // The native handle is closed here only when the reader was created and
                        // closed without an IOException.
                        nav.nativeCloseGpsFile(gpsHandle);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            Log.d(TAG, "new file format:" + ourGpsFilePath);
            try {
                routeid = nav.nativeGetRouteid(gpsHandle);
                // A null record is skipped but still counts toward res, so fewer than res points
                // may be collected.
                for (int i = 0; i < res; i++) {
                    LocationResult locationResult = nav
                            .nativeGetLineGpsData(gpsHandle);
                    if (locationResult != null) {
                        lngs.add(locationResult.longitude);
                        lats.add(locationResult.latitude);
                        accuracys.add((int) (locationResult.accuracy + 0.5));
                        directions
                                .add((int) (locationResult.direction + 0.5));
                        speeds.add((int) (locationResult.speed + 0.5));
                        timestamps.add((long) (locationResult.timestamp * 10 + 0.5));

                        // Altitude is truncated rather than rounded, unlike the other attributes.
                        elevations.add((int) locationResult.altitude);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                nav.nativeCloseGpsFile(gpsHandle);
            }
        }

        // With no points the method returns false and leaves any earlier track untouched.
        if (lngs.size() <= 0) {
            return false;
        }
        track.segments = new ArrayList<LubaoPath.TrackSegment>();
        LubaoPath.TrackSegment segment = new LubaoPath.TrackSegment();
        track.segments.add(segment);
        LubaoPath.GpsPoints points = new LubaoPath.GpsPoints();
        segment.points = points;
        points.simplified = 0;
        points.encrypted = 1;
        points.calibrated = new ArrayList<Integer>();
        for (int i = 0; i < lngs.size(); i++) {
            points.calibrated.add(0);
        }
        points.lngs = calcDiffDouble(lngs, 1000000);
        points.lats = calcDiffDouble(lats, 1000000);

        // Per-point attributes use factor 1, so their diffs are plain differences between
        // successive values.
        segment.accuracy = calcDiffInteger(accuracys);
        segment.direction = calcDiffInteger(directions);
        segment.speed = calcDiffInteger(speeds);
        segment.elevation = calcDiffInteger(elevations);
        segment.timestamp = calcDiffLong(timestamps);
        if (routeid != null) {
            segment.lineId = routeid;
            Log.d(TAG, "routeId=" + routeid);
        }
        return true;

    }

    /**
     * Returns null for an empty list. start keeps the raw first double, and diffs come from values
     * scaled and rounded with +0.5, so a decoder rebuilds point k as round(start*factor) plus the
     * sum of the first k diffs. A list of n values gives n-1 diffs.
     */
    private LubaoPath.DoubleArrDiff calcDiffDouble(ArrayList<Double> arr,
                                                   Integer factor) {
        LubaoPath.DoubleArrDiff ret = null;
        if (arr.size() == 0)
            return null;
        ret = new LubaoPath.DoubleArrDiff();
        ret.factor = factor;
        ret.start = arr.get(0);
        ret.diff = new ArrayList<Integer>();

        int preInt = (int) (arr.get(0) * factor + 0.5);
        for (int index = 1; index < arr.size(); index++) {
            int curInt = (int) (arr.get(index) * factor + 0.5);
            ret.diff.add(curInt - preInt);
            preInt = curInt;
        }

        return ret;
    }

    /**
     * Same scheme with factor 1 and no rounding, e.g. [10, 12, 9] gives start 10 and diff [2, -3];
     * null when empty.
     */
    private LubaoPath.IntegerArrDiff calcDiffInteger(ArrayList<Integer> arr) {
        LubaoPath.IntegerArrDiff ret = null;
        if (arr.size() == 0)
            return null;
        ret = new LubaoPath.IntegerArrDiff();
        ret.factor = 1;
        ret.start = arr.get(0);
        ret.diff = new ArrayList<Integer>();

        int preInt = arr.get(0);
        for (int index = 1; index < arr.size(); index++) {
            int curInt = arr.get(index);
            ret.diff.add(curInt - preInt);
            preInt = curInt;
        }

        return ret;
    }

    /**
     * Long version of calcDiffInteger, used for the tenth-resolution timestamps, whose values
     * exceed int range.
     */
    private LubaoPath.LongArrDiff calcDiffLong(ArrayList<Long> arr) {
        LubaoPath.LongArrDiff ret = null;
        if (arr.size() == 0)
            return null;
        ret = new LubaoPath.LongArrDiff();
        ret.factor = 1;
        ret.start = arr.get(0);
        ret.diff = new ArrayList<Long>();

        long preInt = arr.get(0);
        for (int index = 1; index < arr.size(); index++) {
            long curInt = arr.get(index);
            ret.diff.add(curInt - preInt);
            preInt = curInt;
        }

        return ret;
    }

    /**
     * Boxed coordinates stay null when the POI had no point, so Gson leaves them out.
     */
    public static class RoutePoi {
        public String address;
        public String name;
        public String uid;
        public Double lat;
        public Double lng;
    }

    /**
     * userId stays null unless setUser finds an account, and platform is always "android".
     */
    public static class User {
    	public Long userId;
    	public String nickname = "";
    	public String imageUrl = "";
    	public String platform = "android";
    }

    public static class Camera {
    	public int uid;
    	public float limitSpeed;
    	public float passBySpeed;
    	public double longitude;
    	public double latitude;
    	public String frontURL;
    	public String backURL;
    }

    /**
     * The line-file loader fills only points and driveEvaluation; the GPS loader fills points, the
     * per-point diff fields and lineId, which is serialized as line_id.
     */
    public static class TrackSegment {
    	public LubaoPath.GpsPoints points;
    	public LubaoPath.IntegerArrDiff accuracy; // Double2IntegerArr
    	public LubaoPath.IntegerArrDiff direction; // Double2IntegerArr
    	public LubaoPath.IntegerArrDiff speed; // Double2IntegerArr
    	public LubaoPath.DriveEvaluation driveEvaluation;
    	public LubaoPath.LongArrDiff timestamp;
    	public LubaoPath.IntegerArrDiff elevation; // Double2IntegerArr

    	@SerializedName("line_id")
    	public String lineId;
    }

    /**
     * Summary numbers stay null until setTrackFromDrivingSectionsInfo sets them. The four interval
     * lists exist from construction so the loaders can append without null checks.
     */
    public static class DriveEvaluation {
    	public Integer score;
    	public Integer totalTime;
    	public Integer totalDistance;
    	public Integer speed;
    	public LubaoPath.Intervals overSpeed = new LubaoPath.Intervals();
    	public LubaoPath.Intervals acceleration = new LubaoPath.Intervals();
    	public LubaoPath.Intervals overBrack = new LubaoPath.Intervals();
    	public LubaoPath.Intervals overTurn = new LubaoPath.Intervals();
    	public ArrayList<LubaoPath.Camera> camera;
    }

    /**
     * calibrated holds one flag per point, the same count as the values in lngs and lats.
     */
    public static class GpsPoints {
    	public Integer simplified;
    	public ArrayList<Integer> calibrated;
    	public Integer encrypted;
    	public LubaoPath.DoubleArrDiff lngs; // Double2IntegerArr
    	public LubaoPath.DoubleArrDiff lats; // Double2IntegerArr
    }

    /**
     * start and end grow together, so entry i of each list describes the same event.
     */
    public static class Intervals {
    	public Intervals() {
    		start = new ArrayList<Integer>();
    		end = new ArrayList<Integer>();
    	}

    	public ArrayList<Integer> start;
    	public ArrayList<Integer> end;
    }

    /**
     * version defaults to 3; tag stays null unless a caller assigns one of the Tag strings.
     */
    public static class Meta {
    	public Integer version = 3;
    	public String charset = "utf-8";
    	public String tag;

        /**
         * Candidate string values for the tag field of Meta.
         */
        public static class Tag {
        	public static String ORIGINAL = "ORIGINAL";
        	public static String EMAIL_SHARE = "EMAIL_SHARE";
        	public static String HTML5_SHARE = "HTML5_SHARE";
        }
    }

    /**
     * These codes pick the interval list that each event line or native event record is added to;
     * any other code is logged and dropped.
     */
    public static class IndexSequenceType {
    	public static final int OVERSPEED = 1;
    	public static final int ACCELERATION = 2;
    	public static final int OVERBRACK = 3;
    	public static final int OVERTURN = 4;
    }

    /**
     * Decoded as described in calcDiffDouble, with diff one entry shorter than the original list.
     */
    public static class DoubleArrDiff {
    	public Integer factor; // integer = double * factor
    	public ArrayList<Integer> diff;
    	public Double start;
    }

    /**
     * Both loaders leave exactly one segment here on success.
     */
    public static class Track {
    	public ArrayList<LubaoPath.TrackSegment> segments;
    }

    public static class Route {
    	public ArrayList<LubaoPath.RouteSegment> segments;
    }

    /**
     * Same as LubaoPath.IntegerArrDiff but with long values, used for timestamps.
     */
    public static class LongArrDiff {
    	public Integer factor;
    	public ArrayList<Long> diff;
    	public Long start;
    }

    public static class Waypoints {
    	public ArrayList<Double> lats;
    	public ArrayList<Double> lngs;
    	public ArrayList<String> imageUrls;
    	public ArrayList<String> names;
    	public ArrayList<String> comments;
    }

    public static class RouteSegment {
        public String id;
        public LubaoPath.RoutePoi src;
        public LubaoPath.RoutePoi dest;
    }

    /**
     * Filled by calcDiffInteger: factor is always 1, start is the first value and diff holds
     * successive differences.
     */
    public static class IntegerArrDiff {
    	public Integer factor;
    	public ArrayList<Integer> diff;
    	public Integer start;
    }
}
