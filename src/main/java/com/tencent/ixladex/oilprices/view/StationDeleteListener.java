/*
 * Confirms a station deletion from a dialog: the click dismisses the dialog and then asks the
 * concerned-stations view to delete the station whose id was captured when the listener was
 * created.
 */
package com.tencent.ixladex.oilprices.view;

import android.app.Dialog;
import android.view.View;

class StationDeleteListener implements android.view.View.OnClickListener {
    final StationConcernedView concernedView;
    final Dialog dialog;
    final String stationId;

    StationDeleteListener(StationConcernedView stationconcernedview, Dialog dialog1, String s) {
        concernedView = stationconcernedview;
        dialog = dialog1;
        stationId = s;
    
    }

    public void onClick(View view) {
        dialog.dismiss();
        concernedView.delStation(stationId);
    }
}
