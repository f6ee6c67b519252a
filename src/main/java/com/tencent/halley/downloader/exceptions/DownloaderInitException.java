/*
 * Checked exception that carries only a message.
 */
package com.tencent.halley.downloader.exceptions;

/**
 * 下载器未初始化或初始化失败
 */
public class DownloaderInitException extends Exception
{
	public DownloaderInitException(String message)
	{
		super(message);
	}
}
