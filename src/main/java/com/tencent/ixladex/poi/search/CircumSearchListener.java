package com.tencent.ixladex.poi.search;

import com.tencent.ixladex.poi.data.CircumSearchParam;

/**
 * Receives the end of a search around a point: 0 on success (results in CircumPoiDataManager), 1
 * for a network failure, 2 when the reply holds no result.
 */
public interface CircumSearchListener {
	void onGetCircumResult(int resultCode, CircumSearchParam param);
}
