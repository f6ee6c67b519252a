/*
 * Static checks that tell which in-app action a lubao-scheme Uri asks for, by comparing its scheme
 * and host.
 */
package com.tencent.icarlive.util;

import android.net.Uri;

public class OpenWithAppUtil {
	
	public static boolean isLubaoUrl(Uri uri){
		return uri.getScheme().equals("lubao");
	}
	
	public static boolean isLubaoLocateUrl(Uri uri){
		// The literal comes first here, so a Uri with a null scheme or host gives false.
		return "lubao".equals(uri.getScheme()) && "locationByPOI".equals(uri.getHost());
	}
	
	public static boolean isLubaoMapDownloadUrl(Uri uri){
		return (uri.getScheme().equals("lubao") && uri.getHost().equals("downloadMap") );
	}
	
	public static boolean isLubaoPayUrl(Uri uri){
		return (uri.getScheme().equals("lubao") && uri.getHost().equals("pay") );
	}

}
