/*
 * Acts on the delete confirmation for one favorite. A routeId of 0 means there is no stored route,
 * so the activity only marks its list as not blank and reloads the current page in the current
 * edit mode. Any other id sends a delete request through the activity's command and shows a
 * progress dialog. Cancel does nothing.
 */
package com.tencent.ixladex.routefavorite.ui;

import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.routefavorite.data.FavoriteData;

class DeleteRouteDialogListener implements ConfirmDialog.IDialogListener {
  final RouteFavoriteActivity activity;
    final FavoriteData data;
    DeleteRouteDialogListener(RouteFavoriteActivity activity, FavoriteData data) {
      this.activity = activity;
      this.data = data;

    }

    @Override
    public void onSure() {
      if (0 == data.routeId) {
        activity.markRouteListNotBlank();
        activity.reloadData(activity.editMode, activity.slideLayout.getCurPage());
      } else {
        if (data.getDataType() == 1) {
        }
        else if (data.getDataType() == 2) {
        }
        activity.command.delRoute(data.routeId);
        activity.progressDialog = new CustomerProgressDialog(activity.context);
        activity.progressDialog.setMessage("正在删除");
        activity.progressDialog.show();
      }
    }
    
    @Override
    public void onCancel() {
    }
  }
