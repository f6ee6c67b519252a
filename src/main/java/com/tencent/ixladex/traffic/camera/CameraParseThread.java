/*
 * Parses cached camera JSON into the owner's list on a separate thread, then notifies the owner's
 * listener with type 1.
 */
package com.tencent.ixladex.traffic.camera;

import com.tencent.ixladex.core.StandardThread;

class CameraParseThread extends StandardThread{

	private String json;
    final CameraDataManage owner ;
	
	public CameraParseThread(CameraDataManage data, String jsonString) {
		super();
		owner = data;
		json = jsonString;
	}

	public void run()
	{
		owner.parseCameraData(json);
		if (owner.listener != null)
		{
			owner.listener.dataChanged(1);
		}
	}
}
