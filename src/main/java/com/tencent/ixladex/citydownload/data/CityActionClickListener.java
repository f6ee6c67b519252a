/*
 * Handles taps on a city row's action button. It logs the city and its state, then switches on the
 * stored code to ask the adapter's activity to download or pause that city. After any matched case
 * it refreshes the adapter so the row redraws with the new state.
 */
package com.tencent.ixladex.citydownload.data;

import android.view.View;

import com.tencent.ixladex.util.LogUtil;

class CityActionClickListener implements View.OnClickListener {

    final CityData data;
    final OffMapSearchAdapter adapter;
    /**
     * Read as an action code by the switch in onClick, not as an index into any list.
     */
    final int position;

    CityActionClickListener(OffMapSearchAdapter adapter,
            CityData data, int position) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        LogUtil.i(OffMapSearchAdapter.logTag,
                "\u79bb\u7ebf - \u70b9\u51fb -" + this.data.name + " "
                + this.data.getState());

        // Codes 0, 4, 5, 1 and 2 all call prepToDownload, and 3 calls prepToPause. Any other code
        // does nothing and does not refresh the list.
        switch (position) {
            case 0:
            case 4:
                LogUtil.i("offmap_test", "\u79bb\u7ebf - \u4e0b\u8f7d --"
                        + this.data.name);

                // Cases 0 and 4, case 5, and cases 1 and 2 differ only in their log text, and all
                // pass the same city to prepToDownload.
                this.adapter.activity.prepToDownload(this.data);
                // Every matched case ends with notifyDataSetChanged, so the list is rebuilt from
                // the city's current state right after the activity acts on it.
                this.adapter.notifyDataSetChanged();

                break;

            case 5:
                LogUtil.i("offmap_test", "\u79bb\u7ebf - \u7ee7\u7eed\u4e0b\u8f7d -- "
                        + this.data.name);

                this.adapter.activity.prepToDownload(this.data);
                this.adapter.notifyDataSetChanged();
                break;

            case 3:
                LogUtil.i("offmap_test", "\u79bb\u7ebf - \u6682\u505c -- "
                        + this.data.name);

                // Code 3 is the only case that pauses; it still refreshes the list in the same
                // way.
                this.adapter.activity.prepToPause(this.data);
                this.adapter.notifyDataSetChanged();
                break;

            case 1:
            case 2:
                LogUtil.i("offmap_test", "\u79bb\u7ebf - \u66f4\u65b0 -- "
                        + this.data.name);

                this.adapter.activity.prepToDownload(this.data);
                this.adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }

    }
}
