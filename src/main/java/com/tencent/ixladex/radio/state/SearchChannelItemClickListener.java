/*
 * Opens the detail state for a tapped search result. It takes the raw channel from the result
 * adapter, converts it to a ChannelBean, and sets a new MapStateRadioDetail on the map activity,
 * with the search state as its parent. The search box's input is hidden first.
 */
package com.tencent.ixladex.radio.state;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.util.RadioBroadcastingUtil;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

import java.util.List;

import ixladex.sct_channel_t;

class SearchChannelItemClickListener implements AdapterView.OnItemClickListener {

    final MapStateRadioSearch searchState;

    SearchChannelItemClickListener(final MapStateRadioSearch s) {
        this.searchState = s;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("radiodev", "position--->" + position);
        // 电台间跳转
        List<sct_channel_t> beans = searchState.resultAdapter.getChannelBean();
        // position 0 is the list header, items start at 1
        if (position >= 1 && position <= beans.size()) {
            sct_channel_t bean = (sct_channel_t) beans.get(position - 1);
            if (bean != null) {
                if (searchState.searchTitle != null) {
                    searchState.searchTitle.hideMethod();
                }
                ChannelBean c = RadioBroadcastingUtil.convertChannel(bean);
                // The search state is passed in so the detail state keeps a reference back to it.
                MapStateRadioDetail detailMapState = new MapStateRadioDetail(
                        searchState.mMapActivity, searchState, c);
                if (searchState.mMapActivity != null) {
                    searchState.mMapActivity.setState(detailMapState);
                }
            }
        }
        // The statistics event is recorded for every click, including the header and out-of-range
        // positions.
        StatServiceUtil.trackEvent(StatisticsKey.RADIO_SEARCH_DETAIL_CLICK);
    }

}
