/*
 * Header source for requests tied to a NetUser: userAgent becomes User-Agent, and Connection:
 * Keep-Alive is added only when keepAlive is true, the same headers NetTaskRequestAdapter builds
 * but from values passed in directly.
 */
package com.tencent.ixladex.net;

import java.util.HashMap;
import java.util.LinkedHashMap;

class UserRequestAdapter implements HttpRequestAdapter {
    final NetUser user;
    final String userAgent;
    final boolean keepAlive;
    
    UserRequestAdapter(NetUser user, String userAgent, boolean keepAlive){
        this.user = user;
        this.userAgent = userAgent;
        this.keepAlive = keepAlive;
    }
    
    @Override
    public HashMap<String, String> getRequestProperties() {
        HashMap<String, String> prop_ = new LinkedHashMap<String, String>();
        prop_.put("User-Agent", userAgent);
        if (keepAlive) {
            prop_.put("Connection", "Keep-Alive");
        }
        return prop_;
    }

}
