/*
 * Builds the province/city tree from the bundled city.json asset. It reads the whole file as
 * UTF-8, parses a top-level JSON array, and turns each object into CityData, recursing through any
 * "cityList" array to attach children. Missing keys become 0, "" or false, while a present value
 * that can't be read as the needed type throws JSONException to the caller. The top-level entry
 * whose pinyin is "china" is dropped.
 */
package com.tencent.ixladex.citydownload.data;

import android.content.Context;

import com.tencent.ixladex.core.MapController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListLoader {

    /**
     * Keeps the order of entries in the file.
     */
    public static ArrayList<CityData> loadProvinceData(Context context) throws IOException, JSONException {
        ArrayList<CityData> provinceList = new ArrayList<CityData>();

        String cityListString = readAssetText(context, "city.json");

        JSONArray rootArray = new JSONArray(cityListString);

        int size = rootArray.length();
        for (int i = 0; i < size; i++) {
            JSONObject object = rootArray.getJSONObject(i);
            CityData provinceData = parseCityData(object);

            if (provinceData.pinyin.equals("china")) continue;
            provinceList.add(provinceData);
        }

        return provinceList;
    }

    /**
     * Reads the whole asset into memory in 50 KB chunks before decoding it as UTF-8.
     */
    private static String readAssetText(Context context, String fileName) throws IOException {
        InputStream inputStream = context.getAssets().open(fileName);

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buf = new byte[50 * 1024];
        int len = 0;
        while ((len = inputStream.read(buf)) != -1) {
            output.write(buf, 0, len);
        }

        String province = new String(output.toByteArray(), "UTF-8");
        return province;
    }

    private static CityData parseCityData(JSONObject object) throws JSONException {
        int id = getIntOrZero(object, "id");
        String name = getStringOrEmpty(object, "name");
        String pinyin = getStringOrEmpty(object, "pinyin");
        String shortPinyin = getStringOrEmpty(object, "shortPinyin");
        String area = getStringOrEmpty(object, "area");
        int roadId = getIntOrZero(object, "roadid");

        CityData cityData = new CityData(id, name, pinyin, shortPinyin, area, roadId);

        // A top-level entry records itself as its own province; for children these fields are
        // overwritten after parsing.
        cityData.provinceName = cityData.name;
        cityData.provincePinyin = cityData.pinyin;

        int centerX = getIntOrZero(object, "centerX");
        int centerY = getIntOrZero(object, "centerY");
        int level = getIntOrZero(object, "scale");
        // Small screens get a zoom level one lower, so a scale of 12 becomes 11.
        if (MapController.isSmallScreen) {//small screen 
        	//小屏降1级
        	--level;
        }
        cityData.cityCenter = new CityData.CityCenter(centerX, centerY, level);

        cityData.hasBusline = getBooleanOrFalse(object, "hasBusline");

        if (object.has("cityList")) {
            JSONArray cityArray = object.getJSONArray("cityList");
            int cityArrayLen = cityArray.length();
            for (int i = 0; i < cityArrayLen; i++) {
                JSONObject cityObject = cityArray.getJSONObject(i);
                // The recursion accepts any depth, but CityDataManager walks only two levels.
                CityData city = parseCityData(cityObject);

                city.provinceName = cityData.name;
                city.provincePinyin = cityData.pinyin;

                cityData.addChild(city);
            }
        }

        return cityData;
    }

    /**
     * An absent key gives the default, so a missing pinyin becomes "" and lookups by pinyin can
     * still call equals on it.
     */
    private static String getStringOrEmpty(JSONObject object, String key) throws JSONException {
        String value = "";

        if (object.has(key)) {
            value = object.getString(key);
        }

        return value;
    }

    private static int getIntOrZero(JSONObject object, String key) throws JSONException {
        int value = 0;

        if (object.has(key)) {
            value = object.getInt(key);
        }

        return value;
    }

    private static boolean getBooleanOrFalse(JSONObject object, String key) throws JSONException {
        boolean value = false;

        if (object.has(key)) {
            value = object.getBoolean(key);
        }

        return value;
    }
}
