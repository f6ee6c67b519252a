// Stand-in for the Weibo SDK (com.sina.weibo.sdk): Weibo is never installed here, so every share is
// refused. Weibo's answer comes back only through an intent that handleWeiboResponse reads (extras
// "weibo.errCode" and "weibo.errMsg"); only the one who starts that intent (a test) can make one.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new NotInstalled();
    }

    private static class NotInstalled implements IWeiboShareAPI {
        public boolean registerApp() {
            return true;
        }

        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
            return false;
        }

        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || !intent.hasExtra("weibo.errCode")) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra("weibo.errCode", 0);
            response.errMsg = intent.getStringExtra("weibo.errMsg");
            handler.onResponse(response);
            return true;
        }
    }
}
