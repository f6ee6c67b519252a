/*
 * Sends clicks on the install screen, by view id, to the activity's previous-step, next-step,
 * flash-toggle, location-picture and help actions.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.view.View;
import android.widget.Toast;

import com.tencent.ixladex.sns.util.ToastHelper;

class InstallClickListener implements View.OnClickListener {

    final ObdInstallActivity activity;

    InstallClickListener(ObdInstallActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.install_top_area:
        	activity.showPre();
        	break;

        case R.id.install_action_button:
            // A tap on the action button less than 500 ms after the last accepted one is dropped
            // and does not reset the stored time, so a tap 300 ms later is ignored; placeholderId
            // holds that time.
            long currentTime = System.currentTimeMillis();
            long deltaTime = currentTime - activity.placeholderId;
            if (deltaTime < 500 && deltaTime > 0) {
                break;
            }
            activity.placeholderId = currentTime;
            activity.nextStep();
        	break;

        case R.id.install_flash:
            activity.toggleFlash();
        	break;

        case R.id.relativeLayout1:
            // A location of zero or less shows a toast instead of loading the picture.
            if (activity.obdLocation <= 0) {
                ToastHelper.showCustomToast(activity, activity.getString(R.string.obd_install_nocarinfo_failed), Toast.LENGTH_SHORT);
				break;
			}
            activity.loadLocationPic(activity.carSeriesId, activity.carModelId, activity.obdLocation);
        	break;

        case R.id.obd_help:
        	activity.openShowActivity();
        	break;
        }
    }

}
