/*
 * Provides an MD5 hex digest of a string and two readers that join the trimmed nonblank lines of a
 * file path or raw resource into one string. The readers log errors through the package's silent
 * Log and never throw.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {
	// 用来将字节转换成 16 进制表示的字符
	private static final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
			'9', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q',
			'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};

	/**
	 * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
	 * characters, or null only if MD5 is unavailable.
	 */
	public static String encode(String originString) {
		String resultString = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			resultString = bytesToHexString(md.digest(originString.getBytes()));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return resultString;
	}

	public static String bytesToHexString(byte[] bytes) {
		StringBuilder buf = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The 0x0f masks keep both indices in 0..15, so only the first sixteen table entries
			// are used; byte -81 (0xAF) gives high index 10 and low index 15, producing "af".
			buf.append(hexDigits[ (b >> 4) & 0x0f]);
			buf.append(hexDigits[ b & 0x0f]);
		}
		return buf.toString();
	}
	
	/**
	 * Returns the file's text, not a digest: each nonblank line is trimmed and appended with no
	 * separator, so lines "ab", "", " cd " yield "abcd". A read error leaves "" or the lines read
	 * so far.
	 */
	public static String getMd5FromFile(String filePath) {
		String md5String = "";
		BufferedReader bf = null;
		try {
			bf = new BufferedReader(new FileReader(filePath));
			String tmp = "";
			while ((tmp = bf.readLine()) != null) {
				/* 跳过空行，去掉首尾空白 */
				if(!tmp.equals("")) {
					md5String += tmp.trim();
				}
			}
		} catch (Exception e) {
			Log.e("Md5", Log.getStackTraceString(e));
		}finally{
			if(bf != null) {
				try{
					bf.close();
				}catch(Exception e) {
					Log.e("Md5", Log.getStackTraceString(e));
				}
			}
		}
		return md5String;
	}
	
	/**
	 * Same joining as the path overload, reading a raw resource in the default charset; closing
	 * the reader also closes the resource stream.
	 */
	public static String getMd5FromFile(Context context, int id) {
		String md5String = "";
		BufferedReader bf = null;
		try {
			InputStream in= context.getResources().openRawResource(id);
			InputStreamReader fr = new InputStreamReader(in);

			bf = new BufferedReader(fr);
			String tmp = "";
			while ((tmp = bf.readLine()) != null) {
				/* 跳过空行，去掉首尾空白 */
				if(!tmp.equals("")) {
					md5String += tmp.trim();
				}
			}
		} catch (Exception e) {
			Log.e("Md5", Log.getStackTraceString(e));
		}finally{
			if(bf != null) {
				try{
					bf.close();
				}catch(Exception e) {
					Log.e("Md5", Log.getStackTraceString(e));
				}
			}
		}
		return md5String;
	}
}
