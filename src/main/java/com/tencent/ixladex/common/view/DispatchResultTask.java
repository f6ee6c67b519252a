/*
 * Carries one result code and data object, posted by SearchResultObserver, to the list view's
 * onSearchResult, passing the list view's searchObserver as the first argument.
 */
package com.tencent.ixladex.common.view;

class DispatchResultTask implements Runnable {
	final SearchResultObserver observer;
	final int resultCode;
	final Object data;

	DispatchResultTask(SearchResultObserver parent, int resultCode, Object data) {
		observer = parent;
		this.resultCode = resultCode;
		this.data = data;
	}

	public void run() {
		observer.listView.onSearchResult(observer.listView.searchObserver, resultCode, data);
	}
}
