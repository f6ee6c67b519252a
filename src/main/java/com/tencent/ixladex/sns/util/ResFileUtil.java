/*
 * Keeps a file on disk in step with a raw resource. checkFile leaves an existing file alone when
 * its MD5 matches the value read for a second resource; otherwise it copies the raw resource over
 * the file. isMd5Valid hashes the file and compares the hex string with the one Md5.getMd5FromFile
 * gives for that resource.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class ResFileUtil {

	/**
	 * 按照需要检查文件是否已经存在，若不存在则从资源文件复制一个
	 */
	public static boolean checkFile(Context context, int resource, String destPath, int md5Resource) {

		Log.d("ResFileUtil", "checkFile destFilePath=" + destPath);
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			File file = new File(destPath);
			// 若存在，是否需要检查合法性
			if (isMd5Valid(context, file, md5Resource)) {
				Log.d("ResFileUtil", destPath + " is Valid, no need to recreate");
				return true;
			}
			// MD5校验不通过的情况下，从资源文件重新生成
			is = context.getResources().openRawResource(resource);
			// FileOutputStream truncates any existing content, so a stale file is fully replaced.
			fos = new FileOutputStream(file);
			byte[] data = new byte[4 * 1024];
			int length = -1;
			// read returns -1 at end of stream, which ends the 4 KB copy loop.
			while ((length = (is.read(data))) > 0) {
				fos.write(data, 0, length);
			}
			Log.d("ResFileUtil", destPath + " was recreated");
			return true;
		} catch (Exception e) {
			Log.e("ResFileUtil", Log.getStackTraceString(e));
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					Log.e("ResFileUtil", Log.getStackTraceString(e));
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Log.e("ResFileUtil", Log.getStackTraceString(e));
				}
			}
		}
		return false;
	}

	private static boolean isMd5Valid(Context context, File file, int resource) {
		boolean valid = false;
		if (file == null || !file.exists())
			return false;
		InputStream is = null;
		try {
			MessageDigest digesterMd5 = MessageDigest.getInstance("MD5");
			is = new FileInputStream(file);
			byte[] buffer = new byte[10 * 1024];
			int num = 0;
			while ((num = is.read(buffer)) > 0) {
				digesterMd5.update(buffer, 0, num);
			}
			// The file is hashed in 10 KB chunks so it never has to fit in memory at once; equals
			// compares the strings exactly, so letter case must match.
			valid = Md5.bytesToHexString(digesterMd5.digest()).equals(Md5.getMd5FromFile(context, resource));
		} catch (Exception e) {
			Log.e("ResFileUtil", Log.getStackTraceString(e));
		} finally {
			if (null != is)
				try {
					is.close();
				} catch (IOException e) {
					Log.e("ResFileUtil", Log.getStackTraceString(e));
				}
		}
		return valid;
	}
}
