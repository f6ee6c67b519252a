/*
 * Keeps a local store of favorite routes and points in step with a remote subscription service.
 * Most public methods build a request from the current login (getUserLogin3) and hand it to a
 * one-shot network helper with this object as listener. The matching On...Result method then
 * updates the RouteFavoriteDb singleton and posts a Runnable on the handler to notify the
 * IRouteFavoriteCallback. The login ids and the full-sync state are static, so every instance
 * shares them. Full sync (all_getAllRoute) is guarded by mStateGetAllRoute, while incremental sync
 * (getAllRoute) sends the ids already stored so the reply can be merged.
 */
package com.tencent.ixladex.routefavorite.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.routefavorite.data.AddressFavoriteData;
import com.tencent.ixladex.routefavorite.data.FavoriteData;
import com.tencent.ixladex.routefavorite.data.RouteFavoriteData;
import com.tencent.ixladex.routefavorite.data.RouteFavoriteDb;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

import java.util.ArrayList;
import java.util.Timer;

import ixladex.all_route_req_t;
import ixladex.all_route_res_t;
import ixladex.inc_route_req_t;
import ixladex.inc_route_res_t;
import ixladex.mod_sub_req_t;
import ixladex.rank_route_traffic_req_t;
import ixladex.route_alarm_req_t;
import ixladex.route_info_t;
import ixladex.route_traffic_req_t;
import ixladex.route_traffic_res_t;
import ixladex.sub_com_info_t;
import ixladex.sub_route_info_t;
import ixladex.sub_route_req_t;
import ixladex.user_login_t;

