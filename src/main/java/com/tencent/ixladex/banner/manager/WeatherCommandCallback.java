/*
 * Completion callback for the banner command. It casts the response to banner_info_t, stores it in
 * BannerWeatherManager.dataInfo, then notifies listener and vocListener in that order. The
 * pre-execute hook casts the request but does nothing with it.
 */
package com.tencent.ixladex.banner.manager;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.banner_info_t;
import ixladex.banner_req_t;

class WeatherCommandCallback extends TafRemoteCommand.TafRemoteCommandCallback {
    final BannerWeatherManager weatherManager;
    
    WeatherCommandCallback(BannerWeatherManager weatherManager) {
        super();
        this.weatherManager = weatherManager;
    }

    @Override
    public void onPostExecute(String cmdTag, Object response) {
        banner_info_t rsp = (banner_info_t)response;
        onResponseBanner(cmdTag, rsp);
    }

    public void onResponseBanner(String cmdTag, banner_info_t rsp) {
        // The response is stored before any listener is notified, so a listener reading
        // getDataInfo sees the new value; a null response is stored and passed on as null.
        weatherManager.dataInfo = rsp;
        if (null != weatherManager.listener) {
            weatherManager.listener.updateBanner(rsp);
        }
        if (null != weatherManager.vocListener) {
            weatherManager.vocListener.updateBanner(rsp);
        }
    }

    @Override
    public void onPreExecute(String cmdTag, Object request) {
        banner_req_t req = (banner_req_t)request;
        onRequestBanner(cmdTag, req);
    }

    public void onRequestBanner(String cmdTag, banner_req_t req) {
    }
}
