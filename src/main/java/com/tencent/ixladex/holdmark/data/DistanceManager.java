/*
 * Asks a network service for the distance from the user's coordinates to a destination and reports
 * it to at most one listener. onGet cancels any earlier request, starts the "A_H_M_S" statistics
 * timer and sends a GET request through the inherited NetUser calls. NetUser later calls onResult,
 * which reads "detail.distance" from the JSON reply, stores it, passes a result code plus the
 * stored distance to the listener, and ends the timer. There is one shared instance, created on
 * the first getInstance call.
 */
package com.tencent.ixladex.holdmark.data;

import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.statistics.UserOpDataManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class DistanceManager extends NetUser
{

    private static DistanceManager instance;

    /**
     * Holds the last distance that was parsed successfully. A failed request leaves it unchanged,
     * so the listener then gets the previous value, or "0" if no request has succeeded yet.
     */
    private String distance = "0";

    /**
     * The listener is held weakly, so this manager does not keep it alive. If it has been
     * garbage-collected, onResult drops the result.
     */
    private WeakReference<DistanceListener> listener;

    public static DistanceManager getInstance()
    {
        if (instance == null)
        {
            instance = new DistanceManager();
        }
        return instance;
    }

    private DistanceManager()
    {
    }

    @Override
    public void onResult(final int result, byte[] data, String encoding)
    {
        // 0: ok, 1: network error, 2: data error
        int code = 0;
        // A non-zero NetUser result skips parsing and reports code 1.
        if (result != 0)
        {
            code = 1;
        }
        else
        {
            try
            {
                String detail = new String(data, encoding);
                // A reply without "detail" or "distance", or bad JSON or a bad encoding, throws
                // here and reports code 2.
                detail = new JSONObject(detail).getJSONObject("detail").getString("distance");
                distance = detail;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                code = 2;
            }
        }

        if (listener != null)
        {
            DistanceListener l = listener.get();
            if (l != null)
            {
                l.onResult(code, distance);
            }
        }
        // Runs on every outcome, which closes the timer that onGet opened.
        UserOpDataManager.getInstance().handleEnd("A_H_M_S");
    }

    public String getDistance()
    {
        return distance;
    }

    public void onGet(double userLng, double userLat, GeoPoint destinationPoint)
    {
        cancel();

        UserOpDataManager.getInstance().handleStart("A_H_M_S");
        // E6 coordinates are divided back to degrees, for example 116397128 becomes 116.397128.
        // Both points are passed longitude first.
        String param = String.format(ServiceProtocol.DISTANCE_SVC, userLng, userLat,
                destinationPoint.getLongitudeE6() / 1E6, destinationPoint.getLatitudeE6() / 1E6);
        sendGetRequest(param, ServiceProtocol.MAP_SVC_UA, true);
    }

    public void onGet(double userLng, double userLat, GeoPoint destinationPoint,
            DistanceListener l)
    {
        onGet(userLng, userLat, destinationPoint);
        setListener(l);
    }

    public void setListener(DistanceListener l)
    {
        // A null argument is ignored rather than clearing the listener. Use removeListener to
        // clear it.
        if (l != null)
        {
            removeListener();
            listener = new WeakReference<DistanceListener>(l);
        }
    }

    public void removeListener()
    {
        if (listener != null)
        {
            listener.clear();
            listener = null;
        }
    }

}
