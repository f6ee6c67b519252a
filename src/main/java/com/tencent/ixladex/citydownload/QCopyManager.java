/*
 * Moves a directory tree to a destination while showing an install-progress notification. The
 * single instance creates its notification once in the constructor. copyFiles measures the source
 * size and passes moveDirectory a QCopyProgressListener, which adds each reported delta to
 * copiedBytes and updates the notification. When the move finishes or throws IOException,
 * copyFiles tells the caller's listener, cancels the notification and resets copiedBytes and
 * mIsCopying. The package-visible fields are the state shared with QCopyProgressListener.
 */
package com.tencent.ixladex.citydownload;

import android.app.Notification;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.NotificationOperator;
import com.tencent.ixladex.util.FileStorageUtil;

import java.io.File;
import java.io.IOException;

public class QCopyManager {
	private static QCopyManager instance = null;
	//已安装总量
	long copiedBytes = 0;
	public boolean mIsCopying = false;
	NotificationOperator notificationOperator;
	String notificationTitle;
	Notification notification;
	int notificationId;

	private QCopyManager () {
		if (null == notificationOperator) {
			notificationOperator = NotificationOperator.getInstance();
			notificationTitle = MapApplication.getContext().getString(
					R.string.offmap_install_notification);
			// A one-element array is passed so the notification id can come back through ids[0].
			int[] ids = new int[1];
			notification = notificationOperator.createNotification(notificationTitle, null,
					ids);
			notificationId = ids[0];
		}
	}
	public static QCopyManager getInstance() {
		if (null == instance) {
			instance = new QCopyManager();
		}
		return instance;
	}
	
	/**
	 * The caller's listener gets only onEndCopy or onFail here; progress goes to the notification
	 * through QCopyProgressListener.
	 */
	public void copyFiles(String src, String dest, final QCopyStateListener listener) {
		mIsCopying = true;
		File srcDir = new File(src);
		final long totalSize = FileStorageUtil.getFileSize(srcDir);
		// An empty source ends here, before any division by totalSize happens in the progress
		// listener.
		if (0 == totalSize) {
			if (null != listener) {
				listener.onEndCopy();
			}
			return;
		}
		// One 20 KB buffer is reused for every file in the move.
		byte[] buffer = new byte[20480];

		try {
			FileStorageUtil.moveDirectory(src, dest, buffer, new QCopyProgressListener(this, totalSize));
		} catch (IOException e) {
			if (null != listener) {
				listener.onFail();
			}
			if (null != notificationOperator) {
				notificationOperator.cancelNotification(notificationId);
			}
			// Reset so the next copy's percentage starts from zero.
			copiedBytes = 0;
			mIsCopying = false; 
			return;
		}
		if (null != listener) {
			listener.onEndCopy();
		}
		if (null != notificationOperator) {
			notificationOperator.cancelNotification(notificationId);
		}
		copiedBytes = 0;
		mIsCopying = false; 
	}
	
	public void cancelNotification(){
		if (null != notificationOperator) {
			notificationOperator.cancelNotification(notificationId);
		}
	}

	/**
	 * Source, destination and new root paths of one directory move, as returned by
	 * QDataScanner.getScanResult.
	 */
	public static class QCopyDirInfo {
		public String srcDir;
		public String destDir;
		public String newRootDir;
		
		public QCopyDirInfo(String src, String dest, String newRoot) {
			srcDir = src;
			destDir = dest;
			newRootDir = newRoot;
		}

	}

	public interface QCopyStateListener{
		/**
		 * 正式开始
		 */
		void onStartCopy();
		
		/**
		 *进度
		 * @param delta
		 */
		void onProgress(long delta);
		
		/**
		 * 结束
		 */
		void onEndCopy();

		void onFail();
	}
}
