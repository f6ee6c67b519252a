/*
 * Base class for objects that issue HTTP requests and receive results through onResult. Each
 * asynchronous call takes a process-wide id from a locked static counter and runs as a NetTask
 * that replaces currentTask, so only the newest request's result is delivered; cancel clears the
 * id so any pending result is dropped. doOBDGetOrPost instead blocks the caller and returns the
 * bytes directly, and cancelOBDExecute cancels it.
 */
package com.tencent.ixladex.net;

import com.tencent.ixladex.sns.util.Log;

public abstract class NetUser{

	private static final String TAG=NetUser.class.getSimpleName();
	/**
	 * Shared lock for requestCounter, so two users cannot read the same counter value.
	 */
	private static byte[] lock=new byte[0];
	private static int requestCounter=0;

	/**保存当前网络执行任务*/
	NetTask currentTask;
	/**当前任务的唯一id标识*/
	private int requestId;
	/**当前任务是否为保留模式*/
	private boolean retainFlag;
	//维护一个HttpHeaderFields的引用
	private HttpRequestAdapter headerAdapter = null;
	HttpUtilWrapper obdWrapper=null;

	public NetUser(){
		this(false);
	}

	public NetUser(boolean retainFlag){
		this.retainFlag = retainFlag;
	}

	public int getId(){
		return requestId;
	}


	/**
	 * 服务器返回的结果回调接口监听
	 * @param data
	 */
	public abstract void onResult(int errorCode, byte[] data, String charset);

	public HttpRequestAdapter getHttpHeaderFieldsAdapter() {
		return headerAdapter;
	}

	public void setHttpHeaderFieldsAdapter(HttpRequestAdapter adapter) {
		this.headerAdapter = adapter;
	}

	/** 
     * @param url 请求的url
     * @param requestTag 请求的关键字
     * @param isRetry 请求失败时是否需要重试
     * @desc 发送get请求   
	 */
	public void sendGetRequest(String url,String requestTag,boolean isRetry) {
		doGetOrPost(true, NetUtil.packageUrl(url),requestTag,null,isRetry,false);
	}

	/**
     * @param url 请求的url
     * @param requestTag 请求的关键字
     * @param postData 请求的数据
     * @param isRetry 请求失败时是否需要重试
     * @param checkUser User是否需要校验
     * @desc 发送Post请求   
	 */
	public void sendPostRequest(String url,String requestTag,byte[] postData,boolean isRetry,boolean checkUser) {
		doGetOrPost(false, NetUtil.packageUrl(url),requestTag,postData,isRetry,checkUser);
	}

	public void doGetOrPost(boolean useGet, String url,String requestTag, byte[] data
			,boolean isRetry,boolean checkUser) {
		// isRetry maps to code 3 or 0, which the wrapper applies as up to 3 retries or none.
		doGetOrPost( useGet,  url, requestTag,  data, checkUser, isRetry? HttpRetryMethod.HTTP_NOMARL_RETYR : HttpRetryMethod.HTTP_NONE_RETRY);
	}

	public void doGetOrPost(boolean useGet, String url,String requestTag, byte[] data
			,boolean checkUser,int retryMode) {
		synchronized(lock){
			++requestCounter;
			// Ids start at 1 because the counter is incremented first; cancel relies on 0 not
			// being a live id.
			requestId=requestCounter;
		}
        //将网格请求转递给NetTask
		currentTask=new NetTask(requestId, useGet, url, requestTag, data, retryMode, checkUser, this);
        // Each call replaces currentTask without cancelling the previous one; the older task still
        // runs, but the id check drops its result.
        currentTask.execute();
	}

	/**
	 * Runs synchronously on the caller's thread with a new wrapper each call; it returns the body
	 * only on code 0 when the request was not cancelled, and null otherwise.
	 */
	public byte[] doOBDGetOrPost(boolean useGet, String url, String requestTag, byte[] data
			,boolean checkUser,boolean isRetry) {
		int retryMode = HttpRetryMethod.HTTP_NONE_RETRY;
		if(isRetry){
			retryMode = HttpRetryMethod.HTTP_NOMARL_RETYR;
		}

		HttpUtilWrapper.HttpResponse response;
		obdWrapper = new HttpUtilWrapper();
		url = NetUtil.packageUrl(url);
		byte[] returnData = null;
		try {
			HttpRequestAdapter adapter = getHttpHeaderFieldsAdapter();
			if (adapter == null) {
				adapter = new UserRequestAdapter(this,requestTag, checkUser);
			}
			response = obdWrapper.doGetOrPost(useGet, url, data, retryMode, adapter);
			if (!obdWrapper.isCanceled() && response != null && response.returnCode == HttpUtilWrapper.HttpResponse.RETURN_CODE_OK) {
				Log.d("panzz", "mResponse.charset:" + response.charset);
				returnData = response.data;
			}
		} catch (Exception e) {
			Log.d("panzz", Log.getStackTraceString(e));
		}
		return returnData;
	}

	public void cancelOBDExecute(){
		if(obdWrapper != null && !obdWrapper.isCanceled()) {
			obdWrapper.cancel();
		}
	}

	public void cancel() {
		if(currentTask!=null)
			currentTask.cancel(false);
		// Zeroing the id makes NetTask.onPostExecute skip any result still pending.
		requestId = 0;
	}
	
	public boolean isCanceled(){
		// True when no request has been started yet.
		return currentTask!= null?currentTask.isCancelled():true;
	}
}
