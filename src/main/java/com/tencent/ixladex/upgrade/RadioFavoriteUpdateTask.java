/*
 * Applies a radio-favorite update in the background. Each non-null channel in the reply becomes a
 * bean holding its channel id and latest update time. The beans are written through a database
 * helper created on first use, and a broadcast announces the change. When the helper reports
 * updated rows, a red-dot flag is saved and, if the main activity exists, a runnable is posted to
 * its UI thread to mark the radio tab. The service is stopped at the end.
 */
package com.tencent.ixladex.upgrade;

import android.content.Intent;
import android.os.AsyncTask;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.radio.bean.FavoriteBean;
import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import java.util.ArrayList;
import java.util.List;

import ixladex.query_update_res_t;
import ixladex.sct_favorite_info_t;

class RadioFavoriteUpdateTask extends AsyncTask<Void, Integer, Void>{

	final CheckRadioFavoriteUpdateService service;
	/**
	 * This can be null, because the callback passes the reply through unchecked; doInBackground
	 * checks it before use.
	 */
	private query_update_res_t updateInfo;
	
	public RadioFavoriteUpdateTask(CheckRadioFavoriteUpdateService service, query_update_res_t result) {
		super();
		this.service = service;
		this.updateInfo = result;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// A null reply or an empty channel list skips all the work but still reaches stopSelf.
			if (null != updateInfo && updateInfo.getChannels() != null
					&& updateInfo.getChannels().size() > 0) {
				long time = System.currentTimeMillis();
				ArrayList<sct_favorite_info_t> favs = updateInfo.getChannels();
				Log.d("DebugLog", "update-size->" + favs.size());
				
				List<FavoriteBean> beans = new ArrayList<FavoriteBean>();
				for(sct_favorite_info_t fav : favs){
					if(null != fav){
						FavoriteBean bean = new FavoriteBean();
						bean.setmChannelId(fav.getChannelId());
						bean.setmUpdateTimestamp(fav.getLatestUpdateTime());
						beans.add(bean);
					}
				}
				
				//更新DB
				if(null == service.radioDbHelper){
					service.radioDbHelper = new RadioDBHelper();
				}
				int updateCount = service.radioDbHelper.updateFavList(service, beans);
				// The broadcast goes out whenever the channel list was non-empty, even when
				// updateCount is zero.
				Intent intent = new Intent("RADIO_UPDATE_FAV_ACTION");
				service.getApplicationContext().sendBroadcast(intent);
				Log.d("DebugLog", "update-count->"+updateCount);
				// 更新Tab红点
				if (updateCount > 0) {
					GlobalConfigHelper
							.putBoolean(
									"RADIO_FAVORITE_BTN_RED",
									true);
					GlobalConfigHelper.commit();
					MapActivity activity = MapActivity.getInstance();
					if (null != activity) {
						activity.runOnUiThread(new RadioTabRedDotRunnable(this, activity));
					}
				}

				Log.d("DebugLog",
						"radio---time:" + (System.currentTimeMillis() - time));
			}
		} catch (Exception ex) {
			Log.d("DebugLog", Log.getStackTraceString(ex));
			service.stopSelf();
		}
		service.stopSelf();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	}
}
