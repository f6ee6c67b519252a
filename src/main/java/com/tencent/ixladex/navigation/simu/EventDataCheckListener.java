/*
 * Checkbox listener for NavSimLoadDataConfirmDialog that stores its check state in the shared
 * readEventData field of NavSimulate, which EventCheckListener also writes.
 */
package com.tencent.ixladex.navigation.simu;

import android.widget.CompoundButton;

class EventDataCheckListener implements
        CompoundButton.OnCheckedChangeListener {
    final NavSimLoadDataConfirmDialog dialog;

    EventDataCheckListener(NavSimLoadDataConfirmDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // Checked stores 3 and unchecked stores 0, and whichever listener fires last sets the
        // value.
        NavSimulate.getInstance().readEventData = isChecked ? 3 : 0;
    }
}
