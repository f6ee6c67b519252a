/*
 * Schedules a CountInfoRefreshTask, built with this instance, on a Handler 10 seconds after
 * construction, and holds the context and the listener, whose afterGet delivers a refreshed
 * UserDataCount.
 */
package com.tencent.ixladex.sns.model.useraccount;

import android.content.Context;
import android.os.Handler;

/**
 * @Title: 我的统计信息刷新器
 */
public class UserDataCountUpdateRoutine {
	private static final String simpleName = UserDataCountUpdateRoutine.class.getSimpleName();
    
    Context context = null;
    UserDataCountUpdateRoutineListener listener = null;
    
    /**
     * new Handler() binds to the Looper of the constructing thread, so the routine must be created
     * on a thread that has one, such as the main thread.
     */
    Handler handler = new Handler();
    Runnable runnable = new CountInfoRefreshTask(this);
    
    public UserDataCountUpdateRoutine(Context context) {
    	this.context = context;
    	/**
    	 * 延迟10s启动routine
    	 */
    	handler.postDelayed(runnable, 10 * 1000L);
    }
    
    public void setUserDataCountUpdateRoutineListener(UserDataCountUpdateRoutineListener listener) {
    	this.listener = listener;
    }

    public interface UserDataCountUpdateRoutineListener {
    	/**
    	 * 刷新完成以后 回调
    	 */
    	public void afterGet(UserDataCount userDataCount);
    }
}
