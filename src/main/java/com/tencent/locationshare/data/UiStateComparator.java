/*
 * Orders sessions by ascending UI state for LocationShareMgr.sortSessionList.
 */
package com.tencent.locationshare.data;

import java.util.Comparator;

class UiStateComparator implements Comparator {
	
	UiStateComparator(LocationShareMgr mgr) {
		this.mgr = mgr;
	}
	
	final LocationShareMgr mgr;

	public int compare(Object o1, Object o2) {
		return compareUiState((LocationShareSession) o1,
				(LocationShareSession) o2);
	}

	public int compareUiState(LocationShareSession session1,
			LocationShareSession session2) {
		// The subtraction cannot overflow, because UI states range only from 1 to 3.
		return session1.getUIState() - session2.getUIState();
	}
}
