/*
 * Runs a polling loop on its own thread, asking its PullServiceUser for a URL, a body and an
 * interval each round and sending through one reusable PullResultCallback. start and stop toggle a
 * volatile flag, and forceExecute sends one round from the calling thread.
 */
package com.tencent.locationshare.service;

import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.util.StringUtil;
import android.content.Context;

public class PullService implements Runnable {
	
	public PullService(PullService.PullServiceUser aUser) {
		user = aUser;
		netUser = new PullResultCallback(this, true);
	}
	
	PullService.PullServiceUser user;
	
	private NetUser netUser;
	
	public void forceExecute() {
		requestOnce();
	}
	
	public void start() {
		if (!running) {
			running = true;
			Thread th = new Thread(this);
			worker = th;
			th.start();
		}
	}
	
	public void stop() {
		running = false;
	}
	
	private volatile boolean running;
	
	private volatile Thread worker;

	@Override
	public void run() {
		//按user给出的间隔循环请求
		while (running && worker == Thread.currentThread()) {
			requestOnce();
			try {
				// stop takes effect only after this sleep ends; an interrupt is logged and the
				// loop continues.
				Thread.sleep(user.getInterval());
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void requestOnce() {
		String url = user.getRequestUrl();
		byte[] postData = user.getPostData();
		String ua = user.getUA();
		if (!StringUtil.isEmpty(url)) {
			if (postData == null) {
				netUser.sendGetRequest(url, ua, false);
			} else {
				netUser.sendPostRequest(url, ua, postData, false, true);
			}
		}
	}

    public static interface PullServiceUser {
    	String getUA();
    	String getRequestUrl();
    	byte[] getPostData();
    	long getInterval();
    	//结果回调
    	void onReceived(byte[] data, String charset);
    	Context getContext();
    }
}
