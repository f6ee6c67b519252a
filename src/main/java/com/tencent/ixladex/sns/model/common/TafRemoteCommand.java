/*
 * Base for commands that send an encoded UniPacket by HTTP POST and decode a UniPacket reply into
 * a Result. Subclasses build the request in packetRequest and read the reply in unpacketRespond.
 * execute calls prepareData to collect the location, user account and login, then encodes,
 * optionally compresses and posts the packet. onResult decodes the reply, reads the return code
 * stored under the empty key and reports to the callback. doOBDExecute follows the same steps
 * through doOBDGetOrPost and returns the Result directly, or null on failure. funcName,
 * httpReturnCode and tafReturnCode are shared by these paths and by reportFailure, which, like
 * reportBeaconEvent, sends statistics events.
 */
package com.tencent.ixladex.sns.model.common;

import com.qq.jce.wup.UniPacket;
import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyCompress;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.statistics.UsingStatistics;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.SystemUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import ixladex.user_login_t;

public abstract class TafRemoteCommand<Param, Result> extends NetUser {

    private static final String                          TAG                              = TafRemoteCommand.class.getSimpleName();

    /**
     * A beaconEventType equal to this sentinel turns reportBeaconEvent into a no-op.
     */
    public static final int     DEFAULT_EVENT_TTYPE = -1;

    /**
     * Both return-code fields start at this value. Until a reply sets them, reportFailure
     * therefore sends net_error=-99 and return=-99, because neither is 0.
     */
    public static int                   NO_RETURN_CODE                   = -99;

    /** 当前命令字的名称 */
    private String                                       funcName                         = null;

    private int beaconEventType = DEFAULT_EVENT_TTYPE;

    /** 当前的回调类 */
    protected TafRemoteCommandCallback<Param, Result>    callback                         = null;

    /** 该请求是否需要用户信息 */
    private boolean                                      needUserAccount                  = false;

    /** 该请求是否需要位置信息 */
    private boolean                                      needLocation                     = false;

    /** 当前的用户信息 */
    private UserAccount                                  userAccount                      = null;

    /** 当前的用户登录信息 */
    private user_login_t                                 userLogin                        = null;

    /** 当前的位置信息 */
    private LocationResult                               location                         = null;

    /** 返回包，是否包含在另一处登录的字段 */
    private boolean                                      respondContainLoginedAtAnotherPlace = false;

    /** 请求返回码 */
    private int                                          httpReturnCode                   = NO_RETURN_CODE;

    /**
     * Stays NO_RETURN_CODE until onResult or doOBDExecute stores the code read from a decoded
     * reply.
     */
    private int                                          tafReturnCode                    = NO_RETURN_CODE;

    public TafRemoteCommand() {

    }

    public void setEventTypeForBeacon(final int eventType) {
        this.beaconEventType = eventType;
    }

    public TafRemoteCommandCallback<Param, Result> getCallback() {
        return callback;
    }

    public void setCallback(
            final TafRemoteCommandCallback<Param, Result> callback) {
        this.callback = callback;
    }

    public boolean isRespondContainLoginedAtAnotherPlace() {
        return respondContainLoginedAtAnotherPlace;
    }

    public void setRespondContainLoginedAtAnotherPlace(
            boolean respondContainLoginedAtAnotherPlace) {
        this.respondContainLoginedAtAnotherPlace = respondContainLoginedAtAnotherPlace;
    }

    public boolean isNeedUserAccout() {
        return needUserAccount;
    }

