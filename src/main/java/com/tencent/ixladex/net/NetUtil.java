/*
 * Static network helpers: connectivity checks on the active network from MapApplication's context,
 * URL decoration with query parameters, and blocking GET and POST calls. doGet and doPost both
 * pass the URL through packageUrl first and send it through HttpUtilWrapper with the request tag
 * as User-Agent. Both turn a null result or a nonzero returnCode into an exception.
 * isNetAvailable, isWifi and isMobile return false on any exception.
 */
package com.tencent.ixladex.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.beacon.event.UserAction;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.statistics.UsingStatistics;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.ixladex.util.SystemUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetUtil
{

	/**
	 * Returns false when the system service or the active network info is null; otherwise reports
	 * NetworkInfo.isAvailable().
	 */
	public static boolean isNetAvailable()
	{
		try
		{
			ConnectivityManager connMgr = (ConnectivityManager) MapApplication
					.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connMgr != null)
			{
				NetworkInfo info = connMgr.getActiveNetworkInfo();
				if (info != null)
				{
					return info.isAvailable();
				}
			}
		} catch (Exception e)
		{
			return false;
		}
		return false;
	}

	public static boolean isWifi()
	{
		try
		{
			ConnectivityManager connMgr = (ConnectivityManager) MapApplication
					.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo info = connMgr.getActiveNetworkInfo();
			if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI)
			{
				return true;
			}
		} catch (Exception e)
		{
			return false;
		}
		return false;
	}

	public static boolean isMobile()
	{
		try
		{
			ConnectivityManager connMgr = (ConnectivityManager) MapApplication
					.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo info = connMgr.getActiveNetworkInfo();
			if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE)
			{
				return true;
			}
		} catch (Exception e)
		{
			return false;
		}
		return false;
	}
	
	/**
	 * Gives "wifi" for a Wi-Fi network, and "unknown" when there is no active network or its extra
	 * info is empty; for any other network type it gives the lowercased extra info string.
	 */
	public static String getNetworkType()
	{
		String mobile = "";
		ConnectivityManager connectivityManager = ((ConnectivityManager) MapApplication
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo netWorkInfo = connectivityManager.getActiveNetworkInfo();
		if (netWorkInfo == null)
		{
			mobile = "unknown";
		} else if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI)
		{
			mobile = "wifi";
		} else
		{
			mobile = netWorkInfo.getExtraInfo();
			if (StringUtil.isEmpty(mobile))
			{
				mobile = "unknown";
			} else
			{
				mobile = mobile.toLowerCase();
			}
		}
		return mobile;

	}

	/**
	 * True only for non-null text containing "vnd.wap.wml", part of the WML content type.
	 */
	public static boolean isWAPFeePage(String data)
	{
		if (data == null)
		{
			return false;
		}
		if (data.contains("vnd.wap.wml"))
		{
			return true;
		}
		return false;
	}
	
	public static String packageDownLoadUrl(String url){
		return url;
	}


	public static String packageUrl(String url)
	{
		// A URL equal to ServiceProtocol.peizhiUrl is returned untouched.
		if (!url.equals(ServiceProtocol.peizhiUrl))
		{
			if(!url.equals(TafServiceConfig.IXLADEX_URL())) {
				// The qimei parameter is added only when a query string already exists, so "&" is
				// valid. The IXLADEX URL never gets it.
				if(url.contains("?")) {
					try {
						url += "&qimei=" + UserAction.getQIMEI();
					}catch (Exception e) {
					}
				}
			}
			// Also runs for the IXLADEX URL, which skipped qimei, and appends with "&" without
			// checking for "?"; for example "...?qt=rtt" becomes
			// "...?qt=rtt&qimei=...&fr=...&pf=Android&p=lubao&imei=...&mobver=...&nettp=...".
			if (url.contains("qt=snsnav") || url.contains("qt=rtt")) {
				url += "&fr=" + UsingStatistics.instance.getChannel()
						+ "&pf=Android&p=lubao&imei="
						+ SystemUtil.getDeviceId() + "&mobver="
						+ MapApplication.getAppVersion() + "&nettp=" + SystemUtil.getNetworkType();
			}
		}
		return url;
	}

	/**
	 * checkUser adds Accept-Encoding: gzip here, while the request adapters use the same flag name
	 * for Keep-Alive. On success only charset and data are copied into the new NetResponse.
	 */
	public static NetResponse doGet(String url, String requestTag, boolean checkUser) throws Exception
	{
		HttpUtilWrapper httpUtil = null;
		String url_ = packageUrl(url);
		httpUtil = new HttpUtilWrapper();
		Map<String,String> prop_ = new LinkedHashMap<String,String>();
		prop_.put("User-Agent", requestTag);
		if (checkUser)
		{
			prop_.put("Accept-Encoding", "gzip");
		}
		HttpUtilWrapper.HttpResponse resp = httpUtil.doGetOrPost(true, url_, null, 0, prop_);
		if(resp==null || resp.returnCode!=0){
			throw new Exception();
		}
		NetResponse result = new NetResponse();
		result.charset = resp.charset;
		result.data = resp.data;
		return result;
	}
	
	public static NetResponse doGet(String url, String requestTag) throws Exception
	{
		return doGet(url, requestTag, false);
	}
	
	/**
	 * The same flow as doGet but as a POST with params as the body and without the gzip option. It
	 * declares no checked exception, yet through rethrow the plain Exception from a failed
	 * response, or anything thrown inside, reaches the caller unchanged.
	 */
	public static NetResponse doPost(String url, String requestTag, byte[] params)
	{
		try {
			HttpUtilWrapper httpUtil = null;
			String url_ = packageUrl(url);

			httpUtil = new HttpUtilWrapper();
			Map<String,String> prop_ = new LinkedHashMap<String,String>();
			prop_.put("User-Agent", requestTag);
			
			HttpUtilWrapper.HttpResponse resp = httpUtil.doGetOrPost(false, url_, params, 0, prop_);
			if(resp!=null && resp.returnCode==0){
				NetResponse result = new NetResponse();
				result.charset = resp.charset;
				result.data = resp.data;
				return result;
			} else {
				throw new Exception();
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to the type parameter is unchecked and erased, so the original throwable
		// propagates as it is; the RuntimeException return type only lets callers write "throw
		// rethrow(t)".
		throw (T) thrown;
	}

}
