/*
 * Confirm-button handler for deleting a see-point entry: it removes the state's entry through
 * QRouteFastEntryManager, toasts a cleared or deleted message, closes the dialog and goes back.
 */
package com.tencent.ixladex.route.fastentry;

import com.tencent.ixladex.R;
import android.view.View;
import android.widget.Toast;

import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.sns.util.ToastHelper;

class RemoveEntryClickListener implements android.view.View.OnClickListener {
    final QMapStateSeePoint state;
    final ConfirmDialog dialog;

    RemoveEntryClickListener(QMapStateSeePoint qmapstateseepoint, ConfirmDialog confirmdialog) {
        state = qmapstateseepoint;
        dialog = confirmdialog;
    }

    @Override
    public void onClick(View view) {
        QRouteFastEntryManager.removeData(state.entryInfo);
        int textID = 0;
        // Entry types 1 and 2 get the cleared message; every other type, 5 included, gets the
        // deleted one.
        if (1 == QRouteFastEntryManager.entryType || 2 == QRouteFastEntryManager.entryType)
        {
            textID = R.string.successful_cleared;
        }
        else if (5 == QRouteFastEntryManager.entryType)
        {
            textID = R.string.successful_deleted;
        }
		else
        {
            textID = R.string.successful_deleted;
        }
        ToastHelper.showCustomToast(state.mMapActivity, state.mMapActivity.getString(textID), Toast.LENGTH_SHORT);
        dialog.dismiss();
        state.onBackKey();
    }

}
