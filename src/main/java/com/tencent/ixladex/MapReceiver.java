/*
 * Keeps one process-wide broadcast receiver that passes connectivity changes, a custom stop-locate
 * action, external storage mount and removal events, and red-dot state changes to whatever
 * observers are registered. register() creates the singleton if needed and attaches it to the
 * application context under three filters. onReceive hands each intent unchanged to the shared
 * Observable. unregister() clears the observers before detaching the receiver and dropping the
 * singleton, so a later getInstance() or register() starts with a new instance that has no
 * observers.
 */
package com.tencent.ixladex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.tencent.ixladex.common.MyRedDotStateReceiver;
import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.common.Observer;

/**
 * 监听系统广播
 */
public class MapReceiver extends BroadcastReceiver {
	/**
	 * Shared singleton; null until register() or getInstance() runs, and set back to null by
	 * unregister().
	 */
	private static MapReceiver instance;
	/**
	 * Observers held by this instance only; a newly created instance starts with none.
	 */
	private Observable observable = new Observable();

	private MapReceiver() {
	}

	/**
	 * Creates the singleton when absent, then registers it once per filter on the application
	 * context, so a single unregisterReceiver call later detaches it from all three.
	 */
	public static void register() {
		if (instance == null) {
			instance = new MapReceiver();
		}

		// 网络
		IntentFilter netFilter = new IntentFilter();
		netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		netFilter.addAction("com.tencent.ixladex.stoplocate");
		MapApplication.getContext().registerReceiver(instance, netFilter);

		// SD卡
		IntentFilter sdFilter = new IntentFilter();
		sdFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		sdFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		sdFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		sdFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		sdFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		// Media broadcasts carry a file: URI, so without this data scheme the filter would match
		// none of these actions.
		sdFilter.addDataScheme("file");
		MapApplication.getContext().registerReceiver(instance, sdFilter);

		// share_dotinfo
		IntentFilter shareDotFilter = new IntentFilter();
		shareDotFilter
				.addAction(MyRedDotStateReceiver.ACTION_REDDOT_STATE_CHANGED);
		MapApplication.getContext().registerReceiver(instance, shareDotFilter);
	}

	public static void unregister() {
		if (instance != null) {
			// Observers are cleared first; any exception from unregisterReceiver, for example when
			// the receiver was never registered, is swallowed so the singleton is still reset.
			instance.clearObserver();
			try {
				MapApplication.getContext().unregisterReceiver(instance);
			} catch (Exception e) {
			}
			instance = null;
		}
	}
	
	/**
	 * Lazily creates the singleton without registering it, so observers can be attached before
	 * register() is called; register() then reuses this same instance.
	 */
	public static MapReceiver getInstance(){
		if (instance == null) {
			instance = new MapReceiver();
		}
		return instance;
	}

	public void registerObserver(Observer observer) {
		observable.registerObserver(observer);
	}

	public void unregisterObserver(Observer observer) {
		observable.unregisterObserver(observer);
	}

	public void clearObserver() {
		observable.clear();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every broadcast, whatever its action, reaches observers with action code 0 and the raw
		// intent, so observers tell events apart by the intent's action.
		observable.onResult(0, intent);
	}
}
