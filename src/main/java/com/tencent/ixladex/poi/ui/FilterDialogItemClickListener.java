/*
 * Item handler for the filter dialog's list. A tap at or after position enableFrom stores that
 * adapter item as the selection, reports it to the observer with code 0 when one is set, and
 * closes the dialog. Taps on earlier rows are ignored.
 */
package com.tencent.ixladex.poi.ui;

import android.view.View;
import android.widget.AdapterView;

class FilterDialogItemClickListener implements AdapterView.OnItemClickListener {
    final FilterDialog filterDialog;

    FilterDialogItemClickListener(FilterDialog filterDialog) {
        this.filterDialog = filterDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= this.filterDialog.enableFrom) {
            this.filterDialog.selectedItem = this.filterDialog.adapter.getItem(position);
            if (this.filterDialog.observer != null) {
                this.filterDialog.observer.onResult(0, this.filterDialog.selectedItem);
            }
            // An exception from dismiss is swallowed; the selection has already been stored and
            // reported by this point.
            try {
                this.filterDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
