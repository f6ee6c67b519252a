/*
 * Daemon thread base, named after its concrete runtime subclass.
 */
package com.tencent.ixladex.core;

public class StandardThread extends Thread {
	public StandardThread() {
		setName(getClass().getSimpleName());
		setDaemon(true);
	}
}
