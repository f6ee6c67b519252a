package com.tencent.ixladex.poi.search;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;

import ixladex.sps_snsnav_req_t;
import ixladex.sps_snsnav_res_t;

/**
 * Hands the json bytes of a get_poi_snsnav reply to a searcher: code 0 when the server answered,
 * 1 otherwise. Once cancelled, the reply is dropped.
 */
class SnsnavCallback extends TafRemoteCommandCallback<sps_snsnav_req_t, sps_snsnav_res_t> {

	final SearchReceiver receiver;

	boolean cancelled;

	SnsnavCallback(SearchReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onPreExecute(String s, sps_snsnav_req_t request) {
	}

	@Override
	public void onPostExecute(String s, sps_snsnav_res_t response) {
		if (cancelled) {
			return;
		}
		if ("SERVER_SUCCESS".equals(s) && response != null) {
			receiver.onResult(0, response.getJson(), "GBK");
		} else {
			receiver.onResult(1, null, "GBK");
		}
	}
}
