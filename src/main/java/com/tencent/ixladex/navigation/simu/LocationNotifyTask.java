/*
 * Runnable that hands the simulate thread's currentLocation to its observer, reading the field
 * when run rather than when constructed.
 */
package com.tencent.ixladex.navigation.simu;

/**
 * 派发位置信息的任务
 *
 */
 class LocationNotifyTask implements Runnable {
	
	final NavSimulateThread simulateThread;
		
	LocationNotifyTask(NavSimulateThread nst){
	 		 			
		this.simulateThread =nst;
	}		
	
 		@Override
 		public void run() {
 			
 			simulateThread.observer.onGetLocation( simulateThread. currentLocation);
 		}
 	
 			 					
 	};
