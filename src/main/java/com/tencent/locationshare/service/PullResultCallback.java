/*
 * Network callback for PullService that forwards successful poll replies to the service's user;
 * replies with a non-OK code are dropped.
 */
package com.tencent.locationshare.service;

import com.tencent.locationshare.parser.LocationShareParser;
import com.tencent.ixladex.net.NetUser;

class PullResultCallback extends NetUser {
	
	PullResultCallback(PullService aService, boolean aRetain) {
		super(aRetain);
		service = aService;
	}
	
	final PullService service;

	@Override
	public void onResult(int errCode, byte[] data, String charset) {
		if (errCode == LocationShareParser.RESULT_OK) {
			service.user.onReceived(data, charset);
		}
	}

}
