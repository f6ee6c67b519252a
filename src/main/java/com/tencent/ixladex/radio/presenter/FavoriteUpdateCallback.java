/*
 * Handles the reply to an add-favorite remote request. On "SERVER_SUCCESS" it sets favorite state
 * 1 in the local database for every channel id given at construction, through the presenter's
 * RadioDBHelper. Pre-execute notices are received but ignored.
 */
package com.tencent.ixladex.radio.presenter;

import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;

import java.util.ArrayList;

import ixladex.add_favorite_res_t;

class FavoriteUpdateCallback extends TafRemoteCommandCallback{

	final RadioBroadcastingPresenter presenter;
	final ArrayList channelIds;
	
	FavoriteUpdateCallback(RadioBroadcastingPresenter programListPresenter, ArrayList channelIds){
		presenter = programListPresenter;
		this.channelIds = channelIds;
	}
	
	@Override
	public void onPostExecute(String command, Object obejct) {
		handleFavoriteResult(command, (add_favorite_res_t)obejct);
	}

	@Override
	public void onPreExecute(String command, Object object) {
		handlePreExecute(command, (String) object);
	}
	public void handlePreExecute(String command, String error){
		
	}
	
	public void handleFavoriteResult(String command, add_favorite_res_t res){
		if(command.equals("SERVER_SUCCESS")){
			// The presenter's helper is created here on demand, so the database update still runs
			// if the presenter has none yet.
			if(presenter.radioDb == null){
				presenter.radioDb = new RadioDBHelper();
			}
			presenter.radioDb.updateFavoriteState(presenter.context, channelIds, 1);
		}
	}
}
