package com.tencent.ixladex.radio.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives RADIO_UPDATE_FAV_ACTION, sent once the favourite update check has written the new
 * update times, and refreshes the favourite list.
 */
class FavoriteUpdateReceiver extends BroadcastReceiver {

	final MapStateRadioFavorite favoriteState;

	FavoriteUpdateReceiver(MapStateRadioFavorite favoriteState) {
		this.favoriteState = favoriteState;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		favoriteState.refreshUpdatedChannels();
	}

}
