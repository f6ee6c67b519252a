/*
 * Runs the pie animation for the page captured at creation and the parent's tab index, which is
 * read at run time.
 */
package com.tencent.obd.activity;

class DelayedPageUpdate implements Runnable {

    final ChartPageChangeListener parent;
    final int page;

    DelayedPageUpdate(ChartPageChangeListener parent, int page) {
		this.parent = parent;
		this.page = page;
	}

	@Override
    public void run() {
		parent.activity.animatePieChart(parent.position, page);
	}

}
