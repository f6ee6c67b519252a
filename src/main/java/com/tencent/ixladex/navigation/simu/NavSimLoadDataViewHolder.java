/*
 * Holder stored in each row's tag for the list in NavSimLoadDataConfirmDialog, caching the label
 * view.
 */
package com.tencent.ixladex.navigation.simu;

import android.widget.TextView;

class NavSimLoadDataViewHolder {
    TextView label;
    final NavSimLoadDataConfirmDialog dialog;

    NavSimLoadDataViewHolder(NavSimLoadDataConfirmDialog dialog) {
        this.dialog = dialog;
    }
}
