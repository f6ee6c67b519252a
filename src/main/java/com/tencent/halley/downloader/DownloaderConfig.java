/*
 * Holds the three concurrency settings the downloader is set up with, fixed at construction and
 * only read afterwards.
 */
package com.tencent.halley.downloader;

/**
 * 下载的配置,在init的时候使用
 */
public class DownloaderConfig
{
	/**
	 * Used when init gets no config or a null one: at most 3 normal tasks at once, 1 segment
	 * thread per task, and at most 5 light-weight tasks at once.
	 */
	public static final DownloaderConfig DEFAULT_DOWNLOADERCONFIG = new DownloaderConfig(3, 1, 5);


	private int massTaskNum = 0;

	private int subThreadNumForOneTask = 0;

	private int easeTaskNum = 0;

	/**
	 * @param massTaskNum 普通的下载任务的最大并发
	 * @param subThreadNumForOneTask 某个下载任务的下载分段线程数
	 * @param easeTaskNum 轻量级的下载任务的最大并发
	 */
	public DownloaderConfig(int massTaskNum,int subThreadNumForOneTask, int easeTaskNum)
	{
		this.massTaskNum = massTaskNum;
		this.subThreadNumForOneTask = subThreadNumForOneTask;
		this.easeTaskNum = easeTaskNum;
	}

	public int getEaseTaskNum()
	{
		return easeTaskNum;
	}

	public int getMassTaskNum()
	{
		return massTaskNum;
	}

	public int getSubThreadNumForOneTask()
	{
		return subThreadNumForOneTask;
	}
}
