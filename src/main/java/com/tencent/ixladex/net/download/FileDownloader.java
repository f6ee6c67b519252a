/*
 * Runs a download on a daemon thread by handing the URL to a delegate downloader that writes into
 * a shared file_download directory under the app data dir, then copies the result to the caller's
 * target file. start spawns the thread, whose run calls startDownload, and results come back
 * through halleyListener, a FileDownloaderListener bound to this instance. cancel, stop and fail
 * each clear the listener, info provider, target file and thread, differing in whether the
 * listener hears onCancel, nothing or onFail.
 */
package com.tencent.ixladex.net.download;

import android.text.TextUtils;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 文件下载器
 */
public class FileDownloader implements Runnable{
	public static final String FILE_DOWNLOAD_DIR = "file_download";
	private final String tag = FileDownloader.class.getSimpleName();
	private String url;
	FileDownloadListener listener;
	FileDownloadInfoProvider infoProvider;
	private boolean stopped = false;
	private HalleyFileDownloader halleyDownloader;
	private HalleyFileDownloader.HalleyFileDownloadListener halleyListener = new FileDownloaderListener(this);

	File targetFile;
	boolean running;
	Thread thread;

	/**
	 * Static and shared by every instance: it is created on first construction and reassigned when
	 * isFrequentUrl is true.
	 */
	private static File downloadDir;

	public FileDownloader(String url, File targetFile, FileDownloadListener listener){
		this.url = url;
		this.targetFile = targetFile;
		this.listener = listener;
		if (downloadDir == null){
			downloadDir = new File(QStorageManager.getInstance().
					getAppDataDir(), FILE_DOWNLOAD_DIR);

			if (!downloadDir.exists()){
				downloadDir.mkdirs();
			}
		}

	}

	public FileDownloader(String url, File targetFile, FileDownloadListener listener,
						  FileDownloadInfoProvider infoProvider, boolean isFrequentUrl){
		this(url, targetFile, listener);
		this.infoProvider = infoProvider;
		if (isFrequentUrl){
			downloadDir = new File(QStorageManager.getInstance().getAppDataDir(), FILE_DOWNLOAD_DIR);

			if (!downloadDir.exists()){
				downloadDir.mkdirs();
			}
		}


	}

	/**
	 * The synchronized check of running makes repeated calls do nothing until cancel, stop or fail
	 * clears it.
	 */
	public synchronized void start(){
		if (!running){
			running = true;
			thread = new Thread(this);
			thread.setDaemon(true);

			thread.start();
		}
	}

	/**
	 * The listener is nulled after onCancel so no later onFail reaches it, and the null targetFile
	 * makes any later startDownload do nothing.
	 */
	public synchronized void cancel(){
		running = false;
		if (halleyDownloader != null){
			halleyDownloader.cancelDownload();
		}
		if (thread != null){
			thread.interrupt();
			thread = null;
		}
		if (listener != null){
			listener.onCancel();
			listener = null;
		}
		infoProvider = null;
		targetFile = null;
	}

	/**
	 * The same teardown as cancel but without synchronization or a callback.
	 */
	public void stop(){
		if (halleyDownloader != null){
			halleyDownloader.cancelDownload();
		}

		running = false;
		if (thread != null){
			thread.interrupt();
			thread = null;
		}
		listener = null;
		infoProvider = null;
		targetFile = null;
	}

	public void printThreadName(String id){
		String name = TextUtils.isEmpty(id) ? "default" : id;
		LogUtil.i("dev_test", name + " :: " + Thread.currentThread().getName());
	}

	@Override
	public void run(){
		printThreadName("fileDownloader");
		startDownload();
	}

	/**
	 * Reports errorCode to the listener once, then deletes the delegate's download and clears
	 * running so that start accepts a new call.
	 */
	void fail(int errorCode){
		if (listener != null){
			listener.onFail(errorCode);
			listener = null;
		}
		if (halleyDownloader != null){
			halleyDownloader.deleteDownload();
		}
		infoProvider = null;
		targetFile = null;
		running = false;
		thread = null;
	}

	public void startDownload() {
		if (targetFile != null) {
			String targetName = targetFile.getName();
			// The download lands in the shared directory under the target's name, so two targets
			// with the same file name share one download file.
			File downloadFile = new File(downloadDir, targetName);

			Log.d(tag, "mTargetFile path=" + targetFile.getPath());
			boolean useHalleyDownloader = startHalleyDownload(downloadFile);
			if (!useHalleyDownloader) {
			}
		}
	}

	private boolean startHalleyDownload(File downloadFile) {

		halleyDownloader = new HalleyFileDownloader(url, downloadFile, halleyListener,
				false, null);
		halleyDownloader.startDownload();
		return true;
	}
	
	/**
	 * 将下载的文件复制到目标文件
	 * 
	 * @return true 复制成功
	 */
	final boolean copyToTarget() {
		boolean result = false;
		FileOutputStream targetFileOut;
		try {
			targetFileOut = new FileOutputStream(targetFile);

			byte[] buffer = new byte[2048];
			int read;
			FileInputStream downloadFileIn;

			File downloadFile = halleyDownloader.getSaveFile();

			if (null != downloadFile) {
				downloadFileIn = new FileInputStream(downloadFile);

				while ((read = downloadFileIn.read(buffer)) > 0) {
					targetFileOut.write(buffer, 0, read);
					targetFileOut.flush();
				}

				downloadFileIn.close();
				FollowDownloadManager.getInstance().removeStateByFile(downloadFile);
				halleyDownloader.deleteDownload();
			}
			targetFileOut.close();
			result = true;
		} catch (Exception e) {
		}
		
		return result;
	}

}
