/*
 * Passes the app name of a tapped grid item to ShareManager's share listener. The item at that
 * position is cast to a String, and null items are skipped.
 */
package com.tencent.ixladex;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 分享项的点击响应
 * @class ShareGridItemClickListener
 */
class ShareGridItemClickListener implements AdapterView.OnItemClickListener {
    final ShareManager manager;
    final GridView gridView;
    
    ShareGridItemClickListener(ShareManager manager, GridView gridView) {
        this.manager = manager;
        this.gridView = gridView;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The item is read from the stored grid, not from the parent argument.
        String appName = (String) gridView.getItemAtPosition(position);
        if (appName != null) {
            manager.shareListener.onClickShare(appName);
        }
    }

}
