/*
 * On a long press, asks the CityDataManager singleton whether this city may be cancelled and, if
 * it may, asks the activity to prepare the cancel.
 */
package com.tencent.ixladex.citydownload.data;

import android.view.View;

class CityItemLongClickListener implements View.OnLongClickListener {

    final CityData data;
    final OffMapSearchAdapter adapter;

    CityItemLongClickListener(OffMapSearchAdapter adapter, CityData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public boolean onLongClick(View view) {
        CityDataManager manager = CityDataManager.getInstance();

        if (manager.isAllowBeCancelled(this.data)) {
            this.adapter.activity.prepToCancel(this.data, true);
        }

        // Returns true even when no cancel was offered, so the long press is consumed and no click
        // follows it.
        return true;
    }
}
