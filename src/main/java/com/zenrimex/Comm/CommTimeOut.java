package com.zenrimex.Comm;

import java.io.IOException;

/**
 * 通讯超时异常
 */
public class CommTimeOut extends IOException {
	private static final long serialVersionUID = -4572579897222354387L;

	/**
	 * Create an I/O exception
	 * 
	 * @param s
	 *            the error message
	 */
	public CommTimeOut(String s) {
		super(s);
	}

	/**
	 * Create an I/O exception
	 */
	public CommTimeOut() {
		// Thrown by Commbox.sendReceiveFrame when the wait ends with no response.
		super();
	}
}
