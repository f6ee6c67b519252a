/*
 * Per-row holder kept in a GPS list row's tag, caching the row's label and its owning dialog.
 */
package com.tencent.ixladex.navigation.simu;

import android.widget.TextView;

class GpsDataViewHolder {
    TextView label;
    final LoadGpsDataConfirmDialog dialog;

    GpsDataViewHolder(LoadGpsDataConfirmDialog dialog) {
        this.dialog = dialog;
    }
}
