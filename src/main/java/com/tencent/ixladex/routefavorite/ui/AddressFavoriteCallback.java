/*
 * Handles the reply to a route subscription made for an AddressFavoriteState. On success it
 * disables the alarm button, stores the current time in global config under the route id, and
 * schedules the state's enable runnable for ten minutes later. On failure it shows a
 * SubscibeFailedDialog built from the error code. The other three callbacks do nothing.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.widget.Toast;

import com.tencent.ixladex.routefavorite.SubscibeFailedDialog;
import com.tencent.ixladex.routefavorite.data.FavoriteData;
import com.tencent.ixladex.routefavorite.search.RouteFavoriteCommand;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import java.util.ArrayList;

class AddressFavoriteCallback implements RouteFavoriteCommand.IRouteFavoriteCallback {
  final AddressFavoriteState owner;

  AddressFavoriteCallback(AddressFavoriteState owner) {
    this.owner = owner;
  }

  @Override
  public void onSubRouteResult(int errno, FavoriteData data) {
    if (errno == 0) {
      // The pending runnable is removed first, so a repeated success restarts the ten-minute wait
      // instead of queuing a second re-enable.
      owner.handler.removeCallbacks(owner.enableAlarmRunnable);
      owner.alarmButton.setEnabled(false);
      long time = System.currentTimeMillis();
      GlobalConfigHelper.putLong(String.valueOf(data.routeId), time);
      GlobalConfigHelper.commit();
      // 10 * 60 * 1000L is 600000 ms, which matches the ten-minute delay announced in the toast.
      owner.handler.postDelayed(owner.enableAlarmRunnable, 10 * 60 * 1000L);
      ToastHelper.showCustomToast(owner.mMapActivity, "将会在10分钟后提醒你", Toast.LENGTH_LONG);
    } else {
      SubscibeFailedDialog dialog = new SubscibeFailedDialog(owner.mMapActivity, errno, 9);
      dialog.show();
    }
  }

  @Override
  public void onAllRouteResult(int errno, ArrayList<FavoriteData> favoriteList) {
  }

  @Override
  public void onDelRoute(int errno, long routeId) {
  }

  @Override
  public void onRouteTrafficResult(int errno, FavoriteData favoriteData, int requestKind, long fastEntryId) {
  }
}
