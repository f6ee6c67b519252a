/*
 * Mutable record for one snapshot request owned by a MapViewSnapshot. SnapshotFinishTask reads its
 * callback, tag and timestamp when reporting the result bitmap.
 */
package com.tencent.ixladex.core;

import android.graphics.Rect;
import android.util.Pair;

import com.tencent.ixladex.gl.GLOverlay;

class SnapshotRequest
{
	final MapViewSnapshot owner;
	SnapshotRequest(MapViewSnapshot snapshot)
	{
		this.owner = snapshot;
	}
	public MapViewSnapshot.OnSnapshotFinish finishCallback;
	public MapViewParams params;
	public GLOverlay overlay;

	public String tag;//编号
	public long timestamp;//时间戳,和tag一起标识回调信息
	
	public Pair<Integer,Integer> origin;
	public Pair<Integer, Integer> size;
	public Rect bounds;

	public int index;
	public boolean ready;
	public boolean visible;
	public boolean finished;
}
