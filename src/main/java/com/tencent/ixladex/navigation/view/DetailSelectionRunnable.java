/*
 * Runnable that calls setSelection on the given DetailView when it runs, so that call can be
 * queued to run later.
 */
package com.tencent.ixladex.navigation.view;

class DetailSelectionRunnable implements Runnable{
	
	final DetailView detailView;
	
	DetailSelectionRunnable(DetailView detailView1) {
		this.detailView = detailView1;
	}

	@Override
	public void run() {
		detailView.setSelection();
	}

}
