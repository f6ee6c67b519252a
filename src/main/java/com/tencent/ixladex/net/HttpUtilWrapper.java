/*
 * Performs one blocking HTTP GET or POST and packs the outcome into an HttpResponse holding a
 * return code, body bytes and charset. doGetOrPost picks the transport from the URL scheme: https
 * goes through a fresh Apache HttpClient, anything else through the HalleyAgent access client.
 * Only that second path records its request in currentRequest, which is what cancel and isCanceled
 * act on. Every request method sets data and charset only on success and turns an exception into
 * RETURN_CODE_UNKNOWN_EXCEPTION, so callers check returnCode instead of catching.
 */
package com.tencent.ixladex.net;

import android.os.Build;

import com.tencent.halley.scheduler.HalleyAgent;
import com.tencent.halley.scheduler.accessext.http.HttpAccessClient;
import com.tencent.halley.scheduler.accessext.http.HttpAccessRequest;
import com.tencent.halley.scheduler.accessext.http.HttpAccessResponse;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyCompress;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpUtilWrapper {
	private static final String TAG = "HttpUtilWrapper";

	/**
	 * Last request sent through the HalleyAgent path; each such call overwrites it, so cancel
	 * reaches only the newest one.
	 */
	private HttpAccessRequest currentRequest;

	/**
	 * Adapter overload: reads the header map from the adapter once, or passes null when there is
	 * no adapter, then delegates.
	 */
	public HttpResponse doGetOrPost(boolean useGetMethod, String url, byte[] data, int maxRetry,
			HttpRequestAdapter adapter) {
		Map<String, String> moreHeaderProperties = null;
		if (adapter != null) {
			moreHeaderProperties = adapter.getRequestProperties();
		}	
		return doGetOrPost(useGetMethod, url, data, maxRetry, moreHeaderProperties);
	}
	/**
	 * Core entry point; returns rather than throws for any Exception, with returnCode 0 on
	 * success, a negative access-client code, or -100 after an exception such as a malformed URL.
	 */
	public HttpResponse doGetOrPost(boolean useGetMethod, String url, byte[] data, int maxRetry,
			Map<String, String> moreHeaderProperties) {
		HttpResponse ret = new HttpResponse();
		
		try {
			URL rl = new URL(url);
			
			// Only the https scheme takes the HttpClient path, where maxRetry has no effect.
			if(rl.getProtocol().equals("https")){
				Log.d(TAG, "https url=" + url);
				ret = doGetOrPostViaHttpsByHttpClient(useGetMethod, url, data, maxRetry, moreHeaderProperties);
			}
			else{
			
				String domain = rl.getHost();
				String resource = rl.getFile();
				int port = rl.getPort();
				int[] ports = null;
				if (port != -1) {
					ports = new int[1];
					ports[0] = port;
				}
				
				HttpAccessClient httpAccessClient = HalleyAgent.getHttpAccessClient();
				HttpAccessRequest httpAccessRequest = null;
				if (useGetMethod) {
					httpAccessRequest = httpAccessClient.createHttpGetRequest(domain, ports, resource);
				} else {
					httpAccessRequest = httpAccessClient.createHttpPostRequest(domain, ports, resource, data);
				}
	
				// An empty map is treated the same as null.
				if (moreHeaderProperties != null && !moreHeaderProperties.isEmpty()) {
					httpAccessRequest.addHttpHeaders(moreHeaderProperties);
				}
				// A negative maxRetry leaves the access client's own retry setting in place.
				if (maxRetry >= 0) {
					httpAccessRequest.setMaxRetryTimes(maxRetry);
				}
				// Caps the accepted response body at 1 * 1024 * 1024 = 1,048,576 bytes.
				httpAccessRequest.setMaxResponseDataSize(1 * 1024 * 1024);
				// Stored before doRequest blocks, so a cancel issued while the request is in
				// flight can find it.
				currentRequest = httpAccessRequest;
				HttpAccessResponse httpAccessResponse = httpAccessClient.doRequest(httpAccessRequest);		
				
				// The switch only picks a label for the error log; the raw code is still what goes
				// into returnCode.
				if(httpAccessResponse.getRetCode() != 0){
					String exceptionType = "Unknow Exception";
					switch (httpAccessResponse.getRetCode()) {
						case -3:
							exceptionType = "C_Http_Exception";
							break;
						case -6:
							exceptionType = "C_Jump_No_Location";
							break;
						case -5:
							exceptionType = "C_Jump_Too_Many";
							break;
						case -7:
							exceptionType = "C_Jump_With_No_Auto_Redirection";
							break;
						case -4:
							exceptionType = "C_Network_Unavailable";
							break;
						case -2:
							exceptionType = "C_RSP_DATA_EMPTY";
							break;
						case -1:
							exceptionType = "C_RSP_DATA_TOO_LONG";
							break;
						default:
							break;
					}
					Log.e(TAG, "url=" + url + ", exceptionTyp=" + exceptionType + ", useGetMethod=" + useGetMethod + ", url=" + url + ", domain=" 
							+ domain + ", port=" + port + ", resource=" + resource+ ", httpAccessResponse.getRetCode()=" + httpAccessResponse.getRetCode());
				}
		
				ret.returnCode = httpAccessResponse.getRetCode();
				// Body and charset are filled only on code 0; on any failure both stay null.
				if (httpAccessResponse.getRetCode() == HttpResponse.RETURN_CODE_OK) {
					ret.data = httpAccessResponse.getResponseData();
					String contentEncoding = httpAccessResponse.getResponseHeader("Content-Encoding");
					// Decompresses when Content-Encoding contains gzip anywhere, e.g. gzip or
					// x-gzip; the logged ratio is compressed over decompressed length, so 200
					// bytes expanding to 1000 logs 0.2.
					if (ret.data != null && contentEncoding != null && contentEncoding.indexOf("gzip") != -1) {
						 int dataLen = ret.data.length;
						 ret.data = MyCompress.decompress(ret.data);
						 Log.d(TAG, "url=" + url + ", after gzip decompress ret.data.size = " + ret.data.length + ", compress ratio = " + (dataLen*1.0/ret.data.length));
					}
					
			        String contentTypeFieldStr = httpAccessResponse.getResponseHeader("Content-Type");
			        ret.charset = parseCharset(contentTypeFieldStr);
				}
			}
		}  catch (Exception e) {
			// Any exception, including one from decompression, replaces whatever code was set with
			// -100.
			ret.returnCode = HttpResponse.RETURN_CODE_UNKNOWN_EXCEPTION;
			Log.e(TAG, Log.getStackTraceString(e));
		}
		return ret;
	}

	/**
	 * Cancels the last HalleyAgent request unless it is already cancelled; does nothing before the
	 * first such request or for https requests.
	 */
	public void cancel() {
		if (currentRequest != null) {
			if (!currentRequest.isCancel()) {
				Log.d(TAG, "canceled mRequest=" + currentRequest.toString());
				currentRequest.cancel();
			}
		}
	}

	public boolean isCanceled() {
		if (currentRequest != null) {
			return currentRequest.isCancel();
		}
		return false;
	}

	/**
	 * Splits the Content-Type value on ';' and takes the trimmed text after '=' in the first
	 * segment containing charset, so "text/html; charset=UTF-8" gives UTF-8. The match is
	 * case-sensitive, and null input or no match yields GBK.
	 */
	private static String parseCharset(String str){
		String value="GBK";
		if(str!=null){
			String[] array = str.split(";");
			for (String s : array) {
				if(s.contains("charset")){
					String[] res = s.split("=");
					if(res.length>1)
						value = res[1].trim();
					break;
				}
			}
		}
		return value;
	}

	/**
	 * Sends the request with a new DefaultHttpClient per call, 15-second connect and socket
	 * timeouts, and each map entry added as a header; maxRetry is not used here.
	 */
	public HttpResponse doGetOrPostViaHttpsByHttpClient(boolean useGetMethod, String urlStr, byte[] data, int maxRetry,
			Map<String, String> moreHeaderProperties) {	
		Log.d(TAG, "doGetOrPostViaHttpsByHttpClient url=" + urlStr);
		HttpResponse ret = new HttpResponse();
		BasicHttpParams hp=new BasicHttpParams();
		// 15s 超时
		HttpConnectionParams.setConnectionTimeout(hp, 15000);
		HttpConnectionParams.setSoTimeout(hp, 15000);
		HttpClient httpclient = new DefaultHttpClient(hp);
		try {
			HttpUriRequest req;
			int responseCode;
			if(useGetMethod){
				req = new HttpGet(urlStr);
			} else {
				HttpPost httpPost = new HttpPost(urlStr);
				ByteArrayEntity byteArrayEntity  = new ByteArrayEntity(data);
			 	httpPost.setEntity(byteArrayEntity);
			 	req = httpPost;
			}

			if (moreHeaderProperties != null) {
				for (Map.Entry<String, String> me : moreHeaderProperties.entrySet()) {
					req.addHeader(me.getKey(), me.getValue());
				}
			}
            
			org.apache.http.HttpResponse resp = httpclient.execute(req);
			responseCode = resp.getStatusLine().getStatusCode();
			Log.d(TAG, "url=" + urlStr + ", responseCode=" + responseCode);
            // Only status 200 counts as success; every other status becomes -100, though the body
            // is still read below.
            if(responseCode == 200) {
            	ret.returnCode = 0;
        	} else {
        		ret.returnCode = HttpResponse.RETURN_CODE_UNKNOWN_EXCEPTION;
        	}

   			// Drains the whole entity into memory in 4096-byte chunks, reading failed responses to
   			// the end as well.
   			InputStream is = resp.getEntity().getContent();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] temp = new byte[4096];
            int read = 0;
            while( (read = is.read(temp, 0, temp.length)) != -1) {
         	   buffer.write(temp, 0, read);
            }
            buffer.flush();
            Log.d(TAG, "url=" + urlStr + ", buffer.size=" + buffer.size());
            if (ret.returnCode == 0) {
	            ret.data = buffer != null ? buffer.toByteArray() : null;
	            String contentTypeFieldStr = resp.getEntity().getContentType().getValue();	
	            ret.charset = parseCharset(contentTypeFieldStr);
            }
            buffer.close();
            
		} catch (Exception e) {
			ret.returnCode = HttpResponse.RETURN_CODE_UNKNOWN_EXCEPTION;
			Log.e(TAG, "url=" + urlStr + "," + Log.getStackTraceString(e));
		}

		return ret;
	}

	/**
	 * Same result contract as the HttpClient variant, built on HttpsURLConnection; maxRetry is
	 * unused, and the finally block disconnects the connection on every exit path.
	 */
	public HttpResponse doGetOrPostViaHttpsByHttpsURLConnection(boolean useGetMethod, String urlStr, byte[] data, int maxRetry,
			Map<String, String> moreHeaderProperties) {
		Log.d(TAG, "doGetOrPostViaHttpsByHttpsURLConnection url=" + urlStr);
		HttpResponse ret = new HttpResponse();
        URL url;
        HttpsURLConnection httpsURLConnection = null;
        try {
        	url = new URL(urlStr);
            httpsURLConnection = (HttpsURLConnection)url.openConnection();
            // Asks the server to close the connection after this exchange on API levels above
            // HONEYCOMB_MR2.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
				httpsURLConnection.setRequestProperty("Connection", "close");
			}
            httpsURLConnection.setConnectTimeout(15000);
            httpsURLConnection.setReadTimeout(15000);
            httpsURLConnection.setUseCaches(false);
            if(useGetMethod) {
                httpsURLConnection.setRequestMethod("GET");
            } else {
                httpsURLConnection.setRequestMethod("POST");
            }
            
            if(moreHeaderProperties != null) {
            	for(Map.Entry<String, String> property : moreHeaderProperties.entrySet()){
                    httpsURLConnection.setRequestProperty(property.getKey(), property.getValue());
            	}
            }
            
            httpsURLConnection.setDoInput(true);// 允许接收输入，无所谓
            // Output is enabled only for POST, and the body must be written before getResponseCode
            // sends the request; a null data array makes the write throw, giving -100.
            httpsURLConnection.setDoOutput(!useGetMethod);// 允许输出
            httpsURLConnection.setUseCaches(false);
            if(!useGetMethod) {
        	    DataOutputStream outputStream = new DataOutputStream(httpsURLConnection.getOutputStream());
                outputStream.write(data);
                outputStream.flush();
        	    outputStream.close();
            }

            int responseCode = httpsURLConnection.getResponseCode();
            Log.d(TAG, "url=" + urlStr + ", responseCode=" + responseCode);
            // Only 200 is success. For status 400 and above getInputStream throws, so those end in
            // the catch; other non-200 bodies are read and discarded.
            if(responseCode == 200) {
            	ret.returnCode = 0;
        	} else {
        		ret.returnCode = HttpResponse.RETURN_CODE_UNKNOWN_EXCEPTION;
        	}

   			InputStream is = httpsURLConnection.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] temp = new byte[4096];
            int read = 0;
            while( (read = is.read(temp, 0, temp.length)) != -1) {
         	   buffer.write(temp, 0, read);
            }
            buffer.flush();
            Log.d(TAG, "url=" + urlStr + ", buffer.size=" + buffer.size());
            if (ret.returnCode == 0) {
	            ret.data = buffer != null ? buffer.toByteArray() : null;

	            String contentTypeFieldStr = httpsURLConnection.getHeaderField("Content-Type");
	            ret.charset = parseCharset(contentTypeFieldStr);
            }
            buffer.close();
            
        } catch (Exception e) {
        	ret.returnCode = HttpResponse.RETURN_CODE_UNKNOWN_EXCEPTION;
            Log.e(TAG, "url=" + urlStr + "," + Log.getStackTraceString(e));
        } finally {
            // 简单的释放连接
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }

		return ret;
	}

	/**
	 * <p><b>HTTP请求结果对象接口定义说明</b></p>
	 * <ul>
	 * <li><b>字符编码：</b>依赖于服务器在返回时在HTTP头部顺便以key[content-type]返回的字符编码标识</li>
	 * </ul>
	 */
	public static class HttpResponse {
		/** 服务器端请求fail，没有处理 **/
		public static final int RETURN_CODE_UNKNOWN_EXCEPTION = -100;
		/** 正常返回 **/
		public static final int RETURN_CODE_OK = 0;

		/** 返回结果字节数组 **/
		public byte[] data;
		/** 返回码 **/
		public int returnCode;
		/**
		 * Charset parsed from Content-Type, GBK when unspecified; null when the request did not
		 * succeed.
		 */
		public String charset;
	}
}
