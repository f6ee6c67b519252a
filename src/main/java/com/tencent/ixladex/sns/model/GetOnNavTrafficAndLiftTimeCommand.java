/*
 * Sends one combined request that bundles on-route traffic events, remaining time per segment and,
 * when cloud routing applies, a dynamic reroute request, then splits the reply into three callback
 * channels. execute stores the route id and segment index in fields, encodes the bundle into a
 * packet and posts it through the inherited HTTP sender. onResult decodes the reply and reports
 * each part through the callback, echoing the stored ids so the caller can match results to the
 * request. Because those ids live in fields, a second execute before the first reply arrives
 * overwrites them.
 */
package com.tencent.ixladex.sns.model;

import android.annotation.SuppressLint;
import android.graphics.Point;

import com.qq.jce.wup.UniPacket;
import com.tencent.map.navigation.data.NavigationJNI;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.ui.NavigationHelper;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteDataManager;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.search.RouteResultParser;
import com.tencent.ixladex.route.search.RouteSearchResult;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.MathUtil;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.ixladex.util.TransformUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nornefen.AllOnRouteReq;
import nornefen.AllOnRouteRes;
import nornefen.DynamicReq;
import nornefen.DynamicRouteRes;
import nornefen.OnRouteEvent;
import nornefen.OnRouteReq;
import nornefen.OnRouteRes;
import nornefen.Segment;
import nornefen.TrafficTimeReq;
import nornefen.TrafficTimeRes;

public class GetOnNavTrafficAndLiftTimeCommand extends NetUser {

    /**
     * Starts at -1 until execute runs; onResult passes this value back to the traffic and
     * left-time callbacks.
     */
    private long routeId = -1L;
    /**
     * Segment index of the latest request, passed back with the left-time result.
     */
    private int segmentIndex = 0;
    private GetOnNavTrafficAndLiftTimeCommand.GetOnNavTrafficAndLeftTimeCallBack callBack;
    private UserAccount userAccount;

    /**
     * Holds the decoded bundle from the most recent successful decode in onResult.
     */
    private AllOnRouteRes mAllOnRouteRes;
    public GetOnNavTrafficAndLiftTimeCommand(GetOnNavTrafficAndLiftTimeCommand.GetOnNavTrafficAndLeftTimeCallBack GetOnNavTrafficAndLeftTimeCallBack) {
        callBack = GetOnNavTrafficAndLeftTimeCallBack;
    }
    
    /**
     * Any exception while building or sending the request is only logged, so in that case no
     * callback method is called.
     */
    @SuppressLint("SimpleDateFormat")
	public void execute(long lRouteId, int accRoadLen, int routeType,
                        int segmentIndex, Point startPoint, double startAngle,
                        String strDynPathRet, boolean isNavLose, boolean isOnlyCommon) {
        try {
            this.routeId = lRouteId;
            this.segmentIndex = segmentIndex;

            Log.d("smart", "execute--lRouteId:" + this.routeId + ":mSegmentIndex:" + this.segmentIndex);

            userAccount = UserAccountManager.getUserAccount();

            // 获取导航路况请求
            long uid = (userAccount == null ? 0L : userAccount.getUserId());
            // Formats the current local time with a space before an unseparated time part; for
            // example 14:05:09 becomes 140509 after the date.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HHmmss");//设置日期格式
            String time = df.format(new Date(System.currentTimeMillis()));// 当前系统时间
            // Traffic events request: route id, accumulated road length, route type, user id,
            // request time and device id.
            OnRouteReq mOnRouteReq = new OnRouteReq(lRouteId, accRoadLen,
                    routeType, uid, time, SystemUtil.getDeviceId());

            // 获取导航剩余时间请求
            TrafficTimeReq trafficTimeReq = new TrafficTimeReq(lRouteId, segmentIndex);

            //同时获取导航路况的时间,如果需要动态选路，把动态选路也加上
            AllOnRouteReq allOnRouteReq = new AllOnRouteReq();
            allOnRouteReq.setOn_route_req(mOnRouteReq);
            allOnRouteReq.setTime_req(trafficTimeReq);

            //路线动态选择接口组包
            int afterDis = -1;
            if (NavData.getInstance().useCloudRoute) {
                afterDis = NavigationHelper.getInstance().getAfterDis();
            }
            Log.d("panzz", "afterDis--->" + afterDis + "-isForce-" + isNavLose);

            // Dynamic rerouting is attached only when cloud routing is on, the caller has not
            // asked for the common route only, and either afterDis exceeds 1000 or navigation is
            // lost. Example: afterDis 1500 with isNavLose false qualifies; afterDis 800 qualifies
            // only when isNavLose is true.
            if(NavData.getInstance().useCloudRoute && (afterDis > 1000 || isNavLose) && !isOnlyCommon)//afterDis>1000或强制时才用动态选路
            {
                Log.d("panzz", "GetOnNavTrafficAndLiftTimeCommand--execute");
                DynamicReq mDynamicReq = new DynamicReq();
                mDynamicReq.fm = 1;
                mDynamicReq.routeId = lRouteId;
                mDynamicReq.segmentIndex = segmentIndex;

                // Start and destination are converted from geo points to server coordinates, while
                // the current position and angle are sent as given.
                Point p = TransformUtil.geoPointToServerPoint(NavData.getInstance().getFirstPoint());
                mDynamicReq.startX = p.x;
                mDynamicReq.startY = p.y;
                Poi poi = NavData.getInstance().getTo();
                p = TransformUtil.geoPointToServerPoint(poi.point);
                mDynamicReq.endX = p.x;
                mDynamicReq.endY = p.y;
                // The destination uid string is turned into a number by MathUtil.
                mDynamicReq.endUid = MathUtil.stringToLong(poi.uid);

                mDynamicReq.selfX = startPoint.x;
                mDynamicReq.selfY = startPoint.y;
                mDynamicReq.angle = startAngle;
                mDynamicReq.status = strDynPathRet;
                // A missing args string is sent as an empty string.
                mDynamicReq.args = (NavData.getInstance().getArgs() == null) ? "" : NavData.getInstance().getArgs();
                mDynamicReq.eta = NavData.getInstance().getLeftTime();
                mDynamicReq.imei = SystemUtil.getDeviceId();
                mDynamicReq.pf = "android";
                mDynamicReq.needDynamicRoute = NavData.useCloudRoute;
                // Lost navigation sets forceRoute; otherwise the field keeps its default value.
                if(isNavLose){
                    mDynamicReq.forceRoute = true;
                }
                allOnRouteReq.setDyn_req(mDynamicReq);
            }

            // 业务的数据包
            UniPacket packet = new UniPacket();
            // UTF-8 is fixed here, and onResult decodes the reply with the same encoding.
            packet.setEncodeName("UTF-8");

            // 请求序号
            packet.setRequestId(9001);

            // TAF服务名
            packet.setServantName("nornefen");
            // 方法名
            packet.setFuncName("allOnRoute_sw");

            packet.put("req", allOnRouteReq);

            byte[] postData = packet.encode();
            setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
            // The reply is delivered to onResult.
            sendPostRequest(TafServiceConfig.IXLADEX_URL(),
                    "sosomap ixladex", postData,
                    false, false);
        } catch (Exception e) {
            Log.d("panzz", Log.getStackTraceString(e));
        }

    }

