/*
 * Central constants for the TAF/WUP backend: server URLs that switch on a test flag, servant
 * names, request ids and user agent. It also builds the header adapters that network code uses.
 * Each adapter stores its URL when it is made and builds the User-Agent, Host, cache and optional
 * gzip headers from that URL whenever asked. The URL methods read USE_TEST_ENVIRONMENT on every
 * call, but the two adapter constants are created during class initialization and keep the address
 * that was current at that moment.
 */
package com.tencent.ixladex.sns.config;

import com.tencent.ixladex.net.HttpRequestAdapter;
import android.util.Log;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class TafServiceConfig {
	public static final String TAG = TafServiceConfig.class.getSimpleName();
	/**
	 * Not final, so the URL methods follow it at call time. The two adapters below read
	 * getIxladexUrl() once at class load and keep that URL even if this flag changes later.
	 */
	public static boolean USE_TEST_ENVIRONMENT = false;

	/**
	 * IXLADEX_URL and getIxladexUrl return the same values, and so do getPayTafUrl and
	 * getLongTimeoutTafUrl. All four share one test address.
	 */
	public static String IXLADEX_URL() {
		// With the flag false this returns the ixladex host; with it true, the shared test address
		// and port.
		return USE_TEST_ENVIRONMENT ? "http://203.0.113.22:10025" : "http://ixladex.3g.example/index.wup";
	}

	/**
	 * Pay and long-timeout requests both go to the l.3g host when not testing.
	 */
	public static String getPayTafUrl() {
		return USE_TEST_ENVIRONMENT ? "http://203.0.113.22:10025" : "http://l.3g.example/index.wup";
	}
	
	public static String getIxladexUrl() {
		return USE_TEST_ENVIRONMENT ? "http://203.0.113.22:10025" : "http://ixladex.3g.example/index.wup";
	}
	public static String getLongTimeoutTafUrl(){
		return USE_TEST_ENVIRONMENT ? "http://203.0.113.22:10025" : "http://l.3g.example/index.wup";
	}
	/********java server for taf********/
	public static final HttpRequestAdapter IXLADEX_HTTP_HEADER_FIELDS_ADAPTER =
			new TafServiceConfig.MyHttpRequestAdapter(false, getIxladexUrl());
	/**
	 * Same URL as the adapter above, but its headers also announce gzip compression of the body.
	 */
	public static final HttpRequestAdapter IXLADEX_HTTP_HEADER_FIELDS_ADAPTER_WITH_COMPRESS =
			new TafServiceConfig.MyHttpRequestAdapter(true, getIxladexUrl());

    public static final String IXLADEX_CHAR_ENCODE = "UTF-8";

	/**************Servant names***************************/
    /** 用户帐户 */
    public static final String IXLADEX_ACCOUNT_SERVANT_NAME = "account";
    public static final String IXLADEX_FAVORITE_POI_SERVANT_NAME = "favor";
    public static final String IXLADEX_FEEDBACK_SERVANT_NAME = "feedback";
    public static final String IXLADEX_OBD_SERVANT_NAME = "obd";
    public static final String IXLADEX_LOGIN_SERVANT_NAME = "login";
    public static final String IXLADEX_SEARCH_SERVANT_NAME = "poisearch";
    public static final String IXLADEX_CARPOOLING_SERVER_NAME = "holiday";
    public static final String IXLADEX_REPORT_SERVANT_NAME = "navreport";
	public static final String IXLADEX_RTT_RADIO_SERVANT_NAME = "nornefen";
	public static final String IXLADEX_RTT_RADIO_BROADCAST_SERVANT_NAME = "Map.NorneFenServer.BroadcasterObj";
	public static final String IXLADEX_APP_UPGRADE_SERVANT_NAME = "update";
	public static final String IXLADEX_REPORT_ROAD_CONDITION_SERVANT_NAME = "NavCaseServer";
	public static final String IXLADEX_UPLOAD_CONCLUSION_SERVANT_NAME = "upload_navinfo";
	public static final String IXLADEX_REPORT_REPORTCOLLECT_SERVANT_NAME = "tt_rpt";
	public static final String IXLADEX_SUBSCRIBE_CONGESTION_SERVANT_NAME = "sub";
	public static final String IXLADEX_PECCANCY_SERVANT_NAME = "ViolateServer";
	public static final String IXLADEX_CONGESTION_REPORTER_SERVANT_NAME = "CongestionReporter";

	public static final String IXLADEX_SUBSCRIBE_ROUTE_SERVANT_NAME = "subscribe";

	public static final String IXLADEX_ORDER_SERVER_NAME = "order";
	/** user agent */
	public static final String IXLADEX_USER_AGENT = "sosomap ixladex";
	/** request id */
    public static final int IXLADEX_REQUEST_ID = 9001;

	public static final String NTC_REMINDER = "ntcreminder";

    /** i车生活 */
    public static final String IXLADEX_I_CAR_LIVE = "feed";
    
    /**
     * Same string as IXLADEX_SEARCH_SERVANT_NAME.
     */
    public static final String  SEARCH_PROXY_SERVER =  "poisearch";
    
    /**
     * Equal to IXLADEX_REQUEST_ID; the two constants do not reference each other, so changing one
     * leaves the other at 9001.
     */
    public static final int IXLADEX_SUBSCRIBE_ROUTE_REQUEST_ID = 9001;

	/**状态同步*/
	public static final String SCT_SERVANT = "sct_servant";
	
	public static final String GAS_PRICE_SUB  = "GasPriceSub";
	public static final String GAS_PRICE_REPORT = "GasPriceReport";
	
	/**
	 * Fixed share page for scores; unlike the methods above it ignores the test flag.
	 */
	public static String getScoreShareUrl(){
		return "http://map.wap.example/app/lubao/androidTemplate/";
	}

    /**
     * Supplies HTTP request headers derived from one fixed URL and a compression switch.
     */
    public static class MyHttpRequestAdapter implements HttpRequestAdapter {
        private boolean compress = false;
        private URL url;

        /**
         * If the string is not a valid URL the exception is logged and url stays null, so later
         * header maps lack the Host entries.
         */
        public MyHttpRequestAdapter(boolean compress, String url) {
            this.compress = compress;
            try {
                this.url = new URL(url);
            } catch (Exception e) {
                Log.e(TafServiceConfig.TAG, Log.getStackTraceString(e));
            }
        }

        @Override
        public HashMap<String, String> getRequestProperties() {
            // A LinkedHashMap keeps the headers in insertion order while still matching the
            // HashMap return type.
            HashMap<String, String> headerFiledMap = new LinkedHashMap<String, String>();
            headerFiledMap.put("User-Agent", TafServiceConfig.IXLADEX_USER_AGENT);
            String host = null;
            if (this.url != null) {
                host = this.url.getHost();
            }
            // Host and x-tx-host are added only when a non-empty host was parsed, for example
            // ixladex.3g.example from the production URL.
            if (host != null && !host.equals("")) {
                headerFiledMap.put("x-tx-host", host);
                headerFiledMap.put("Host", host);
            }
            headerFiledMap.put("Cache-Control", "no-cache");
            // Both gzip headers go together; without compress neither is sent.
            if (this.compress) {
                headerFiledMap.put("QQ-S-ZIP", "gzip");
                headerFiledMap.put("Content-Encoding", "gzip");
            }
            return headerFiledMap;
        }
    }
}
