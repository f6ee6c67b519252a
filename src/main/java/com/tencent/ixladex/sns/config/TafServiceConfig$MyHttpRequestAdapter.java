package com.tencent.ixladex.sns.config;

import android.util.Log;

import com.tencent.ixladex.net.HttpRequestAdapter;

import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class TafServiceConfig$MyHttpRequestAdapter implements HttpRequestAdapter {
    private boolean compress = false;
    private URL url;

    /**
     * A malformed URL is only logged. url then stays null, and the Host headers are left out of
     * every request.
     */
    public TafServiceConfig$MyHttpRequestAdapter(boolean compress, String url) {
        this.compress = compress;
        try {
            this.url = new URL(url);
        } catch (Exception e) {
            Log.e(TafServiceConfig.TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public HashMap<String, String> getRequestProperties() {
        // LinkedHashMap keeps the headers in insertion order and still fits the HashMap return
        // type.
        HashMap<String, String> headerFiledMap = new LinkedHashMap<String, String>();
        headerFiledMap.put("User-Agent", TafServiceConfig.IXLADEX_USER_AGENT);
        String host = null;
        if (this.url != null) {
            host = this.url.getHost();
        }
        if (host != null && !host.equals("")) {
            headerFiledMap.put("x-tx-host", host);
            headerFiledMap.put("Host", host);
        }
        headerFiledMap.put("Cache-Control", "no-cache");
        // With compress on, both gzip headers are sent together.
        if (this.compress) {
            headerFiledMap.put("QQ-S-ZIP", "gzip");
            headerFiledMap.put("Content-Encoding", "gzip");
        }
        return headerFiledMap;
    }
}
