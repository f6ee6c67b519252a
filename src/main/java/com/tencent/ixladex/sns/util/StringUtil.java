/*
 * Removes one trailing full-width "。" from a string; null, and strings not ending with it, come
 * back unchanged.
 */
package com.tencent.ixladex.sns.util;

public class StringUtil {

	/**
	 * 把尾部的"。"去掉
	 * 
	 * @param str
	 *            源字符串
	 * @return 处理好的字符串
	 */
	public static String trimEndingPeriod(String str) {
		if (str != null) {
			int index = str.lastIndexOf("。");
			if (index >= 0 && index + "。".length() >= str.length()) {
				str = str.substring(0, index);
			}
		}
		return str;
	}
}
