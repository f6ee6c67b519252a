/*
 * Opens RadioBroadcastingActivity for a program tapped in the radio detail list, passing the
 * program and the detail's channel, and records a click statistics event first.
 */
package com.tencent.ixladex.radio.state;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class RadioDetailItemClickListener implements AdapterView.OnItemClickListener {

    final MapStateRadioDetail detail;

    RadioDetailItemClickListener(final MapStateRadioDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The position is used unshifted as an adapter index below, so adapter items 0 and 1 can
        // never be opened from here.
        if (position == 0 || position == 1) {
            return;
        }
        // The bounds check keeps getItem from running past the end; for example, position 5 with 5
        // items is skipped.
        if (position < this.detail.programListView.getAdapter().getCount()) {
            final ProgramBean programBean = (ProgramBean) this.detail.programListView.getAdapter().getItem(position);
            if (null != programBean) {
                StatServiceUtil.trackEvent(StatisticsKey.RADIO_DETAIL_PROGRAM_ITEM_CLICK);
                RadioBroadcastingActivity.startActivity(this.detail.mMapActivity, programBean, this.detail.channel);
            }
        }

    }

}
