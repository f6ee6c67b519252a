/*
 * Reconciles the server's favorite places with the local fast-entry places and with the home and
 * company entries given at construction. Server entries matched by id are set aside and local
 * entries without an id are uploaded. Each other server entry of home, company or common type is
 * saved locally unless a local copy is at least as new. Home or company entries left unmatched are
 * then dropped or uploaded, the sync date is stored and FavoritePoiSync is told of success.
 */
package com.tencent.ixladex.sns.model;

import android.content.SharedPreferences.Editor;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.SystemUtil;

import java.util.ArrayList;

import ixladex.fav_info_t;
import ixladex.fav_type_t;

class FavoritePoiSyncCallback extends TafRemoteCommandCallback {

	final FavoritePoiSync sync;
	final QRouteFastEntryInfo homeInfo;
	final QRouteFastEntryInfo compInfo;
	
	FavoritePoiSyncCallback(FavoritePoiSync sync, 
			QRouteFastEntryInfo homeInfo, QRouteFastEntryInfo compInfo) {
		super();
		this.sync = sync;
		this.homeInfo = homeInfo;
		this.compInfo = compInfo;
	}

	@Override
	public void onPostExecute(String returnCase, Object result) {
		handleFavoriteList(returnCase, 
				(ArrayList<fav_info_t>)result);		
	}

	@Override
	public void onPreExecute(String requestCase, Object parameter) {
		handleStringResult(requestCase, (String)parameter);
	}

	public void handleStringResult(String returnCase, String result) {}
	
	public void handleFavoriteList(String returnCase, 
			ArrayList<fav_info_t> favPois) {
		if("SERVER_SUCCESS".equals(returnCase)){
			ArrayList<QRouteFastEntryInfo> localPois = 
					QRouteFastEntryManager.getCustomDataList();
			// These flags stay true unless a home or company entry survives among the unmatched
			// server entries; they drive the clean-up steps after the loop.
			boolean needHome = true;
			boolean needComp = true;
			ArrayList<fav_info_t> infos = new ArrayList<fav_info_t>();
			//先将本地和服务器一致的POI移除
			for(QRouteFastEntryInfo localInfo : localPois) {
				for(fav_info_t favPoi : favPois) {
					if(favPoi.fav_id == localInfo.id) {
						infos.add(favPoi);
					}
				}
				//本地有新增，但没有id的POI，需要同步到服务器
				if(localInfo.id == 0l){
					sync.syncFavoritePoiToServer(localInfo);
				} 
			}
			if(favPois != null) {
				// After this, favPois holds only server entries with no local counterpart by id.
				favPois.removeAll(infos);
			}
			Log.d("FavoritePoiSync", "favPois size="+
					(favPois != null ? favPois.size() : 0));
			for(int i = 0; favPois!= null && i < favPois.size(); ++i) {
				if(favPois.get(i)!=null && favPois.get(i).getFav_type() == fav_type_t.FAV_TYPE_HOME.value()
						|| favPois.get(i)!=null && favPois.get(i).getFav_type() == fav_type_t.FAV_TYPE_COMP.value()
						|| favPois.get(i)!=null && favPois.get(i).getFav_type() == fav_type_t.FAV_TYPE_COMMON.value()){
					QRouteFastEntryInfo info = null;
					if(favPois.get(i).getFav_type() == fav_type_t.FAV_TYPE_HOME.value()) {
						info = homeInfo;
						needHome = false;
					} else if (favPois.get(i).getFav_type() == fav_type_t.FAV_TYPE_COMP.value()){
						info = compInfo;
						needComp = false;
					}
					//本地没有设置，直接使用服务器上数据
					if(!QRouteFastEntryManager.isEntryInfoValid(info)) {
						sync.saveFavoriteToLocal(favPois.get(i));
					} 
					//本地已有设置，则比较时间
					else {
						// Ties go to the local copy: with a local saveTime of 100, a server time
						// of 150 is saved locally, while 100 or 90 sends the local entry to the
						// server.
						int localTime = info.saveTime;
						int serverTime = favPois.get(i).getTime();
						//服务器上有比较新的数据
						if(serverTime > localTime) {
							sync.saveFavoriteToLocal(favPois.get(i));
						} else {//本地有较新数据
							sync.syncFavoritePoiToServer(info);
						}
					}
				}
			}
			if(needHome && QRouteFastEntryManager.isEntryInfoValid(homeInfo)) {
				// When no unmatched server home entry was found, a valid local home entry that
				// already has a server id is removed locally, while one with id 0 is uploaded; the
				// company entry below follows the same rule.
				if(homeInfo.id > 0l) {
					QRouteFastEntryManager.removeDataFromLocal(homeInfo);
				} else {
					sync.syncFavoritePoiToServer(homeInfo);
				}
			}
			if(needComp && QRouteFastEntryManager.isEntryInfoValid(compInfo)) {
				if(compInfo.id > 0l) {
					QRouteFastEntryManager.removeDataFromLocal(compInfo);
				} else {
					sync.syncFavoritePoiToServer(compInfo);
				}
			}
			// The date of this completed sync goes under update_date in the update_custom_entry
			// preferences, opened with mode 0, which is private; commit writes it synchronously.
			Editor editor = MapApplication.getContext().getSharedPreferences(
					"update_custom_entry", 0).edit();
			editor.putString("update_date", 
					SystemUtil.getCurDate());
			editor.commit();
			// The net listener is removed only after a successful sync; on failure only a debug
			// log is written.
			sync.removeNetListener();
			sync.dispatchChangeEvent("SYNC_BETWEEN_LOCAL_AND_SERVER_SUCCESS");
		} else {					
			Log.d("FavoritePoiSync","returnCase="+returnCase);
		}
	}
}
