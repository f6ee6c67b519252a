/*
 * Background thread that waits three seconds and then loads the simulated route's .gps file into a
 * LubaoPath tagged ORIGINAL. It fills in the user and the route endpoints and writes the JSON to a
 * .lubao file in the upload directory. Any exception is printed and ends the thread, and the
 * writer is closed in every case.
 */
package com.tencent.ixladex.navigation.simu;

import com.tencent.ixladex.sns.model.navconclusion.LubaoPath;
import com.tencent.ixladex.sns.model.navconclusion.OriginalLubaoPathUploadManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.SystemUtil;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * 将模拟的轨迹按照原始轨迹的格式保存到文件，以便上传
 *
 */
 class LubaoPathWriter extends Thread {
	
	final NavSimulateData simulateData;
	
	LubaoPathWriter(NavSimulateData ns){
		super();			
		this.simulateData=ns;
	}
	
	@Override
	public void run() {
		BufferedWriter bfw = null;
		try {
			// 等待3秒后再读取gps文件
			int sleepTime = 3000;
			sleep(sleepTime);
			
			String gpsFile=simulateData.routeFileBase + ".gps";
			String lubaoPathJson=null;
			LubaoPath lubao=new LubaoPath();
			lubao.meta.tag= LubaoPath.Meta.Tag.ORIGINAL;
			lubao.setUser();
			lubao.loadFromOurGpsFile(gpsFile);
			lubao.setRoute("", simulateData.fromPoi, simulateData.toPoi);
			lubaoPathJson=lubao.toJson();
			
			// A null JSON ends the thread before any file is created.
			if(lubaoPathJson==null){
				Log.e(NavSimulateData.logTag, "lubaoPathJson == null");
				return;
			}		
			Log.d(NavSimulateData.logTag, "lubaoPathJson="+lubaoPathJson);
			
			String ourGpsFile=simulateData.routeFileBase + ".gps";
			 					// Example: a routeFileBase of "/sd/gps/abc" gives
			 					// "<uploadDir>/abc_<deviceId>.lubao". Opening with append set to
			 					// false truncates an existing file.
			 					String filePath=
			 					OriginalLubaoPathUploadManager.getUploadDir() + "/"
			 					+ simulateData.routeFileBase.substring(simulateData.routeFileBase.lastIndexOf("/")+1) +"_"
			 					+ SystemUtil.getDeviceId()
			 					+ ".lubao";
			 					bfw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, false)));
			 					bfw.write(lubaoPathJson);
			 					bfw.flush();			
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != bfw) {
				try {
					bfw.close();
				} catch (Exception e) {
				}
			}
		}
	}
};
