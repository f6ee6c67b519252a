/*
 * Dispatches clicks on the radio search screen by view id. It clears the search box, goes back,
 * runs a keyword search for the box's text, or opens the voice dialog. Opening the voice dialog
 * pauses playback, and RecoResultListener resumes it when recognition ends.
 */
package com.tencent.ixladex.radio.state;

import android.view.View;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.service.AudioManagerProxy;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class RadioSearchClickListener implements View.OnClickListener {

    final MapStateRadioSearch searchState;

    RadioSearchClickListener(final MapStateRadioSearch s) {
        this.searchState = s;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.route_delete:
            // 清空搜索框
            searchState.searchTitle.setText("");
            break;
         case R.id.title_back_view:
            searchState.goBack();
            break;
        case R.id.view_search:
            // A search always starts from page 0. SearchLastItemListener asks the presenter for
            // the following pages.
            String keyword = searchState.searchTitle.getText();// 获取搜索框数据
            searchState.presenter.searchKeywordChannel(keyword, 0);
            StatServiceUtil.trackEvent(StatisticsKey.RADIO_SEARCH_BUTTON_CLICK);
            break;
        case R.id.voice_layout:
            // Playback is paused only if the voice dialog exists. RecoResultListener resumes it on
            // both a result and an error.
            if (searchState.voiceDialog != null) {
                searchState.voiceDialog.show();
                // 暂停播放
                AudioManagerProxy.getInstance(MapApplication.getContext())
                        .pause();
            }
            break;
        }
    }

}
