/*
 * Parses trimmed text to int, long or double, mapping null or unparseable text to zero. Floats are
 * rounded through their decimal string.
 */
package com.tencent.ixladex.util;

import java.math.BigDecimal;

/**
 * 数字解析工具：无法解析的文本得 0。
 */
public class MathUtil {

	public static int StringToInt(String str) {
		if (str == null) {
			return 0;
		}
		try {
			// " 42 " parses as 42, but an out-of-range value such as "3000000000" also gives 0.
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static long stringToLong(String str) {
		if (str == null) {
			return 0L;
		}
		try {
			return Long.parseLong(str.trim());
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	public static double stringToDouble(String str) {
		if (str == null) {
			return 0.0;
		}
		try {
			return Double.parseDouble(str.trim());
		} catch (NumberFormatException e) {
			return 0.0;
		}
	}

	/** Rounds half up to decimalNum decimals: (1.256f, 2) gives 1.26f. */
	public static float getFloatByDecimalNum(float value, int decimalNum) {
		// Float.toString gives the short decimal, so 1.255f rounds from 1.255 to 1.26 instead of
		// from its binary value.
		return new BigDecimal(Float.toString(value)).setScale(decimalNum, BigDecimal.ROUND_HALF_UP)
				.floatValue();
	}
}
