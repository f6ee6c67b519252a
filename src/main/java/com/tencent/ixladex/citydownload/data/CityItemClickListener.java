/*
 * When a city row is tapped, asks the adapter's activity to change to its common title and then to
 * scroll to this row's city.
 */
package com.tencent.ixladex.citydownload.data;

import android.view.View;

class CityItemClickListener implements View.OnClickListener {
    final CityData data;
    final OffMapSearchAdapter adapter;

    CityItemClickListener(OffMapSearchAdapter adapter, CityData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.changeCommonTitle();
        // The title changes before the scroll, and true is passed through unchanged as
        // scrollToPosition's second argument.
        adapter.activity.scrollToPosition(data, true);
    }
}
