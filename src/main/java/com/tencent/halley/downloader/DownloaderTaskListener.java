/*
 * Callback interface that receives each step of a task's life: pending, pre-handle, detected,
 * started, received data, then completed, failed, or cancelling and canceled. Every call passes
 * the task itself.
 */
package com.tencent.halley.downloader;

/**
 * 下载任务的回调
 */
public interface DownloaderTaskListener
{
	public void onTaskCanceled(DownloaderTask task);

	public void onTaskCancelling(DownloaderTask task);

	public void onTaskCompleted(DownloaderTask task);

	public void onTaskDetected(DownloaderTask task);

	public void onTaskFailed(DownloaderTask task);

	public void onTaskPending(DownloaderTask task);

	public void onTaskPreHandle(DownloaderTask task);

	public void onTaskReceived(final DownloaderTask task);

	public void onTaskStarted(DownloaderTask task);

}
