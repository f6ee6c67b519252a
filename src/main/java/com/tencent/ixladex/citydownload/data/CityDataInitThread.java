/*
 * A background thread waits, then runs the city data manager's init. It then flags the manager as
 * initialized, reports the offline-map count, notifies the optional listener, and registers the
 * downloader for network state changes. run reads the listener after init, so set it before
 * start().
 */
package com.tencent.ixladex.citydownload.data;

import android.content.Context;

import com.tencent.ixladex.citydownload.download.CityDataDownloader;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.net.QNetStateReceiver;
import com.tencent.ixladex.util.LogUtil;

class CityDataInitThread extends Thread{
	
	private CityDataManager.ICityDataLoadStateListener listener = null;
	private Context context;
	private CityDataManager manager;
	
	public CityDataInitThread(Context con, CityDataManager man) {
		context = con;
		manager = man;
	}
	
	public void setLoadStateListener(CityDataManager.ICityDataLoadStateListener var) {
		listener = var;
	}
	
	@Override
	public void run() {
		// 延迟执行初始化，低内存设备等待更久
		long t;
		// Low-memory configurations wait 5000 ms before init and all others wait 1000 ms.
		if(GLRenderUtil.isLowMemConfig()){
			t =  5000;
		}
		else{
			t = 1000;
		}
		
		// An interrupt only shortens the wait; init still runs afterwards.
		try {
			sleep(t);
		} catch (InterruptedException e) {
		}
		LogUtil.i("XUEBIN_SIWEI", " CityDataManager ini 开始执行");
		manager.init(context);
		// 标记初始化完成
		manager.hasInited=true;
		// 上报离线个数统计
		manager.trackEventForOffmapNumber();
		if(listener != null) {
			LogUtil.i("XUEBIN_SIWEI", " CityDataManager onLoadFinished");
			listener.onLoadOffmapFinished();
		}
		
		// The downloader is registered only after init and the listener callback have returned.
		QNetStateReceiver.getInstance().addListener(CityDataDownloader.getInstance());
		// Clearing both references lets them be collected even if the thread object is kept. A
		// second call to run would find manager null.
		context = null;
		manager = null;
	}
}
