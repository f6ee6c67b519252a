/*
 * Base for a pull-to-refresh list page whose items use the shared BitmapCacheHelper and the shared
 * MapViewSnapshot. refreshUi and loadData clear forceStop before calling the subclass hooks, and
 * stopSnap sets it and stops all pending snapshots. A periodic refresh is driven by a
 * SubscribePageRefresher posted on the main looper three minutes later. snapFlag keeps per-key
 * snapshot and network status in SnapFlagData.
 */
package com.tencent.ixladex.routefavorite.view;

import android.os.Handler;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.core.MapViewSnapshot;
import com.tencent.ixladex.core.MapViewSnapshot.OnSnapshotFinish;
import com.tencent.ixladex.routefavorite.ui.MapStateSubscribe;
import com.tencent.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Hashtable;

abstract public class SubscribePage implements OnSnapshotFinish {
	protected PullToRefreshListView page = null;
	protected MapActivity mapActivity = null;
	protected MapStateSubscribe state = null;
	protected BitmapCacheHelper bmpMap = null;
	protected boolean forceStop = false;
	protected long lastNetTime = 0;
	protected Handler mHandler = new Handler(MapApplication.getContext().getMainLooper());
	protected MapViewSnapshot snapshot = MapViewSnapshot.instance;
	protected boolean isAddItem = false;
	protected boolean isExit = false;	
	protected Hashtable<String, SnapFlagData> snapFlag = null;
	protected ArrayList<String> refreshId = new ArrayList<String>();
	
	/**
	 * Values used for SnapFlagData.status.
	 */
	protected static final int IMAGE_FLAG_NET_FAILED = -1;
	protected static final int IMAGE_FLAG_SNAP_OK = 1;
	/**
	 * 3 * 60 * 1000 = 180000 ms, the delay before refreshRunnable runs.
	 */
	protected static final int REFRESH_TIME = 3 * 60 * 1000;
	
	private Runnable refreshRunnable = new SubscribePageRefresher(this);
	
	public SubscribePage(MapActivity act, MapStateSubscribe state) {
		mapActivity = act;
		this.state = state;
		// The snapshot object is a single shared instance and is re-initialised with the
		// activity's map view each time a page is constructed.
		snapshot.init(act.mapView);	
		bmpMap = BitmapCacheHelper.instance;
		isAddItem = false;
		snapFlag = new Hashtable<String, SnapFlagData>();
	}	
	
	public void refreshUi() {
		forceStop = false;
		doUiRefresh();
	}
	
	public void loadData() {
		forceStop = false;
		doDataLoad();
	}	
	
	public void setAddItemTrue() {
		this.isAddItem = true;
	}
	
	public abstract View getView();

	/**
	 * Stops snapshots and the refresh timer and sets isExit before the subclass releases its
	 * images.
	 */
	public void destroy() {
		stop();
		releaseImage();
	}
	
	public void stop() {
		stopSnap();
		stopRefresh();
		isExit = true;
	}	
	
	public void stopSnap() {
		forceStop = true;
		snapshot.stopAll();
	}
	
	public void stopRefresh() {
		mHandler.removeCallbacks(refreshRunnable);
	}	
	
	public void startRefresh() {
		// removeCallbacks drops every pending copy of the runnable, so after this call exactly one
		// refresh is scheduled.
		stopRefresh();
		mHandler.postDelayed(refreshRunnable, REFRESH_TIME);
	}
	
	protected abstract View getItemView();
	
	protected abstract void doUiRefresh();

	protected abstract void doDataLoad();
	
	protected abstract void refreshFromNet();
	
	protected abstract void releaseImage();

	/**
	 * Holds, per key in snapFlag, the snapshot status together with the last snapshot and last
	 * successful network times.
	 */
	public static class SnapFlagData {
		final SubscribePage ownerPage;
		public int status;
		public long lastSnapTime;
		public long lastNetSucTime;
		
		public SnapFlagData(SubscribePage page) {
			ownerPage = page;
		}
	}
}
