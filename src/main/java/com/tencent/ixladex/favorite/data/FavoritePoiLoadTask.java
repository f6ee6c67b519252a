/*
 * Loads POI favorites from storage into the manager's list on a background thread while holding
 * its lock. Then, on the main thread, it marks the manager ready and notifies observers with
 * LOAD_POI_FAVORITE.
 */
package com.tencent.ixladex.favorite.data;

import android.os.AsyncTask;

import com.tencent.ixladex.favorite.io.FavoritePoiIO;

/**
 * 在后台加载POI收藏数据。
 * 
 */
class FavoritePoiLoadTask extends AsyncTask<Void, Void, Void>
{

	@Override
	protected Void doInBackground(Void... voids)
	{
		return loadInBackground(voids);
	}

	@Override
	protected void onPostExecute(Void v)
	{
		onLoadComplete(v);
	}

	protected Void loadInBackground(Void... voids)
	{
		synchronized (FavoritePoiDataManager.instance.favListLock)
		{
			FavoritePoiIO.load(FavoritePoiDataManager.instance.favorites);
			return null;
		}
	}

	
	/** 加载完成后标记数据就绪并通知观察者 */
	protected void onLoadComplete(Void v)
	{
		FavoritePoiDataManager.instance.isReady = true;
		FavoritePoiDataManager.instance.onResult(FavoriteEventObserver.LOAD_POI_FAVORITE, null);
	}
}
