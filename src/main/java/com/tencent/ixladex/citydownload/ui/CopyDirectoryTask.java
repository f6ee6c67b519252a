/*
 * Moves offline map data from the copy dialog's source storage to its target storage in the
 * background. Before the work starts, the listener is told copying has begun. The background step
 * then clears and recreates three target folders, copies the three source folders into them,
 * deletes the sources, and repoints the offline map root and its flag files at the target. Phase
 * markers -1 to -4 are passed through onProgress as each phase is reached. An exception marks the
 * dialog's copy as failed, which stops the end-of-copy callback on the UI thread.
 */
package com.tencent.ixladex.citydownload.ui;

import com.tencent.ixladex.citydownload.CopyStateListener;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.LogUtil;

import java.io.File;

/** 文件夹复制 */
class CopyDirectoryTask extends android.os.AsyncTask<java.lang.Void, java.lang.Void, java.lang.Void>
{
	public CopyDirectoryTask(OffMapCopyDialog dialog, CopyStateListener listener)
	{
		this.dialog = dialog;
		this.listener = listener;
	}

	protected void onPreExecute()
	{
		if (this.listener != null)
		{
			this.listener.onStartCopy();
		}
	}

	protected java.lang.Void doInBackground(java.lang.Void... params)
	{
		try
		{
			Thread.currentThread().setName("CopyTask");
		}
		catch (Exception e)
		{
		}
		LogUtil.i("OffMapCopyDialog", "CopyTask.doInBackground");
		// Returns before touching any files when there is no source storage or the dialog was
		// already canceled; onPostExecute still runs afterwards.
		if (this.dialog.sourceStorage == null || this.dialog.isCanceled)
		{
			return null;
		}
		// Each base becomes storage path, separator, APP_ROOT_DIR, separator, "data/"; the
		// separator added below gives a doubled slash such as ".../data//v2", which java.io.File
		// collapses to a single one.
		String sdCard0 = this.dialog.sourceStorage.path;
		sdCard0 += java.io.File.separator + QStorageManager.APP_ROOT_DIR + java.io.File.separator;
		sdCard0 += "data/";
		String sdCardNew0 = this.dialog.targetStorage.path;
		sdCardNew0 += java.io.File.separator + QStorageManager.APP_ROOT_DIR + java.io.File.separator;
		sdCardNew0 += "data/";
		try
		{
			String srcCityPath = sdCard0 + java.io.File.separator + "v2";
			String srcRoadPath = sdCard0 + java.io.File.separator + "offmap_road";
			String srcParkPath = sdCard0 + java.io.File.separator + "park_data";
			String destCityPath = sdCardNew0 + java.io.File.separator + "v2";
			String destRoadPath = sdCardNew0 + java.io.File.separator + "offmap_road";
			String destParkPath = sdCardNew0 + java.io.File.separator + "park_data";
			LogUtil.i("OffMapCopyDialog", "复制的目录 >> " + "srcCityPath=" + srcCityPath + ",srcRoadPath=" + srcRoadPath
					+ ",\n destCityPath=" + destCityPath + ",destRoadPath=" + destRoadPath);
			LogUtil.i("OffMapCopyDialog", "复制的目录 >> " + "srcParkPath=" + srcParkPath + ",destParkPath=" + destParkPath);
			// -1 is sent before the target folders are cleared.
			this.listener.onProgress(-1L, true);
			// 清空并重建目标目录
			File destCityDir = new java.io.File(destCityPath);
			File destRoadDir = new java.io.File(destRoadPath);
			File destParkDir = new java.io.File(destParkPath);
			// Each existing target folder is wiped first so the copy cannot merge with stale data,
			// then recreated empty; mkdirs also builds any missing parent folders.
			if (destCityDir.exists())
			{
				FileStorageUtil.deleteFiles(destCityDir);
			}
			destCityDir.mkdirs();
			if (destRoadDir.exists())
			{
				FileStorageUtil.deleteFiles(destRoadDir);
			}
			destRoadDir.mkdirs();
			if (destParkDir.exists())
			{
				FileStorageUtil.deleteFiles(destParkDir);
			}
			destParkDir.mkdirs();
			// 复制
			this.listener.onProgress(-2L, true);
			// The three trees are copied one after another, and the same listener receives
			// progress from each copy.
			FileStorageUtil.copyDirectoryForOffMap(srcCityPath, destCityPath, this.listener, false);
			FileStorageUtil.copyDirectoryForOffMap(srcRoadPath, destRoadPath, this.listener, false);
			FileStorageUtil.copyDirectoryForOffMap(srcParkPath, destParkPath, this.listener, false);
			// 删除旧的文件
			FileStorageUtil.deleteFiles(new File(srcCityPath));
			FileStorageUtil.deleteFiles(new File(srcRoadPath));
			FileStorageUtil.deleteFiles(new File(srcParkPath));
			// -3 marks the point after the old files are removed; next the root path is set to the
			// target, the source flag is deleted, and a new flag file is written under the
			// target's app root.
			this.listener.onProgress(-3L, true);
			// 设置新的根目录
			QStorageManager.getInstance().setRootPathForOffMap(this.dialog.targetStorage.path);
			// 删除旧的根目录标识
			QStorageManager.getInstance().deleteFlagForOffMap(this.dialog.sourceStorage.path);
			// 写入新的根目录标识
			File newRoot = new File(this.dialog.targetStorage.path, QStorageManager.APP_ROOT_DIR);
			String offmapPatherName = "offmap_path.flag";
			QStorageManager.getInstance().writeFlagForStorageRoot(newRoot, offmapPatherName);
			// 通知SD卡状态变化了
			if (this.dialog.progressBar != null)
			{
				// View.post runs the notice on the UI thread instead of this background thread; it
				// is skipped entirely when the dialog has no progress bar.
				this.dialog.progressBar.post(new SdcardStateRunnable(this));
			}
			LogUtil.i("OffMapCopyDialog", "新的SD卡存储路径 ：" + this.dialog.targetStorage.path);
			this.listener.onProgress(-4L, true);
		}
		catch (Exception e)
		{
			// onCopyEnd reads this flag, so a failed copy never reaches onEndCopy.
			this.dialog.isCopyFailed = true;
			if (this.listener != null)
			{
				this.listener.onFail();
			}
			e.printStackTrace();
		}
		return null;
	}

	protected void onPostExecute(java.lang.Void result)
	{
		this.onCopyEnd(result);
	}

	protected void onCopyEnd(java.lang.Void result)
	{
		// onEndCopy fires only for a copy that was neither canceled nor failed.
		if (this.listener != null && this.dialog.isCanceled == false && this.dialog.isCopyFailed == false)
		{
			this.listener.onEndCopy();
		}
	}

	final OffMapCopyDialog dialog;
	private CopyStateListener listener;
}
