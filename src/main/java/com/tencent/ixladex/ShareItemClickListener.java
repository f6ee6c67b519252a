/*
 * Starts sharing one item on tap, passing the state's share dialog root view, the item and the
 * populator's context to NavConclusionState.share.
 */
package com.tencent.ixladex;

import android.view.View;

class ShareItemClickListener implements View.OnClickListener {
    final ShareInfoPopulator populator;
    final Object item;
    
    ShareItemClickListener(ShareInfoPopulator populator, Object item) {
        this.populator = populator;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        populator.state.share(populator.state.shareDialogRoot, item, populator.context);
    }
}
