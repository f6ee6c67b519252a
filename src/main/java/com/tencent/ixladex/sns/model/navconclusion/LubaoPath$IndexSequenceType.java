package com.tencent.ixladex.sns.model.navconclusion;

/**
 * Event type codes, read from the first field of each event line.
 */
public class LubaoPath$IndexSequenceType {
	public static final int OVERSPEED = 1;
	public static final int ACCELERATION = 2;
	public static final int OVERBRACK = 3;
	public static final int OVERTURN = 4;
}
