/*
 * Runs on the callback looper and turns the event messages posted by TaskEventListener into calls
 * on HalleyFileDownloader's listener. Each message carries the DownloaderTask in obj. Progress
 * messages carry received and total bytes in arg1 and arg2, and failure messages carry the fail
 * code in arg1.
 */
package com.tencent.ixladex.net.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.halley.downloader.DownloaderTask;
import com.tencent.ixladex.sns.util.Log;

/**
 * 处理 Downloader 回调的事件，最后回调到 HalleyFileDownloader 的listener
 * 处理在回调looper中
 */
class DownloadEventHandler extends Handler
{
	final HalleyFileDownloader downloader;
	
	public DownloadEventHandler(HalleyFileDownloader fileDownloader,
			Looper looper)
	{
		super(looper);
		downloader = fileDownloader;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// The listener is checked when the message is delivered, not when it was posted, so events
		// still queued after the listener is cleared are dropped.
		if (downloader.listener == null)
		{
			return;
		}
		
		DownloaderTask task = (DownloaderTask)msg.obj;
		
		switch (msg.what)
		{
			case HalleyFileDownloader.msgid_started:
			{
				downloader.listener.onStarted(task);
			}
				break;
			case HalleyFileDownloader.msgid_cancelling:
			{
				downloader.listener.onCancelling(task);
			}
				break;
			case HalleyFileDownloader.msgid_cancelled:
			{
				downloader.listener.onCancelled(task);
			}
				break;
			case HalleyFileDownloader.msgid_finished:
			{
				downloader.listener.onFinished(task);
			}
				break;
			case HalleyFileDownloader.msgid_progress:
			{
				// Both values were narrowed to int by TaskEventListener and widen back to long
				// here, so lengths above the int range do not reach this call.
				downloader.listener.onProgress(task, msg.arg1, msg.arg2);
			}
				break;
			case HalleyFileDownloader.msgid_failed:
			{
				// Only arg1 is passed on; TaskEventListener always puts 0 in arg2 for failures.
				downloader.listener.onFailed(task, msg.arg1);
			}
				break;
			default:
			{
				Log.e(HalleyFileDownloader.TAG,
						"unknown msg.what="
								+ msg.what);
			}
		}
	}
}
