/*
 * Polls for new feeds at most once a minute and reschedules itself every ten minutes until the
 * car-life red dot is shown. startCheck applies the throttle, red-dot and in-flight checks in that
 * order, posts checkTask again and calls requestNewFeeds, whose command reports back through
 * FeedCheckCallback. The callback clears the checking flag and may reset lastStartTime, so both
 * are shared with it under locks.
 */
package com.tencent.icarlive;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import com.tencent.icarlive.presenter.FeedsPresenter;
import com.tencent.icarlive.provider.FeedsContract;
import com.tencent.icarlive.taf.GetNewFeedsNumCommand;
import com.tencent.ixladex.common.MyRedDotStateConfig;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.util.ConnectivityState;

public class NewFeedCheckHelper {
	
	/**
	 * Static, so this throttle lock is shared by all instances; FeedCheckCallback also takes it
	 * when resetting lastStartTime.
	 */
	final static Object startLock = new Object();
	private static final Object checkLock = new Object();
	long lastStartTime = 0;
	private boolean checking = false;
	
	/**
	 * Created with no Looper argument, so it posts to the looper of the thread that built this
	 * helper.
	 */
	Handler handler = new Handler();
	
	Runnable checkTask;
	private Context context;
	
	public NewFeedCheckHelper(Context context)
	{
		this.context = context;
		checkTask = new FeedCheckTask(this);
	}
	
	public void startCheck()
	{
	    IxlaDexLog.d("icarred", "startCheck()");
		synchronized(startLock)
		{
		    IxlaDexLog.d("icarred", "System.currentTimeMillis()  = " + System.currentTimeMillis() + " mLastStartTime = " + lastStartTime);
			// The timestamp is updated before the later checks, so a call that then returns early
			// still blocks others for 60 seconds.
			if(System.currentTimeMillis() - lastStartTime < 60 * 1000)
			{
			    IxlaDexLog.d("icarred", " < MIN_INTERVIAL_TIME return");
				return;
			}
			lastStartTime = System.currentTimeMillis();
		}
		
		if(MyRedDotStateConfig.getInstance().isShowRedForModul(MyRedDotStateConfig.TYPE_I_CAR_LIFE))
		{
		    IxlaDexLog.d("icarred", "isRedDotShowForModul()  return");
			return;
		}
		
		if(isChecking())
		{
		    IxlaDexLog.d("icarred", "isChecking() return");
			return;
		}
		
		
		// Removing first keeps at most one pending checkTask, due ten minutes from now.
		handler.removeCallbacks(checkTask);
		handler.postDelayed(checkTask, 10 * 60 * 1000);
		
		this.requestNewFeeds();
	}
	
	private boolean isChecking()
	{
		synchronized(checkLock)
		{
			return checking;
		}
	}
	
	final void setChecking(boolean checking)
	{
		synchronized(checkLock)
		{
			this.checking = checking;
		}
	}
	
	private void requestNewFeeds()
	{
		IxlaDexLog.d("icarred", "check() return");
		// Marked in flight before any early return; the offline path clears it again, otherwise
		// FeedCheckCallback does.
		setChecking(true);
		if(!ConnectivityState.isConnected())
		{
			setChecking(false);
			return ;
		}
		String city = getCity();
		// Sent as -1 and 0 when the feeds query yields no row.
		int feedId = -1;
		int time = 0;
		
		Cursor cursor = null;
		try {
            cursor = context.getContentResolver()
                    .query(FeedsContract.Feeds.CONTENT_URI, null, null, null, "_id ASC LIMIT 1 OFFSET 0");
            if (cursor != null && cursor.moveToNext()) {  
                feedId = cursor.getInt(cursor.getColumnIndex("feed_id"));
                time = cursor.getInt(cursor.getColumnIndex("time"));
            }
        } finally {
            if (cursor != null) cursor.close();
        }
		
        IxlaDexLog.d("icarred", "GetNewFeedsNumCommand city = " + city + " feedId = " + feedId + " time = " + time);
		GetNewFeedsNumCommand queryNewFeedsNumCommand = new GetNewFeedsNumCommand(city, feedId, time);
		queryNewFeedsNumCommand.setCallback(new FeedCheckCallback(this));
		queryNewFeedsNumCommand.execute();
	}
	
	private String getCity()
    {
        return FeedsPresenter.getCurrentCity(context);
    }
	
	
}
