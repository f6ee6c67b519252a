package com.tencent.obd.view.fullscreen;

public enum OBDFullScreenBase$Mode {
	/**
	 * The codes 0, 1 and 2 follow declaration order; nothing in this enum reads them.
	 */
	NORMAL(0), NAVIGATION(1), ELECEYE(2);
	@SuppressWarnings("unused")
	private int value;

	private OBDFullScreenBase$Mode(int value) {
		this.value = value;
	}
}
