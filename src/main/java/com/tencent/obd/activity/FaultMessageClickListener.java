/*
 * Dispatches clicks on the fault-message screen by view id. The back button finishes the activity.
 * The news button logs an event and opens the activity's lubaoUrl, which InfoTitleCallback fills
 * in, in a browser. The share button logs an event, captures a screenshot of the activity and
 * hands the bitmap to ShareDialog. Any other id is ignored.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.graphics.Bitmap;
import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.ScreenShotUtils;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.obd.view.ShareDialog;

class FaultMessageClickListener implements View.OnClickListener {
    final ObdFaultMessageActivity activity;

    FaultMessageClickListener(ObdFaultMessageActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                activity.finish();
                break;
            case R.id.btn_tv:
                StatServiceUtil.trackEvent(StatisticsKey.OBD_TROUBLE_PAGE_NEWS_TIPS);
                SystemUtil.openBrowser(activity, activity.lubaoUrl);
                break;
            case R.id.share_btn:
                StatServiceUtil.trackEvent(StatisticsKey.OBD_TROUBLE_PAGE_SHARE_CLICK);
                Bitmap recordBitmap = ScreenShotUtils.takeScreenShot(activity);
                new ShareDialog(activity, recordBitmap);
                break;
            default:
                break;
        }
    }
}
