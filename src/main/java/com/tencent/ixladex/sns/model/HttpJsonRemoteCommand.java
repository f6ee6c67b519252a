/*
 * Builds a GET request from collected parameters, sends it through the inherited NetUser
 * sendGetRequest, and turns the byte reply handed to onResult into a JSONObject delivered to a
 * callback. onResult optionally inflates the bytes, decodes them with the given encoding, parses
 * JSON and reads info.error. Each outcome ends in onPostExecute with one of four
 * HttpJsonRemoteCommandReturnCase strings; the non-success outcomes first call their specific
 * hook. Results reach the caller only through the callback, so set it before execute.
 */
package com.tencent.ixladex.sns.model;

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
	private static final String TAG = HttpJsonRemoteCommand.class
			.getSimpleName();
	protected HttpJsonRemoteCommandCallback callback = null;
	private String url;
	private SendType sendType = SendType.GET;
	private HashMap<String, String> parameters = new HashMap<String, String>();

	/**
	 * When true, which is the default, onResult reads the body as zlib-wrapped deflate data and
	 * inflates it before decoding the text.
	 */
	private boolean needDecompress = true;

	public HttpJsonRemoteCommand(String url) {
		this.url = url;
	}

	public HttpJsonRemoteCommandCallback getCallback() {
		return callback;
	}

	public void setCallback(HttpJsonRemoteCommandCallback callback) {
		this.callback = callback;
	}

	public SendType getSendType() {
		return sendType;
	}

	public void setSendType(SendType sendType) {
		this.sendType = sendType;
	}

	/**
	 * Both arguments go through toString, so a null key or value throws NullPointerException; a
	 * repeated key replaces the earlier value.
	 */
	public void addParameter(Object key, Object value) {
		parameters.put(key.toString(), value.toString());
	}

	/**
	 * Joins the entries as key=value with & between them, in HashMap iteration order and with no
	 * encoding, e.g. {a=1, b=2} may give "a=1&b=2" or "b=2&a=1"; with no entries it returns "".
	 */
	private String buildParameterString() {
		String str = "";
		for (Map.Entry<String, String> parameter : parameters.entrySet()) {
			if (str.length() > 0) {
				str += "&";
			}
			str += parameter.getKey() + "=" + parameter.getValue();
		}
		return str;
	}
	
	

	public void execute() {
		if (getSendType() == SendType.GET) {
			// With no parameters this gives url + "?&fm=1"; with a=1 it gives url?a=1&fm=1.
			String URL = url + "?" + buildParameterString();
			URL += "&fm=1";
			Log.d(TAG, "url=" + URL);
			sendGetRequest(URL, "sosomap ixladex", true);
		} else if (getSendType() == SendType.POST) {

		}
	}

	/**
	 * Only a status of 0 with a non-null array counts as a reply; anything else reports
	 * SERVER_NO_RESPOND. An empty array, and any exception from inflating, decoding, parsing or
	 * the callback itself, reports SREVER_RESPOND_EXCEPTION.
	 */
	@Override
	public void onResult(int isResultOK, byte[] obj, String encoding) {
		Log.d(TAG, "call onResult, isResultOK=" + isResultOK);
		if (isResultOK == 0 && obj != null) {
			InputStream is = null;
			try {
				if (obj != null && obj.length != 0) {

					byte[] dst = new byte[0];

					if (isNeedDecompress()) {
						is = new InflaterInputStream(new ByteArrayInputStream(
								obj));
					} else {
						is = new ByteArrayInputStream(obj);
					}

					byte[] buffer = new byte[1024];
					int len = 0;
					int all = 0;
					// Reads 1 KB at a time and reallocates dst to the running total for each
					// chunk, e.g. reads of 1024 then 300 bytes give all=1324; the loop stops when
					// read returns -1 at end of stream.
					do {
						len = is.read(buffer);
						if (len > 0) {
							all += len;
							byte[] tmp = new byte[all];// new dst
							System.arraycopy(dst, 0, tmp, 0, dst.length);// copy old dst
							System.arraycopy(buffer, 0, tmp, dst.length, len);// append the bytes just read
							dst = tmp;
						}
					} while (len > 0);

					// An unsupported encoding name throws here and takes the exception path.
					String dataStr = new String(dst, encoding);
					Log.d(TAG, "dataStr=" + dataStr);
					JSONObject jsonObj = new JSONObject(dataStr);
					// A non-zero info.error, e.g. 5 from {"info":{"error":5}}, goes to
					// onRespondError and then to onPostExecute with a null object.
					int error = getErrorCode(jsonObj);
					if (error != 0) {
						callback.onRespondError(error);
						callback.onPostExecute(HttpJsonRemoteCommandReturnCase.SERVER_RESPOND_ERROR, null);
					} else {
						callback.onPostExecute(
								HttpJsonRemoteCommandReturnCase.SERVER_SUCCESS,
								jsonObj);
					}

				} else {
					callback.onRespondException();
					callback.onPostExecute(HttpJsonRemoteCommandReturnCase.SREVER_RESPOND_EXCEPTION, null);
				}
			} catch (Exception e) {
				if (callback != null) {
					callback.onRespondException();
					callback.onPostExecute(HttpJsonRemoteCommandReturnCase.SREVER_RESPOND_EXCEPTION, null);
				}
				Log.e(TAG, Log.getStackTraceString(e));
				Log.d(TAG, "data len="+obj.length);
			} finally {
				// A failure in close is swallowed so it cannot replace the outcome already
				// reported.
				try {
					if (is != null) {
						is.close();
					}
				} catch (Exception e) {

				}
			}
		} else {
			if (callback != null) {
				callback.onNoRespond();
				callback.onPostExecute(HttpJsonRemoteCommandReturnCase.SERVER_NO_RESPOND, null);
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
	 * Returns info.error when both keys exist, otherwise 0; a value that can't be read as an int
	 * makes getInt throw JSONException.
	 */
	public int getErrorCode(JSONObject jsonObj)throws JSONException {
		int error = 0;
		if(jsonObj.has("info")){
			JSONObject infoObj =  jsonObj.getJSONObject("info");
			if(infoObj.has("error"))
			error = infoObj.getInt("error");
		}
		return error;
	}

	/**
	 * The three hooks do nothing by default, so a subclass overrides only the ones it needs;
	 * onPostExecute gets the parsed object only with SERVER_SUCCESS and null otherwise.
	 */
	public static abstract class HttpJsonRemoteCommandCallback {
		public void onNoRespond(){
			
		}
		public void onRespondError(int error){
			
		}
		public void onRespondException(){
			
		}
		public abstract void onPostExecute(String returnCase,JSONObject object);
		
	}

	/**
	 * Passed as onPostExecute's first argument; compare them with equals.
	 */
	public static class HttpJsonRemoteCommandReturnCase {
		public static final String SERVER_NO_RESPOND = "SERVER_NO_RESPOND";
		public static final String SERVER_RESPOND_ERROR = "SERVER_RESPOND_ERROR";
		public static final String SREVER_RESPOND_EXCEPTION = "SREVER_RESPOND_EXCEPTION";
		public static final String SERVER_SUCCESS = "SERVER_SUCCESS";
	}

	public enum SendType {
		NONE, GET, POST
	}
}
