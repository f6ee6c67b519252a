/*
 * Handles the record checkbox of NavSimuConfirmDialog: it passes the state to
 * NavSimulate.setRecordData and ties a second checkbox to it.
 */
package com.tencent.ixladex.navigation.simu;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class RecordCheckListener implements
        CheckBox.OnCheckedChangeListener {
    final NavSimuConfirmDialog dialog;
    final CheckBox checkBox;

    RecordCheckListener(NavSimuConfirmDialog dialog, CheckBox checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
    	NavSimulate.getInstance().setRecordData(isChecked);
        // The second box is enabled only while recording is on, and unchecking recording also
        // unchecks it, so it cannot stay checked while disabled.
        checkBox.setEnabled(isChecked);
        if(!isChecked) {
	    checkBox.setChecked(false);
        }
    }
}
