/*
 * Queues a tapped program that is not yet cached for download from the channel download detail
 * list. It first records a statistics event whose key depends on whether the previous state is a
 * radio detail state. Then, if the download list accepts the program, it shows a network toast,
 * refreshes the count and redraws the list.
 */
package com.tencent.ixladex.radio.state;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.bean.RadioDownloadListManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class ChannelDownDetailItemClickListener implements AdapterView.OnItemClickListener {

    final MapStateChannelDownLoadDetail detail;

    ChannelDownDetailItemClickListener(final MapStateChannelDownLoadDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        if (detail.previousState != null && detail.previousState instanceof MapStateRadioDetail) {
            StatServiceUtil.trackEvent(StatisticsKey.RADIO_DOWNLOAD_DETAIL_NEW_CLICK);
        } else {
            StatServiceUtil.trackEvent(StatisticsKey.RADIO_DOWNLOAD_FROM_RECCOMAND_DETAIL_NEW_CLICK);
        }
        // The item is read from the list view's own adapter at the tapped position, so that
        // position must be a valid index into that adapter.
        final ProgramBean programBean = (ProgramBean) detail.programListView.getAdapter().getItem(position);
        // status 0: not downloaded yet
        if (null != programBean && programBean.getDownLoadStatus() == ProgramBean.CACHE_NO) {
            // If putProgramInDownList returns false, no toast is shown and neither the count nor
            // the list is refreshed.
            if (RadioDownloadListManager.getInstance().putProgramInDownList(programBean, detail.channel)) {
                detail.showNetworkToast();
                detail.refreshDownloadCount();
                if (detail.programAdapter != null) {
                    detail.programAdapter.notifyDataSetChanged();
                }
            }
        }

    }

}
