/*
 * Sets the list view's selectedPosition back to -1; it is posted 500 ms after an accepted tap, so
 * the same row can then be tapped again.
 */
package com.tencent.ixladex.common.view;

class ResetClickFlagTask implements Runnable {
	final SuggestionItemClickListener clickListener;

	ResetClickFlagTask(SuggestionItemClickListener parent) {
		clickListener = parent;
	}

	public void run() {
		clickListener.listView.selectedPosition = -1;
	}
}
