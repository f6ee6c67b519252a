package com.tencent.ixladex.navigation.simu;

import com.tencent.ixladex.core.StandardThread;

/**
 * 执行模拟操作的线程
 *
 */
 class SimulateRunThread extends StandardThread {
	
	final NavSimulateData simulateData;
	
	SimulateRunThread(NavSimulateData ns){
		super();			
		this.simulateData=ns;
	}
	@Override
	public void run() {
		
		// Only records the route search of the navigation being recorded; a replay runs on the
		// NavSimulateThread that NavSimulate.startSimulate starts.
		simulateData.saveRouteSearch();
		
	}			
		
};
