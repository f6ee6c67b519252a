/*
 * Receives simulated points one at a time, plus a final notice when the data runs out.
 */
package com.tencent.ixladex.park.ui;

import com.tencent.obd.core.data.RawFusionData;

//模拟停车，数据监听
interface SimuDataCallback {
	void onDataEnd();

	void onDataReceived(RawFusionData data);
}
