/*
 * Defines bit flags for a task's flags value and tests them.
 */
package com.tencent.halley.downloader;

/**
 * 下载任务的标志<br>
 * 标志可以多选
 */
public class DownloaderTaskFlag
{
	/**
	 * 保存的文件名不固定
	 */
	public static final long FLAG_Not_Fixed_SaveName = 1;

	public static boolean checkIsFixedName(long control)
	{
		// The name is fixed unless the lowest bit is set: flags 0 gives true, while flags 1 or 3
		// give false.
		return (control & FLAG_Not_Fixed_SaveName) == 0;
	}

}
