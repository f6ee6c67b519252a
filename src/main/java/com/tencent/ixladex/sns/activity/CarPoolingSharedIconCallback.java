/*
 * Network callback that runs only on a zero result code with non-null data: it decodes the
 * returned bytes into a bitmap and stores it as the car-pooling activity's shared icon.
 */
package com.tencent.ixladex.sns.activity;

import android.graphics.BitmapFactory;

import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.util.LogUtil;

class CarPoolingSharedIconCallback extends NetUser {

	CarPoolingActivity activity;
	/**
	 * @param ret      标识服务器返回成功与否
	 * @param data     服务器返回的数据
	 * @param extra    附加数据
	 */
	@Override
	public void onResult(int ret, byte[] data, String extra) {
		//根据返回结果获取响应的数据
		if (ret == 0 && null != data) {
			activity.mSharedIcon = BitmapFactory.decodeByteArray(data, 0, data.length);
			LogUtil.i("CarPoolingActivity", "loadSharedIcon(), mSharedIcon 拉取成功");
		}
	}

}
