/*
 * Background writer that takes batches of route events from the shared eventQueue and hands each
 * batch to simuData.saveEvents, for as long as NavSimulate.recording stays true.
 */
package com.tencent.ixladex.navigation.simu;

import com.tencent.ixladex.core.StandardThread;

import java.util.ArrayList;

import nornefen.OnRouteEvent;

class EventWriteThread extends StandardThread {
	final NavSimulate simulate;
	
	EventWriteThread(NavSimulate navSim) {
		this.simulate = navSim;
	}

	@Override
	public void run() {
		// The flag is checked again only after take() returns, so a blocked take keeps the thread
		// alive until another batch arrives.
		while (simulate.recording) {
		    try {
		        ArrayList<OnRouteEvent> events = simulate.eventQueue.take();
		        simulate.simuData.saveEvents(events);
		    }
		    catch (Exception e) {
		        e.printStackTrace();
		    }
		}
	}
}
