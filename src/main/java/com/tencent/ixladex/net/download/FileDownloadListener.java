package com.tencent.ixladex.net.download;

import java.io.File;

/**
 * 文件下载监听接口
 */
public interface FileDownloadListener {
	
	/**
	 * Codes passed to onFail. FileDownloader maps its Halley codes one to one onto these and sends
	 * any other code as ERROR_OTHER.
	 */
	public final static int ERROR_OTHER = 0;//未知错误
	public final static int ERROR_WRONG_FILE_SIZE = 1; // 文件大小不对
	public final static int ERROR_NET = 2; // 网络错误
	public final static int ERROR_FILE_IO = 3; // 文件IO错误
	public final static int ERROR_CHANGE_URL = 4; // 文件断点续传时URL可能已变
	
	/**
	 * 在开始下载前被调用
	 */
	public void onStart();

	/**
	 * 数据下载完毕
	 */
	public void onDataFinished();
	
	/**
	 * 进度数的变化
	 * 
	 * @param progress
	 *            已下载大小
	 * @param fullsize
	 *            文件全长
	 */
	public void onProgress(long progress, long fullsize);

	/**
	 * 下载完成后调用
	 */
	public void onFinished(File downloadFile);

	/**
	 * 下载出错时调用
	 */
	public void onFail(int errCode);

	/**
	 * 下载被取消
	 */
	public void onCancel();
}
