/*
 * Runs one NetUser request in the background through its own HttpUtilWrapper and stores the result
 * in response. When it finishes, it posts a NetTaskCompletionRunnable to the main looper only if
 * the user's id still equals requestId. Cancelling the task also cancels the wrapper's request.
 */
package com.tencent.ixladex.net;

import android.os.Handler;

import com.tencent.ixladex.net.threadpool.NetAsyncTask;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.util.Log;

/**
 * <p><b>服务器连接请求执行对象 - 实现类 <code>AsyncTask</code></b></p>
 *
 */
public class NetTask extends NetAsyncTask<Void, Void, Boolean> {

	private static final String TAG = NetTask.class.getSimpleName();
	//用于协助帮助当前NetTask的线程，到主线程执行回调
	private Handler handler = new Handler(MapApplication.getContext().getMainLooper());

	HttpUtilWrapper.HttpResponse response = null;

	private String url;
	private boolean useGet;
	private int requestId;
	private byte[] postData;
	private int retryMode;

	String requestTag;

	HttpUtilWrapper httpWrapper=null;

	boolean checkUser;

	NetUser user;

	public NetTask(){
	    super();
	}

	public NetTask(int requestId, boolean useGet,
			final String url, String requestTag,
			final byte[] data, int retryMode, boolean checkUser, NetUser user){
		this.requestId = requestId;
		this.useGet = useGet;
		this.url = url;
		this.requestTag = requestTag;
		this.postData = data;
		this.retryMode = retryMode;
		this.checkUser = checkUser;
		this.user = user;

		// 执行真正的网络请求逻辑
		httpWrapper = new HttpUtilWrapper();
	}
	
	@Override
	protected Boolean  doInBackground(Void... params) {	
		try {
			// A null user throws here and is caught, leaving response at -100; the user's own
			// adapter takes precedence over NetTaskRequestAdapter.
			HttpRequestAdapter adapter = user.getHttpHeaderFieldsAdapter();			
			if(adapter == null) {
				adapter = new NetTaskRequestAdapter(this);
			}
			response= httpWrapper.doGetOrPost( useGet, url, postData, retryMode, adapter);	
		} catch (Exception e) {
			response = new HttpUtilWrapper.HttpResponse();
			response.returnCode = HttpUtilWrapper.HttpResponse.RETURN_CODE_UNKNOWN_EXCEPTION;
			Log.e(TAG, Log.getStackTraceString(e));
		}
		// onPostExecute ignores this value; the outcome is carried in response.
		return false;
	}

	/**
	 * 当前网络请求的异步任务执行的线程为其他线程，但是执行回调到上层时，需要到主线程进行
	 * @param res
	 */
	@Override
	protected void onPostExecute(Boolean res) {
		//判断当前的请求是否仍为该用户的最新请求，否则不处理此回调
		if(user == null || requestId != user.getId()){
			return;
		}
		// E.g. if the user sent request 3 and then 4, task 3 sees getId() == 4 and returns above;
		// after NetUser.cancel the id is 0, so no task matches.
		handler.post(new NetTaskCompletionRunnable(this));
	}

	@Override
	protected void onCancelled(){
		if(httpWrapper != null){
			httpWrapper.cancel();
		}
	}

}
