/*
 * Handles a choice in the FM popup by matching the chosen label against the activity's localized
 * off and on strings. On a match it sets the activity's fmToggling flag and asks fmPresenter to
 * switch FM transmission off or on.
 */
package com.tencent.ixladex.radio.state;

import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.widget.ShowFMWindowView;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.util.FMUtil;

class FmPopupWindowListener implements ShowFMWindowView.ShowPopupWindowListener {

    final RadioBroadcastingActivity activity;

    FmPopupWindowListener(final RadioBroadcastingActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(String mode) {
        // A null mode, a label matching neither string, or a missing presenter leaves everything
        // unchanged.
        if (mode != null) {
            if (mode.equals(activity.getString(R.string.show_fm_off))) {
                if (activity.fmPresenter != null) {
                    // 退出FM调频模式 关闭FM发射
                    activity.fmToggling = false;
                    activity.fmPresenter.changeFmState(false);
                }
            } else if (mode.equals(activity.getString(R.string.show_fm_on,
                    FMUtil.float2String(activity.fmValue)))) {
                if (activity.fmPresenter != null) {
                    // 进入FM调频模式 开启FM发射
                    activity.fmToggling = true;
                    activity.fmPresenter.changeFmState(true);
                    StatServiceUtil.trackEvent(StatisticsKey.OBD_FM_SELECT_FM);
                }
            }
        }
    }

}
