/*
 * Dismisses ShareManager's dialog on click whenever it exists, without checking first whether it
 * is showing.
 */
package com.tencent.ixladex;

import android.view.View;

/**
 * 取消分享监听器
 * @class ShareDismissClickListener
 */
class ShareDismissClickListener implements View.OnClickListener {
    final ShareManager manager;
    
    ShareDismissClickListener(ShareManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onClick(View view) {
        if (null != manager.dialog) {
            manager.dialog.dismiss();
        }
    }

}
