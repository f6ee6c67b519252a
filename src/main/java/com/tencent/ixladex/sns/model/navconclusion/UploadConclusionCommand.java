/*
 * Builds and sends the navigation-summary upload request and keeps an offline copy of it in
 * SQLite. packetRequest fills an upload_nav_info_req_t from the NaviSummary and
 * DrivingSectionsInfo given to the constructor and keeps it in the request field. SaveToDb then
 * encodes that field with writeTo and inserts it under its file URL. Later, a command built with
 * the no-argument constructor calls UploadOneConclusion, which loads and decodes the row through
 * LoadFromDb and readFrom and then executes, so packetRequest sends the stored request unchanged.
 * writeTo and readFrom must keep identical tag numbers, or stored rows stop decoding.
 */
package com.tencent.ixladex.sns.model.navconclusion;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.beacon.event.UserAction;
import com.tencent.map.navigation.data.NaviSummary;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.data.NavData.OutwayData;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.model.NavConstant;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.upgrade.H5UpgradeInfo;
import com.tencent.ixladex.util.LogUtil;

import java.util.ArrayList;
import java.util.Date;

import ixladex.upload_nav_info_req_t;
import ixladex.user_login_t;
import ixladex.yaw_info_t;

public class UploadConclusionCommand extends TafRemoteCommand<Void, String> {
    private final String tag = UploadConclusionCommand.class.getSimpleName();
    private String content;
    private NaviSummary summary;
    private DrivingSectionsInfo sections;
    /**
     * Last request built or loaded. It is shared by packetRequest, SaveToDb and LoadFromDb and
     * stays null until packetRequest or LoadFromDb has run.
     */
    private upload_nav_info_req_t request;
    /**
     * Key of the row in the local table; it stays empty when no sections were given.
     */
    private String fileUrl = "";
    /**
     * Lock for the database calls. Each command has its own lock, so it only orders calls made on
     * this same instance.
     */
    private byte[] dbLock = new byte[0];

    /**
     * Used to replay a stored request: summary stays null, so packetRequest sends whatever
     * LoadFromDb read.
     */
    public UploadConclusionCommand() {
        setNeedUserAccout(true);
    }

    public UploadConclusionCommand(String content, NaviSummary summary, DrivingSectionsInfo sections) {
        this.content = content;
        this.summary = summary;
        this.sections = sections;
        if (sections != null)
            fileUrl = sections.getFileurl();
        setNeedUserAccout(true);
    }

    @Override
    public UniPacket packetRequest() {
        user_login_t login_t = getUserLogin();
        // Without a logged-in user no packet is built.
        if (null == login_t)
            return null;

        // Kept in a field so that SaveToDb can serialize it. SaveToDb therefore needs
        // packetRequest or LoadFromDb to have run first.
        // Without a summary, a request loaded from the database is sent as stored.
        upload_nav_info_req_t loaded = (null == summary) ? request : null;
        request = new upload_nav_info_req_t();
        request.setUser_id(login_t.getUser_id());
        double startx = 0.0, starty = 0.0;
        if (null != summary && null != summary.navStartPoint) {
            // Points are held as integer microdegrees, so 116397417 / 1E6 gives 116.397417. A
            // missing point leaves 0.0.
            startx = summary.navStartPoint.getLongitudeE6() / 1E6;
            starty = summary.navStartPoint.getLatitudeE6() / 1E6;
        }
        request.setStartx(startx);
        request.setStarty(starty);

        double destx = 0.0, desty = 0.0;
        if (null != summary && null != summary.endPoint) {
            destx = summary.endPoint.getLongitudeE6() / 1E6;
            desty = summary.endPoint.getLatitudeE6() / 1E6;
        }
        request.setDestx(destx);
        request.setDesty(desty);

        String city = "";
        String start_name = "";
        String dest_name = "";

        if (null != summary && null != summary.strCity) {
            city = summary.strCity;
        }
        if (null != summary && null != summary.strFrom) {
            start_name = summary.strFrom;
        }

        if (null != summary && null != summary.strTo) {
            dest_name = summary.strTo;
        }

        request.setStart_name(start_name);
        request.setDest_name(dest_name);

        request.setApp_ver(MapApplication.getAppVersion());
        request.setH5_ver(H5UpgradeInfo.getInstance().getApkVersion());
        request.setPf("android");

        Date date = new Date();
        long d = date.getTime();
        // Milliseconds are turned into whole seconds, e.g. 1500000000999 becomes 1500000000.
        request.setDate(d / 1000);

        request.setContent(content);
        request.setCity(city);

        fillNavInfo(request);
        if (null != loaded)
            request = loaded;

        UniPacket uniPacket = new UniPacket();
        uniPacket.setEncodeName(getCharEncode());
        // The request id, servant name, function name and the upload_req key address the server
        // call; the reply is read in unpacketRespond.
        uniPacket.setRequestId(9001);
        uniPacket.setServantName("upload_navinfo");
        uniPacket.setFuncName("upload_info_new");
        uniPacket.put("upload_req", request);
        return uniPacket;
    }

