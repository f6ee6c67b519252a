package com.tencent.ixladex.citydownload;

/**
 * Turns byte deltas reported during a directory move into a running percentage on the QCopyManager
 * notification, by adding each delta to the manager's copiedBytes.
 */
class QCopyProgressListener implements QCopyManager.QCopyStateListener {
	final QCopyManager manager;
	final long totalSize;

	QCopyProgressListener(QCopyManager m, long t) {
		manager = m;
		totalSize = t;
	}

	@Override
	public void onStartCopy() {
	}

	@Override
	public void onProgress(long progress) {
		manager.copiedBytes += progress;
		if (null != manager.notificationOperator) {
			// Multiplying before dividing keeps the integer percentage from collapsing to 0. For
			// example, 5120 of 20480 bytes gives 25. totalSize is non-zero because copyFiles
			// returns early on 0.
			String notificationContent = "安装进度" + ": " + (100 * manager.copiedBytes / totalSize) + "%";// 正在安装(％)
			manager.notificationOperator.updateNotification(
					manager.notificationId, manager.notification,
					manager.notificationTitle, notificationContent, null);
		}
	}

	@Override
	public void onFail() {
		manager.mIsCopying = false;
	}

	@Override
	public void onEndCopy() {
	}
	}
