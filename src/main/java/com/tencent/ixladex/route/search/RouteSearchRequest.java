/*
 * Sends a route search GET request and turns the network reply into a RouteSearchResult for the
 * owning RouteSearcher. sendSearch stores feature, context and params before the request goes out,
 * because onResult reads them when the reply arrives; the five-argument searchRoutes sets them
 * through setFeature and setParams instead. Replies for a reroute are parsed at once in onResult,
 * while others are parsed on a new thread by RouteParseTask.
 */
package com.tencent.ixladex.route.search;

import android.content.Context;

import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

import java.io.IOException;

import org.json.JSONException;

/**
 * @className  RouteSearchRequest
 * @Description 该类的功能是
 *              进行路线检索并解析返回结果
 */
class RouteSearchRequest extends NetUser {
    
    final RouteSearcher mOwner;
    int mFeature;    //线路类型
    RouteSearchParams mParams;
   
    private Context mContext;
    
    public void setFeature(int feature)
    {
        mFeature = feature;
    }
    /**
     *
     * @param params 算路参数
     */
    public void setParams(RouteSearchParams params)
    {
        mParams = params;
    }

    public RouteSearchRequest(RouteSearcher owner, Context context) {
        super();
        mOwner = owner;
        mContext = context;
    }
    /**
     * @Description 开始请求服务器进行计算
     * @param c       上下文
     * @param url     发送的地址
     * @param feature 当前需要进行算路的线路属性
     * @param params  当前需要进行算路的参数
     */
    public void sendSearch(Context c,String url, int feature, RouteSearchParams params) {
        mFeature = feature;
        mContext = c;
        mParams = params;
        sendGetRequest(url, ServiceProtocol.MAP_SVC_UA, true);
    }
    
    @Override
    public void onResult(int code, byte[] data, String charset) {
        
        RouteSearchResult result = null;
        // A nonzero network code is counted as a search error and reported to the owner as code 1
        // with a null result, with no parsing.
        if (code != 0) {
            StatServiceUtil.trackEvent(StatisticsKey.ROUTE_SEARCH_ERROR);
            mOwner.onResult(1, result);
        } else {
            try {
                // The owner's reroute flag picks the path: the off-route parser runs on this
                // thread with the stored start and NavData's destination, otherwise RouteParseTask
                // parses in the background and reports by itself, so the catches below only cover
                // the reroute parse.
                if (mOwner.mReroute) {
                    result = RouteResultParser.parseOutWayRoutes(mContext, data, mFeature, mParams.getFrom(),
                            NavData.getInstance().getTo());
                    mOwner.onResult(0, result);
                } else {
                    new Thread(new RouteParseTask(this, data)).start();
                }
            } catch (IOException e) {
                mOwner.onResult(1, result);
            } catch (JSONException e) {
                mOwner.onResult(2, result);
            }
        }
    }
}
