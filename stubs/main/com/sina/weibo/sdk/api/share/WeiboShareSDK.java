// Stand-in for the Weibo SDK (com.sina.weibo.sdk), a sign-in and share service that is not rebuilt:
// no Weibo client is installed here, so no request is sent and no answer comes back.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            public boolean registerApp() {
                return false;
            }

            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                return false;
            }

            public boolean sendRequest(Activity activity, BaseRequest request) {
                return false;
            }
        };
    }
}
