/*
 * Sends a GET request built from a base URL and a map of string parameters, then turns the reply
 * into a JSONObject and hands it to a callback. The caller creates the command with a URL, adds
 * parameters, sets a callback and calls execute. The reply comes back through the NetUser override
 * onResult. If needDecompress is set, onResult inflates the bytes and reads them fully. It then
 * decodes them with the given charset and parses the JSON, and getErrorCode checks it for an error
 * code. The outcome is passed to onPostExecute as one of the HttpJsonRemoteCommandReturnCase
 * strings, after a more specific hook where one applies.
 */
package com.tencent.ixladex.sns.model.common;

import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.InflaterInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonRemoteCommand extends NetUser {

    private static final String                 TAG       = HttpJsonRemoteCommand.class.getSimpleName();

    protected HttpJsonRemoteCommandCallback     callback  = null;

    private SendType                            sendType  = SendType.GET;

    private String                              url;

    private HashMap<String, String>             parameters;

    /**
     * Defaults to true, so replies are read through InflaterInputStream and must be a zlib-wrapped
     * deflate stream unless a caller switches this off.
     */
    private boolean                             needDecompress = true;

    public HttpJsonRemoteCommand(final String url) {
        this.url = url;
        parameters = new HashMap<String, String>();
    }

    public HttpJsonRemoteCommandCallback getCallback() {
        return callback;
    }

    public void setCallback(final HttpJsonRemoteCommandCallback callback) {
        this.callback = callback;
    }

    public SendType getSendType() {
        return sendType;
    }

    public void setSendType(final SendType sendType) {
        this.sendType = sendType;
    }

    /**
     * Both key and value are stored through toString, so a null key or value throws
     * NullPointerException. A repeated key replaces the earlier value.
     */
    public void addParameter(final Object key, final Object value) {
        parameters.put(key.toString(), value.toString());
    }

    /**
     * Pairs are joined with "&" in HashMap iteration order, not insertion order, and are inserted
     * unencoded. For example, {a=1, b=2} can give "a=1&b=2" or "b=2&a=1", and an empty map gives
     * "".
     */
    private String buildQueryString() {
        String queryString = "";
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (queryString.length() > 0) {
                queryString = queryString + "&";
            }
            queryString = queryString + entry.getKey() + "=" + entry.getValue();
        }
        return queryString;
    }

    public void execute() {
        if (getSendType() == SendType.GET) {
            // The query string is always followed by "&fm=1". With no parameters the URL ends in
            // "?&fm=1".
            String urlStrWithQS = url + "?" + buildQueryString() + "&fm=1";
            Log.d(TAG, "url=" + urlStrWithQS);
            sendGetRequest(urlStrWithQS, "sosomap ixladex",true);
        } else if (getSendType() == SendType.POST) {
        }
    }

    @Override
    public void onResult(final int returnCode, final byte[] data, final String encode) {
        Log.d(TAG, "call onResult, isResultOK=" + returnCode);
        // Only a zero return code with a non-null body counts as a reply; anything else goes to
        // the no-respond branch below.
        if (returnCode == 0 && data != null) {
            InputStream is = null;
            try {
                // An empty body skips parsing and falls through to the exception path below the
                // block.
                if(data != null && data.length != 0) {
                    
                    if (needDecompress) {
                        is = new InflaterInputStream(
                                new ByteArrayInputStream(data));
                    } else {
                        is = new ByteArrayInputStream(data);
                    }

                    // The reply is read in chunks of up to 1024 bytes, and each chunk is appended
                    // by allocating a new array and copying both parts. For example, 2500 decoded
                    // bytes are read as 1024, 1024 and 452, ending with src of length 2500.
                    byte[] src = new byte[0];
                    int size = 1024;
                    byte[] buffer = new byte[size];
                    int len = 0;
                    int totalLen = 0;
                    while ((len = is.read(buffer)) > 0) {
                        byte[] dst = new byte[totalLen + len];
                        System.arraycopy(src, 0, dst, 0, src.length);
                        System.arraycopy(buffer, 0, dst, src.length, len);
                        src = dst;
                        totalLen = totalLen + len;
                    }

                    // The charset comes from the caller of onResult. An unknown charset name
                    // throws UnsupportedEncodingException, which lands in the catch block.
                    String dataStr = new String(src, encode);
                    Log.d(TAG, "dataStr=" + dataStr);
                    JSONObject jsonData = new JSONObject(dataStr);

                    int errorCode = getErrorCode(jsonData);
                    // A non-zero info.error fires onRespondError with that code and then
                    // onPostExecute with a null result.
                    if (errorCode != 0) {
                        // 解析出错误代码，代表有错误
                        callback.onRespondError(errorCode);
                        callback.onPostExecute(
                                HttpJsonRemoteCommandReturnCase.SERVER_RESPOND_ERROR,
                                null);
                        return;
                    }
                    callback.onPostExecute(
                            HttpJsonRemoteCommandReturnCase.SERVER_SUCCESS,
                            jsonData);
                    return;
                }
                
                callback.onRespondException();
                callback.onPostExecute(
                        HttpJsonRemoteCommandReturnCase.SREVER_RESPOND_EXCEPTION,
                        null);
            } catch (Exception e) {
                if (callback != null) {
                    callback.onRespondException();
                    callback.onPostExecute(
                            HttpJsonRemoteCommandReturnCase.SREVER_RESPOND_EXCEPTION,
                            null);
                }
                Log.e(TAG, Log.getStackTraceString(e));
                Log.d(TAG, "data len=" + data.length);
            } finally {
                // The stream is closed on every path through the try, and errors from close are
                // ignored.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        
                    }
                }
            }
        } else {
            if (callback != null) {
                callback.onNoRespond();
                callback.onPostExecute(
                        HttpJsonRemoteCommandReturnCase.SERVER_NO_RESPOND,
                        null);
            }
        }
    }

    public boolean isNeedDecompress() {
        return needDecompress;
    }

    public void setNeedDecompress(boolean needDecompress) {
        this.needDecompress = needDecompress;
    }

    /**
     * Returns 0 when "info" or "info.error" is absent. For example, {"info":{"error":5}} gives 5.
     * It throws JSONException when "info" is not an object or "error" is not an int.
     */
    public int getErrorCode(JSONObject data) throws JSONException {
        int errorCode = 0;
        if (data.has("info")) {
            JSONObject info = data.getJSONObject("info");
            if (info.has("error")) {
                errorCode = info.getInt("error");
            }
        }
        return errorCode;
    }

    /**
     * onPostExecute is the only abstract hook. The other hooks are empty defaults that onResult
     * calls just before it, so a subclass overrides only the failures it cares about.
     */
    public abstract static class HttpJsonRemoteCommandCallback {

        public void onRespondException() {

        }

        public void onNoRespond() {

        }

        public void onRespondError(int errorCode) {

        }

        public abstract void onPostExecute(String state, JSONObject resultData);
    }

    /**
     * These strings are passed as the state argument of onPostExecute.
     */
    public static class HttpJsonRemoteCommandReturnCase {

        public static final String	SERVER_RESPOND_ERROR = "SERVER_RESPOND_ERROR";

        public static final String	SERVER_SUCCESS = "SERVER_SUCCESS";

        public static final String	SERVER_NO_RESPOND = "SERVER_NO_RESPOND";

        public static final String	SREVER_RESPOND_EXCEPTION = "SREVER_RESPOND_EXCEPTION";
    }

    public enum SendType {

        NONE, GET, POST;
    }
}
