/*
 * Keeps home, company and common favorite places in step between the local fast-entry store and
 * the server. Local entry types 1, 2 and 5 map to the server's HOME, COMP and COMMON favorite
 * types in both directions, and every other type is ignored. Uploads and deletions are remote
 * commands whose callbacks receive this object. Server records come back through
 * saveFavoriteToLocal. Results are announced as ChangeEvents through the inherited dispatcher, and
 * a network-change listener refreshes custom entries once the device is back online.
 */
package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.net.QNetStateReceiver;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.events.EventDispatcher;

import ixladex.fav_info_t;
import ixladex.fav_type_t;
import com.tencent.ixladex.sns.util.events.SimpleEvent;

public class FavoritePoiSync extends EventDispatcher implements
		QNetStateReceiver.QNetStateChangedListener {

	/**
	 * 保存收藏点至服务器
	 */
	public void syncFavoritePoiToServer(
			QRouteFastEntryView.QRouteFastEntryInfo saveFastEntryPosInfo) {

		// Invalid entries are dropped silently, with no request and no event.
		if (!QRouteFastEntryManager.isEntryInfoValid(saveFastEntryPosInfo))
			return;
		int fav_type;
		// Only entry types 1, 2 and 5 are uploaded; any other type returns before a request is
		// built.
		if (saveFastEntryPosInfo.entryType == 1) {
			fav_type = fav_type_t.FAV_TYPE_HOME.value();
		} else if (saveFastEntryPosInfo.entryType == 2) {
			fav_type = fav_type_t.FAV_TYPE_COMP.value();
		} else if (saveFastEntryPosInfo.entryType == 5) {
			fav_type = fav_type_t.FAV_TYPE_COMMON.value();
		} else {
			return;
		}
		Poi poi = saveFastEntryPosInfo.poi;
		if (poi == null)
			return;
		fav_info_t favoriteInfo = new fav_info_t();
		favoriteInfo.setFav_type(fav_type);
		favoriteInfo.setTime(saveFastEntryPosInfo.saveTime);
		favoriteInfo.setAddr(poi.addr);
		favoriteInfo.setFav_name(poi.name);
		// Converts microdegrees back to degrees: 39915000 becomes 39.915.
		favoriteInfo.setLon(poi.point.getLongitudeE6() / 1E6);
		favoriteInfo.setLat(poi.point.getLatitudeE6() / 1E6);
		// Only common places carry an alias name; home and company favorites leave it unset.
		if (saveFastEntryPosInfo.entryType == 5) {
			favoriteInfo.setAlias_name(saveFastEntryPosInfo.alias_name);
		}
		SetFavoritePoiCommand setFavoritePoiCommand = new SetFavoritePoiCommand(
				favoriteInfo);
		// The callback also receives the original local entry, so it can relate the server reply
		// to it.
		setFavoritePoiCommand.setCallback(new FavoritePoiSaveCallback(this,
				saveFastEntryPosInfo));
		setFavoritePoiCommand.execute();
	}

	/**
	 * 同步服务器与本地广播互的收藏点
	 */
	public void syncFavoritePoiBetweenLocalAndServer() {
		// 添加网络变化监听
		addNetListener();

		// 获取本地收藏点
		QRouteFastEntryView.QRouteFastEntryInfo homeInfo = QRouteFastEntryManager
				.getData(1);
		// Only the home and company entries are read here; common places are not part of this
		// comparison.
		QRouteFastEntryView.QRouteFastEntryInfo compInfo = QRouteFastEntryManager
				.getData(2);

		// 获取服务器收藏点
		GetFavoritePoisCommand getFavPoiListCmd = new GetFavoritePoisCommand();
		// The server list and both local entries reach the callback together, and the comparison
		// happens there.
		getFavPoiListCmd.setCallback(new FavoritePoiSyncCallback(this,
				homeInfo, compInfo));
		getFavPoiListCmd.execute();
	}

	/**
	 * Turns one server record into a local fast-entry, using the reverse of the type mapping, and
	 * skips unknown types. It writes into poiInfo.poi directly, so it relies on the new
	 * QRouteFastEntryInfo already holding a Poi.
	 */
	void saveFavoriteToLocal(fav_info_t favoriteInfo) {
		if (favoriteInfo == null) {
			return;
		}
		QRouteFastEntryView.QRouteFastEntryInfo poiInfo = new QRouteFastEntryView.QRouteFastEntryInfo();
		poiInfo.valid = true;
		if (favoriteInfo.getFav_type() == fav_type_t.FAV_TYPE_HOME.value()) {
			poiInfo.entryType = 1;
		} else if (favoriteInfo.getFav_type() == fav_type_t.FAV_TYPE_COMP
				.value()) {
			poiInfo.entryType = 2;
		} else if (favoriteInfo.getFav_type() == fav_type_t.FAV_TYPE_COMMON
				.value()) {
			poiInfo.entryType = 5;
		} else {
			return;
		}

		poiInfo.poi.addr = favoriteInfo.getAddr();
		poiInfo.poi.name = favoriteInfo.getFav_name();
		// Degrees to integer microdegrees, latitude first; the cast truncates toward zero.
		GeoPoint favP = new GeoPoint((int) (favoriteInfo.getLat() * 1E6),
				(int) (favoriteInfo.getLon() * 1E6));
		poiInfo.poi.point = favP;
		poiInfo.saveTime = favoriteInfo.getTime();
		poiInfo.id = favoriteInfo.getFav_id();
		poiInfo.alias_name = favoriteInfo.getAlias_name();
		QRouteFastEntryManager.saveDataToLocal(poiInfo);
	}

	/**
	 * entryType is only checked for validity; posId alone identifies what the server removes.
	 */
	public void RemoveFavoritePoiFromServer(int entryType, long posId) {

		if (entryType != 1
				&& entryType != 2
				&& entryType != 5) {
			Log.d("FavoritePoiSync", "entryType is invalid");
			return;
		}

		RemoveFavoritePoiCommand removeFavoritePoiCommand = new RemoveFavoritePoiCommand(
				posId);
		removeFavoritePoiCommand.setCallback(new FavoritePoiDeleteCallback(this));
		removeFavoritePoiCommand.execute();
	}

	void dispatchChangeEvent(String resultCode) {
		// The result code becomes the event type that listeners match on, such as
		// SYNC_BETWEEN_LOCAL_AND_SERVER_SUCCESS.
		dispatchEvent(new FavoritePoiSync.ChangeEvent(resultCode));
	}

	@Override
	public void onNetChanged(int netType) {
		// netType is ignored; only whether any network is available matters.
		if (NetUtil.isNetAvailable()) {
			QRouteFastEntryManager.updateCustomEntry();
		}
	}

	/**
	 * 增加网络变化监听
	 */
	public void addNetListener() {
		QNetStateReceiver.getInstance().addListener(this);
	}

	/**
	 * 移除网络变化监听
	 */
	public void removeNetListener() {
		QNetStateReceiver.getInstance().removeListener(this);
	}

    public static class ChangeEvent extends SimpleEvent {

    	public static final String SYNC_BETWEEN_LOCAL_AND_SERVER_SUCCESS = "SYNC_BETWEEN_LOCAL_AND_SERVER_SUCCESS";

    	public ChangeEvent(String type) {
    		super(type);
    	}
    }
}
