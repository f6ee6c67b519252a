/*
 * Retry policy codes 0 to 5; NetUser passes the chosen code unchanged as HttpUtilWrapper's
 * maxRetry, so the value also acts as a retry count.
 */
package com.tencent.ixladex.net;

public interface HttpRetryMethod {

	//不重试
	public static final int HTTP_NONE_RETRY = 0;
	//速度优先
	public static final int HTTP_SPEED_FIRST_RETRY =1;
	//执行一次重试
	public static final int HTTP_ONCE_RETRY =2;
	//没有要求速度的情况，尝试几次
	public static final int HTTP_NOMARL_RETYR = 3;
	//成功率优先的情况下的策略
	public static final int HTTP_SUCCESS_FIRST_RETRY = 4;
	// 一直重试,有条件的
	public static final int HTTP_ALWAYS_RETYR = 5;
}
