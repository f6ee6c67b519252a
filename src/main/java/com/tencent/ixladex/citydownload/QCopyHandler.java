/*
 * Handler that, on any message, moves the directory set by setDir to its destination through the
 * QCopyManager singleton, on the thread of this handler's looper.
 */
package com.tencent.ixladex.citydownload;

import android.os.Handler;
import android.os.Message;

public class QCopyHandler extends Handler{
	private String srcDir;
	private String destDir;
	private QCopyManager.QCopyStateListener stateListener;
	
	public QCopyHandler (QCopyManager.QCopyStateListener listener) {
		stateListener = listener;
	}
	/**
	 * Must be called before a message is handled, since handleMessage reads these fields.
	 */
	public void setDir(String src, String dest) {
		srcDir = src;
		destDir = dest;
	}
	
	 @Override
	 public void handleMessage(Message msg) {
		 super.handleMessage(msg);
		 QCopyManager.getInstance().copyFiles(srcDir, destDir, stateListener);
	 }
}
