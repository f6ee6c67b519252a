/*
 * Builds traffic request URLs from three parts: a host part chosen once by the city flag, a UTF-8
 * encoded c parameter, and a fixed suffix for a full (tp=0) or diff (tp=1) download.
 */
package com.tencent.ixladex.basemap;

import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.sns.config.RttConfig;
import com.tencent.ixladex.util.StringUtil;

public class RTTUrlBuilder {

    private boolean isCityUrl = true;

    public RTTUrlBuilder(boolean isCityUrl){
        this.isCityUrl = isCityUrl;
    }

    public String buildUpdateAllUrl(String city, int tmesto) {
        return buildCityUrl(city, tmesto) + "&tp=0&s=2&fm=0";
    }

    /**
     * The diff form adds prev, the version string of the data already held, so that only changes
     * are requested.
     */
    public String buildUpdateDiffUrl(String city, String lastUpdateTimestamp, int tmesto) {
        return buildCityUrl(city, tmesto) + "&tp=1&prev=" + lastUpdateTimestamp + "&s=2&fm=0";
    }

    private String buildHostUrl(int tmesto){
        return isCityUrl ? "http://" + ServiceProtocol.getRttHost(tmesto) + "/?qt=rtt" : RttConfig.getRttForAllCountryUrl(tmesto);
    }

    private String buildCityUrl(String c, int tmesto) {
        String url = buildHostUrl(tmesto);
        url += "&c=";
        return url + StringUtil.toUTF8(c);
    }

}
