/*
 * Handles the confirm dialog for deleting a route subscription. Accepting it shows a progress
 * dialog, records the id on the page and sends a delete request through the page's command object.
 * Cancelling does nothing.
 */
package com.tencent.ixladex.routefavorite.view;

import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.common.view.CustomerProgressDialog;

import ixladex.del_subr_req_t;

class DeleteSubRouteDialogListener implements ConfirmDialog.IDialogListener {
    final SubscribeRoutePage page;
    final long subId;
    DeleteSubRouteDialogListener(SubscribeRoutePage page, long subId){
        this.page = page;
        this.subId = subId;
    }
    @Override
    public void onSure() {
        page.progressDialog = new CustomerProgressDialog(page.mapActivity);
        page.progressDialog.setMessage("正在删除");
        page.progressDialog.show();
        del_subr_req_t req = new del_subr_req_t();
        req.sub_id = subId;
        // The id is stored on the page before the request is sent, so it is already set when
        // doDelSubRoute runs.
        page.deleteId = subId;
        page.command.doDelSubRoute(req);
    }

    @Override
    public void onCancel() {
    }
}
