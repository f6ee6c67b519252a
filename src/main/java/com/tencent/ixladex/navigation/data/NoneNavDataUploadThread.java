/*
 * Thread that reloads a NoneNavData from a trip's file URL and event index strings, which are
 * copied from DrivingSectionsInfo at construction. It holds the data's state lock, so such threads
 * load one at a time. It skips the work when the same URL is loaded, idle and has more than two
 * points.
 */
package com.tencent.ixladex.navigation.data;

import com.tencent.ixladex.sns.db.DrivingSectionsInfo;

/**
 * 按行程信息重新加载数据文件的线程
 */
class NoneNavDataUploadThread extends Thread {
	
	final NoneNavData navData;
	private String fileTotalUrl = null;
	private String accelerateIndex = null;
	private String brakeIndex = null;
	private String turnIndex = null;
	private String speedIndex = null;
	
	public NoneNavDataUploadThread(NoneNavData data, DrivingSectionsInfo rt){
		super();
		navData = data;
		fileTotalUrl = rt.getFileTotalUrl();
		accelerateIndex = rt.getOverAcceleratIndex();
		brakeIndex = rt.getOverBrakeIndex();
		turnIndex = rt.getOverTurnIndex();
		speedIndex = rt.getOverSpeedIndex();
	}
	
	@Override
	public void run(){
		synchronized(navData.state){
			if( fileTotalUrl == null
					|| !fileTotalUrl.equals(navData.state.url)
					|| navData.parseState != 0
					|| navData.points == null || navData.points.size() <= 2){
				navData.state.url = fileTotalUrl;	
				navData.parseState = 2;
				try{
					navData.reset();
					if(!navData.tryLoadFile(fileTotalUrl, accelerateIndex, 
							               brakeIndex, turnIndex, speedIndex, null)){
						// When tryLoadFile returns false, only the points are loaded, without the
						// event indexes.
						navData.loadPoints(fileTotalUrl, null);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}finally{
					// Runs even when loading throws, so parseState never stays at 2.
					navData.parseState = 0;
				}
			}
		}
	}
}
