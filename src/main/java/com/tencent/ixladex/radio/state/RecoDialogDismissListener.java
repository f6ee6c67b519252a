/*
 * Closes the recognition candidate dialog when its negative button is clicked; the recognition
 * listener it holds is not used.
 */
package com.tencent.ixladex.radio.state;

import android.view.View;

import com.tencent.ixladex.common.view.ListDialog;

class RecoDialogDismissListener implements View.OnClickListener {

    final RecoResultListener recoListener;
    final ListDialog dialog;

    RecoDialogDismissListener(final RecoResultListener l,
            final ListDialog dialog) {
        this.recoListener = l;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
