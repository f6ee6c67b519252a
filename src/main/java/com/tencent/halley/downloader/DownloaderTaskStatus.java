/*
 * Lists the lifecycle states a task reports through getStatus.
 */
package com.tencent.halley.downloader;

/**
 * 任务的状态
 */
public enum DownloaderTaskStatus
{
	PENDING, STARTED, COMPLETE, FAILED, CANCELLING, CANCELLED, DELETED
}
