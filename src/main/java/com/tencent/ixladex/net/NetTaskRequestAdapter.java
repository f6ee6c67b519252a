/*
 * Builds request headers from a NetTask: User-Agent always carries task.requestTag, and
 * Connection: Keep-Alive is added only when task.checkUser is set, with the LinkedHashMap keeping
 * that order.
 */
package com.tencent.ixladex.net;

import java.util.HashMap;
import java.util.LinkedHashMap;

class NetTaskRequestAdapter implements HttpRequestAdapter {
    final NetTask task;
    
    NetTaskRequestAdapter(NetTask task){
        this.task = task;
    }
    
    @Override
    public HashMap<String, String> getRequestProperties() {
        HashMap<String, String> prop_ = new LinkedHashMap<String, String>();
        prop_.put("User-Agent", task.requestTag);
        if (task.checkUser) {
            prop_.put("Connection", "Keep-Alive");
        }
        return prop_;
    }
}
