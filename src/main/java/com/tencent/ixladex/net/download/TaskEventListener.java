/*
 * Receives Halley task callbacks for one HalleyFileDownloader and posts the started, progress,
 * failed, finished, cancelling and cancelled events to its eventHandler, but only while a listener
 * is set. Failure, completion and cancellation each call requestQuit afterwards, whether or not a
 * listener is set. Completion also removes the task from taskMap under both keys and deletes it
 * from Halley. Detection records the total length, and pre-handle and pending are only logged.
 */
package com.tencent.ixladex.net.download;

import android.os.Message;

import com.tencent.halley.downloader.DownloaderTask;
import com.tencent.halley.downloader.DownloaderTaskListener;
import com.tencent.ixladex.sns.util.Log;

class TaskEventListener implements DownloaderTaskListener {
	final HalleyFileDownloader downloader;

	TaskEventListener(HalleyFileDownloader fileDownloader) {
		downloader = fileDownloader;
	}

	@Override
	public void onTaskStarted(DownloaderTask downloaderTask) {
		Log.d(HalleyFileDownloader.TAG, "onTaskStarted");
		
		if (downloader.listener != null) {
			
			Message msg = downloader.eventHandler.obtainMessage(
					HalleyFileDownloader.msgid_started, downloaderTask);

			downloader.eventHandler.sendMessage(msg);
		}
	}

	@Override
	public void onTaskReceived(DownloaderTask downloaderTask) {
		Log.d(HalleyFileDownloader.TAG, "onTaskReceived");
		
		if (downloader.listener != null) {
			
			// Both lengths are narrowed to int. A length of 3,000,000,000 wraps to -1,294,967,296
			// and fails the check below, so that update is skipped. An unknown total of -1 is
			// skipped the same way.
			int receivedLen = (int)downloaderTask.getReceivedLength();
			int totalLen = (int) downloaderTask.getTotalLength();
			int percentage = downloaderTask.getPercentage();
			Log.d(HalleyFileDownloader.TAG, downloaderTask.getId() + " :: " +"receivedLen="+receivedLen+", totalLen="+totalLen+", percentage="+percentage);
			
			if(totalLen >= 0 && receivedLen >= 0){
				Message msg = downloader.eventHandler.obtainMessage(
						HalleyFileDownloader.msgid_progress, receivedLen,
						totalLen, downloaderTask);
				downloader.eventHandler.sendMessage(msg);
			}

		}

	}

	@Override
	public void onTaskPreHandle(DownloaderTask downloaderTask) {
		Log.d(HalleyFileDownloader.TAG, "onTaskPreHandle");
	}

	@Override
	public void onTaskPending(DownloaderTask downloaderTask) {
		Log.d(HalleyFileDownloader.TAG, "onTaskPending");
	}

	@Override
	public void onTaskFailed(DownloaderTask downloaderTask) {
		Log.d(HalleyFileDownloader.TAG, "onTaskFailed");
		if (downloader.listener != null) {
			Message msg = downloader.eventHandler.obtainMessage(
					HalleyFileDownloader.msgid_failed,
					downloaderTask.getFailCode(), 0, downloaderTask); //TODO errorcode 有待确定
			downloader.eventHandler.sendMessage(msg);
		}
		
		// Runs even without a listener, so the download's listener is detached and a private
		// callback thread is stopped after every failure.
		downloader.requestQuit();
	}


	@Override
	public void onTaskDetected(DownloaderTask downloaderTask) {		
		Log.i(HalleyFileDownloader.TAG, "onTaskDetected");
		
		// Stored on the downloader and never sent to the listener; only progress messages report
		// lengths.
		downloader.totalLength = downloaderTask.getTotalLength();
		int receivedLen = (int)downloaderTask.getReceivedLength();
		long totalLen = downloader.totalLength;
		Log.d(HalleyFileDownloader.TAG, "receivedLen="+receivedLen+", totalLen="+totalLen);
	}

	@Override
	public void onTaskCompleted(DownloaderTask downloaderTask) {
		Log.d(HalleyFileDownloader.TAG, "onTaskCompleted");
		if(downloader.listener != null)
		{
			// The finished message is queued before the quit command, and quitSafely still
			// delivers it on a private callback thread.
			Message msg = downloader.eventHandler.obtainMessage(
					HalleyFileDownloader.msgid_finished, downloaderTask);
			downloader.eventHandler.sendMessage(msg);
		}
		
		// Clears the same two keys as deleteTask, so a later startDownload for this file adds a
		// new task instead of resuming a finished one.
		if(downloader.saveFile != null){
			String mapKey = downloader.saveFile.getPath();
			HalleyFileDownloader.taskMap.remove(mapKey);
		}
		if(downloader.taskKey != null){
			HalleyFileDownloader.taskMap.remove(downloader.taskKey);
		}
		if(downloaderTask != null){
			// Unlike deleteTask, this passes false as the second argument.
			downloader.downloader.deleteTask(downloaderTask, false);
		}

		downloader.requestQuit();
	}


	@Override
	public void onTaskCancelling(DownloaderTask downloaderTask) {
		Log.d(HalleyFileDownloader.TAG, "onTaskCancelling");
		if(downloader.listener != null)
		{
			Message msg = downloader.eventHandler.obtainMessage(
					HalleyFileDownloader.msgid_cancelling, downloaderTask);
			downloader.eventHandler.sendMessage(msg);
		}
	}


	@Override
	public void onTaskCanceled(DownloaderTask downloaderTask) {
		Log.d(HalleyFileDownloader.TAG, "onTaskCanceled");
		if(downloader.listener != null)
		{
			Message msg = downloader.eventHandler.obtainMessage(
					HalleyFileDownloader.msgid_cancelled, downloaderTask);
			downloader.eventHandler.sendMessage(msg);
		}
		// Cancellation also ends the download's command cycle, detaching the listener and stopping
		// a private callback thread.
		downloader.requestQuit();
		
	}

	

}
