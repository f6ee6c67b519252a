/*
 * Interface for one download task as handed back by the downloaders. Callers read its identity,
 * save location, progress, speed, traffic, schedule counts and failure details. They steer it
 * through pause, resume, priority, custom flags, listeners and extra request headers. Failure
 * details are a code from DownloaderConstant plus getFailInfo.
 */
package com.tencent.halley.downloader;

import java.util.List;

/**
 * 下载器的任务
 */
public interface DownloaderTask
{

	public void addHeader(String key, String value);

	/**
	 * 增加下载任务的监听
	 */
	public void addListener(DownloaderTaskListener listener);

	/**
	 * 返回下载任务的唯一标识
	 */
	public String getId();
	
	/**
	 * 获得任务的索引，用于标记和判断任务的等价。
	 */
	public String getUniqueKey();

	/**
	 * 获取任务初始化的保存的文件名
	 */
	public String getInitSaveName();

	
	/**
	 * 获取任务的自定义标记
	 */
	public long getCustomFlags();

	/**
	 * 统计下载平均速率
	 */
	public int getAverageSpeed();

	/**
	 * 任务本次下载的bak url
	 */
	public List getBakUrls();

	public String getContentDisposition();

	/**
	 * 获取文件内容类型
	 */
	public String getContentType();

	/**
	 * 下载花费的总时长
	 */
	public long getCostTime();

	/**
	 * 获取任务失败的错误码，见{@link DownloaderConstant}
	 */
	public int getFailCode();

	public String getFailInfo();

	/**
	 * 获取任务配置
	 */
	public long getFlags();

	/**
	 * 下载总流量
	 */
	public long getFlow();

	public int getHeaderScheduleTimes();

	public String getHtmlUrl();

	public long getReceivedLength();

	public int getPercentage();

	/**
	 * 获取实时速率
	 */
	public int getRealTimeSpeed();

	/**
	 * 获取任务的优先级
	 */
	public DownloaderTaskPriority getPriority();

	/**
	 * Takes a segment thread index, like getThreadDataLen. getThreadNum gives how many segment
	 * threads the task has.
	 */
	public String getRange(int threadIndex);

	/**
	 * 获取文件的实际保存名
	 */
	public String getRealSaveName();

	public String getSaveDir();

	/**
	 * 获取文件的保存路径名称
	 */
	public String getSavePath();

	public String getShowName();

	public DownloaderTaskStatus getStatus();

	/**
	 * 获得相应线程的数据长度
	 */
	public long getThreadDataLen(int threadIndex);

	/**
	 * Count of segment threads, which bounds the threadIndex arguments of getRange and
	 * getThreadDataLen.
	 */
	public int getThreadNum();

	public long getTotalLength();

	public int getType();

	public String getUrl();

	public int getResScheduleTimes();

	public int getResScheduleSuccTimes();

	/**
	 * Takes an index and reports whether the URL in use at that index came from scheduling rather
	 * than the caller.
	 */
	public boolean isUsingScheduleUrl(int taskIndex);

	public long getScheduleFlow();

	public boolean isCompleted();

	public boolean isDeleted();

	public boolean isEaseTask();

	public boolean isPaused();

	public boolean isRunning();

	public boolean isWaiting();

	/**
	 * 下载服务器目前是否支持分块
	 */
	public boolean isSupportRange();
	
	public boolean getIsFixedName();

	/**
	 * 暂停某个下载
	 */
	public void pause();

	/**
	 * 移除某个特定的监听者
	 */
	public void removeListener(DownloaderTaskListener listener);

	/**
	 * 重新下载某个任务
	 */
	public void resume();
	
	/**
	 * 设置任务的自定义标记
	 */
	public void setCustomFlags(long customFlag);

	/**
	 * 设置任务优先级
	 */
	public void setPriority(DownloaderTaskPriority priority);

}
