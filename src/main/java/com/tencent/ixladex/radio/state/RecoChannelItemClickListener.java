/*
 * Handles a tap on one recognition candidate in the list dialog by copying that candidate's text
 * into the search box.
 */
package com.tencent.ixladex.radio.state;

import android.view.View;
import android.widget.AdapterView;

class RecoChannelItemClickListener implements AdapterView.OnItemClickListener {

    final RecoResultListener recoListener;

    RecoChannelItemClickListener(final RecoResultListener l) {
        this.recoListener = l;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The row's tag is read as the candidate string. The box is filled only when searchTitle
        // exists, and the list dialog itself is not dismissed here.
        String result = (String) view.getTag();
        if (recoListener.searchState.searchTitle != null) {
            recoListener.searchState.searchTitle.hideViewImm();
            recoListener.searchState.searchTitle.setText(result);
        }
    }

}
