/*
 * Updates the safe scan screen while the CarProgressBar scan runs. Each progress step refreshes
 * the system icons. The finish callback resets the button and icons, then styles the result from
 * the activity's scanState. Clicks on the progress bar are re-enabled only at the end of a scan.
 */
package com.tencent.obd.activity;

import android.view.View;
import com.tencent.ixladex.R;
import android.graphics.Color;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.view.CarProgressBar;

class ObdSafeScanProgressListener implements CarProgressBar.CarProgressBarListener {
  final ObdSafeScanActivity activity;
  
  ObdSafeScanProgressListener(ObdSafeScanActivity activity) {
    this.activity = activity;
  }
  
  /**
   * The shared resets run first, so each scanState branch only overrides what differs. A scanState
   * other than 1, 2 or 3 keeps those defaults and records no event.
   */
  public void onFinishSafeScan() {
    this.activity.progressIndicator.setVisibility(View.GONE);
    this.activity.scanButton.setEnabled(true);
    this.activity.scanIcon.setImageResource(R.drawable.obd_safe_scan_progress_scan_icon_icon);
    this.activity.resultText.setVisibility(View.VISIBLE);
    this.activity.scanIcon.setVisibility(View.GONE);
    // States 1 to 3 differ in statistics event, button background, result string and text color.
    // Only state 1 sets the _1_icon image; states 2 and 3 set the default scan icon again.
    switch (this.activity.scanState) {
      case 1:
        this.activity.resultPanel.setVisibility(View.VISIBLE);
        StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_RESULT_OK);
        this.activity.statusText.setText(R.string.obd_safe_scan_report_text);
        this.activity.scanButton.setBackgroundResource(R.drawable.obd_safe_scan_progress_scan_button_1_bg);
        this.activity.scanIcon.setImageResource(R.drawable.obd_safe_scan_progress_scan_icon_1_icon);
        this.activity.resultText.setText(R.string.obd_safe_scan_result_0);
        this.activity.resultText.setTextColor(Color.parseColor("#00be48"));
        break;
      case 2:
        this.activity.resultPanel.setVisibility(View.VISIBLE);
        StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_RESULT_NEED_PREPAIR);
        this.activity.statusText.setText(R.string.obd_safe_scan_report_text);
        this.activity.scanButton.setBackgroundResource(R.drawable.obd_safe_scan_progress_scan_button_2_bg);
        this.activity.scanIcon.setImageResource(R.drawable.obd_safe_scan_progress_scan_icon_icon);
        this.activity.resultText.setText(R.string.obd_safe_scan_result_1);
        this.activity.resultText.setTextColor(Color.parseColor("#ed6806"));
        break;
      case 3:
        this.activity.resultPanel.setVisibility(View.VISIBLE);
        StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_RESULT_NEED_STOP);
        this.activity.statusText.setText(R.string.obd_safe_scan_report_text);
        this.activity.scanButton.setBackgroundResource(R.drawable.obd_safe_scan_progress_scan_button_3_bg);
        this.activity.scanIcon.setImageResource(R.drawable.obd_safe_scan_progress_scan_icon_icon);
        this.activity.resultText.setText(R.string.obd_safe_scan_result_2);
        this.activity.resultText.setTextColor(Color.parseColor("#d62a2f"));
        break;
    } 
    // Runs after the switch for every state, so the bar becomes clickable even when no branch
    // matched.
    this.activity.carProgressBar.setEnableClick(true);
  }
  
  /**
   * Passes the progress value unchanged to updateSystemIcons.
   */
  public void onProgressSafeScan(int progress) {
    this.activity.updateSystemIcons(progress);
  }
}
