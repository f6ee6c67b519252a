package com.tencent.obd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.obd.core.OBDManager;
import com.tencent.obd.provider.OBDCarProviderHelper;

@SuppressWarnings("PMD")
class ObdTirePressInstall$TPMSReceiver extends ResultReceiver {
	/**
	 * Every UI change from the result goes to this activity.
	 */
	final ObdTirePressInstall install;

	public ObdTirePressInstall$TPMSReceiver(final ObdTirePressInstall install, final Handler handler) {
		super(handler);
		this.install = install;
	}

	@Override
	protected void onReceiveResult(final int resultCode, final Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);

		// The progress bar is hidden for every result code.
		install.hideProgress();

		// Success needs result code 1 and TPMS enabled. On success the install page closes, the
		// check page opens in first-open mode and the install flag is stored. Any other result
		// shows the retry panel.
		if (1 == resultCode && OBDManager.getInstance().isTPMSEnable()) {
			install.finish();
			ObdTireCheckActivity.startActivityFirstTime(install);
			new OBDCarProviderHelper().updateOBDDefaultInfoIsTPMSInstall(install, true);
		} else {
			install.showResultPanel();
		}
	}
}
