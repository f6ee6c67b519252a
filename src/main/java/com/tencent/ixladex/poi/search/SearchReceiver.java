package com.tencent.ixladex.poi.search;

/**
 * Takes the reply bytes of a search: code 0 when the server answered, otherwise a failure.
 */
interface SearchReceiver {
	void onResult(int code, byte[] data, String charset);
}
