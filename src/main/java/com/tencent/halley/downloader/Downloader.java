package com.tencent.halley.downloader;

import java.util.List;

/**
 * 下载服务
 */
public interface Downloader
{

	/**
	 * 增加一个下载任务，返回该下载任务
	 * 
	 * @param priority 任务优先级
	 * @param saveDir 文件保存的目录名
	 * @param saveName 保存在磁盘时文件名
	 * @param flags 配置，具体参看{@link DownloaderTaskFlag}
	 * @param listener 任务监听器
	 */
	public DownloaderTask addNewTask(final String url,DownloaderTaskPriority priority,final String saveDir,final String saveName,final long flags,final DownloaderTaskListener listener);
	/**
	 * 增加一个下载任务，返回该下载任务
	 * @param listener 任务监听器
	 */
	public DownloaderTask addNewTask(final String url,final DownloaderTaskListener listener);
	
	
	/**
	 * 增加一个下载任务，返回该下载任务
	 * @param priority 任务优先级
	 * @param listener 任务监听器
	 */
	public DownloaderTask addNewTask(final String url, DownloaderTaskPriority priority,final DownloaderTaskListener listener);

	/**
	 * 增加一个下载任务，返回该下载任务
	 * @param saveDir 文件保存的目录名
	 * @param saveName 保存在磁盘时文件名
	 */
	public DownloaderTask addNewTask(final String url,final String saveDir,final String saveName,final DownloaderTaskListener listener);
	
	
	/**
	 * 增加一个下载任务，返回该下载任务<br>
	 * type用来表示业务类型<br>
	 * uniquekey用来标示某个业务中的某个唯一任务<br>
	 * @param bakUrls 多url策略
	 * @param saveDir 文件保存的目录名
	 * @param saveName 保存在磁盘时文件名
	 * @param customFlags 自定义标识，主要用于标识某批的任务
	 * @param listener 任务监听器
	 */
	public DownloaderTask addNewTask(int type,String uniquekey,String url,List bakUrls,DownloaderTaskPriority priority,final String saveDir,final String saveName,final long flags,final long customFlags,final DownloaderTaskListener listener);
	
	/**
	 * 删除某个任务
	 */
	public void deleteTask(DownloaderTask task, boolean deleteFile);

	/**
	 * 根据某批任务的custom flag删除某一批任务
	 */
	public int deleteTaskByCustomFlag(long customflag, boolean deleteFile);

	/**
	 * 根据某个业务的key删除该业务的任务
	 */
	public void deleteTaskByKey(String uniquekey, boolean deleteFile);

	/**
	 * 开启或关闭用户行为
	 */
	public void enableUserAction(boolean enable);

	
	/**
	 * 获取所有任务
	 */
	public List getAllTasks();

	/**
	 * Each downloader sees only its own tasks. MassDownloader passes false and EaseDownloader
	 * passes true to the shared TaskManager, so these lists never mix normal and ease tasks.
	 */
	public List getCancelledTasks();

	public List getCompletedTasks();

	public List getFailedTasks();

	/**
	 * 返回所有未完成的任务
	 */
	public List getIncompleteTasks();

	public List getRunningTasks();

	/**
	 * 获取所有等待中的任务
	 */
	public List getWaitingTasks();

	/**
	 * Version of the downloader library. MassDownloader returns a fixed literal, and
	 * EaseDownloader inherits it.
	 */
	public String getVersion();

	/**
	 * 暂停正在下载中的任务，以及等待下载的任务
	 */
	public void pauseTasks(boolean pauseRunning, boolean pauseWaiting);

	/**
	 * 恢复下载正在下载中的任务，以及等待下载的任务
	 */
	public void resumeTasks(boolean resumeRunning, boolean resumeWaiting);

	/**
	 * 设置日志状态
	 * @param enableDebug true，开启debug模式
	 * @param enableDetail true 开启详细的日志
	 */
	public void setDebug(boolean enableDebug, boolean enableDetail);

}
