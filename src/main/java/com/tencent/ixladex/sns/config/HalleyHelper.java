/*
 * Starts the Halley scheduler once with the app key from HalleyConfig and a fixed list of host
 * names, and logs any failure instead of letting it reach the caller.
 */
package com.tencent.ixladex.sns.config;

import android.content.Context;

import com.tencent.halley.scheduler.HalleyAgent;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;
import java.util.List;

public class HalleyHelper {

	/*
	 * 导航白名单
	 */
	private static String[] whitelistHosts = new String[] { 
		"apis.map.example",
		"api.weixin.qq.com",
		"co.map.example",
		"l.map.example",
		"loc.map.example",
		"ls.map.example",
		"map.example",
		"map.wap.example",
		"mobile0.map.example",
		"mobile1.map.example",
		"mobile.map.example",
		"mvector.map.example",
		"mvectors.map.example",
		"ixladex.3g.example",
		"newsso.map.example",
		"open.map.example",
		"p0.map.example",
		"route.map.example",
		"routes.map.example",
		"snsnavs.map.example",
		"snsrtt.map.example",
		"snsrtts.map.example",
		"stat.map.example",
		"sts.map.example",
		"sv.map.example",
		"user.map.example",
		"wap.example" 
		}; 
	

	public static void init(Context context) {
		List<String> lst = new ArrayList<String>();
		// Copies the array into a List because HalleyAgent.init takes a List of hosts.
		for (int i = 0; i < whitelistHosts.length; i++) {
			lst.add(whitelistHosts[i]);
		}
		// Any exception from the SDK is caught and only logged, so init returns normally even when
		// Halley did not start.
		try {
			HalleyAgent.init(context, HalleyConfig.HALLEY_APP_KEY, "channelId",
					"uuid", lst);
		} catch (Exception e) {
			Log.d("HalleyHelper", Log.getStackTraceString(e));
		}
	}
}
