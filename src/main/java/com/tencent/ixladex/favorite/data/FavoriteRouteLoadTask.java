/*
 * Loads route favorites into the manager's list on a background thread while holding its lock.
 * Then, on the main thread, it marks the manager ready and notifies observers.
 */
package com.tencent.ixladex.favorite.data;

import android.os.AsyncTask;

import com.tencent.ixladex.favorite.io.FavoriteRouteIO;

/**
 * 在后台加载Route收藏数据。
 * 
 */
class FavoriteRouteLoadTask extends AsyncTask<Void, Void, Void>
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
		synchronized (FavoriteRouteDataManager.instance.favListLock)
		{
			FavoriteRouteIO.load(FavoriteRouteDataManager.instance.favorites);
			return null;
		}
	}

	
	/** 加载完成后标记数据就绪并通知观察者 */
	protected void onLoadComplete(Void v)
	{
		FavoriteRouteDataManager.instance.isReady = true;
		// Observers receive event code 1 and a null payload.
		FavoriteRouteDataManager.instance.onResult(1, null);
	}
}
