package com.tencent.ixladex.sns.model;

/**
 * FeedbackCommand itself only reports SUCCESS or FAIL.
 */
public enum FeedbackCommand$ReturnCase {
	SUCCESS, FAIL, GET_LOGIN_FAIL
}
