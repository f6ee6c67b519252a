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
		
		// The whole simulation runs on this thread, which ends when doSimulate returns.
		simulateData.saveRouteSearch();
		
	}			
		
};
