package com.tencent.ixladex.route.search;

public interface QRouteDestSearcher$IRouteSearchStateListener {

		/**
		 * Receives the route search state and result, forwarded unchanged by QRouteDestSearcher.
		 */
		public void onResult(int state, Object result);
	}
