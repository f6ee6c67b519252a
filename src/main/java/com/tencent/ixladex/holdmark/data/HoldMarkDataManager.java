/*
 * Turns a point on the map into a Poi by reverse lookup. reset cancels any pending request,
 * creates a new Poi at the point and sends the lookup. NetUser then calls onResult, which fills
 * that Poi from the last entry of "detail.results", or gives it a fallback name and an empty
 * address on failure, and hands it to every registered listener. markPoi and name are shared
 * state, read through getters, and the "A_H_M_S" statistics timer brackets each request. The
 * single instance is created when the class loads.
 */
package com.tencent.ixladex.holdmark.data;

import com.tencent.ixladex.R;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.search.PoiParser;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HoldMarkDataManager extends NetUser
{

    public static boolean sIsNeedUseUid = true;

    private Poi markPoi;
    public static HoldMarkDataManager instance;
    /**
     * Listeners are held strongly until removeListener is called. addListener keeps duplicates
     * out.
     */
    private ArrayList<HoldMarkListener> listeners;
    /**
     * Set on a successful lookup or by setName. Neither free nor a failed lookup clears it, so it
     * can still hold an earlier point's name.
     */
    private String name;

    private HoldMarkDataManager()
    {
        listeners = new ArrayList<HoldMarkListener>();
    }

    static
    {
        instance = new HoldMarkDataManager();
    }

    public void reset(GeoPoint point)
    {
        cancel();
        // Drops the old Poi before the new one is built for this request.
        free();
        UserOpDataManager.getInstance().handleStart("A_H_M_S");
        markPoi = new Poi();
        markPoi.point = point;
        String param = String.format(ServiceProtocol.REVERSE_SVC, point.getLongitudeE6() / 1E6,
                point.getLatitudeE6() / 1E6);
        sendGetRequest(param, ServiceProtocol.MAP_SVC_UA, true);
    }

    public void addListener(HoldMarkListener listener)
    {
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    public void removeListener(HoldMarkListener listener)
    {
        if (listeners.contains(listener))
        {
            listeners.remove(listener);
        }
    }

    public void free()
    {
        markPoi = null;
    }

    /**
     * Unlike reset, this neither cancels a pending request nor sends one.
     */
    public void newPoi(GeoPoint point)
    {
        markPoi = new Poi();
        markPoi.point = point;
    }

    @Override
    public void onResult(int code, byte[] data, String encoding)
    {
        // 0: ok, 1: network error or empty response, 2: data error
        int result = 0;
        if (code != 0)
        {
            result = 1;
        }
        else if (data == null || data.length == 0)
        {
            result = 1;
        }
        else
        {
            try
            {
                String detail = new String(data, encoding);
                JSONObject object = new JSONObject(detail);
                object = object.getJSONObject("detail");
                JSONArray datas = object.getJSONArray("results");
                // Takes the last element of the results array. An empty array gives index -1,
                // which throws and ends as result 2.
                object = datas.getJSONObject(datas.length() - 1);
                // If free() has cleared markPoi before the reply arrives, the NullPointerException
                // is caught here as result 2. The fallback below then skips the null Poi.
                markPoi.addr = JsonUtil.getString(object, "addr");
                // The display name is the where_around string resource formatted with the
                // looked-up name.
                markPoi.name = MapApplication.getContext().getString(
                        R.string.where_around,
                        JsonUtil.getString(object, "name"));
                markPoi.uid = JsonUtil.getString(object, "uid");
                markPoi.classes = JsonUtil.getString(object, "catalog");
                name = markPoi.name;
                markPoi.detail.streetViewInfo = PoiParser.parseStreetViewInfo(object);
            }
            catch (Exception e)
            {
                result = 2;
            }

        }
        if (result != 0)
        {
            // Any failure keeps the Poi but labels it with the generic long_press_mark_point name
            // and an empty address.
            if (markPoi != null)
            {
                markPoi.name = MapApplication.getContext().getString(
                        R.string.long_press_mark_point);
                markPoi.addr = "";
            }

        }
        // Listeners are called from a copy, so one of them can add or remove listeners during the
        // callback without breaking the loop.
        ArrayList<HoldMarkListener> temps = new ArrayList<HoldMarkListener>(listeners.size());
        temps.addAll(listeners);
        for (HoldMarkListener listener : temps)
        {
            // The Poi passed on can be null if it was freed before the reply arrived.
            listener.onResult(result, markPoi);
        }
        UserOpDataManager.getInstance().handleEnd("A_H_M_S");

    }

    public Poi getMarkPoi()
    {
        return markPoi;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
