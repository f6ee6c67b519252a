package com.tencent.locationshare.data;

import java.util.Comparator;

class UiStateComparator implements Comparator {
	
	UiStateComparator(LocationShareMgr mgr) {
		this.mgr = mgr;
	}
	
	final LocationShareMgr mgr;

	public int compare(Object arg0, Object arg1) {
		return compareUiState((LocationShareSession) arg0,
				(LocationShareSession) arg1);
	}

	public int compareUiState(LocationShareSession session1,
			LocationShareSession session2) {
		// Ascending UI state puts connected first, then connecting, then disconnected; values from
		// 1 to 3 cannot overflow.
		return session1.getUIState() - session2.getUIState();
	}
}
