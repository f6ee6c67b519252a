package com.tencent.ixladex.route.data;

/**
 * NULL is an ordinary constant of this enum, not a Java null.
 */
public enum DetailShowRoute$DetailSegmentType {
	NULL, DEFAULT, FROM, TO, OUT, IN
}
