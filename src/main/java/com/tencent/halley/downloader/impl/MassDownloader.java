/*
 * Implements Downloader by forwarding to the TaskManager singleton and to the static
 * DownloaderSettings and DebugSwitch, and holds no state of its own. The addNewTask overloads
 * chain from fewest arguments to most: NORMAL priority is filled in, then the default save dir, a
 * null name and flags 0, then type -1, an empty key, null backup URLs and customFlags 0. The last
 * step calls TaskManager with false. Every call that picks a group of tasks passes false, the
 * value EaseDownloader replaces with true.
 */
package com.tencent.halley.downloader.impl;

import com.tencent.halley.downloader.Downloader;
import com.tencent.halley.downloader.DownloaderTask;
import com.tencent.halley.downloader.DownloaderTaskListener;
import com.tencent.halley.downloader.DownloaderTaskPriority;
import com.tencent.halley.downloader.core.DownloaderSettings;
import com.tencent.halley.downloader.core.TaskManager;
import com.tencent.halley.downloader.network.DebugSwitch;

import java.util.List;

/**
 * 普通任务的下载器
 */
public class MassDownloader implements Downloader
{

	@Override
	public DownloaderTask addNewTask(int type, String uniquekey, String url, List bakUrls, DownloaderTaskPriority priority, final String saveDir, final String saveName,
			final long flags, final long customFlags, final DownloaderTaskListener listener)
	{
		return TaskManager.getInstance().addNewTask(type, uniquekey, url, bakUrls, priority, saveDir, saveName, flags, customFlags, listener, false);
	}
	
	@Override
	public DownloaderTask addNewTask(String url, DownloaderTaskListener listener)
	{
		// For example, addNewTask(u, l) becomes addNewTask(u, NORMAL, l), then addNewTask(u,
		// NORMAL, defaultDir, null, 0, l), then the ten-argument form.
		return addNewTask(url, DownloaderTaskPriority.NORMAL, listener);
	}

	@Override
	public DownloaderTask addNewTask(final String url,DownloaderTaskPriority priority,final DownloaderTaskListener listener)
	{
		// Flags 0 leaves FLAG_Not_Fixed_SaveName clear, so checkIsFixedName(0) is true for these
		// tasks.
		return addNewTask(url, priority, DownloaderSettings.getDefaultSaveDir(), null, 0, listener);
	}

	@Override
	public DownloaderTask addNewTask(final String url,DownloaderTaskPriority priority,final String saveDir,final String saveName,final long flags,final DownloaderTaskListener listener)
	{
		// These self-calls use dynamic dispatch, so in an EaseDownloader they reach its override
		// and pass true instead of false.
		return addNewTask(-1, "", url, null, priority, saveDir, saveName, flags, 0, listener);
	}
	
	@Override
	public DownloaderTask addNewTask(final String url,final String saveDir,final String saveName,final DownloaderTaskListener listener)
	{
		return addNewTask(url, DownloaderTaskPriority.NORMAL, saveDir, saveName, 0, listener);
	}
	
	
	@Override
	public void deleteTask(DownloaderTask task, boolean deleteFile)
	{
		// Takes no group marker, because the task object names what to remove. EaseDownloader
		// inherits this unchanged.
		TaskManager.getInstance().deleteTask(task,deleteFile);
	}

	@Override
	public int deleteTaskByCustomFlag(long customflag, boolean deleteFile)
	{
		return TaskManager.getInstance().deleteTaskByCustomFlag(false,customflag,deleteFile);
	}

	@Override
	public void deleteTaskByKey(String uniquekey, boolean deleteFile)
	{
		TaskManager.getInstance().deleteTaskByKey(false,uniquekey,deleteFile);
	}

	@Override
	public void enableUserAction(boolean enable)
	{
		// Writes a static setting, so the call affects both downloader instances alike.
		DownloaderSettings.setUserActionEnabled(enable);
	}

	@Override
	public List getAllTasks()
	{
		return TaskManager.getInstance().getAllTasks(false);
	}

	@Override
	public List getCancelledTasks()
	{
		return TaskManager.getInstance().getCancelledTasks(false);
	}

	@Override
	public List getCompletedTasks()
	{
		return TaskManager.getInstance().getCompletedTasks(false);
	}

	@Override
	public List getFailedTasks()
	{
		return TaskManager.getInstance().getFailedTasks(false);
	}

	@Override
	public List getIncompleteTasks()
	{
		return TaskManager.getInstance().getIncompleteTasks(false);
	}

	@Override
	public List getRunningTasks()
	{
		return TaskManager.getInstance().getRunningTasks(false);
	}

	@Override
	public String getVersion()
	{
		// Fixed version string, returned by both downloaders since EaseDownloader does not
		// override it.
		return "1.1.4.2";
	}

	@Override
	public List getWaitingTasks()
	{
		return TaskManager.getInstance().getWaitingTasks(false);
	}

	@Override
	public void pauseTasks(boolean pauseRunning, boolean pauseWaiting)
	{
		TaskManager.getInstance().pauseTasks(false,pauseRunning, pauseWaiting);
	}

	@Override
	public void resumeTasks(boolean resumeRunning, boolean resumeWaiting)
	{
		TaskManager.getInstance().resumeTasks(false,resumeRunning, resumeWaiting);
	}

	@Override
	public void setDebug(boolean enableDebug, boolean enableDetail)
	{
		// Both switches are static and set one after the other, so a call through either
		// downloader changes logging for both.
		DebugSwitch.setDebugEnabled(enableDebug);
		DebugSwitch.setDetailEnabled(enableDetail);
	}
}