    private void fillNavInfo(upload_nav_info_req_t info) {
        // Adds the route details. With no summary, all of these fields keep their defaults.
        if (null == summary)
            return;

        if (null != summary.fromPoint) {
            info.setStart_x(summary.fromPoint.getLongitudeE6() / 1E6);
            info.setStart_y(summary.fromPoint.getLatitudeE6() / 1E6);
        }

        if (null != summary.navEnd) {
            info.setEnd_x(summary.navEnd.getLongitudeE6() / 1E6);
            info.setEnd_y(summary.navEnd.getLatitudeE6() / 1E6);
        }

        info.setEstimate_time(summary.estimateTime);
        info.setEstimate_mile(summary.estimateDistance);

        if (!TextUtils.isEmpty(summary.args)) {
            info.setLine_strategy(summary.args);
        }

        // fromNav chooses nav_type: the END_FROM_NAV pair gives 0, the END_FROM_FOLLOW pair gives
        // 2, the NO_NAV_TO_NAV pair gives 3, NO_NAV_TO_FOLLOW gives 4 and any other value gives 1.
        // nav_tag is 0 for the plain constant and -1 for its _TEST twin. In the fallback branch,
        // END_FROM_NOT_NAV gives 1 and anything else gives -1.
        if (summary.fromNav == NavConstant.END_FROM_NAV || summary.fromNav == NavConstant.END_FROM_NAV_TEST) {
            info.setNav_type(0);
            if (summary.fromNav == NavConstant.END_FROM_NAV) {
                info.setNav_tag(0);
            } else {
                info.setNav_tag(-1);
            }

        } else if (summary.fromNav == NavConstant.END_FROM_FOLLOW || summary.fromNav == NavConstant.END_FROM_FOLLOW_TEST) {
            info.setNav_type(2);
            if (summary.fromNav == NavConstant.END_FROM_FOLLOW) {
                info.setNav_tag(0);
            } else {
                info.setNav_tag(-1);
            }
        } else if (summary.fromNav == NavConstant.NO_NAV_TO_NAV || summary.fromNav == NavConstant.NO_NAV_TO_NAV_TEST) {
            info.setNav_type(3);
            if (summary.fromNav == NavConstant.NO_NAV_TO_NAV) {
                info.setNav_tag(0);
            } else {
                info.setNav_tag(-1);
            }

        } else if (summary.fromNav == NavConstant.NO_NAV_TO_FOLLOW || summary.fromNav == NavConstant.NO_NAV_TO_FOLLOW) {
            info.setNav_type(4);
            if (summary.fromNav == NavConstant.NO_NAV_TO_FOLLOW) {
                info.setNav_tag(0);
            } else {
                info.setNav_tag(-1);
            }
        } else {
            info.setNav_type(1);
            if (summary.fromNav == NavConstant.END_FROM_NOT_NAV) {
                info.setNav_tag(1);
            } else {
                info.setNav_tag(-1);
            }
        }
        LogUtil.i("LIMING", "导航类型 nav_type=" + info.getNav_type());
        LogUtil.i("LIMING", "导航类型 nav_tag=" + info.getNav_tag());

        info.setNav_start_time(summary.startTime);
        info.setNav_end_time(summary.endTime);
        info.setNav_end_tag(summary.isAutoExit);
        info.setNav_req_time(summary.routeRequestTime);

        // The end-of-navigation distances and end point are filled only when an end point exists
        // and isAutoExit equals 1.
        if (null != summary.endPoint)
            if (summary.isAutoExit == 1) {
                info.setDis_from_start(summary.distance);
                info.setDis_to_end(summary.leftDistance);
                info.setEnd_nav_x(summary.endPoint.getLongitudeE6() / 1E6);
                info.setEnd_nav_y(summary.endPoint.getLatitudeE6() / 1E6);
            }

        // If reading the device id throws, the error is ignored and imei is left as it was.
        try {
            info.setImei(UserAction.getQIMEI());
        } catch (Exception e) {
        }

        // Each deviation record pairs an entry with the one after it. The record uses the next
        // entry's routeid, this entry's first outway point and this entry's distance. With
        // estimateDistance 10000, an entry with distance 3000 gives cur 3000 and left 7000. The
        // last entry yields no record, so a one-entry list sets an empty yaw list.
        if (null != summary.outWayList && summary.outWayList.size() > 0) {
            ArrayList<yaw_info_t> list = new ArrayList<yaw_info_t>();
            ArrayList<OutwayData> outWayList = summary.outWayList;
            for (int i = 0; i < outWayList.size(); i++) {
                OutwayData data = outWayList.get(i);
                // The first entry's routeid becomes the request's line id.
                if (i == 0) {
                    info.setLine_id(data.routeid);
                }
                if (i + 1 <= outWayList.size() - 1) {
                    OutwayData outwayDatanext = outWayList.get(i + 1);
                    long id = outwayDatanext.routeid;
                    int cur_line_length = data.distance;
                    int left_line_length = summary.estimateDistance
                            - data.distance;
                    double start_pnt_x = 0.0;
                    double start_pnt_y = 0.0;

                    ArrayList<GeoPoint> outwayList = data.outwayList;
                    // An entry without outway points starts at 0.0, 0.0.
                    if (null != outwayList && outwayList.size() > 0) {
                        start_pnt_x = outwayList.get(0).getLongitudeE6() / 1E6;
                        start_pnt_y = outwayList.get(0).getLatitudeE6() / 1E6;
                    }

                    yaw_info_t yaw = new yaw_info_t(id, start_pnt_x, start_pnt_y, cur_line_length, left_line_length);
                    list.add(yaw);
                }

            }
            info.setYaw_infos(list);
        }

        // Total score is parsed as an int and star level as a float; text that fails to parse
        // leaves 0. Both fields are set only when either one is non-zero. For example, "85" and
        // "4.5" give score 85 and 4.5 stars, while "x" and "0" set neither.
        int intVaule = 0;
        float floatVaule = 0;
        if (null != sections) {
            String starlevel = sections.getTotalScore();
            try {
                intVaule = Integer.parseInt(starlevel);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            starlevel = sections.getStarLevel();
            try {
                floatVaule = Float.parseFloat(starlevel);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        if (intVaule != 0 || floatVaule != 0) {
            info.setScore(intVaule);
            info.setStar_num(floatVaule);
        }

    }

    /**
     * Encodes the current request with writeTo and inserts it, together with fileUrl, into
     * upload_onclusion. Each call inserts another row.
     */
    public void SaveToDb() {
        JceOutputStream jceOut = new JceOutputStream();
        writeTo(request, jceOut);
        byte[] bytes = jceOut.toByteArray();

        ContentValues cv = new ContentValues();
        cv.put("fileurl", fileUrl);
        cv.put("bytes", bytes);

        ConclusionDbHelper helper = new ConclusionDbHelper(
                MapApplication.getContext());

        synchronized (dbLock) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.insert("upload_onclusion", null, cv);
            db.close();
        }
    }

    /**
     * Reads only the first row whose fileurl matches, replaces fileUrl and request with its
     * values, and returns true. An empty URL, no match, or any error while reading or decoding
     * returns false. The cursor and the database are closed in every case.
     */
    public boolean LoadFromDb(String aFileUrl) {
        boolean ret = false;

        synchronized (dbLock) {
            if (TextUtils.isEmpty(aFileUrl))
                return false;

            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = new ConclusionDbHelper(MapApplication.getContext())
                        .getWritableDatabase();
                cursor = db.query("upload_onclusion", null, "fileurl=?",
                        new String[] {
                            aFileUrl
                        }, null, null, null);
                if (cursor.moveToNext()) {
                    fileUrl = cursor.getString(cursor.getColumnIndex("fileurl"));
                    byte[] bs = cursor.getBlob(cursor.getColumnIndex("bytes"));
                    JceInputStream jceInput = new JceInputStream(bs);
                    request = new upload_nav_info_req_t();
                    readFrom(request, jceInput);
                    ret = true;
                }
            } catch (Exception e) {
                ret = false;
            } finally {
                if (cursor != null)
                    cursor.close();
                if (db != null)
                    db.close();
            }

        }
        return ret;
    }

    /**
     * Resends a stored request. If the load fails, the caller's callback gets EXECUTE_FAIL at
     * once. Otherwise the callback is wrapped in a ConclusionUploadCallback that holds this
     * command and the URL, and the command runs.
     */
    public void UploadOneConclusion(String aFileUrl, TafRemoteCommandCallback callback) {
        boolean isLoadOk = LoadFromDb(aFileUrl);

        if (!isLoadOk) {
            callback.onPostExecute("EXECUTE_FAIL", "");
            return;
        }

        ConclusionUploadCallback proxyCallbak = new ConclusionUploadCallback(this, callback, aFileUrl);
        setCallback(proxyCallbak);
        execute();
    }

    /**
     * Removes every row with this file URL. An empty URL does nothing, and errors are only
     * printed.
     */
    public void DelFromDb(String aFileUrl) {
        if (!TextUtils.isEmpty(aFileUrl)) {
            SQLiteDatabase db = null;
            try {
                db = new ConclusionDbHelper(MapApplication.getContext())
                        .getWritableDatabase();
                db.delete("upload_onclusion", aFileUrl != null ? "fileurl=?" : null,
                        aFileUrl != null ? new String[] {
                            aFileUrl
                        } : null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String unpacketRespond(UniPacket responInfo) {
        // Server id of the uploaded summary; a missing value becomes an empty string.
        String navInfoId = (String) responInfo.get("nav_info_id");
        return navInfoId == null ? "" : navInfoId;
    }

    /**
     * Writes JCE field tags 0 to 34 in a fixed order. line_strategy, yaw_infos and imei are
     * written only when non-null, which is why readFrom reads them as optional.
     */
    public static void writeTo(upload_nav_info_req_t value, JceOutputStream _os) {
        _os.write(value.user_id, 0);
        _os.write(value.startx, 1);
        _os.write(value.starty, 2);
        _os.write(value.destx, 3);
        _os.write(value.desty, 4);
        _os.write(value.start_name, 5);
        _os.write(value.dest_name, 6);
        _os.write(value.app_ver, 7);
        _os.write(value.h5_ver, 8);
        _os.write(value.pf, 9);
        _os.write(value.date, 10);
        _os.write(value.content, 11);
        _os.write(value.city, 12);
        _os.write(value.line_id, 13);
        _os.write(value.estimate_time, 14);
        _os.write(value.estimate_mile, 15);
        if (null != value.line_strategy)
            _os.write(value.line_strategy, 16);
        _os.write(value.start_x, 17);
        _os.write(value.start_y, 18);
        _os.write(value.end_x, 19);
        _os.write(value.end_y, 20);
        _os.write(value.nav_tag, 21);
        _os.write(value.nav_start_time, 22);
        _os.write(value.nav_end_time, 23);
        _os.write(value.nav_end_tag, 24);
        _os.write(value.dis_from_start, 25);
        _os.write(value.dis_to_end, 26);
        _os.write(value.end_nav_x, 27);
        _os.write(value.end_nav_y, 28);
        if (null != value.yaw_infos)
            _os.write(value.yaw_infos, 29);
        if (null != value.imei)
            _os.write(value.imei, 30);
        _os.write(value.nav_type, 31);
        _os.write(value.score, 32);
        _os.write(value.star_num, 33);
        _os.write(value.nav_req_time, 34);
    }

    /**
     * Must use the same tags as writeTo. Tags 0 to 12 are read as required, so a record missing
     * one of them fails to decode and LoadFromDb returns false. Optional numeric fields that are
     * absent keep the value passed in.
     */
    public static void readFrom(upload_nav_info_req_t value, JceInputStream _is) {
        value.user_id = _is.read(value.user_id, 0, true);
        value.startx = _is.read(value.startx, 1, true);
        value.starty = _is.read(value.starty, 2, true);
        value.destx = _is.read(value.destx, 3, true);
        value.desty = _is.read(value.desty, 4, true);
        value.start_name = _is.readString(5, true);
        value.dest_name = _is.readString(6, true);
        value.app_ver = _is.readString(7, true);
        value.h5_ver = _is.readString(8, true);
        value.pf = _is.readString(9, true);
        value.date = _is.read(value.date, 10, true);
        value.content = _is.readString(11, true);
        value.city = _is.readString(12, true);
        value.line_id = _is.read(value.line_id, 13, false);
        value.estimate_time = _is.read(value.estimate_time, 14, false);
        value.estimate_mile = _is.read(value.estimate_mile, 15, false);
        value.line_strategy = _is.readString(16, false);
        value.start_x = _is.read(value.start_x, 17, false);
        value.start_y = _is.read(value.start_y, 18, false);
        value.end_x = _is.read(value.end_x, 19, false);
        value.end_y = _is.read(value.end_y, 20, false);
        value.nav_tag = _is.read(value.nav_tag, 21, false);
        value.nav_start_time = _is.read(value.nav_start_time, 22, false);
        value.nav_end_time = _is.read(value.nav_end_time, 23, false);
        value.nav_end_tag = _is.read(value.nav_end_tag, 24, false);
        value.dis_from_start = _is.read(value.dis_from_start, 25, false);
        value.dis_to_end = _is.read(value.dis_to_end, 26, false);
        value.end_nav_x = _is.read(value.end_nav_x, 27, false);
        value.end_nav_y = _is.read(value.end_nav_y, 28, false);
        // The shared cache list holds one sample yaw_info_t, which the reader uses as the element
        // template for tag 29. It is built once and then reused.
        if (null == upload_nav_info_req_t.cache_yaw_infos) {
            upload_nav_info_req_t.cache_yaw_infos = new ArrayList<yaw_info_t>();
            yaw_info_t var_tmp = new yaw_info_t();
            upload_nav_info_req_t.cache_yaw_infos.add(var_tmp);
        }
        value.yaw_infos = (ArrayList<yaw_info_t>) _is.read(upload_nav_info_req_t.cache_yaw_infos, 29, false);
        value.imei = _is.readString(30, false);
        value.nav_type = _is.read(value.nav_type, 31, false);
        value.score = _is.read(value.score, 32, false);
        value.star_num = _is.read(value.star_num, 33, false);
        value.nav_req_time = _is.read(value.nav_req_time, 34, false);
    }

}
