package com.zenrimex.Comm;

import java.io.IOException;

/**
 * 通讯口令错误异常
 */
public class PinCheckError extends IOException {
	private static final long serialVersionUID = 5156509752406922489L;

	/**
	 * Create an I/O exception
	 * 
	 * @param s
	 *            the error message
	 */
	public PinCheckError(String s) {
		// Extends IOException, so callers catching IOException also catch this.
		super(s);
	}
}
