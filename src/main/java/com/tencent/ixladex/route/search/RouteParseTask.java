/*
 * Parses a route search reply on a worker thread and hands the outcome back to the RouteSearcher
 * that owns the request. run picks the parser from the route type held in the shared
 * RouteSearchParams instance at the moment it runs. It then calls the owner's onResult with an
 * error code and the parsed result, which stays null when parsing fails.
 */
package com.tencent.ixladex.route.search;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.sns.util.Log;

import java.io.IOException;

import org.json.JSONException;

/**
 * @className RouteParseTask
 * @Description 在结果请求中解析结果的返回
 */
class RouteParseTask implements Runnable {

    final RouteSearchRequest mRequest;
    final byte[] mData;

    RouteParseTask(RouteSearchRequest request, byte[] data) {
        mRequest = request;
        mData = data;
    }

    @Override
    public void run() {

        // 0 means success; the catches below set 1 for an IOException and 2 for a JSONException,
        // the same codes RouteSearchRequest reports.
        int error = 0;
        RouteSearchResult result = null;

        // Type 3 uses parseRoutes; any other type uses parseMultyRoutes.
        int type = RouteSearchParams.getInstance().getType();
        if (type != 3) {
            try {
                result = RouteResultParser.parseMultyRoutes(MapApplication.getInstance(), mData, mRequest.mFeature, mRequest.mParams);
            } catch (IOException e) {
                result = null;
                Log.d("RouteSearcher", Log.getStackTraceString(e));
                error = 1;
            } catch (JSONException e) {
                Log.d("RouteSearcher", Log.getStackTraceString(e));
                error = 2;
            }

        } else {
            try {
                result = RouteResultParser.parseRoutes(MapApplication.getInstance(), mData, mRequest.mFeature, mRequest.mParams);
            } catch (IOException e) {
                error = 1;
            } catch (JSONException e) {
                error = 2;
            }
        }
        mRequest.mOwner.onResult(error, result);
    }

}
