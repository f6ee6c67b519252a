/*
 * Sends an alarm change for a saved route to the "mod_route_alarm" function of the "subscribe"
 * servant and maps the reply to an error code for the listener. execute first sets the request's
 * on_off flag from whether alarm_day is empty, then encodes and posts the request. onResult keeps
 * its outcome in the resultCode field and resets it to -13 at the start of each callback, which is
 * the code for a transport or body failure. A converted server code gives 0 for success and -14
 * otherwise, and a success without res is also turned into -14.
 */
package com.tencent.ixladex.routefavorite.search;

import android.text.TextUtils;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.route_alarm_req_t;
import ixladex.route_alarm_res_t;
import ixladex.user_login_t;

public class ModRouteAlarm extends NetUser {
    ModRouteAlarmOnResult resultListener;
    /**
     * Holds -13 until a server return code is converted. Failure branches pass on whatever it
     * holds at that moment.
     */
    int resultCode = -13;

    public ModRouteAlarm(ModRouteAlarmOnResult listener) {
        this.resultListener = listener;
    }

    public void execute(user_login_t userInfo, route_alarm_req_t req) {

        try {
            // An empty or null alarm_day means the alarm is off: the day is replaced by two spaces
            // and on_off is set to 0. Any nonempty day sets on_off to 1. The caller's request
            // object is changed in place.
            if(TextUtils.isEmpty(req.alarm_day)){
                req.alarm_day = "  ";
                req.on_off = 0;
            }else{
                req.on_off = 1;
            }
            UniPacket pack = new UniPacket();
            pack.setEncodeName("UTF-8");

            pack.setRequestId(9001);

            pack.setServantName("subscribe");
            pack.setFuncName("mod_route_alarm");

            pack.put("user_info", userInfo);
            pack.put("req", req);
            // Logs the full login info and request through their string forms.
            Log.d("subdebug", "modroutealarm: " + userInfo + "\n" + req);
            byte[] data = pack.encode();

            setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
            sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data, false, false);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    // 0 stays 0 (success), every other server code maps to -14
    private int convertResultCode(int ret) {
        int result = 0;
        switch (ret) {
        case 0:
            result = 0;
            break;

        default:
            result = -14;
            break;
        }
        return result;
    }

    @Override
    public void onResult(int result, byte[] buffer, String debug) {
        if (resultListener != null) {
            try {
                Log.d("subdebug", "ModRouteAlarm result:" + result);
                // Reset on each callback so that a code left by an earlier response on this
                // instance does not carry into this one.
                resultCode = -13;
                if (result == 0 && buffer != null) {
                    UniPacket pack = new UniPacket();
                    pack.setEncodeName("UTF-8");
                    pack.decode(buffer);
                    // An absent return code is treated as 0, that is, success.
                    int ret = 0;
                    Integer r = (Integer) pack.get("");
                    if (r != null) {
                        ret = r;
                    }
                    resultCode = convertResultCode(ret);

                    route_alarm_res_t rsp = (route_alarm_res_t) pack.get("res");
                    if (rsp != null) {
                        resultListener.OnModRouteAlarmResult(resultCode, rsp);
                    } else {
                        // A success code without a res object is downgraded to -14, so 0 reaches
                        // the listener from here only together with a response. For example, ret 0
                        // with no res gives -14 with null.
                        if (resultCode == 0) {
                            resultCode = -14;
                        }
                        resultListener.OnModRouteAlarmResult(resultCode, null);
                    }
                } else {
                    resultListener.OnModRouteAlarmResult(resultCode, null);
                }
            } catch (Exception e) {
                // The listener gets whatever resultCode held when the exception occurred. That is
                // -13 if decoding failed, or the converted code if a later step threw.
                e.printStackTrace();
                resultListener.OnModRouteAlarmResult(resultCode, null);
            }
        }
    }

    public interface ModRouteAlarmOnResult {

        /**
         * 
         * @param errorCode 错误码
         * @param res 提醒修改结果
         */
        public void OnModRouteAlarmResult(int errorCode, route_alarm_res_t res);
    }
}