public class RouteFavoriteCommand implements DelRouteTraffic.DelRouteTrafficOnResult, GetAllRoute.GetAllRouteOnResult, 
    GetIncRoute.GetIncRouteOnResult, GetRouteTraffic.GetRouteTrafficOnResult, RankRouteTraffic.RankRouteTrafficOnResult, SubRoute.SubRouteOnResult
{
    public static final int ROUTE_ERROR_SUCESS = 0;
    public static final int ROUTE_ERROR_STARTING_TRAFFIC = -15;
    /**
     * STARTING_GET and ALREADY_GET have the same value 0 as SUCESS, so a receiver cannot tell
     * these three apart by value alone.
     */
    public static final int ROUTE_ERROR_STARTING_GET = 0;
    public static final int ROUTE_ERROR_ALREADY_GET = 0;
    public static final int ROUTE_ERROR_FULL = -12;
    public static final int ROUTE_ERROR_NET = -13;
    public static final int ROUTE_ERROR_TAF = -14;
    public static final int ROUTE_ERROR_OTHER_ERROR = -16;
    /**
     * Cached by getDb on first use and shared by all instances.
     */
    private static RouteFavoriteDb routeDb = null;
    /**
     * userId is the login id last seen by getUserLogin3, and oldUserId is the one it replaced.
     * OnIncRouteResult also writes oldUserId after a successful merge.
     */
    static long userId = 0;
    static long oldUserId = 0;
    /**
     * Every callback notification that goes through a Runnable is posted here rather than run in
     * the calling method.
     */
    private Handler handler = new RouteFavoriteHandler(this);

    RouteFavoriteCommand.IRouteFavoriteCallback callback = null;

    public static final int STATUE_GETALLROUTE_NULL = 0;
    public static final int STATUE_GETALLROUTE_START = 1;
    public static final int STATUE_GETALLROUTE_END = 2;
    /**
     * Static, so one full sync state is shared by all instances: NULL allows a new request, while
     * START and END make all_getAllRoute skip the network.
     */
    public static int mStateGetAllRoute = STATUE_GETALLROUTE_NULL;
    
    /**
     * These values are compared with RouteFavoriteData.mTrafficState, which is per record and not
     * static.
     */
    public static final int STATUE_GETTRAFFIC_NULL = 0;
    public static final int STATUE_GETTRAFFIC_START = 1;
    public static final int STATUE_GETTRAFFIC_END = 2;
    
    static RouteFavoriteDb getDb()
    {
        if (routeDb == null)
        {
            routeDb = RouteFavoriteDb.getInstance();
        }
        return routeDb;
    }
    /**
     * Takes the login from the current account, or from the manager instance when there is no
     * account. Any exception is logged and gives null. It also tracks account switches. Example:
     * with userId 0, a login with id 5 sets userId to 5; a later login with id 7 sets oldUserId to
     * 5 and userId to 7. A null login leaves both ids unchanged.
     */
    private static user_login_t getUserLogin3() {
        user_login_t ul = null;
        try {
            UserAccount oa = UserAccountManager.getUserAccount();

            if (oa == null) {
                Log.e("smart", "getUserLogin()==null");
                ul = UserAccountManager.getInstance().getUserLogin();
            } else {
                ul = UserAccountManager.getUserLogin(oa);
            }
        } catch (Exception e) {
            Log.e("smart", Log.getStackTraceString(e));
        }

        if(userId == 0 && null != ul)
        {
            userId = ul.user_id;
        }
        if(null != ul)
        {
            if(userId != ul.user_id)
            {
                oldUserId = userId;
                userId = ul.user_id;
            }
        }
        return ul;
    }
    
    public RouteFavoriteCommand(
        RouteFavoriteCommand.IRouteFavoriteCallback _callback)
    {
        callback = _callback;
    }

    
    /**
     * Incremental sync. With no login it only logs and returns, and no callback is posted.
     */
    public void getAllRoute()
    {
        user_login_t user = getUserLogin3();
        
        if(null == user)
        {
            Log.d("smart", "user is null");
            return;
        }
        GetIncRoute incRoute = new GetIncRoute(this);
        inc_route_req_t req = new inc_route_req_t();
        // The previous account id is sent only after a switch has been recorded; otherwise the
        // request keeps its default.
        if (oldUserId != 0)
        {
            req.old_user_id = (int) oldUserId;
        }
        ArrayList<FavoriteData> dataList = (getDb().loadAllData());

        // has_sub_id is filled only when the local store holds records, so an empty store leaves
        // the field as the request constructor set it.
        if (dataList != null && dataList.size() > 0)
        {
            req.has_sub_id = new ArrayList<Long>();
            for (int i = 0; i < dataList.size(); i++)
            {
                req.has_sub_id.add(dataList.get(i).routeId);
            }
        }
        Log.d("jonah", "GetIncRoute " + user + " oldid:  " + req.old_user_id);
        incRoute.execute(user, req);
    }
    
    /**
     * When a full sync is running or already finished, no request is sent; a Runnable is posted
     * instead, and only if a callback exists.
     */
    public void all_getAllRoute()
    {
    	if (2 == mStateGetAllRoute || STATUE_GETALLROUTE_START == mStateGetAllRoute)
    	{
    		if (null != callback)
    		{
    			handler.post(new AllRouteCallbackRunnable(this));
        	}
    		return;
    	}
        user_login_t user = getUserLogin3();
        
        // A missing login returns before the state changes, so a later call can still start the
        // sync.
        if(null == user)
        {
            Log.d("smart", "user is null");
            return;
        }
        GetAllRoute allRoute = new GetAllRoute(this);
        all_route_req_t req = new all_route_req_t();
    	
    	if (0 != oldUserId)
    	{
            req.old_user_id = (int) oldUserId;
    	}
        // The state is set to START before the request goes out, so a second call made while
        // waiting takes the early-return branch above.
        mStateGetAllRoute = STATUE_GETALLROUTE_START;
        Timer tResetState = new Timer();
		// java.util.Timer runs ResetAllRouteStateTask once, after 200000 ms (200 s). The Timer
		// starts its own background thread.
		tResetState.schedule(new ResetAllRouteStateTask(this), 200000);
		allRoute.execute(user, req);
    }

    @Override
    public void OnAllRouteResult(int result, all_route_res_t res)
    {
        if (null == res)
        {
        	mStateGetAllRoute = STATUE_GETALLROUTE_NULL;
            if (callback != null)
            {
                handler.post(new AllRouteResultRunnable(this, result));
            }
        }
        else
        {
        	mStateGetAllRoute = STATUE_GETALLROUTE_END;
            int len = res.sub_route_res.size();
            int i = 0;
            ArrayList<sub_route_info_t> l = res.sub_route_res;
            for (i = 0; i < len; i++)
            {
                sub_route_info_t data = l.get(i);
                // sub_type 0: route, 1: point
                switch (data.getSub_com().getSub_type())
                {
                    case 0:
                    {
                        RouteFavoriteData r = RouteFavoriteData.fromTAFRoute(data);
                        if (r == null)
                        {
                            // This break leaves only the switch, so the loop goes on with the next
                            // entry. One failed conversion makes the final result ROUTE_ERROR_TAF
                            // while the other entries are still stored.
                            result = ROUTE_ERROR_TAF;
                            break;
                        }
                        r.SetSyncAlarm(true);
                        r.SetSyncName(true);
                        getDb().addRoute(r);
                    }
                        break;
                    case 1:
                    {
                        AddressFavoriteData point = AddressFavoriteData.fromTAFRoute(data);
                        if (point == null)
                        {
                            result = ROUTE_ERROR_TAF;
                            break;
                        }
                        point.SetSyncAlarm(true);
                        point.SetSyncName(true);
                        getDb().addPoint(point);
                    }
                        break;
                }
            }
            if (callback != null)
            {
                handler.post(new AllRouteResultRunnable(this, result));
            }
        }
    }
    
    /**
     * Only records of data type 1 (routes) are queried. A missing record or a point posts
     * RouteTrafficTimeoutRunnable instead.
     */
    public void getRouteTraffic(long sub_route_id, int type)
    {
        FavoriteData data = getDb().findDataId(sub_route_id);
        // data type 1: route
        if(null == data || data.getDataType() != 1) 
        {
            if(callback != null) 
            {
                handler.post(new RouteTrafficTimeoutRunnable(this, sub_route_id));
            }
            return;
        }
        RouteFavoriteData rData = (RouteFavoriteData)data;
        // When this record's traffic request is already marked as started,
        // RouteTrafficNotFoundRunnable is posted and no second request is sent.
        if (rData.mTrafficState == STATUE_GETTRAFFIC_START )
        {
            if (callback != null)
            {
                handler.post(new RouteTrafficNotFoundRunnable(this, sub_route_id));
            }
            return;
        }
        rData.traffic_status = 1;        
        Log.d("jonah", "getRouteTraffic sub_route_id" + Long.toString(sub_route_id));
        user_login_t user = getUserLogin3();
        // Without a login the request is dropped after logging, and no callback is posted.
        if (user != null)
        {
            route_traffic_req_t req = new route_traffic_req_t();
            req.setSub_route_id(sub_route_id);
            GetRouteTraffic routeTraffic = new GetRouteTraffic(this);
            routeTraffic.execute(user, req, type);
        }
        else
        {
            Log.d("smart", "no user .........");
        }

    }
    
    public void subRoute(sub_com_info_t com, ArrayList<route_info_t> route, String url)
    {
        // Routes and points share one limit of 20 stored records. At the limit
        // SubRouteErrorRunnable is posted and nothing is sent.
        if (getDb().loadAllData().size() >= 20)
        {
        	if (null != callback)
        	{
        		handler.post(new SubRouteErrorRunnable(this));
        	}
            return;
        }
        user_login_t user = getUserLogin3();
        if (user != null)
        {
            Log.d("jonah",
                  "subRoute fileurl:" + url + " dest" + Double.toString(com.destx) + ":"
                  + Double.toString(com.desty) + "  " + user);
            sub_route_req_t req = new sub_route_req_t();
            // req.sub_com refers to the caller's object, so setting the sub_type to 0 also changes
            // the com the caller passed in.
            req.sub_com = com;
            req.sub_com.setSub_type(0);
            req.routes = route;

            // The file url goes to SubRoute and comes back in OnSubrouteResult, where it is stored
            // on the new route.
            SubRoute subRoute = new SubRoute(this, url);
            subRoute.execute(user, req);
        }
        else
        {
            Log.d("smart", "no user .........");
        }
    }
    
    /**
     * Same as the three-argument form with a null file url.
     */
    public void subRoute(sub_com_info_t com, ArrayList<route_info_t> route)
    {
        subRoute(com, route, null);
    }
    
    public void subPoint(sub_com_info_t com)
    {
        // The same 20-record limit as subRoute, but at the limit this posts
        // SubRouteErrorRetryRunnable instead.
        if (getDb().loadAllData().size() >= 20)
        {
        	if (null != callback)
        	{
        		handler.post(new SubRouteErrorRetryRunnable(this));
        	}
            return;
        }
        user_login_t user = getUserLogin3();
        if (user != null)
        {
            sub_route_req_t req = new sub_route_req_t();
            req.sub_com = com;
            // Type 1 marks a point; this also changes the caller's com object, and a point request
            // carries no routes.
            req.sub_com.setSub_type(1);
            req.routes = null;
            SubRoute subRoute = new SubRoute(this, null);
            Log.d("jonah", "subPoint start " + Double.toString(com.startx) + ":"
                  + Double.toString(com.starty));
            subRoute.executePoint(user, req);
        }
        else
        {
            Log.d("smart", "no user .........");
        }
    }


    @Override
    public void OnSubrouteResult(int result, sub_route_info_t tafRoute, boolean isPoint, String fileurl)
    {
        RouteFavoriteData route = null;
        AddressFavoriteData point = null;
        Log.d("jonah", "OnSubrouteResult result:" + result);
        if (result != 0)
        {
            StatServiceUtil.trackEvent(StatisticsKey.ADD_SUBSCIBE_TOATL_FAIL);
        }
        if (isPoint)
        {
            if (tafRoute != null)
            {
                Log.d("jonah", "subPoint taf res:" + tafRoute.toString());
                point = AddressFavoriteData.fromTAFRoute(tafRoute);
                if (point == null)
                {
                    result = ROUTE_ERROR_TAF;
                }
                else
                {
                    point.SetSyncAlarm(true);
                    point.SetSyncName(true);
                    getDb().addPoint(point);
                }
            }
            if (callback != null)
            {
                handler.post(new AddressSubRouteRunnable(this, result, point));
            }
        }
        else
        {
            if (tafRoute != null)
            {
            	route = RouteFavoriteData.fromTAFRoute(tafRoute);
                if (route == null)
                {
                    result = ROUTE_ERROR_TAF;
                }
                else
                {
                    Log.d("jonah", "OnSubrouteResult subid:" + route.routeId);
                    route.SetSyncAlarm(true);
                    route.SetSyncName(true);
                    // Routes keep the url from the subRoute call, which is null when the
                    // two-argument overload was used.
                    route.fileurl = fileurl;
                    getDb().addRoute(route);
                }
            }
            if (callback != null)
            {
                handler.post(new SubRouteResultRunnable(this, result, route));
            }
        }
    }
    
    @Override
    public void OnGetRouteTraffic(int result, route_traffic_res_t res, int type, long sub_route_id)
    {
        FavoriteData data = getDb().findDataId(sub_route_id);
        if(null == data || data.getDataType() != 1) 
        {
            if(callback != null) 
            {
                handler.post(new RouteTrafficUnavailableRunnable(this, sub_route_id));
            }
            return;
        }
        RouteFavoriteData rData = (RouteFavoriteData)data;
        // The state is set to END before the response is checked, so a failed query also clears
        // the in-progress mark.
        rData.mTrafficState = STATUE_GETTRAFFIC_END;

        if (res != null)
        {
            // The response carries its own sub_route_id, and that id is the one updated. For a
            // type 2 record nothing is stored and no callback is posted.
            FavoriteData oldData = getDb().findDataId(res.sub_route_id);
            switch (oldData.getDataType())
            {
                case 1:
                    RouteFavoriteData r = (RouteFavoriteData)oldData;
                    if (r != null)
                    {
                        r.addTAFTraffic(res);
                        // updateData returns the record that was kept, and that object is the one
                        // passed to the callback.
                        r = (RouteFavoriteData)getDb().updateData(r);
                        if (callback != null)
                        {
                            handler.post(new RouteTrafficResultRunnable(this, result, r, type, sub_route_id));
                        }
                    }

                    break;
                case 2:
                    break;
            }
        }
        else
        {
            // A null response posts RouteTrafficCountRunnable with the unchanged result code.
            if (callback != null)
            {
            	handler.post(new RouteTrafficCountRunnable(this, result,type, sub_route_id));
            }
        }
    }
    


    /**
     * Without a login nothing is sent and no callback follows.
     */
    public void delRoute(long sub_route_id)
    {
        DelRouteTraffic routeTraffic = new DelRouteTraffic(this);
        user_login_t user = getUserLogin3();
        if (user != null)
        {
            Log.d("jonah", "delRoute routeId:" + Long.toString(sub_route_id));
            route_traffic_req_t req = new route_traffic_req_t();
            req.sub_route_id = sub_route_id;
            routeTraffic.execute(user, req);
        }
    
    }

    
    @Override
    public void OnDelRouteResult(int result, long routeId)
    {
        // The local record is kept only on a network error. Every other result, failures included,
        // deletes it locally. The callback is posted in both cases.
        if (result != ROUTE_ERROR_NET)
        {
            Log.d("jonah", "OnDelRouteResult routeId:" + Long.toString(routeId));
            getDb().delRoute(routeId);
        }
        if (callback != null)
        {
        	handler.post(new DelRouteRunnable(this, result, routeId));   	
        }
    }
    
    
    /**
     * A null time or an unknown id sends nothing. alarm_day is fixed at "0", and on_off comes from
     * the stored record. The login is passed on even when it is null.
     */
    public void modifyAlarm(long route_id, String time)
    {
        if (time != null)
        {
            FavoriteData data = getDb().findDataId(route_id);
            if (data != null)
            {
                Log.d("jonah",
                      "modifyAlarm after 10: routeid " + Long.toString(route_id) + " alarm_time:"
                              + time);

                route_alarm_req_t req = new route_alarm_req_t();
                req.sub_route_id = route_id;
                req.alarm_day = "0";
                req.alarm_time = time;
                // data type 1: route, 2: point
                switch (data.getDataType())
                {
                    case 1:
                        req.level = 0;
                        break;
                    case 2:
                        req.level = ((AddressFavoriteData)data).scaleLevel;
                        break;
                }
                req.on_off = data.on_off;
                user_login_t user = getUserLogin3();
                ModRouteAlarm alarm = new ModRouteAlarm(
                        new RouteAlarmResultHandler(data, callback));
                Log.d("jonah", "modifyAlarm after 10:" + req);

                alarm.execute(user, req);
            }
        }
    }
    
    /**
     * A record with routeId 0 is not sent to the server. onSubRouteResult is called straight away
     * on the calling thread instead of through the handler.
     */
    public void modifyAlarm(FavoriteData data)
    {
        if (data.routeId == 0)
        {
            if(callback != null)
            {
                callback.onSubRouteResult(ROUTE_ERROR_SUCESS, data);
            }
        }
        else
        {
            doModifyAlarm(data, callback);
        }
    }
    
    /**
     * Static, so it can run without an instance. The new alarm values are written to a clone of
     * the stored record, and the stored object is left as it is here. The clone, marked as not yet
     * synced, goes to RouteAlarmSyncHandler. An id not found in the store sends nothing.
     */
    public static void doModifyAlarm(FavoriteData data,
                                     RouteFavoriteCommand.IRouteFavoriteCallback callback)
    {
        if (data != null)
        {
            FavoriteData found = getDb().findDataId(data.routeId);
            FavoriteData rfd = found == null ? null : (FavoriteData)found.clone();
            if (rfd != null)
            {
                rfd.alarm_day = data.alarm_day;
                rfd.alarm_time = data.alarm_time;
                rfd.on_off = data.on_off;
                rfd.SetSyncAlarm(false);
                Log.d("jonah", "doModifyAlarm alart_time:" + data.alarm_time);
                route_alarm_req_t req = new route_alarm_req_t();
                req.sub_route_id = data.routeId;
                req.alarm_day = data.alarm_day;
                req.alarm_time = data.alarm_time;
                // The level comes from the type of the argument, not of the stored record.
                switch (data.getDataType())
                {
                    case 1:
                        req.level = 0;
                        break;
                    case 2:
                        req.level = ((AddressFavoriteData)data).scaleLevel;
                        break;
                }
                req.on_off = rfd.on_off;

                user_login_t user = getUserLogin3();
                ModRouteAlarm alarm = new ModRouteAlarm(
                        new RouteAlarmSyncHandler(rfd, callback));

                alarm.execute(user, req);
            }
        }
    }
    

    
    /**
     * The new order is written to the local store right after the request is sent, without waiting
     * for the server result. A null login is passed straight to execute.
     */
    public void rankRouteTraffic(ArrayList<Long> routeIds)
    {
        Log.d("jonah", "rankRouteTraffic  " + routeIds);       
        rank_route_traffic_req_t req = new rank_route_traffic_req_t();
        req.setSub_route_ids(routeIds);

        RankRouteTraffic rankTraffic = new RankRouteTraffic(this, routeIds);
        rankTraffic.execute(getUserLogin3(), req);
        getDb().reOrder(routeIds);
    }
    
    @Override
    public void OnRankRouteTrafficResult(int retcode, ArrayList<Long> ids)
    {
        Log.d("jonah", "OnRankRouteTrafficResult:result " + Integer.toString(retcode));       
       
        // The flag is true only for result 0.
        SharedPreferences sp = MapActivity.getInstance().getSharedPreferences("sub_route_guide", Context.MODE_PRIVATE);
        if (0 == retcode )
        {
            sp.edit().putBoolean("sub_route_rank_updated", true).commit();
        }   
        else
        {
            sp.edit().putBoolean("sub_route_rank_updated", false).commit();
        }
    }    

    @Override
    public void OnIncRouteResult(int result, inc_route_res_t res)
    {
        if (res != null && result == 0)
        {
            // After a successful merge, oldUserId equals the current userId, so later incremental
            // requests send the current id as old_user_id.
            oldUserId = userId;
            int len = res.sub_route_res.size();

            int i = 0;
            ArrayList<sub_route_info_t> l = res.sub_route_res;

            for (i = 0; i < len; i++)
            {
                sub_route_info_t data = l.get(i);
                switch (data.getSub_com().getSub_type())
                {
                    case 0:
                    {
                        RouteFavoriteData r = RouteFavoriteData.fromTAFRoute(data);
                        if (r == null)
                        {
                            result = ROUTE_ERROR_TAF;
                            break;
                        }
                        r.SetSyncAlarm(true);
                        r.SetSyncName(true);
                        getDb().addRoute(r);
                    }
                        break;
                    case 1:
                    {
                        AddressFavoriteData point = AddressFavoriteData.fromTAFRoute(data);
                        if (point == null)
                        {
                            result = ROUTE_ERROR_TAF;
                            break;
                        }
                        point.SetSyncAlarm(true);
                        point.SetSyncName(true);
                        getDb().addPoint(point);
                    }
                        break;
                }
            }
            // A non-empty order list reorders the store and is then passed to keepId. A null or
            // empty list clears the whole store instead.
            if (res.order_sub_id != null && res.order_sub_id.size() > 0)
            {
                Log.d("jonah", "OnIncRouteResult ids:" + res.order_sub_id.toString());
                getDb().reOrder(res.order_sub_id);
                getDb().keepId(res.order_sub_id);
            }
            else
            {
                Log.d("jonah", "OnIncRouteResult getDB().clearDb()");
                getDb().clearDb();
            }
        }

        if (callback != null)
        {
        	handler.post(new AllRouteRunnable(this, result));
        }
    }

 
    
    /**
     * Works like doModifyAlarm: the new name goes to a clone of the stored record marked as not
     * yet synced, and the request sends it as bak_name. An unknown id sends nothing.
     */
    public static void doModifyName(FavoriteData data,
                                    RouteFavoriteCommand.IRouteFavoriteCallback callback)
    {
        if (data != null)
        {
            FavoriteData found = getDb().findDataId(data.routeId);
            FavoriteData rfd = found == null ? null : (FavoriteData)found.clone();
            if (rfd != null)
            {
                rfd.name = data.name;
                rfd.SetSyncName(false);
                Log.d("jonah", "doModifyName name:" + data.name);
                mod_sub_req_t req = new mod_sub_req_t();
                req.sub_route_id = data.routeId;
                req.bak_name = data.name;

                user_login_t user = getUserLogin3();
                ModRouteName name = new ModRouteName(new RouteNameResultHandler(rfd, callback));
                name.execute(user, req);
            }
        }
    }

    /**
     * The routeId 0 case skips the server and calls onSubRouteResult directly, as modifyAlarm
     * does.
     */
    public void modifyName(FavoriteData routeData)
    {
        if (routeData.routeId == 0)
        {
            if(callback != null)
            {
                callback.onSubRouteResult(ROUTE_ERROR_SUCESS, routeData);
            }
        }
        else
        {
            doModifyName(routeData,callback);
        }
    }

           

    /**
     * Receives the outcome of each command. onSubRouteResult is also called directly, not posted,
     * for records with routeId 0 in modifyAlarm and modifyName.
     */
    public static interface IRouteFavoriteCallback
    {
        public void onSubRouteResult(int retcode, FavoriteData data);

        public void onDelRoute(int retcode, long routeid);
    
        public void onRouteTrafficResult(int retcode, FavoriteData data, int type, long sub_route_id);

        public void onAllRouteResult(int retcode, ArrayList<FavoriteData> datas);
    }
}
