/*
 * Stores and reloads a byte payload and its charset name in a file named after listType with the
 * extension .ls in the app directory. saveList writes the charset, a short length and then the
 * bytes, in that order, and getList reads them back in the same order. getList returns null when
 * the file is missing or reading fails, and write errors are swallowed.
 */
package com.tencent.locationshare.data;

import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.serialize.DeSerializeUtil;
import com.tencent.ixladex.util.serialize.MySerialize;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class LocationShareCacheMgr {
	/**
	 * 将列表缓存至本地
	 * @param listType
	 * @param data
	 * @param charset
	 */
	public static void saveList(String listType, byte[] data, String charset){
		File file = getCacheFile(listType);
		FileOutputStream output = null;
		try {
			if(!file.exists()){
				file.createNewFile();
			}
			MySerialize serialize = new MySerialize();
			serialize.appendString(charset);// charset
			// getList reads this length to know how many bytes follow, so the field order here
			// must match the order of its reads.
			serialize.appendShort(data.length);// 数据长度
			serialize.appendByteArray(data);// 数据
			// FileOutputStream truncates earlier contents, so each save replaces the whole cache.
			output = new FileOutputStream(file);
			output.write(serialize.toByteArray());
		} catch (IOException e) {
			// write failures are ignored
		} finally{
			if(output != null){
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 获取缓存的列表
	 * @param listType
	 * @return
	 */
	public static JsonData getList(String listType){
		File file = getCacheFile(listType);
		FileInputStream input = null;
		if(file.exists()){
			try {
				input = new FileInputStream(file);
				String charset = DeSerializeUtil.getString(input);
				// The length is read before the bytes; a file written in another order would
				// misread here.
				byte[] targetResult = DeSerializeUtil.getBytes(input, DeSerializeUtil.getShort(input));
				return new JsonData(targetResult,charset);
			} catch (IOException e) {
				// no usable cache
			} finally {
				if(input != null){
					try {
						input.close();
					} catch (IOException e) {
						// ignore close failure
					}
				}
			}
		}
		return null;
	}
	
	private static File getCacheFile(String listType){
		File dir = FileStorageUtil.getAppDir();
    	File file = new File(dir,listType + ".ls");
    	return file;
	}
	
	public static class JsonData{
		private byte[] data;
		private String charset;
		public JsonData(byte[] targetResult,String charset){
			data = targetResult;
			this.charset = charset;
		}
		public byte[] getData(){
			return data;
		}
		public String getCharset() {
			return charset;
		}
	}
}
