/*
 * Logs a message when an event of type SYNC_BETWEEN_LOCAL_AND_SERVER_SUCCESS arrives and ignores
 * every other type.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.sns.util.events.Event;
import com.tencent.ixladex.sns.util.events.EventListener;
import com.tencent.ixladex.util.LogUtil;

/**
 * 同步事件的监听
 *
 */
final class SyncEventListener implements EventListener{

	@Override
	public void onEvent(Event e) {
		if(e.getType().equals("SYNC_BETWEEN_LOCAL_AND_SERVER_SUCCESS")){
			LogUtil.s("常用地点更新成功");
		}
	}

}
