/*
 * Composite trouble layout that repeats each setTroubleLevel call on every item added.
 */
package com.tencent.obd.view.fullscreen;

class TroubleLayoutGroup extends ObserverSet<ITroubleLayout> implements
		ITroubleLayout {

	@Override
	public void setTroubleLevel(int trouble) {
		for (ITroubleLayout layout : items) {
			layout.setTroubleLevel(trouble);
		}
	}

}
