/*
 * QQ share callback that records a statistics event for cancel, success or failure and deletes the
 * temporary screenshot for each of them. On cancel the event is recorded first; on the other two,
 * the screenshot is deleted first.
 */
package com.tencent.ixladex.util;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqShareStatListener implements IUiListener {

    @Override
    public void onCancel() {
        StatServiceUtil.trackEvent(StatisticsKey.SCORE_SHARE_QQ_CANCLE);
        ScreenShotUtils.delTmpShot();
    }

    @Override
    public void onComplete(Object response) {
        ScreenShotUtils.delTmpShot();
        StatServiceUtil.trackEvent(StatisticsKey.SCORE_SHARE_QQ_SUCCESS);
    }

    @Override
    public void onError(UiError error) {
        ScreenShotUtils.delTmpShot();
        StatServiceUtil.trackEvent(StatisticsKey.SCORE_SHARE_QQ_FAIL);
    }
}
