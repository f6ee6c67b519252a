/*
 * Receives each search result and reposts it to the list view's handler as a DispatchResultTask,
 * so the list view gets it on that handler's thread.
 */
package com.tencent.ixladex.common.view;

import com.tencent.ixladex.common.Observer;

class SearchResultObserver implements Observer {
	final SuggestionListView listView;

	SearchResultObserver(SuggestionListView parent) {
		listView = parent;
	}

	public void onResult(int code, Object data) {
		listView.handler.post(new DispatchResultTask(this, code, data));
	}
}
