package com.tencent.obd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.TroubleCodeManager$ManualSafeCheckResult;

/**
 * 扫描结果接收
 */
class ObdSafeScanActivity$ScanResultReceiver extends ResultReceiver {

    final ObdSafeScanActivity activity;

    public ObdSafeScanActivity$ScanResultReceiver(ObdSafeScanActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    /**
     * Runs on the Handler's thread given at construction: the UI thread in onClick.
     */
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // Result code 1 means the scan finished. The result itself is read from
        // TroubleCodeManager, not from resultData. A null result changes only safeCheckResult.
        if (1 == resultCode) {
            TroubleCodeManager$ManualSafeCheckResult result = OBDManager.getInstance().getTroubleCodeManager().getManualSafeCheckResult();
            activity.safeCheckResult = result;
            if (result != null) {
                StatServiceUtil.trackEvent(235);
                activity.statusText.setText(R.string.mapauto_navi_obd_more_safe_scaner_progress);
                activity.progressIndicator.setVisibility(View.VISIBLE);
                activity.scanButton.setEnabled(false);
                // The level must be stored before the progress animation runs, so the final
                // scanState reflects this scan.
                activity.setScanResultLevel(result.mSafeLevel);
                activity.carProgressBar.start();
                activity.resultPanel.setVisibility(View.GONE);
                activity.progressRunning = true;
                activity.detailEntry.setVisibility(View.VISIBLE);
            }
        } else {
            // 不可用处理
            activity.showUnsupportedState();
        }
    }

}
