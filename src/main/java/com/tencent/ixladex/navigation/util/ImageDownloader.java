/*
 * Queues pairs of picture URLs and sends GET requests through NetUser one at a time. The busy flag
 * blocks further sends while a request is pending, and the response callback here does nothing.
 */
package com.tencent.ixladex.navigation.util;

import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ImageDownloader extends NetUser
{
	/**
	 * Zero-length array used only as the monitor that guards urlQueue.
	 */
	private byte[] lock = new byte[0];
	String currentUrl;
	boolean busy = false;
	ArrayList<String> urlQueue = new ArrayList<String>();
	/**
	 * Held weakly, so the downloader does not keep the navigation state alive.
	 */
	private WeakReference<MapStateNavigation> navigationRef;
	
	public ImageDownloader(MapStateNavigation navigation)
	{
		this.navigationRef=new WeakReference<MapStateNavigation>(navigation);
	}
	

	/**
	 * Takes the last URL in the list, so the list works as a stack; a null entry is removed
	 * without a request.
	 */
	private void startNextDownload()
	{
		if (busy)
		{
			return;
		}
		synchronized (lock)
		{			
			if (urlQueue.size() > 0)
			{
				busy=true;
				this.currentUrl = urlQueue.get(urlQueue.size() - 1);
				Log.d("nav", "down url:"+currentUrl);
				this.urlQueue.remove(urlQueue.size() - 1);
				if(currentUrl!=null){
					sendGetRequest(currentUrl, "", true);
				}
			}
		}
	}

	/**
	 * secondUrl is queued before firstUrl, so firstUrl is fetched first.
	 */
	public void add2DownloadUrl(String firstUrl, String secondUrl)
	{
		synchronized (lock)
		{
			this.urlQueue.add(secondUrl);
			this.urlQueue.add(firstUrl);
		}
		this.startNextDownload();

	}

	

	@Override
	public void onResult(int ret, byte[] buffer, String msg)
	{
	}

}
