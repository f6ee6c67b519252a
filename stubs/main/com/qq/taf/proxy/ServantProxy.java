// Stand-in for the TAF library's ServantProxy (not served by any registry). A call is sent as a
// UniPacket named after the servant (the proxy class name without "PrxHelper") and the function,
// carrying the encoded arguments under "sBuffer", POSTed over HTTP to taf_url; the reply packet
// holds the return code under "" and the encoded reply fields under "sBuffer".
package com.qq.taf.proxy;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.ResponsePacket;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public abstract class ServantProxy {

    /** The WUP endpoint of the app's backend (TafServiceConfig.IXLADEX_URL). */
    protected String taf_url = "http://ixladex.3g.example/index.wup";
    private int hashKey;

    public ServantProxy taf_hash(int key) {
        hashKey = key;
        return this;
    }

    /** Sends the call and returns the encoded reply fields; a non-zero return code throws. */
    protected byte[] taf_invoke(String funcName, byte[] args, Map context, Map status) {
        ResponsePacket response = invoke(funcName, args);
        if (response.iRet != 0) {
            throw new RuntimeException("server returned " + response.iRet + " for " + funcName);
        }
        return response.sBuffer;
    }

    /** Sends the call on a new thread; the callback gets the reply by function name. */
    protected void taf_invokeAsync(final ServantProxyCallback callback, final String funcName,
            final byte[] args, Map context, Map status) {
        new Thread(new Runnable() {
            public void run() {
                ResponsePacket response;
                try {
                    response = invoke(funcName, args);
                } catch (RuntimeException e) {
                    response = new ResponsePacket();
                    response.iRet = -1;
                }
                callback._onDispatch(funcName, response);
            }
        }, "taf-" + funcName).start();
    }

    private ResponsePacket invoke(String funcName, byte[] args) {
        UniPacket request = new UniPacket();
        request.setRequestId(hashKey);
        request.setServantName(getClass().getSimpleName().replace("PrxHelper", ""));
        request.setFuncName(funcName);
        request.put("sBuffer", args);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(taf_url).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            OutputStream out = conn.getOutputStream();
            out.write(request.encode());
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                body.write(chunk, 0, n);
            }
            in.close();
            UniPacket reply = new UniPacket();
            reply.decode(body.toByteArray());
            ResponsePacket response = new ResponsePacket();
            response.iRet = (Integer) reply.get("");
            byte[] buffer = (byte[]) reply.get("sBuffer");
            response.sBuffer = buffer == null ? new byte[0] : buffer;
            return response;
        } catch (java.io.IOException e) {
            throw new RuntimeException("taf call " + funcName + " failed", e);
        }
    }
}
