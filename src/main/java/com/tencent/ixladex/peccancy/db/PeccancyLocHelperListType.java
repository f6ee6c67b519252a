/*
 * Captures List<PeccancyLocInfo> as a TypeToken so PeccancyLocOpenHelper can give Gson the element
 * type when parsing locData.json.
 */
package com.tencent.ixladex.peccancy.db;

import com.google.gson.reflect.TypeToken;
import com.tencent.ixladex.peccancy.data.PeccancyLocInfo;

import java.util.List;

class PeccancyLocHelperListType extends TypeToken<List<PeccancyLocInfo>> {
	final PeccancyLocOpenHelper helper;
	PeccancyLocHelperListType(PeccancyLocOpenHelper helper) {
		this.helper = helper;
	}
}
