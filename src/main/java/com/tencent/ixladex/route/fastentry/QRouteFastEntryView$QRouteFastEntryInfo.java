package com.tencent.ixladex.route.fastentry;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fast-entry record: a POI plus type, validity and alias. It is stored as JSON and parcelled as
 * that same JSON string.
 */
public class QRouteFastEntryView$QRouteFastEntryInfo implements Parcelable{
    public int entryType;
    public boolean valid;
    public String alias_name;
    public Poi poi;
    
    public int saveTime = 0;
    public long id = 0;
    /**
     * centerPoint and scale are not written by toJsonString, so they return to their defaults
     * after a round trip.
     */
    public GeoPoint centerPoint = null;
    public int scale = 13;
    
    public QRouteFastEntryView$QRouteFastEntryInfo(Poi poi, int entryType, boolean valid, String aliasName) {
        this.poi = poi;
        this.entryType = entryType;
        this.valid = valid;
        this.alias_name = aliasName;
    }

    public QRouteFastEntryView$QRouteFastEntryInfo(Poi poi, int entryType, boolean valid) {
        this(poi, entryType, valid, null);
    }

    public QRouteFastEntryView$QRouteFastEntryInfo() {
        // Gives a non-null empty Poi, which toJsonString dereferences.
        poi = new Poi();
    }
    
    public String toJsonString() {
        // The result stays "" if building the JSON throws.
        String result = "";
        JSONObject jo = new JSONObject();
        try {
            jo.put("id", this.id);
            jo.put("saveTime", this.saveTime);
            jo.put("poi", this.poi.toJsonString());
            jo.put("entryType", this.entryType);
            jo.put("valid", this.valid);
            jo.put("alias_name", this.alias_name);
            result = jo.toString();
        } catch (JSONException e) {
            
        }
        return result;
    }
    
    public static QRouteFastEntryView$QRouteFastEntryInfo fromJsonString(String jsonStr) {
        // Returns null only when the string is not JSON. A JSONException from a later field
        // returns the record with the fields read so far.
        QRouteFastEntryView$QRouteFastEntryInfo result = null;
        try {
            JSONObject jo = new JSONObject(jsonStr);
            result = new QRouteFastEntryView$QRouteFastEntryInfo();
            result.id = Long.parseLong(JsonUtil.getString(jo, "id"));
            result.saveTime = JsonUtil.getInt(jo, "saveTime");
            result.poi = Poi.fromJsonString(JsonUtil.getString(jo, "poi"));
            result.entryType = JsonUtil.getInt(jo, "entryType");
            // valid is read as a string, and anything other than "true" (ignoring case) gives
            // false.
            result.valid = Boolean.parseBoolean(JsonUtil.getString(jo, "valid"));
            result.alias_name = JsonUtil.getString(jo, "alias_name");
        } catch (JSONException e) {
        }
        return result;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((alias_name == null) ? 0 : alias_name.hashCode());
        result = prime * result + entryType;
        result = prime * result + saveTime;
        // Uses only the POI's point, and leaves id out of the hash.
        result = prime * result + ((poi == null) ? 0 : poi.point.hashCode());
        result = prime * result + (valid ? 1231 : 1237);
        return result;
    }

    public static final Parcelable.Creator<QRouteFastEntryView$QRouteFastEntryInfo> CREATOR = new RouteFastEntryInfoCreator ();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        // The parcel holds just this one JSON string, so CREATOR must read back exactly one
        // string.
        arg0.writeString(this.toJsonString());
    }
}
