package com.tencent.ixladex.util;

import android.content.Context;

import com.tencent.ixladex.OldMapApi;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.net.NetUser;

/**
 * Turns the key of a short map link back into the link it stands for: the short-link service
 * answers a GET of the key with the original link as text. The observer gets 0 and
 * {key, original link, its query} on success, after the link screen that asked has handled the
 * original link; 1 when the request fails or the answer is empty.
 */
public class ShortUrlUtil {

    static final String SHORT_URL_SERVICE = "http://map.soso.com/?l=";

    public static void requestOriginalParams(final Context context, final String key, final Observer observer,
            boolean isRetry) {
        NetUser user = new NetUser() {
            @Override
            public void onResult(int errorCode, byte[] data, String charset) {
                String link = null;
                try {
                    if (errorCode == 0 && data != null) {
                        link = new String(data, charset == null ? "UTF-8" : charset).trim();
                    }
                } catch (Exception e) {
                    link = null;
                }
                if (StringUtil.isEmpty(link)) {
                    observer.onResult(1, null);
                    return;
                }
                // The link the key stands for is handled like one given directly; the observer then
                // closes the link screen.
                if (context instanceof OldMapApi) {
                    ((OldMapApi) context).apiProcess(link);
                }
                int query = link.indexOf('?');
                observer.onResult(0, new Object[] {key, link, query < 0 ? "" : link.substring(query + 1)});
            }
        };
        user.sendGetRequest(SHORT_URL_SERVICE + key, "shorturl", isRetry);
    }
}
