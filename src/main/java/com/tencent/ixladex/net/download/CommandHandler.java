/*
 * Dispatches the command messages that HalleyFileDownloader posts to it, calling quit, startTask,
 * pauseTask or deleteTask on the looper it was built with. HalleyFileDownloader builds it on the
 * main looper, so all task control runs there, one command at a time.
 */
package com.tencent.ixladex.net.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.ixladex.sns.util.Log;

/**
 * 处理指令
 */
class CommandHandler extends Handler
{
	final HalleyFileDownloader downloader;

	public CommandHandler(HalleyFileDownloader fileDownloader,
			Looper looper)
	{
		super(looper);
		downloader = fileDownloader;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case HalleyFileDownloader.cmdid_quit: {
			downloader.quit();
		}
		break;
		case HalleyFileDownloader.cmdid_startTask: {
			downloader.startTask();
		}
		break;
		// The cancel command pauses the task rather than deleting it, so a later start can resume
		// the same task from taskMap.
		case HalleyFileDownloader.cmdid_cancelTask: {
			downloader.pauseTask();
		}
		break;
		case HalleyFileDownloader.cmdid_deleteTask: {
			downloader.deleteTask();
		}
		break;
		default: {
			Log.e(HalleyFileDownloader.TAG, "unknown msg.what="
					+ msg.what);
		}
		}
	}
}
