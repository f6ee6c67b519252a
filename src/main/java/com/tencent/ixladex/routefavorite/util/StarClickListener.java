/*
 * Click handler for one child row's star that sends its group and child positions to the adapter's
 * listener. It reads adapter.listener at click time, not at construction, so it uses whatever
 * listener is set when the star is tapped.
 */
package com.tencent.ixladex.routefavorite.util;

import android.view.View;

class StarClickListener implements View.OnClickListener {
    final CityCongestionAdapter adapter;
    final int groupIndex;
    final int childIndex;

    StarClickListener(CityCongestionAdapter adapter, int groupIndex, int childIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onStarClick(groupIndex, childIndex);
    }
}
