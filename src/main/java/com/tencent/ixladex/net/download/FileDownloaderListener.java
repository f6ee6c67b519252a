/*
 * Adapts HalleyFileDownloader events to the listener held by a FileDownloader. Start and progress
 * events pass straight through, and cancel events do nothing. A finish event copies the data to
 * the target. If the copy succeeds, it clears the downloader's running flag, thread, listener,
 * info provider and target file. A failed copy calls fail(3), and any Halley failure calls
 * fail(0).
 */
package com.tencent.ixladex.net.download;

import com.tencent.halley.downloader.DownloaderTask;

/**
 * FileDownloader的Halley下载事件监听
 * 
 */
class FileDownloaderListener implements HalleyFileDownloader.HalleyFileDownloadListener
{
	
	final FileDownloader downloader;
	
	FileDownloaderListener(FileDownloader fileDownloader)
	{
		downloader = fileDownloader;
	}
	
	@Override
	public void onStarted(DownloaderTask task)
	{
		if(downloader.listener != null)
		{
			downloader.listener.onStart();
		}
	}

	@Override
	public void onProgress(DownloaderTask task, long bytesReceived, long bytesTotal)
	{
		if(downloader.listener != null)
		{
			downloader.listener.onProgress(bytesReceived, bytesTotal);
		}
		
		downloader.printThreadName("halleyDownloader");
	}
	
	@Override
	public void onCancelling(DownloaderTask task)
	{
	}
	
	@Override
	public void onCancelled(DownloaderTask task)
	{
	}
	
	@Override
	public void onFinished(DownloaderTask task)
	{
		// When no listener is set, the finish event is ignored entirely, so copyToTarget never
		// runs and no cleanup happens.
		if(downloader.listener != null)
		{
			downloader.listener.onDataFinished();
			
			if(downloader.copyToTarget())
			{
				downloader.running = false;
				downloader.thread = null;
				
				if(downloader.listener != null)
				{
					downloader.listener.onFinished(downloader.targetFile);
					downloader.listener = null;
				}
				downloader.infoProvider = null;
				downloader.targetFile = null;
			}else
			{
				downloader.fail(3);
			}
		}
	}

	
	@Override
	public void onFailed(DownloaderTask task, int errorCode)
	{
		// The Halley error code is not forwarded; every failure reports 0.
		downloader.fail(0);
	}
}
