/*
 * A Runnable hands a captured list to the manager's addAllToDownloadList whenever whatever thread
 * or handler receives it runs it.
 */
package com.tencent.ixladex.citydownload.data;

import java.util.ArrayList;

class CityDataRefreshTask implements Runnable {

	final CityDataManager manager;
	final ArrayList list;
	
	CityDataRefreshTask(CityDataManager mgr, ArrayList l) {
		manager = mgr;
		list = l;
	}
	
	@Override
	public void run() {
		manager.addAllToDownloadList(list);
	}
}
