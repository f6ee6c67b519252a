package com.tencent.locationshare.service;

import android.content.Context;

public interface PullService$PullServiceUser {
	String getUA();
	String getRequestUrl();
	byte[] getPostData();
	long getInterval();
	//结果回调
	void onReceived(byte[] data, String charset);
	Context getContext();
}
