// Stand-in for the TAF library's ServantProxyCallback (not served by any registry): receives the
// reply of an asynchronous servant call by function name.
package com.qq.taf.proxy;

import com.qq.taf.ResponsePacket;

public abstract class ServantProxyCallback {

    public abstract int _onDispatch(String sFuncName, ResponsePacket response);
}
