/*
 * Background writer for a NavRecord. It opens the record's file and passes queued GPS points to
 * the record for writing while its running flag is set, then releases the record.
 */
package com.tencent.ixladex.navigation.data;

import com.tencent.ixladex.sns.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

class NavRecordWriterThread extends Thread {
	
	final NavRecord record;
	
	NavRecordWriterThread(NavRecord r){
		super();
		record = r;
	}
	
	@Override
	public void run(){
		try{
			String filePath = NavRecord.dir + File.separator + record.fileName;
			record.writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath)));

			while(record.running){
				try{
					NavRecord.GPSPoint p = record.gpsQueue.take();
					if(p != null){
						record.writeGpsPoint(p);
					}
				}catch (Exception e) {
					// A point that fails is logged and skipped, and the loop keeps going.
					Log.e("NavRecord", Log.getStackTraceString(e));
				}
			}
			record.release();
		
		}catch(Exception e){
			// If the file cannot be opened, release is never reached.
			Log.e("NavRecord", Log.getStackTraceString(e));
		}
	}
}
