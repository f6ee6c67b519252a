package com.tencent.ixladex.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、URL 编解码、大小格式化和输入校验。
 */
public class StringUtil {

	private static final Pattern ASSIGN_CHARS = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9]+$");

	/** 中国大陆手机号：1 开头共 11 位 */
	private static final Pattern MOBILE_NO = Pattern.compile("^1[3-9]\\d{9}$");

	/** 邀请码：6 到 8 位字母或数字 */
	private static final Pattern INVITE_CODE = Pattern.compile("^[A-Za-z0-9]{6,8}$");

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** URL-encodes the text as UTF-8; null stays null. */
	public static String toUTF8(String str) {
		return encode(str, "UTF-8");
	}

	/** URL-encodes the text as GBK; null stays null. */
	public static String toGBK(String str) {
		return encode(str, "GBK");
	}

	/** Decodes URL-encoded UTF-8 text; null stays null, and text that does not decode is kept. */
	public static String fromUTF8(String str) {
		if (str == null) {
			return null;
		}
		try {
			return URLDecoder.decode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		} catch (IllegalArgumentException e) {
			return str;
		}
	}

	private static String encode(String str, String charset) {
		if (str == null) {
			return null;
		}
		try {
			return URLEncoder.encode(str, charset);
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	/** True when str starts with prefix, ignoring case. */
	public static boolean isStartsWith(String prefix, String str) {
		if (prefix == null || str == null) {
			return false;
		}
		return str.toLowerCase(Locale.ROOT).startsWith(prefix.toLowerCase(Locale.ROOT));
	}

	/** True when str contains part, ignoring case. */
	public static boolean isContains(String part, String str) {
		if (part == null || str == null) {
			return false;
		}
		return str.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
	}

	/** 只含中英文字符和数字 */
	public static boolean isAssignChar(String str) {
		return str != null && ASSIGN_CHARS.matcher(str).matches();
	}

	public static boolean isMobileNO(String str) {
		return str != null && MOBILE_NO.matcher(str).matches();
	}

	public static boolean isInviteCode(String str) {
		return str != null && INVITE_CODE.matcher(str).matches();
	}

	/** "我的位置" and its variants, which stand for the current location. */
	public static boolean isWordLikeMyLocation(String str) {
		if (str == null) {
			return false;
		}
		String s = str.trim();
		return s.equals("我的位置") || s.equals("我的位置（当前位置）") || s.equals("当前位置")
				|| s.equals("我的当前位置");
	}

	/** Lower-case hex, two characters a byte; null gives null. */
	public static String bytesToHexString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16));
			sb.append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	/** Bytes as megabytes with one decimal and a "M" unit: 1572864 gives "1.5M". */
	public static String byte2MBFormat(long size) {
		return byte2MBFormat(size, "M");
	}

	/** Bytes as megabytes with one decimal, followed by unit. */
	public static String byte2MBFormat(long size, String unit) {
		return String.format(Locale.US, "%.1f", size / (1024.0 * 1024.0)) + unit;
	}

	/** Bytes as kilobytes with one decimal, followed by unit. */
	public static String byte2KBFormat(int size, String unit) {
		return String.format(Locale.US, "%.1f", size / 1024.0) + unit;
	}
}
