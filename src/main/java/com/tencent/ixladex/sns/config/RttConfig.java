/*
 * Chooses the real-time traffic request URL from the shared test-environment flag in
 * TafServiceConfig.
 */
package com.tencent.ixladex.sns.config;

import com.tencent.ixladex.ServiceProtocol;

public class RttConfig {
	/*-----------------test environment-----------------*/
	public static final String RTT_FOR_ALL_COUNTRY_URL_TEST = "http://demo.test.map.example/rtt/?qt=rtt";

	/**
	 * Reads the flag on each call, so the result follows later changes to it; otherwise the host
	 * comes from ServiceProtocol for the given route type.
	 */
	public static String getRttForAllCountryUrl(int routeType) {
		String rttHost = "";
		if (TafServiceConfig.USE_TEST_ENVIRONMENT) {
			rttHost = RTT_FOR_ALL_COUNTRY_URL_TEST;
		} else {
			rttHost = "http://" + ServiceProtocol.getRttHost(routeType) + "/?qt=rtt";
		}
		return rttHost;
	}
}
