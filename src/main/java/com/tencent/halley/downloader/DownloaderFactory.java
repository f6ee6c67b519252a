/*
 * Keeps the two process-wide downloader instances in static fields and hands them out. init must
 * run first, or both getters throw DownloaderInitException. init(context, config) starts
 * DownloaderBootstrap with the config, then creates each downloader only if it does not exist yet.
 * A later init call therefore runs bootstrap again but keeps the same instances. The four-argument
 * init also starts the scheduling agent with the app credentials when HalleyAgent has no access
 * scheduler yet.
 */
package com.tencent.halley.downloader;

import android.content.Context;

import com.tencent.halley.downloader.core.DownloaderBootstrap;
import com.tencent.halley.downloader.exceptions.DownloaderInitException;
import com.tencent.halley.downloader.impl.EaseDownloader;
import com.tencent.halley.downloader.impl.MassDownloader;
import com.tencent.halley.scheduler.HalleyAgent;
import com.tencent.halley.scheduler.access.exception.SchedulerInitException;

/**
 * 下载服务的获得方式。
 */
public class DownloaderFactory
{
	private static Downloader massDownloader = null;

	private static Downloader easeDownloader = null;

	/**
	 * 获得轻量级下载器
	 * @throws DownloaderInitException 如果没有初始化，则抛出此异常
	 */
	public static Downloader getEaseDownloader() throws DownloaderInitException
	{
		if (easeDownloader == null)
		{
			throw new DownloaderInitException("easeDownloader is not inited. call DownloaderFactory.init().");
		}
		return easeDownloader;
	}

	public static Downloader getMassDownloader() throws DownloaderInitException
	{
		if (massDownloader == null)
		{
			throw new DownloaderInitException("massDownloader is not inited. call DownloaderFactory.init().");
		}
		return massDownloader;
	}

	public static void init(Context context) throws DownloaderInitException
	{
		init(context, DownloaderConfig.DEFAULT_DOWNLOADERCONFIG);
	}

	public static void init(Context context, DownloaderConfig config) throws DownloaderInitException
	{
		if (context == null)
		{
			throw new DownloaderInitException("context is null.");
		}

		// A null config falls back to the defaults instead of failing, unlike a null context.
		if (config == null)
		{
			config = DownloaderConfig.DEFAULT_DOWNLOADERCONFIG;
		}

		DownloaderBootstrap.init(context, config);

		if (massDownloader == null)
		{
			massDownloader = new MassDownloader();
		}

		if (easeDownloader == null)
		{
			easeDownloader = new EaseDownloader();
		}
	}
	
	/**
	 * 初始化下载器，并初始化中心调度服务
	 */
	public static void init(Context context, String appid, String appkey, String appsecret) throws DownloaderInitException
	{
		// Always uses the default config, since no overload takes both a config and credentials.
		init(context, DownloaderConfig.DEFAULT_DOWNLOADERCONFIG);
		
		// Skipped when a scheduler already exists, so credentials passed on later calls have no
		// effect.
		if( HalleyAgent.getAccessScheduler() == null)
		{
			try
			{
				HalleyAgent.initRes(context, appid, appkey, appsecret);
			}
			catch (SchedulerInitException e)
			{
				// By this point the downloaders are already set up. A scheduler failure reaches
				// the caller as a DownloaderInitException carrying the same message, so callers
				// handle one exception type.
				throw new DownloaderInitException(e.getMessage());
			}
		}
	}
}
