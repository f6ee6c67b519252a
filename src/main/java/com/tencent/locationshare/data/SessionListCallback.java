/*
 * Handles the session-list reply. A network failure, or a reply that updateSessionList rejects,
 * yields ERROR_CODE_GET_SESSION_LIST_ERROR.
 */
package com.tencent.locationshare.data;

import com.tencent.ixladex.net.NetUser;

class SessionListCallback extends NetUser {
    final LocationShareMgr mgr;

    SessionListCallback(LocationShareMgr mgr) {
        this.mgr = mgr;
    }

    @Override
    public void onResult(int resultCode, byte[] data, String charset) {
        if (resultCode != 0) {
            mgr.notifyChanged(LocationShareMgr.ERROR_CODE_GET_SESSION_LIST_ERROR);
        } else {
            boolean isSuc = mgr.updateSessionList(data, charset);
            if (isSuc) {
                // Observers first get RESULT_CODE_UPDATE, then RESULT_CODE_SAVE_SESSION_LIST with
                // the raw bytes and charset wrapped for caching.
                mgr.notifyChanged(LocationShareMgr.RESULT_CODE_UPDATE);
                LocationShareCacheMgr.JsonData newList = new LocationShareCacheMgr.JsonData(data, charset);
                mgr.dispatchResult(LocationShareMgr.RESULT_CODE_SAVE_SESSION_LIST, newList);
            } else {
                mgr.notifyChanged(LocationShareMgr.ERROR_CODE_GET_SESSION_LIST_ERROR);
            }
        }
    }
}
