package com.tencent.ixladex.sns.model;

/**
 * Receives the FeedbackCommand outcome. It is called only from onResult.
 */
public interface FeedbackCommand$FeedbackCommandCallBack {

	public void afterFeedbackCommand(FeedbackCommand$ReturnCase returnCase);
}
