/*
 * Holds the server endpoints the app calls. Some static fields pick test or production values from
 * TafServiceConfig.USE_TEST_ENVIRONMENT once at class initialization, while the methods check the
 * flag on every call. Two lookups also branch on the nested MapDataVersionType constants.
 * SERVER_URL_PREFIX_NAV records the nav host in cachedNavHost, and SERVER_URL_PREFIX_DRIVE_OUTWAY
 * reuses it when set.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

public class ServiceProtocol {

    private static final String TAG = ServiceProtocol.class.getSimpleName();

    private static String mapDownloadUrlType1 = "http://data.example/mobile_map?df=2&";

    private static String mapDownloadUrlType2 = "http://data2.example/mobile_map?df=2&";

    private static String mapDownloadTestUrlType1 = "http://data.example/mobile_map?df=2&";

    private static String mapDownloadTestUrlType2 = "http://203.0.113.1/mobile_map?df=2&";

    public final static String StreeViewActivity_url = "http://wap.example/app/lubao/camera/";
    public final static String StreeViewActivity_testUrl = "http://test-web.example/hua_map/app/lubao/camera/";
    public final static String LUBAO_OFFICIAL_WEB = "http://site.example/lubao/";
    /**
     * Resolved once at class load; a later change to the flag does not update it, and the same
     * holds for MAP_PACK_DOWNLOAD_HOST.
     */
    public static String peizhiUrl = TafServiceConfig.USE_TEST_ENVIRONMENT 
            ?"http://test-data.example/nav/br/drivepic.txt"
            :"http://data2.example/nav/br/drivepic.txt";

    public final static String CameraDataManage_URL = "http://data.example/cameras/";
    public static String MAP_PACK_DOWNLOAD_HOST = TafServiceConfig.USE_TEST_ENVIRONMENT ? "203.0.113.2/lubaos/"
            : "files.example/soso_map/lubaos/";
    /**
     * Built from MAP_PACK_DOWNLOAD_HOST, so it follows the flag; the _TEST field below is fixed to
     * the test host in both environments.
     */
    public static String CITY_DATA_VERSION_CFG_URL = "http://" + MAP_PACK_DOWNLOAD_HOST + "mtv2.cfg";
    public static String CITY_DATA_VERSION_CFG_URL_TEST = "http://" + "203.0.113.2/" + "lubaos/" + "mtv2.cfg" ;
    

    public static String PARK_CFG_FILE_URL = "http://parking.example/yafei_data/v1/pindex.dat";
    public static String PARK_CFG_VERSION_URL = "http://parking.example/yafei_data/v1/config.dat";

    public static String RTT_CFG_HOST = "http://mobile.example/m?dt=configFiledata";
    public final static String MapImage_mapUrl = "http://static.example/api?referer=lubao&";
    /**
     * Format template with two %s placeholders, filled in order for px and py.
     */
    public static String REVERSE_SVC = "http://loc.example/loc?px=%s&py=%s&npois=0";
    public final static String TENCENT_MAP_STATIC_URL = "http://api.example/ws/staticmap/v2/?";
    public final static String TENCENT_MAP_STATIC_KEY = "YOUR_STATIC_MAP_KEY";

    private static String rttTestHostType1 = "demo.example/rtt";
    private static String rttHostType1 = "rtt.example";
    private static String rttTestHostType2 = "demo.example/rtt";
    private static String rttHostType2 = "rtt2.example";

    public static String MAP_SVC_UA = "QQ Map Mobile";

    /**
     * Package-private and null until SERVER_URL_PREFIX_NAV first runs.
     */
    static String cachedNavHost = null;

    /**
     * NONE and any unknown type fall back to the type 2 URLs, still chosen by the flag.
     */
    public static String getServerUrlPrefixMapDownload(int mapDataVersionType) {
        Log.d(TAG, "getServerUrlPrefixMapDownload dataVersionType = " + mapDataVersionType);
        if (mapDataVersionType == ServiceProtocol.MapDataVersionType.GAODE) {
            return TafServiceConfig.USE_TEST_ENVIRONMENT ? mapDownloadTestUrlType1 : mapDownloadUrlType1;
        }
        else if (mapDataVersionType == ServiceProtocol.MapDataVersionType.SIWEI) {
            return TafServiceConfig.USE_TEST_ENVIRONMENT ? mapDownloadTestUrlType2 : mapDownloadUrlType2;
        }
        else {
            return TafServiceConfig.USE_TEST_ENVIRONMENT ? mapDownloadTestUrlType2 : mapDownloadUrlType2;
        }
    }
    
    /**
     * Unlike the known types, an unknown type returns the production type 2 host in either
     * environment.
     */
    public static String getRttHost(int mapDataVersionType) {
        Log.d(TAG, "getRttHost dataVersionType = " + mapDataVersionType);
        if (mapDataVersionType == ServiceProtocol.MapDataVersionType.GAODE) {
            return TafServiceConfig.USE_TEST_ENVIRONMENT ? rttTestHostType1 : rttHostType1;
        }
        else if (mapDataVersionType == ServiceProtocol.MapDataVersionType.SIWEI) {
            return TafServiceConfig.USE_TEST_ENVIRONMENT ? rttTestHostType2 : rttHostType2;
        }
        else {
            return rttHostType2;
        }
    }

    private static String getRoutesHost() {
        // Both branches return the same host, so route URLs match in test and production.
        return TafServiceConfig.USE_TEST_ENVIRONMENT ? "routes.example" : "routes.example";
    }

    public static String CAMERA_STREET_HOST() {
        return TafServiceConfig.USE_TEST_ENVIRONMENT ?"test-data.example/cameraspic/":"data.example/cameraspic/";
    }

    /**
     * Four %s placeholders, filled in order for the start pair and then the dest pair.
     */
    public static String DISTANCE_SVC = "http://nav.example/?&s=3&qt=navtime&start=%s,%s&dest=%s,%s&cond=3&from";
    /**
     * Calls NAV_SVC_HOST during class initialization, so this URL and DOWNLOAD_CAMERA_STREET_HOST
     * below stay fixed to the flag's value at load.
     */
    public static String POI_SEARCH_URL = NAV_SVC_HOST() + "/?qt=snsnav&s=2&mt=2&fm=1";
    public static String POIDOT_SVC = "http://" + getRoutesHost() + "/?qt=synmks&s=2&fm=1&mp=70&enable_xp=1";
    public static String DOWNLOAD_CAMERA_STREET_HOST = "http://" + CAMERA_STREET_HOST();
    public static String STREET_CAMERA_HOST = "http://site.example/#";
    public static String SERVER_URL_STREET_VIEW = "http://streetview.example/xf?output=json&cb=QQMapLoader.StreetXF";
    public static String SERVER_URL_STREET_VIEW_CITY = "http://streetview.example/mobile_cfg?output=json";
    /**
     * Two %s placeholders, filled in order for c and then wd.
     */
    public static String SERVER_URL_SUGGESTION = "http://routes.example/?qt=sg&s=5&c=%s&tp=3&wd=%s&output=json";

    // 公用API
    private static String getUserHost() {
        return TafServiceConfig.USE_TEST_ENVIRONMENT ? "203.0.113.3" : "user.example";
    }
    public static String USER_SVC_URL() { 
        return "http://" + getUserHost() + "/?s=2&fm=0";
    }
    public static String SERVER_URL_ANNO_SEARCH() {
        // Three %s placeholders, filled in order for wd, la and lo.
        return "http://" + getRoutesHost() + "/?qt=mbase&ver=1&s=2&fm=0&wd=%s&la=%s&lo=%s&output=jsonp&enable_xp=1&fm=1";
    }
    public static String URL_MULTIPLE_SEARCH() {
        return "http://" + getRoutesHost() + "/mreq/?";
    }

    // navigation API

    public static String NAV_SVC_HOST() {
        return TafServiceConfig.USE_TEST_ENVIRONMENT ? "http://demo.example/nav/" : "http://nav.example";
    }
    //算路，带有参数mt
    public static String SERVER_URL_PREFIX_NAV(){
        // Records the host before returning, so a later SERVER_URL_PREFIX_DRIVE_OUTWAY call uses
        // the host this request used.
        cachedNavHost =NAV_SVC_HOST();
        return NAV_SVC_HOST() + "/?qt=snsnav&s=2&fm=1&mt=2";
    }
    public static String SERVER_URL_PREFIX_DRIVE_OUTWAY(){
        // Uses the cached host if SERVER_URL_PREFIX_NAV has run; otherwise it reads the flag now.
        if (null != cachedNavHost) {
            return cachedNavHost + "/?qt=snsnav&s=2&fm=1";
        } else {
            return NAV_SVC_HOST() + "/?qt=snsnav&s=2&fm=1";
        }
    }
    // 沿途搜索（边走边搜）
    public static String CIRCUM_SEARCH_URL() {
        return "http://" + getRoutesHost() + "/?qt=rn&s=2&fm=1&st=0&enable_xp=1";
    }
    public static String SERVER_URL_PREFIX_SAT = "http://sat.example/sateTiles/";

    /**
     * Plain int constants passed to getServerUrlPrefixMapDownload and getRttHost; instances carry
     * no state.
     */
    public static class MapDataVersionType {
        public static final int NONE = 0;
        public static final int GAODE = 1;
        public static final int SIWEI = 2;

        public MapDataVersionType() {
        }
    }
}
