/*
 * Handles clicks on the score page by view id. Home goes back and records a statistics event.
 * Share records an event and opens the share flow, and the dialog's cancel button closes it. Each
 * of four tab buttons selects a flag from 1 to 4. Any other id is ignored.
 */
package com.tencent.ixladex;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;

/**
 * 打分页面的点击事件回调
 * @class NavConclusionClickListener
 */
class NavConclusionClickListener implements View.OnClickListener {
    
    final NavConclusionState state;
    
    NavConclusionClickListener(NavConclusionState state) {
        this.state = state;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_gohome:
            // The state is left first, and then the event is recorded with the activity as its
            // context.
            state.onBackKey();

            StatServiceUtil.trackEvent(state.mMapActivity, "72",
                    "打分结果-详情-返回", "打分详情页面的返回");
            break;
        case R.id.button_share:
            StatServiceUtil.trackEvent("113");
            state.goToShareDialog();
            break;
        case R.id.sub_share_dialog_btn_cancel:
            state.dismissShareDialog();
            break;
        case R.id.nav_end_tab_speed_btn:
            // Flags 1 to 4 go to the speed, accelerator, brake and turn tabs, in that order.
            state.setFlagAndFlash(1);
            break;
        case R.id.nav_end_tab_accelerator_btn:
            state.setFlagAndFlash(2);
            break;
        case R.id.nav_end_tab_brake_btn:
            state.setFlagAndFlash(3);
            break;
        case R.id.nav_end_tab_turn_btn:
            state.setFlagAndFlash(4);
            break;
        default:
            break;
        }
    }
}