    /**
     * A returnCode of 0 with a non-null body means the transport worked; anything else is tracked
     * as a road-condition failure and reported as FAIL on every channel.
     */
    @Override
    public void onResult(int returnCode, byte[] result, String msg) {
        Log.d("panzz", "returnCode-->" + returnCode);
        if (returnCode == 0 && result != null) {
            try {
                UniPacket oResp = new UniPacket();
                oResp.setEncodeName("UTF-8");
                oResp.decode(result);
                // 解析响应码
                if (((Integer) oResp.get("")) != 0) {//获取协议包失败,要原来的都通知到
                    callBack.afterGetOnNavTrafficCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.FAIL, null, routeId);
					callBack.afterGetLeftTimeCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.FAIL, null, routeId, segmentIndex);
                    callBack.afterGetDynamicRoute(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.FAIL, null);
                    return;
                }
                // 解析业务JCE
                mAllOnRouteRes = (AllOnRouteRes) oResp.get("res");
                if(mAllOnRouteRes != null) {
                    Log.d("smart", "mAllOnRouteRes.getDyn_res_succ() ==" + mAllOnRouteRes.getDyn_res_succ());
                    // The dynamic part is handled first, and only when its success flag is 1; any
                    // other value means no dynamic callback is made for this reply.
                    if(mAllOnRouteRes.getDyn_res_succ() == 1) {//动态选路请求成功
                        DynamicRouteRes dynRouteRes = mAllOnRouteRes.getDyn_res().routeRes;
                        Log.d("smart", "has route:" + dynRouteRes.has_route);
                        if(dynRouteRes.has_route == true) {//有路线
                            byte[] strDynPath = dynRouteRes.route;
                            Route navRoute = null;
                            
                            // Sets the global search endpoints to the current navigation's from
                            // and to before the returned route bytes are parsed with the same
                            // endpoints.
                            RouteSearchParams.getInstance().setFromSomeWhereToSomeWhere(NavData.getInstance().getFrom(),NavData.getInstance().getTo());

                            RouteSearchResult dynRouteSearchRes = RouteResultParser.parseOutWayRoutes(
                                    MapApplication.getContext(), strDynPath, 1,NavData.getInstance().getFrom(),NavData.getInstance().getTo());

                            Log.d("panzz", "dyn route,result=" + (dynRouteSearchRes == null ? "null" : dynRouteSearchRes.toString()));
                            if (dynRouteSearchRes != null) {
                                // On a parsed result the common-only flag is cleared, the first
                                // route becomes the navigation route and the full list becomes the
                                // follow routes.
                                NavData.getInstance().setOnlyCommon(false);
                                navRoute = dynRouteSearchRes.routes.get(0);
                                RouteDataManager.getInstance().setNavRoute(navRoute);
                                RouteDataManager.getInstance().setFollowRoutes(dynRouteSearchRes.routes);
                                callBack.afterGetDynamicRoute(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.SUCCESS, navRoute);
                                // Returning here means the traffic and left-time callbacks are not
                                // called for this reply.
                                return;
                            } else {
                                Log.d("panzz", "dyn route,EXCEPTION-11");
                                callBack.afterGetDynamicRoute(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.EXCEPTION, null);
                            }
                        } else {
                            callBack.afterGetDynamicRoute(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.NO_ROUTE , null);
                        }
                    }
                    // Traffic events succeed only when the flag is 1 and the event object is
                    // present; every other case reports FAIL with null events.
                    if(mAllOnRouteRes.getOn_route_res_succ() == 1){ //路况请求成功
                        OnRouteRes onRouteRes = mAllOnRouteRes.getOn_route_res();
                        if(onRouteRes != null){
                            List<OnRouteEvent> onRouteEvents = onRouteRes.getEvents();
                            callBack.afterGetOnNavTrafficCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.SUCCESS , onRouteEvents , routeId);
                        } else {
                            callBack.afterGetOnNavTrafficCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.FAIL , null , routeId);
                        }
                    } else {
                        callBack.afterGetOnNavTrafficCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.FAIL , null , routeId);
                    }
                    // Left time follows the same rule: flag 1 and a present time object give
                    // SUCCESS, anything else gives FAIL.
                    if (mAllOnRouteRes.getTime_res_succ() == 1) {  //剩余时间成功
                        TrafficTimeRes timeRes = mAllOnRouteRes.getTime_res();
                        if (timeRes != null) {
                            // Server segments are converted into engine segments before being
                            // handed to the callback.
                            ArrayList<NavigationJNI.RouteEventSegment> mSegmentsTmp = convertSegments(timeRes.getSegmentList());
                            callBack.afterGetLeftTimeCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.SUCCESS, mSegmentsTmp,
                                    routeId, segmentIndex);
                        } else {
                            callBack.afterGetLeftTimeCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.FAIL, null,
                                    routeId, segmentIndex);
                        }
                    } else {
                        callBack.afterGetLeftTimeCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.FAIL, null,
                                routeId, segmentIndex);
                    }
                } else {
                    callBack.afterGetOnNavTrafficCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.FAIL , null , routeId);
                    callBack.afterGetLeftTimeCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.FAIL , null ,routeId, segmentIndex);
                    Log.d("panzz", "dyn route,EXCEPTION-33");
                    callBack.afterGetDynamicRoute(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.FAIL, null);
                }
            } catch (Exception e) {
                // Any exception inside the try, including one thrown by a callback, reports
                // EXCEPTION on all three channels and logs the stack trace.
                callBack.afterGetOnNavTrafficCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.EXCEPTION , null , routeId);
                callBack.afterGetLeftTimeCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.EXCEPTION, null,
                        routeId, segmentIndex);
                Log.d("panzz", "dyn route,EXCEPTION-44");
                callBack.afterGetDynamicRoute(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.EXCEPTION, null);
                Log.d("panzz", Log.getStackTraceString(e));
            }
        } else {
            // On transport failure the statistic is recorded first, and the three FAIL callbacks
            // run only if a callback was supplied.
            StatServiceUtil.trackEvent(StatisticsKey.ROAD_CONDITION_FAIL);
            if(callBack !=null) {
                callBack.afterGetOnNavTrafficCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.FAIL, null, routeId);
                callBack.afterGetLeftTimeCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.FAIL, null, routeId, segmentIndex);
                callBack.afterGetDynamicRoute(GetOnNavTrafficAndLiftTimeCommand.ReturnCase.FAIL , null);
            }
        }
    }

    /**
     * Creates one engine segment per server segment in the same order, copying only trafficTime;
     * an empty input list gives an empty result.
     */
    private ArrayList<NavigationJNI.RouteEventSegment> convertSegments(
            List<Segment> recvSegments) {
        ArrayList<NavigationJNI.RouteEventSegment> segments = new ArrayList<NavigationJNI.RouteEventSegment>();
        for (int i = 0; i < recvSegments.size(); i++) {
            NavigationJNI.RouteEventSegment seg = new NavigationJNI.RouteEventSegment();
            seg.trafficTime = recvSegments.get(i).trafficTime;
            segments.add(seg);
        }
        return segments;
    }

    /**
     * NO_ROUTE is used only on the dynamic channel, when the server reports that it found no
     * route.
     */
    public static enum ReturnCase{
        SUCCESS , FAIL , EXCEPTION , NO_ROUTE
    }

    /**
     * On failure paths the methods are called in the order traffic, left time, dynamic route; when
     * a dynamic result is present it is reported before the other two.
     */
    public static interface GetOnNavTrafficAndLeftTimeCallBack {
        void afterGetOnNavTrafficCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase returnCase , List<OnRouteEvent> onRouteEvents, long routeId);
        void afterGetLeftTimeCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase returnCase , ArrayList<NavigationJNI.RouteEventSegment> result, long routeId, int segmentIndex);
        void afterGetDynamicRoute(GetOnNavTrafficAndLiftTimeCommand.ReturnCase returnCase , Route navRoute);
    }
}
