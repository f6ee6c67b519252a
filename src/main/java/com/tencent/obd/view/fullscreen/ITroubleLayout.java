/*
 * Contract for layouts restyled by a trouble level; the three constants are the values passed to
 * setTroubleLevel.
 */
package com.tencent.obd.view.fullscreen;

public abstract interface ITroubleLayout {
	public static final int LEVEL_ONE = 100;
	public static final int LEVEL_TWO = 101;
	public static final int LEVEL_THREE = 102;

	public abstract void setTroubleLevel(int level);
}
