/*
 * Turns a compressed server response into a CityVer. The bytes are inflated with ZipUtil, decoded
 * as UTF-8 and read as JSON for the domains, the directory, the file version and one VerInfo for
 * each updateData entry. The file version lives in the static mCurFileversion, so a response
 * without it reuses the value left by an earlier call.
 */
package com.tencent.ixladex.citydownload.download;

import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.ZipUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线地图下载 CityVerParser
 */
public class CityVerParser {
    private static final String TAG = CityVerParser.class.getSimpleName();

    /**
     * Starts as "0", is overwritten only when a response has fileversion, and is parsed into
     * CityVer.version on every call.
     */
    public static String mCurFileversion = "0";

    public static CityVer parseCityVer(byte[] ret) throws UnsupportedEncodingException, JSONException {
        byte[] btes = ZipUtil.inflate(ret);

        String jsonString = new String(btes, "utf-8");

        JSONObject obj = new JSONObject(jsonString);
        CityVer cityVer = new CityVer();
        if (obj.has("domain")) {
            cityVer.domain = obj.getString("domain");
            LogUtil.i("OFFMAP", "--------------");
            LogUtil.i("OFFMAP", "parseCityVer mDomain: " + cityVer.domain);
        }
        if (obj.has("domain1")) {
            cityVer.domain1 = obj.getString("domain1");
        }
        if (obj.has("dirNew")) {
            cityVer.dir = obj.getString("dirNew");
            LogUtil.i("OFFMAP", "parseCityVer dirNew = " + cityVer.dir);

        }
        if (obj.has("fileversion")) {
            mCurFileversion = obj.getString("fileversion");
            LogUtil.i("OFFMAP", " fileversion = " + mCurFileversion);
            LogUtil.i("OFFMAP", "--------------");
        }

        // Integer.parseInt throws an unchecked NumberFormatException unless the stored text is a
        // plain integer such as "37".
        cityVer.version = Integer.parseInt(mCurFileversion);

        // With fileversion present the list is created here, even when empty; without it the list
        // is made on the first entry, so an empty updateData leaves verInfoList null.
        if (obj.has("fileversion")) {
            cityVer.verInfoList = new ArrayList<VerInfo>();
        }

        // getJSONArray throws JSONException when updateData is missing, so this key is required
        // while the keys above are optional.
        JSONArray jsonArray = obj.getJSONArray("updateData");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            // pinyin, ver and size are required for each entry, and a missing one throws out of
            // the whole parse.
            String pinyin = jsonObj.getString("pinyin");
            int ver = jsonObj.getInt("ver");
            long size = jsonObj.getLong("size");
            String md5 = "";
            // md5 is optional: any exception while reading it leaves the empty string.
            try {
                md5 = jsonObj.getString("md5");
            } catch (Exception e1) {
            }
            VerInfo info = new VerInfo();
            if (cityVer.verInfoList == null) {
                cityVer.verInfoList = new ArrayList<VerInfo>();
            }
            // The object is added before its fields are filled, and since the list holds that same
            // object it still ends up with the values.
            cityVer.verInfoList.add(info);
            info.pinyin = pinyin;
            info.ver = ver;
            info.size = size;
            info.md5 = md5;
        }
        return cityVer;
    }

    /**
     * 城市数据
     */
    public static class CityVer {
        /** 服务器域名 */
        public String domain;
        /**
         * Set only when the response has domain1; otherwise it stays null.
         */
        public String domain1;
        /** 服务器域名上的访问目录 */
        public String dir;
        /** 离线地图版本 */
        public int version;
        public ArrayList<VerInfo> verInfoList;

    }

    public static class VerInfo {
        /** 离线地图拼音 */
        public String pinyin;
        /** 离线地图版本 */
        public int ver;
        /** 离线地图大小 */
        public long size;
        /**
         * parseCityVer never sets id, so it keeps its default of 0.
         */
        public int id;
        public String md5;
    }

}