    public void setNeedUserAccout(boolean needUserInfo) {
        this.needUserAccount = needUserInfo;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public LocationResult getLocation() {
        return location;
    }

    public void setLocation(LocationResult location) {
        this.location = location;
    }

    public boolean isNeedLocation() {
        return needLocation;
    }

    public void setNeedLocation(boolean needLocation) {
        this.needLocation = needLocation;
    }

    /**
     * Each call stamps platform, channel and current network type onto the stored login object
     * itself. It returns null until prepareData or setUserLogin has supplied one.
     */
    public user_login_t getUserLogin() {
        if (userLogin != null) {
            userLogin.pf = "android";
            userLogin.fr = UsingStatistics.instance.getChannel();
            userLogin.nettp = SystemUtil.getNetworkType();
        }
        return userLogin;
    }

    public void setUserLogin(user_login_t userLogin) {
        this.userLogin = userLogin;
    }

    /**
     * 准备数据，准备成功时返回true
     * */
    public boolean prepareData() {
        // 获取经纬度信息
        location = LocationShareMgr.getInstance().getMyLastLocationResult();
        // When a location is required but none is known and a callback is set, the callback gets
        // onGetLocationFail and then onPreExecute with GET_LOCATION_FAIL, and preparation stops.
        if (location == null && isNeedLocation()) {
            if (callback != null) {
                callback.onGetLocationFail();
                callback.onPreExecute(
                        TafRemoteCommandReturnCase.GET_LOCATION_FAIL, null);
                return false;
            }
        } else {
            this.setLocation(location);
        }

        // Account preparation needs both an account and a login derived from it. Either one
        // missing fires onGetUserAccountFail and onPreExecute with GET_USER_ACCOUNT_FAIL.
        if (isNeedUserAccout()) {
            userAccount = UserAccountManager.getUserAccount();
            if (userAccount == null) {
                if (callback != null) {
                    callback.onGetUserAccountFail();
                    callback.onPreExecute(
                            TafRemoteCommandReturnCase.GET_USER_ACCOUNT_FAIL,
                            null);
                    return false;
                }
            } else {
                this.setUserAccount(userAccount);

                this.setUserLogin(UserAccountManager.getUserLogin(userAccount));
                if (this.userLogin == null) {
                    callback.onGetUserAccountFail();
                    callback.onPreExecute(
                            TafRemoteCommandReturnCase.GET_USER_ACCOUNT_FAIL, null);
                    return false;
                }
                // 将自己的位置信息写入user_login中
                if (location != null) {
                    // X receives longitude and Y receives latitude.
                    this.userLogin.setX(location.longitude);
                    this.userLogin.setY(location.latitude);
                }
            }
        }
        // Reaching true means packetRequest can use the account, login and location fields that
        // this command asked for.
        return true;
    }

    /**
     * Used both as the POST target and as input to the header adapter, so an override changes
     * both.
     */
    public String getUrl() {
        return TafServiceConfig.IXLADEX_URL();
    }

    public String getCharEncode() {
        return "UTF-8";
    }

    /**
     * 获取当前命令的标识
     * */
    public String getCmdTag() {
        // Only used as a prefix in onResult's log line.
        return "Unknown Cmd Tag";
    }

    /**
     * 打包请求包
     * */
    public abstract UniPacket packetRequest();

    /**
     * 解包返回包
     * */
    public abstract Result unpacketRespond(final UniPacket respond);

    /**
     * 请论是否需要压缩，当前默认都是不需要进行压缩
     * */
    public boolean needCompress() {
        // When overridden to true, execute passes the encoded packet through MyCompress and tells
        // the header adapter that the body is compressed.
        return false;
    }

    /**
     * prepareData must run before packetRequest because subclasses build the packet from the
     * account, login and location it fills in. funcName is captured before encoding so that later
     * failure reports name the request.
     */
    public void execute() {
        try {
            // 没有数据可以供打包请求用
            if (!prepareData()) {
                // On a first run funcName is still null here, so reportFailure sends request
                // "null".
                reportFailure("taf_fail_request_type");
                return;
            }

            UniPacket uniPacket = packetRequest();
            if (uniPacket == null) {
                reportFailure("taf_fail_request_type");
                return;
            }

            // 获取打包请求的命令字
            funcName = uniPacket.getFuncName();
            byte[] encodedPkt = uniPacket.encode();

            if (needCompress()) {
                Log.d(TAG, "encodedPkt Compressing...");
                encodedPkt = MyCompress.compress(encodedPkt);
            }

            // A new adapter is built on each call from the compression flag and the URL.
            this.setHttpHeaderFieldsAdapter(new TafServiceConfig.MyHttpRequestAdapter(
                    this.needCompress(), this.getUrl()));
            // The reply to this post is handled in onResult.
            this.sendPostRequest(this.getUrl(), "sosomap ixladex", encodedPkt, false, false);
        } catch (Exception e) {
            reportFailure("taf_fail_request_type");
            Log.e(TAG, Log.getStackTraceString(e));
            if (callback != null) {
                callback.onPostExecute(TafRemoteCommandReturnCase.EXECUTE_FAIL,
                        null);
            }
        }

    }

    public int getHttpReturnCode() {
        return httpReturnCode;
    }

    public int getTafReturnCode() {
        return tafReturnCode;
    }
    
    @Override
    public void onResult(final int returnCode, final byte[] byteData,
            final String encode) {
        Log.d(TAG,
                getCmdTag() + ": call onResult, returnCode=" + returnCode
                        + ", data length="
                        + (byteData != null ? byteData.length : -1));

        // Stored first so that every report made later in this call carries the network code.
        this.httpReturnCode = returnCode;

        if (returnCode == 0 && byteData != null) {
            
            try {
                UniPacket uniPacket = new UniPacket();
                uniPacket.setEncodeName(this.getCharEncode());
                uniPacket.decode(byteData);
    
                int ret = NO_RETURN_CODE;
                try {
                    // If the return code is missing or not an Integer, ret stays -99. That value
                    // is non-zero, so it is then handled as a server error with
                    // onRespondError(-99).
                    ret = (Integer) uniPacket.get("");
                } catch (Exception e) {
                    reportFailure("taf_fail_return_type");
                }
                Log.d(TAG, "ret=" + ret);
                tafReturnCode = ret;
                if (ret != 0) {
                    callback.onRespondError(ret);
                    callback.onPostExecute(
                            TafRemoteCommandReturnCase.SERVER_RESPOND_ERROR, null);
                    reportFailure("taf_fail_return_type");
                    
                    // Codes 100 and 101 are reported as "Search_100" and "Search_101", and any
                    // other code as "Server_<code>", for example "Server_5".
                    if (ret == 100 || ret == 101) {
                        reportBeaconEvent("Search_" + ret, false);
                    } else {
                        reportBeaconEvent("Server_" + ret, false);
                    }
                    return;
                }
    
                // Exceptions thrown by the subclass while unpacking fall into the catch below and
                // are reported as SREVER_RESPOND_EXCEPTION.
                Result result = unpacketRespond(uniPacket);
                if (callback != null) {
                    callback.onPostExecute(
                            TafRemoteCommandReturnCase.SERVER_SUCCESS, result);
                    // The success beacon is sent only when a callback is present.
                    reportBeaconEvent("", true);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onRespondException();
                    callback.onPostExecute(
                            TafRemoteCommandReturnCase.SREVER_RESPOND_EXCEPTION,
                            null);
                }
                reportFailure("taf_fail_data_analysis_type");
                reportBeaconEvent("Jce", false);
                Log.e(TAG, Log.getStackTraceString(e));
                Log.d(TAG, "data len=" + byteData.length);
                Log.d(TAG, "decode UniPacket exception=" + e.getMessage());

                // In simulation mode the raw reply bytes are written to a file named by the
                // current millisecond under the app data path plus "taf_data/". The path is then
                // toasted.
                if (NavSimulate.IS_ENABLE_SIMULATE()) {
                    String filePath = QStorageManager.getInstance()
                            .getAppDataDir().getAbsolutePath()
                            + "taf_data/";
                    (new File(filePath)).mkdirs();
                    filePath += System.currentTimeMillis() + ".dat";
                    try {
                        BufferedOutputStream os = new BufferedOutputStream(
                                new FileOutputStream(filePath));
                        os.write(byteData);
                        os.flush();
                        os.close();
                        // The toast is posted with runOnUiThread, because Android views may only
                        // be touched from the UI thread.
                        MapActivity.getInstance().runOnUiThread(
                                new TafErrorLogToast(this, filePath));
                    } catch (Exception e2) {
                        Log.e(TAG, "", e2);
                    }
                }
            }
        } else {
            // Reached for a non-zero network code or a null body. The beacon code is "Net_" plus
            // the HTTP code, for example "Net_3".
            if (callback != null) {
                callback.onNoRespond();
                callback.onPostExecute(
                        TafRemoteCommandReturnCase.SERVER_NO_RESPOND, null);
            }
            reportFailure("taf_fail_network_type");
            reportBeaconEvent("Net_" + httpReturnCode, false);
        }

       
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Synchronous counterpart of execute that returns the unpacked Result, or null on any failure.
     * Apart from prepareData's hooks it calls no callback and sends no beacon events, and it uses
     * the fixed header adapters instead of building one.
     */
    public Result doOBDExecute() {
        Result result = null;
        try {
            // 没有数据可以供打包请求用
            if (!prepareData()) {
                reportFailure("taf_fail_request_type");
                return result;
            }

            UniPacket uniPacket = packetRequest();
            if (uniPacket == null) {
                reportFailure("taf_fail_request_type");
                return result;
            }

            // 获取打包请求的命令字
            funcName = uniPacket.getFuncName();
            byte[] encodedPkt = uniPacket.encode();
            Log.d("obdtrace", "FuncName-->" + uniPacket.getFuncName());

            if (needCompress()) {
                Log.d(TAG, "encodedPkt Compressing...");
                encodedPkt = MyCompress.compress(encodedPkt);
            }
            if (needCompress()) {
                this.setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER_WITH_COMPRESS);
            } else {
                this.setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
            }

            try {
                byte[] returnData = doOBDGetOrPost(false, this.getUrl(),
                        "sosomap ixladex", encodedPkt, false, false);
                if (returnData != null) {
                    // Starts at -1 here instead of -99. An unreadable return code therefore also
                    // fails the ret != 0 check and leaves the result null.
                    int ret = -1;
                    UniPacket uniPacketRet = new UniPacket();
                    uniPacketRet.setEncodeName(this.getCharEncode());
                    uniPacketRet.decode(returnData);

                    try {
                        ret = (Integer) uniPacketRet.get("");
                    } catch (Exception e) {
                        reportFailure("taf_fail_return_type");
                    }
                    tafReturnCode = ret;
                    // A non-zero server code is only tracked as a statistic, and null is returned.
                    if (ret != 0) {
                        reportFailure("taf_fail_return_type");
                    } else {
                        Log.d("obdtrace", "doOBDExecute...success");
                        try {
                            result = unpacketRespond(uniPacketRet);
                        } catch (Exception e) {
                            reportFailure("taf_fail_data_analysis_type");
                        }
                    }
                } else {
                    reportFailure("taf_fail_network_type");
                }
            } catch (Exception e) {
                reportFailure("taf_fail_data_analysis_type");
            }
        } catch (Exception e) {
            reportFailure("taf_fail_request_type");
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return result;
    }

    @Override
    public void cancelOBDExecute() {
        super.cancelOBDExecute();
    }
    
    /**
     * Sends one TAF_RESPONE_FAIL event with user id, device id, request name and failure type.
     * net_error and return are added only when non-zero. For example, a network failure with code
     * 2 before any decode sends net_error=2 and return=-99. A null funcName is replaced by the
     * text "null" for later reports too.
     */
    private void reportFailure(String failed_type) {
        if(funcName == null) {
            funcName = "null";
        }
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("user_id",
                "" + UserAccountManager.getInstance().getUID());
        param.put("imei", SystemUtil.getDeviceId());
        param.put("request", funcName);
        param.put("failed_type", failed_type);
        if (httpReturnCode != 0) {
            param.put("net_error", "" + httpReturnCode);
        }
        if (tafReturnCode != 0) {
            param.put("return", "" + tafReturnCode);
        }
        StatServiceUtil.trackEvent(
                StatisticsKey.TAF_RESPONE_FAIL,
                param);
    }

    /**
     * Runs only when setEventTypeForBeacon has given a type other than -1. Success is sent with no
     * parameters, and failure with param_FailCode set to the given code.
     */
    private void reportBeaconEvent(String failCode, boolean result) {
        if (beaconEventType !=  DEFAULT_EVENT_TTYPE) {
            if (result) {
                StatServiceUtil.trackEvent(beaconEventType, result, null);
            } else {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("param_FailCode", failCode);
                StatServiceUtil.trackEvent(beaconEventType, result, params);
            }
        }
    }

    /**
     * onPreExecute is called only by prepareData, with a failure state and a null param.
     * onPostExecute receives the final state and, only on SERVER_SUCCESS, a result. The other
     * hooks are empty defaults fired just before one of these two calls.
     */
    public abstract static class TafRemoteCommandCallback<Param, Result> {

        public void onRespondException() {

        }

        public void onNoRespond() {

        }

        public void onRespondError(int errorCode) {

        }

        public void onGetUserAccountFail() {

        }

        public void onGetLocationFail() {

        }

        public abstract void onPreExecute(String state, Param param);

        public abstract void onPostExecute(String state, Result result);
    }

    /**
     * States passed as the first argument of onPreExecute and onPostExecute.
     */
    public static class TafRemoteCommandReturnCase {

        public static final String	EXECUTE_FAIL			= "EXECUTE_FAIL";

        public static final String	SERVER_RESPOND_ERROR = "SERVER_RESPOND_ERROR";

        public static final String	SERVER_SUCCESS = "SERVER_SUCCESS";

        public static final String	SERVER_NO_RESPOND = "SERVER_NO_RESPOND";

        public static final String	SREVER_RESPOND_EXCEPTION = "SREVER_RESPOND_EXCEPTION";

        public static final String PREPARE_PACKET_SUCCESS	= "PACKET_SUCCESS";

        public static final String	GET_USER_ACCOUNT_FAIL = "GET_USER_ACCOUNT_FAIL";

        public static final String	GET_LOCATION_FAIL = "GET_LOCATION_FAIL";
    }
}
