/*
 * Opens a radio detail state for the channel tapped in the category grid. The channel is read from
 * the grid's adapter at the tapped position. The activity's current state is passed into the new
 * detail state before setState switches to it.
 */
package com.tencent.ixladex.radio.state;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tencent.ixladex.radio.bean.ChannelBean;

class RadioCategoryItemClickListener implements AdapterView.OnItemClickListener {

    final MapStateRadioCategory category;
    final GridView gridView;

    RadioCategoryItemClickListener(final MapStateRadioCategory category, final GridView gridView) {
        this.category = category;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        final ChannelBean channel = (ChannelBean) this.gridView.getAdapter().getItem(position);
        // getState is read before setState is called, so the state handed to the detail is the one
        // that was in place before the switch.
        final MapStateRadioDetail radioDetailState = new MapStateRadioDetail(this.category.mMapActivity,
                this.category.mMapActivity.getState(), channel);
        this.category.mMapActivity.setState(radioDetailState);
    }

}
