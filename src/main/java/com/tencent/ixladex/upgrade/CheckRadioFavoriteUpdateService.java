/*
 * Sends the stored radio favorites to the server so it can report updates. Each start intent reads
 * all favorites from RadioDBHelper and turns each one into a channel-id and update-timestamp
 * record. The list goes out through GetRadioFavoriteUpdateCommend, and the result goes to a
 * RadioFavoriteUpdateCallback holding this service.
 */
package com.tencent.ixladex.upgrade;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.ixladex.radio.bean.FavoriteBean;
import com.tencent.ixladex.radio.net.GetRadioFavoriteUpdateCommend;
import com.tencent.ixladex.radio.provider.RadioDBHelper;

import java.util.ArrayList;
import java.util.List;

import ixladex.sct_favorite_info_t;

public class CheckRadioFavoriteUpdateService extends Service {
	RadioDBHelper radioDbHelper;
	public static final String RADIO_UPDATE_FAV_ACTION = "RADIO_UPDATE_FAV_ACTION";
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
	}
	@Override
	public void onStart(Intent intent, int startId) {

	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent == null){
		}else{
			checkRadioFavoriteUpdate();
		}
		
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		stopSelf();
	}
	
	public void checkRadioFavoriteUpdate(){
		ArrayList<sct_favorite_info_t> sctFavoriteInfos = new ArrayList<sct_favorite_info_t>();
		sct_favorite_info_t sctFavoriteInfo = null;
		// Created on first use and reused by later start commands.
		if(radioDbHelper == null){
			radioDbHelper = new RadioDBHelper();
		}
		List<FavoriteBean> beans = radioDbHelper.getAllFaList(this);
		// A null list stops the service; an empty list still sends a request with no entries.
		if(beans == null){
			stopSelf();
		}else{
			for(FavoriteBean bean: beans){
				// Null favorites are skipped, so the request can hold fewer entries than the
				// database returned.
				if(bean == null){
					continue;
				}
				sctFavoriteInfo = new sct_favorite_info_t(bean.getmChannelId(),(int) bean.getmUpdateTimestamp());
				sctFavoriteInfos.add(sctFavoriteInfo);
			}
			
			GetRadioFavoriteUpdateCommend update = new GetRadioFavoriteUpdateCommend(sctFavoriteInfos);
			update.setCallback(new RadioFavoriteUpdateCallback(this));
			update.execute();
		}
		
	}
}
