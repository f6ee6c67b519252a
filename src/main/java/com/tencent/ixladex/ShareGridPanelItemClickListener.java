/*
 * Passes the app name at the tapped position of the panel grid to ShareManager's share listener.
 * It works the same way as the other grid listener and ignores positions whose item is null.
 */
package com.tencent.ixladex;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

class ShareGridPanelItemClickListener implements AdapterView.OnItemClickListener {
    final ShareManager manager;
    final GridView gridView;
    
    ShareGridPanelItemClickListener(ShareManager manager, GridView gridView) {
        this.manager = manager;
        this.gridView = gridView;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        String appName = (String) gridView.getItemAtPosition(position);
        if (appName != null) {
            manager.shareListener.onClickShare(appName);
        }
    }
}
