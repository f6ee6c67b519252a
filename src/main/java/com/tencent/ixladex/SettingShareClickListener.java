/*
 * Handles a tap on one share target in the settings share dialog. It closes the dialog if it is
 * showing and writes a log line with the item's info type. It then passes a bitmap decoded from a
 * bundled drawable to the item's share action.
 */
package com.tencent.ixladex;

import android.graphics.BitmapFactory;
import android.view.View;

import com.tencent.ixladex.util.LogUtil;

import ixladex.share_info_t;

class SettingShareClickListener implements View.OnClickListener {
    final SettingSharePopulator populator;
    final Object item;

    SettingShareClickListener(SettingSharePopulator populator, Object item) {
        this.populator = populator;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (null != populator.activity.shareDialog && 
                populator.activity.shareDialog.isShowing()) {
            populator.activity.shareDialog.dismiss();
        }
        LogUtil.writeLogToSdcard("settingActivity onClick " + ((share_info_t) item).getInfoType());

        ((share_info_t) item).onShareClick(
                BitmapFactory.decodeResource(populator.activity.getResources(),
                        R.drawable.setting_share_click_bitmap));
    }
}
