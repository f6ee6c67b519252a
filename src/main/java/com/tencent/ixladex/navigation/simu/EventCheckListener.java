/*
 * Checkbox listener for NavSimuConfirmDialog that writes the check state into the readEventData
 * field of the NavSimulate singleton.
 */
package com.tencent.ixladex.navigation.simu;

import android.widget.CompoundButton;

class EventCheckListener implements
        CompoundButton.OnCheckedChangeListener {
    final NavSimuConfirmDialog dialog;

    EventCheckListener(NavSimuConfirmDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // Checked stores 2 and unchecked stores 0.
        NavSimulate.getInstance().readEventData = isChecked ? 2 : 0;
    }
}
