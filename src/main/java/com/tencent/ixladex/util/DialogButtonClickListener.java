/*
 * Routes clicks on a MyDialog's positive and negative buttons to the dialog's listener, or
 * dismisses the dialog when no listener is set; clicks on any other view do nothing.
 */
package com.tencent.ixladex.util;

import android.view.View;

class DialogButtonClickListener implements View.OnClickListener{
    DialogButtonClickListener(MyDialogFragment.MyDialog dialog) {
        this.dialog = dialog;
    }
    final MyDialogFragment.MyDialog dialog;
    @Override
    public void onClick(View v) {
        // Identity comparison, so v must be the exact button instance.
        if (v == dialog.positiveButton) {
            if (dialog.dialogListener != null) {
                dialog.dialogListener.onDialogPositiveClick(dialog);
            } else {
                dialog.dismiss();
            }
        } else if (v == dialog.negativeButton) {
            if (dialog.dialogListener != null) {
                dialog.dialogListener.onDialogNegativeClick(dialog);
            } else {
                dialog.dismiss();
            }
        }
    }
}
