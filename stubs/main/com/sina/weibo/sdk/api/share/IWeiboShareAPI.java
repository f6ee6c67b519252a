// Stand-in for the Weibo SDK (com.sina.weibo.sdk): the share API.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();

    /** Hands the share to the Weibo app; false when it cannot. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

    /** Passes Weibo's answer carried by the intent to the handler; false when it carries none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
