package com.tencent.ixladex.poi.search;

import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.net.NetUser;

/**
 * One HTTP GET of a searcher; its reply goes to the searcher unless cancel ran first.
 */
class SearchRequest extends NetUser {

	final SearchReceiver receiver;

	SearchRequest(SearchReceiver receiver) {
		this.receiver = receiver;
	}

	void send(String url) {
		sendGetRequest(url, ServiceProtocol.MAP_SVC_UA, true);
	}

	@Override
	public void onResult(int errorCode, byte[] data, String charset) {
		receiver.onResult(errorCode == 0 ? 0 : 1, data, charset);
	}
}
