/*
 * Runnable posted from the upgrade dialog's negative button that exits the whole application when
 * it runs.
 */
package com.tencent.ixladex.upgrade;

import com.tencent.ixladex.MapApplication;

class ExitAppRunnable implements Runnable {

	final UpgradeDialogListener listener;

	ExitAppRunnable(UpgradeDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		MapApplication.exit();
	}
}
