/*
 * Declaration order matters, because the scheduler walks values() from HIGH to NORMAL.
 */
package com.tencent.halley.downloader;

/**
 * 任务优先级，等待中的任务按此顺序开始
 */
public enum DownloaderTaskPriority
{
	HIGH, NORMAL
}
