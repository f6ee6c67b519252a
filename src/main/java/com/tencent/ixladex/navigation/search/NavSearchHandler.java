/*
 * Turns a route-search result message into a callback on the navigation map state. The callback
 * runs on the thread whose Looper the handler was built with.
 */
package com.tencent.ixladex.navigation.search;

import android.os.Handler;
import android.os.Message;

import com.tencent.ixladex.navigation.ui.MapStateNavigation;

class NavSearchHandler extends Handler {

	final NavSearcher searcher;
	
	NavSearchHandler(NavSearcher s){
		super();
		searcher = s;
	}

	
	@Override
	public void handleMessage(Message msg) {
		// Any arg1 other than 1 is treated as failure.
		boolean result = false ;
		if(msg.arg1 == 1){	// 成功
			result = true;
		}
		int score = msg.arg2;
		
		// 调用各MapState的方法
		MapStateNavigation mapState = searcher.mapState.get();
		// Types 0 and 2 report a route result, and types 1 and 3 a park result. Other types, or a
		// map state already collected, get no callback.
		switch(searcher.searchType){
			case 0:
			{
				if(mapState != null){
					mapState.onNavSearchFinished(result, -1);
				}
				break;
			}
			case 1:
			{
				if(mapState != null){
					mapState.onNavSearchParkFinished(result, false);
				}
				break;
			}
			case 2:
			{
				if(mapState != null){
					mapState.onNavSearchFinished(result, -1);
				}
				break;
			}
			case 3:
			{
				if(mapState != null){
					mapState.onNavSearchParkFinished(result, false);
				}
				break;
			}
		}
		
	}

}
