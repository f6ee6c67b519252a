/*
 * Hands a finished snapshot bitmap to the current request's callback with its tag and timestamp.
 * It then clears curSnapshotData and calls doNextSnapshot to begin the next one.
 */
package com.tencent.ixladex.core;

import android.graphics.Bitmap;

class SnapshotFinishTask implements Runnable {
	final MapViewSnapshot snapshot;
	final Bitmap bitmap;

	SnapshotFinishTask(MapViewSnapshot snapshot, Bitmap bitmap) {
		this.snapshot = snapshot;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// Without a callback the request is dropped and the next snapshot starts.
		if (snapshot.curSnapshotData == null || snapshot.curSnapshotData.finishCallback == null)// 只要是没有设置回调
		{
			snapshot.curSnapshotData = null;
			snapshot.doNextSnapshot();
			return;
		}
		snapshot.curSnapshotData.finishCallback.onSnapshotFinish(snapshot.curSnapshotData.tag, bitmap,
				snapshot.curSnapshotData.timestamp);
		// curSnapshotData is cleared on both paths, so each request is reported at most once here.
		snapshot.curSnapshotData = null;
		snapshot.doNextSnapshot();
	}
}
