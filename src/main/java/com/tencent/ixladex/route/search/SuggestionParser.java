/*
 * Turns address-suggestion replies, given as raw bytes or as a string, into lists of Suggestion
 * objects. Both methods reject empty input with an IOException, filter the text, and throw a
 * JSONException unless info.error is 0 and info.type is 5. Each element of the detail array then
 * becomes one Suggestion. parse reads fixed fields into every entry, while parseStr reads only the
 * fields that are present and keeps only entries with coordinates.
 */
package com.tencent.ixladex.route.search;

import android.text.TextUtils;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.poi.data.Suggestion;
import com.tencent.ixladex.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: SuggestionParser
 * @Description: 解析联想地址
 */
public class SuggestionParser {

    public static List<Suggestion> parse(byte[] data, String charset) throws IOException, JSONException {
        if (data == null || data.length == 0) {
            throw new IOException("empty data");
        }

        // The bytes are decoded with the caller's charset before filtering; an unknown charset
        // name raises UnsupportedEncodingException, which is an IOException.
        String jsonString = new String(data, charset);
        jsonString = JsonUtil.filterWebString(jsonString);
        JSONObject root = new JSONObject(jsonString);
        JSONObject info = root.getJSONObject("info");
        if (JsonUtil.getInt(info, "error") != 0 || JsonUtil.getInt(info, "type") != 5) {
            throw new JSONException("");
        }
        
        ArrayList<Suggestion> suggestions = new ArrayList<Suggestion>();
        JSONArray details = root.getJSONArray("detail");
        for (int i = 0, len = details.length(); i < len; ++i) {
            JSONObject detail = details.getJSONObject(i);
            Suggestion suggestion = new Suggestion();
            suggestion.name = JsonUtil.getString(detail, "name");
            suggestion.type = JsonUtil.getInt(detail, "type");
            suggestion.address = JsonUtil.getString(detail, "place");
            
            // city is an optional nested object; when it is absent suggestion.city is left unset.
            JSONObject city = JsonUtil.getJSONObject(detail, "city");
            if (city != null) {
            	suggestion.city = JsonUtil.getString(city, "cname");
            }
            // 获取poi uid
            suggestion.uid = JsonUtil.getString(detail, "uid");
            suggestions.add(suggestion);
        }
        return suggestions;
    }
    /**
    * @Title: parseStr
    * @Description: 解析新的地址联想的数据
    * @param jsonString
    * @return
    * @throws IOException
    * @throws JSONException
    */
    public static List<Suggestion> parseStr(String jsonString) throws IOException, JSONException {
        if (jsonString == null || jsonString.length() == 0) {
            throw new IOException("empty data");
        }
        jsonString = JsonUtil.filterWebStringNew(jsonString);
        JSONObject root = new JSONObject(jsonString);
        JSONObject info = root.getJSONObject("info");
        if (JsonUtil.getInt(info, "error") != 0 || JsonUtil.getInt(info, "type") != 5) {
            throw new JSONException("");
        }

        ArrayList<Suggestion> suggestions = new ArrayList<Suggestion>();
        JSONArray details = root.getJSONArray("detail");
        for (int i = 0, len = details.length(); i < len; ++i) {
            JSONObject detail = details.getJSONObject(i);
            Suggestion suggestion = new Suggestion();
            if(detail.has("name")){
                suggestion.name = JsonUtil.getString(detail, "name");
            }
            if(detail.has("addr")){
                suggestion.address = JsonUtil.getString(detail, "addr");
            }
            // addr is read before place so that place can be stored as the place followed by a
            // hyphen and the address.
            if(detail.has("place")){
                suggestion.place = JsonUtil.getString(detail, "place") + "-" + suggestion.address; 
            }
            JSONObject city = JsonUtil.getJSONObject(detail, "city");
            if (city != null) {
                if(city.has("cname")){
                    suggestion.city = JsonUtil.getString(city, "cname");
                }
            }
            if(detail.has("uid")){
                suggestion.uid = JsonUtil.getString(detail, "uid");
            }
            // The suffix is appended to whatever name was read above.
            if(detail.has("type")){
                suggestion.type = JsonUtil.getInt(detail, "type");
                // 类型1: 公交站, 类型2: 地铁站, 拼接相应的后缀
                if (1 == suggestion.type) {// 公交站
                    suggestion.name += "[公交站]";
                }
                else if (2 == suggestion.type) {// 地铁站
                    suggestion.name += "[地铁站]";
                }
            }
            // Only entries with both pointx and pointy present and non-empty are added; any other
            // entry is dropped. The values are degrees scaled to millionths and truncated, with
            // pointy as the first GeoPoint argument: pointx "116.5" and pointy "39.25" give
            // GeoPoint(39250000, 116500000). A non-numeric value throws NumberFormatException out
            // of the method.
            if(detail.has("pointx") && detail.has("pointy")){
                String px = JsonUtil.getString(detail, "pointx");
                String py = JsonUtil.getString(detail, "pointy");
                if(!TextUtils.isEmpty(px) && !TextUtils.isEmpty(py) ){
                    GeoPoint geoPoint = new GeoPoint((int)(Double.parseDouble(py)*1E6), (int) (Double.parseDouble(px)*1E6));
                    suggestion.point = geoPoint;
                    suggestions.add(suggestion);
                }
            }
            
        }
        return suggestions;
    }   
    

}
