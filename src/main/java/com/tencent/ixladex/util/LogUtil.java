/*
 * Logging helpers in which most console methods have empty bodies and DEBUG is false, so only the
 * file writers produce output. log2File appends raw text to a file in the app directory on
 * external storage, writeLogToSdcard appends timestamped lines to a fixed file under /sdcard, and
 * write2SD appends timestamped entries to a fixed file in the temp directory. All of them print
 * exceptions instead of throwing.
 */
package com.tencent.ixladex.util;

import android.os.Environment;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.storage.QStorageManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {

	// 是否是调试
	public static final boolean DEBUG = false;

	public static void traceLog(String log) {
	}

	public static void i(String log){
	}
	
	public static void logStreet(String log){
	}
	
	public static void e(String tag, Throwable e){
	}
	
	public static void e(String tag, String msg){
	}
	
	
	/**
	 * 记录信息到SD卡上
	 */
	public static void log2File(String infoString) {
		try{
			File sdDir=null;
			MapApplication mapApplication = MapApplication.getInstance();
			// getSDCardFileDir returns null when storage is not mounted; File(null, name) then
			// resolves the bare name against the working directory.
			sdDir=FileStorageUtil.getSDCardFileDir(MapApplication.APP_ROOT_DIR);
			File file = new File(sdDir,"error_log.txt");
			if(!file.exists()){
				file.createNewFile();
			}
			// Opened in append mode with nothing added, so callers must supply their own line
			// breaks.
			FileWriter fileWriter=new FileWriter(file,true);
			fileWriter.write(infoString);
			fileWriter.flush();
			fileWriter.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 记录信息到SD卡上
	 */
	public static void log2File(String name, String infoString) {
		try{
			File sdDir=null;
			sdDir=FileStorageUtil.getSDCardFileDir(MapApplication.APP_ROOT_DIR);
			File file = new File(sdDir,name);
			if(!file.exists()){
				file.createNewFile();
			}
			FileWriter fileWriter=new FileWriter(file,true);
			BufferedWriter buffer = new BufferedWriter(fileWriter);
			buffer.write(infoString);
			buffer.flush();
			buffer.close();
			fileWriter.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	// /////////////// write log to file ///////////////////
	public static void writeLogToSdcard(String content) {
		i(content);

		// Unlike log2File, this checks the mount state first and returns early.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Log.e("SOSOMAP_IXLADEX", "SD card is not avaiable/writeable right now.");
			return;
		}

		try {
			File dir = new File("/sdcard/");
			String sdcard = "/sdcard/";
			String filename = "SOSOMAP_IXLADEX_log.txt";
			File file = new File(sdcard + filename);

			if (!dir.exists()) {
				dir.mkdir();
			}
			if (!file.exists()) {
				file.createNewFile();
			}

			FileOutputStream outputStream = new FileOutputStream(file, true);
			// hh is a 12-hour field with no AM/PM marker, so 13:05:09 and 01:05:09 print alike;
			// the time is joined to content with no space and each line ends in CRLF.
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			String time = df.format(new Date(System.currentTimeMillis()));
			outputStream.write((time + content + "\r\n").getBytes());
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void i(String tag,String log) {
	}

	public static void logDebug(String log) {
		if (DEBUG) {
			Log.d("LogUtil", log);
		}
	}

	public static void s(String log) {
		i("mingyue", log);
	}

	
	/**
	 * log massInfo to Sd card
	 * @param infoString
	 */
	public static void write2SD(String infoString ,String fileName ){
		try{
			// The target is always the fixed file in the temp directory; fileName is only appended
			// to the written text after infoString.
			File file = new File(QStorageManager.getInstance().getTempDir() , "testRereshToken.txt");
			FileOutputStream output = new FileOutputStream(file , true);
			
			 SimpleDateFormat sdf   =   new   SimpleDateFormat("yyyy-MM-dd hh:mm:ss");       
		     String time = sdf.format(new Date(System.currentTimeMillis()));
			
			output.write((time + " :: " + infoString + fileName ).getBytes());
			output.write("\r\n-------------------------------------\r\n".getBytes());
			output.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

}
