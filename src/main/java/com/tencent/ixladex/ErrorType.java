package com.tencent.ixladex;

/**
 * Result codes where zero means success and the others are failures.
 */
public class ErrorType {
	
	/**
	 * success
	 */
	public final static int OK = 0;
	
	/**
	 * error reported by socket or http
	 */
	public final static int NET_ERROR = 1;
	
	/**
	 * if the received response is invalid
	 */
	public final static int DATA_ERROR = 2;
}
