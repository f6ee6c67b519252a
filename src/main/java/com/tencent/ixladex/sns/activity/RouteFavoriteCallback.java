/*
 * Receives route-subscription results for the save-common-place screen and ignores the other route
 * callbacks. On success it switches the map activity to the subscribe state, shows a toast with
 * the subscription's alarm day and closes the screen. On failure it re-enables the save button and
 * shows a failure dialog carrying the error code.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.routefavorite.SubscibeFailedDialog;
import com.tencent.ixladex.routefavorite.SubscibeSucessToast;
import com.tencent.ixladex.routefavorite.data.FavoriteData;
import com.tencent.ixladex.routefavorite.search.RouteFavoriteCommand.IRouteFavoriteCallback;
import com.tencent.ixladex.routefavorite.ui.MapStateSubscribe;

import java.util.ArrayList;

class RouteFavoriteCallback implements IRouteFavoriteCallback {
	final SaveCommonPlaceActivity activity;
	
	RouteFavoriteCallback(SaveCommonPlaceActivity activity) {
		this.activity = activity;
	}

	public void onAllRouteResult(int errCode, ArrayList<FavoriteData> favoriteDataList) {
	}

	public void onDelRoute(int errCode, long id) {
	}

	public void onRouteTrafficResult(int errCode, FavoriteData favoriteData,
			int alarmStatus, long answerKey) {
	}

	public void onSubRouteResult(int errCode, FavoriteData favoriteData) {
		// Success needs both error code 0 and non-null data. A code of 0 with null data takes the
		// failure path.
		if ((errCode == 0) && (favoriteData != null)) {
			MapActivity mapActivity = MapActivity.getInstance();
			if (mapActivity != null) {
				MapStateSubscribe subscribeState = new MapStateSubscribe(
						mapActivity, null);
				mapActivity.setState(subscribeState);
			}

			// The toast is shown even when no map activity exists, in which case null is passed as
			// its context.
			SubscibeSucessToast.showCustomToast(mapActivity,
					favoriteData.alarm_day);
			this.activity.overridePendingTransition(R.anim.nav_cur_enter,
					R.anim.nav_pre_exit);
			this.activity.finish();
			return;
		} else {
			// Re-enabling the save button lets the user try again.
			this.activity.saveButton.setEnabled(true);

			SubscibeFailedDialog failedDialog = new SubscibeFailedDialog(
					this.activity, errCode, 0);
			failedDialog.show();
		}
	}
}
