package com.tencent.ixladex.poi.search;

import com.tencent.ixladex.poi.data.PoiSearchParam;

/**
 * Receives the end of a keyword search: 0 on success (results in PoiDataManager), 1 for a network
 * failure, 2 when the reply holds no result.
 */
public interface PoiSearchListener {
	void onGetPoiResult(int resultCode, PoiSearchParam param);
}
