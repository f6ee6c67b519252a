/*
 * Receives copy result callbacks and posts the success or failure handling through runOnUiThread,
 * so the views are touched only on the UI thread; cancellation does nothing.
 */
package com.tencent.ixladex.citydownload.ui;

class CopyStateListener2 implements OffMapSwitchSrorageActivity.SimpleCopyStateListener {
	final OffMapSwitchSrorageActivity activity;

	CopyStateListener2(OffMapSwitchSrorageActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 复制完成
	 */
	@Override
	public void onEndCopy() {
		activity.runOnUiThread(new CopyEndRunnable(this));
	}

	@Override
	public void onCancelCopy() {
		// empty code
	}

	/**
	 * 复制失败
	 */
	@Override
	public void onFailCopy() {
		activity.runOnUiThread(new CopyFailRunnable(this));
	}
}
