/*
 * Light-weight downloader that reuses MassDownloader and overrides only the calls that pick a
 * group of tasks. Each override passes true as the extra argument to the shared TaskManager
 * singleton, where MassDownloader passes false. The shorter addNewTask overloads are inherited and
 * reach the overridden ten-argument form through dynamic dispatch, so they also pass true.
 * deleteTask, enableUserAction, getVersion and setDebug are inherited as is.
 */
package com.tencent.halley.downloader.impl;

import com.tencent.halley.downloader.DownloaderTask;
import com.tencent.halley.downloader.DownloaderTaskListener;
import com.tencent.halley.downloader.DownloaderTaskPriority;
import com.tencent.halley.downloader.core.TaskManager;

import java.util.List;

/**
 * 轻量级的下载器，与MassDownloader共用任务的管理器
 */
public final class EaseDownloader extends MassDownloader
{

	@Override
	public final DownloaderTask addNewTask(int type, String uniquekey, String url, List bakUrls, DownloaderTaskPriority priority, final String saveDir, final String saveName,
			final long flags, final long customFlags, final DownloaderTaskListener listener)
	{
		// The trailing true is the only argument that differs from MassDownloader's call. All
		// caller arguments pass through unchanged.
		return TaskManager.getInstance().addNewTask(type, uniquekey, url, bakUrls, priority, saveDir, saveName, flags, customFlags, listener, true);
	}

	@Override
	public final int deleteTaskByCustomFlag(long customflag, boolean deleteFile)
	{
		// The leading true is the same marker. Only tasks in that group whose custom flag matches
		// are affected, and the count comes back from TaskManager.
		return TaskManager.getInstance().deleteTaskByCustomFlag(true,customflag,deleteFile);
	}

	@Override
	public final void deleteTaskByKey(String uniquekey, boolean deleteFile)
	{
		TaskManager.getInstance().deleteTaskByKey(true,uniquekey,deleteFile);
	}

	@Override
	public final List getAllTasks()
	{
		// Each getter differs from the parent only in passing true. The lists come straight from
		// TaskManager.
		return TaskManager.getInstance().getAllTasks(true);
	}

	@Override
	public final List getCancelledTasks()
	{
		return TaskManager.getInstance().getCancelledTasks(true);
	}

	@Override
	public final List getCompletedTasks()
	{
		return TaskManager.getInstance().getCompletedTasks(true);
	}

	@Override
	public final List getFailedTasks()
	{
		return TaskManager.getInstance().getFailedTasks(true);
	}

	@Override
	public final List getIncompleteTasks()
	{
		return TaskManager.getInstance().getIncompleteTasks(true);
	}

	@Override
	public final List getRunningTasks()
	{
		return TaskManager.getInstance().getRunningTasks(true);
	}

	@Override
	public final List getWaitingTasks()
	{
		return TaskManager.getInstance().getWaitingTasks(true);
	}
	
	@Override
	public final void pauseTasks(boolean pauseRunning, boolean pauseWaiting)
	{
		// The marker comes first, and the two caller flags keep their order after it.
		TaskManager.getInstance().pauseTasks(true,pauseRunning, pauseWaiting);
	}
	
	@Override
	public final void resumeTasks(boolean resumeRunning, boolean resumeWaiting)
	{
		TaskManager.getInstance().resumeTasks(true,resumeRunning, resumeWaiting);
	}
	
}
