/*
 * Decodes server replies whose JSON body holds an info object with an error code and, on success,
 * a detail object. getDetails returns the detail only when that code is 0, and getErrorCode
 * extracts the code itself. Both swallow encoding and JSON errors. The STATUS_ constants describe
 * session states, not reply codes, and two of them share values with error codes, so the two sets
 * must not be compared.
 */
package com.tencent.locationshare.parser;

import com.tencent.ixladex.util.JsonUtil;
import com.tencent.ixladex.util.LogUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationShareParser {
	public static final int RESULT_OK = 0;
    /**
     * 服务器未返回合法的协议
     */
    public static final int RESPONSE_ERROR = -2;
    /**
     * 请求参数错误
     */
    public static final int PARAM_ERROR = -3;
    /**
     * 该命令不适合对当前session使用
     */
    public static final int INVALID_STATE = -4;
    /**
     * session不存在，例如被删除
     */
    public static final int SESSION_NO_EXIST = -6;
    /**
     * imsi还没有注册
     */
    public static final int IMSI_NOT_EXIST = -7;
    /**
     * 相遇检测，确认session尚未相遇
     */
    public static final int SESSION_NO_MEET = -8;
    
    /***
     * 正在连往
     */
    public static final int STATUS_PENDING = -3;
    /**
     * 未连往
     */
    public static final int STATUS_DISCONNECT = -2;
    /***
     * 已连往，已相遇
     */
    public static final int STATUS_MEETING = 1;
    /**
     * 已连往，未相遇
     */
    public static final int STATUS_CONNECTED = 0;
    
    /**
     * Returns null for null bytes, an unknown charset, malformed JSON, a missing info, a non-zero
     * error or a missing detail.
     */
    public static JSONObject getDetails(byte[] responseBytes, String charset) {
    	JSONObject details = null;
    	try {
	    	if (responseBytes != null) {
	    		String jsonStr = new String(responseBytes, charset);
	    		LogUtil.i("jsonStr:"+jsonStr);
	    		//合法性检查
	    		JSONObject obj = new JSONObject(jsonStr);
	    		JSONObject info = obj.getJSONObject("info");
	    		boolean isOK = isInfoOk(info);
	    		if (isOK) {
	    			details = obj.getJSONObject("detail");
	    		}
	    	}
    	} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return details;
    }
    
    public static int getErrorCode(byte[] responseBytes, String charset) {
    	// Defaults to RESPONSE_ERROR (-2), which is returned for null bytes or any parse failure,
    	// such as a body without info.
    	int errorCode = RESPONSE_ERROR;
    	try {
    		
	    	if (responseBytes != null) {
	    		String jsonStr = new String(responseBytes, charset);
	    		LogUtil.i("getErrorCode:"+jsonStr);
	    		JSONObject obj = new JSONObject(jsonStr);
	    		JSONObject info = obj.getJSONObject("info");
	    		errorCode = JsonUtil.getInt(info, "error");
	    	}
    	} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return errorCode;
    }
    
    public static boolean isResultOK(byte[] responseBytes, String charset) {
    	
    	// True only when the extracted code is exactly RESULT_OK (0); parse failures give -2 and
    	// so false.
    	boolean isOK = RESULT_OK == getErrorCode(responseBytes, charset);
    	return isOK;
    }
    
    private static boolean isInfoOk(JSONObject info){
        int returnFlag = JsonUtil.getInt(info, "error");
        // Same zero test as RESULT_OK, applied to an info object that is already parsed.
        return returnFlag == 0;
    }
}
