/*
 * Closes ShareManager's dialog on click, and does nothing when the dialog is null or already
 * hidden.
 */
package com.tencent.ixladex;

import android.view.View;

class ShareDialogDismissListener implements View.OnClickListener {
    final ShareManager manager;
    
    ShareDialogDismissListener(ShareManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onClick(View view) {
        if (null != manager.dialog && 
                manager.dialog.isShowing()) {
            manager.dialog.dismiss();
        }
    }

}
