/*
 * Single click handler for the road-condition review settings screen. The back button closes the
 * settings. The lock-scale and keep-view buttons each flip a static flag on
 * RoadCondtionReviewSettingsActivity, set the button's toggle image to match, and store the new
 * value in preferences under the flag's name. Because the flags are static, every instance of that
 * activity sees the same values.
 */
package com.tencent.ixladex.sns.activity;

import android.view.View;

import com.tencent.ixladex.R;

class SettingsClickListener implements View.OnClickListener {
	final RoadCondtionReviewSettingsActivity activity;
	
	SettingsClickListener(RoadCondtionReviewSettingsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Holds the new value for whichever toggle was clicked.
		boolean isLockScale;
		if (view == this.activity.backButton) {
			this.activity.closeSettings();
			return;
		}

		if (view == this.activity.lockScaleButton) {
			// Flips the flag. For example, false becomes true, and the button then shows the on
			// image.
			isLockScale = RoadCondtionReviewSettingsActivity.isLockScale ? false : true;
			RoadCondtionReviewSettingsActivity.isLockScale = isLockScale;
			if (RoadCondtionReviewSettingsActivity.isLockScale)
				this.activity.lockScaleButton
						.setBackgroundResource(R.drawable.nav_toggle_toggle_on);
			else {
				this.activity.lockScaleButton
						.setBackgroundResource(R.drawable.nav_toggle_toggle_off);
			}
			// Without an editor the toggle still changes for this process but is not stored.
			if (this.activity.prefsEditor != null) {
				this.activity.prefsEditor.putBoolean("isLockScale",
						RoadCondtionReviewSettingsActivity.isLockScale);
				// commit writes synchronously and returns only after the value is saved.
				this.activity.prefsEditor.commit();
			}

			return;
		}

		if (view == this.activity.keepViewButton) {
			isLockScale = RoadCondtionReviewSettingsActivity.isKeepRoadConditionView ? false
					: true;
			RoadCondtionReviewSettingsActivity.isKeepRoadConditionView = isLockScale;
			if (RoadCondtionReviewSettingsActivity.isKeepRoadConditionView)
				this.activity.keepViewButton
						.setBackgroundResource(R.drawable.nav_toggle_toggle_on);
			else {
				this.activity.keepViewButton
						.setBackgroundResource(R.drawable.nav_toggle_toggle_off);
			}
			if (this.activity.prefsEditor != null) {
				this.activity.prefsEditor.putBoolean(
						"isKeepRoadConditionView",
						RoadCondtionReviewSettingsActivity.isKeepRoadConditionView);
				this.activity.prefsEditor.commit();
			}
		}
	}
}
