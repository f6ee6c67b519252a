/*
 * Shows one route fast entry: the POI's name or address when the entry is valid, or an add-address
 * prompt when it is not. refresh keeps the last entry passed in so getCurrentInfo can return it.
 * The nested QRouteFastEntryInfo record converts to and from a JSON string, and that string is its
 * whole Parcel payload, so the parcel and JSON forms share one encoding.
 */
package com.tencent.ixladex.route.fastentry;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import android.os.Parcel;
import android.os.Parcelable;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.util.JsonUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class QRouteFastEntryView extends LinearLayout {

    private TextView titleView = null;
    private TextView addressView = null;
    private int entryType;
    private QRouteFastEntryView.QRouteFastEntryInfo info;

    private Context context;
    
    public QRouteFastEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.title_view);
        addressView = (TextView) findViewById(R.id.address_view);
    }

    public QRouteFastEntryView.QRouteFastEntryInfo getCurrentInfo() {
        return info;
    }
    
    public void init(int type) {
        entryType = type;
    }

    /**
     * A null entry shows the prompt and clears info; this path uses addressView without a null
     * check, so onFinishInflate must have run first.
     */
    public void refresh(QRouteFastEntryView.QRouteFastEntryInfo entryInfo) {
        if (null == entryInfo) {
            addressView.setText(R.string.nav_entry_add_address);
            info = null;
            return;
        } 
        
        // Invalid entries of type 1 or 2 get the prompt; other types keep the old text, and no
        // invalid entry changes enabled or clickable.
        if (!entryInfo.valid) {
            if (addressView != null) {
                if (entryInfo.entryType == 1) {
                    addressView.setText(R.string.nav_entry_add_address);
                } else if (entryInfo.entryType == 2) {
                    addressView.setText(R.string.nav_entry_add_address);
                }
            }
        } else {
            if (addressView != null && entryInfo.poi != null) {
                // The POI name is preferred; the address is used when the name is empty.
                String text = TextUtils.isEmpty(entryInfo.poi.name) ? entryInfo.poi.addr : entryInfo.poi.name;
                addressView.setText(text);
            }
            // Only valid entries turn the view enabled and clickable, and nothing here turns them
            // off again.
            setEnabled(true);
            setClickable(true);
        }
        // Valid and invalid entries are both kept, so getCurrentInfo returns the last entry passed
        // in, or null after a null refresh.
        info = entryInfo;
    }

    public static class QRouteFastEntryInfo implements Parcelable{
        public int entryType;
        public boolean valid;
        public String alias_name;
        public Poi poi;
    
        /**
         * Of the fields from here on, only saveTime and id go through toJsonString; centerPoint
         * and scale do not.
         */
        public int saveTime = 0;
        public long id = 0;
        public GeoPoint centerPoint = null;
        public int scale = 13;
    
        public QRouteFastEntryInfo(Poi poi, int entryType, boolean valid, String aliasName) {
            this.poi = poi;
            this.entryType = entryType;
            this.valid = valid;
            this.alias_name = aliasName;
        }

        public QRouteFastEntryInfo(Poi poi, int entryType, boolean valid) {
            this(poi, entryType, valid, null);
        }

        /**
         * Starts with an empty Poi so toJsonString can call poi.toJsonString.
         */
        public QRouteFastEntryInfo() {
            poi = new Poi();
        }
    
        /**
         * Returns an empty string if a put fails; the POI is nested as a JSON string rather than
         * an object, and a null alias_name leaves that key out.
         */
        public String toJsonString() {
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
    
        /**
         * Returns null for text that is not JSON, but a partly filled record if a later read
         * throws JSONException; a NumberFormatException from parseLong is not caught here, and
         * valid is true only for the text true in any case.
         */
        public static QRouteFastEntryInfo fromJsonString(String jsonStr) {
            QRouteFastEntryInfo result = null;
            try {
                JSONObject jo = new JSONObject(jsonStr);
                result = new QRouteFastEntryInfo();
                result.id = Long.parseLong(JsonUtil.getString(jo, "id"));
                result.saveTime = JsonUtil.getInt(jo, "saveTime");
                result.poi = Poi.fromJsonString(JsonUtil.getString(jo, "poi"));
                result.entryType = JsonUtil.getInt(jo, "entryType");
                result.valid = Boolean.parseBoolean(JsonUtil.getString(jo, "valid"));
                result.alias_name = JsonUtil.getString(jo, "alias_name");
            } catch (JSONException e) {
            }
            return result;
        }
    
        /**
         * Combines alias_name, entryType, saveTime, the POI's point and valid with the
         * 31-multiplier pattern; id, centerPoint and scale do not affect the hash.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((alias_name == null) ? 0 : alias_name.hashCode());
            result = prime * result + entryType;
            result = prime * result + saveTime;
            result = prime * result + ((poi == null) ? 0 : poi.point.hashCode());
            result = prime * result + (valid ? 1231 : 1237);
            return result;
        }

        public static final Parcelable.Creator<QRouteFastEntryInfo> CREATOR = new RouteFastEntryInfoCreator ();

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Only the JSON string is written, so centerPoint and scale are not carried through the
         * parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.toJsonString());
        }
    }
}
