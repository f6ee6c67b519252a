/*
 * Captures List<PeccancyLocInfo> as a TypeToken for Gson in
 * PeccancyLocDBManager.insertDataFromJson.
 */
package com.tencent.ixladex.peccancy.db;

import com.google.gson.reflect.TypeToken;
import com.tencent.ixladex.peccancy.data.PeccancyLocInfo;

import java.util.List;

class PeccancyLocListType extends TypeToken<List<PeccancyLocInfo>> {
	final PeccancyLocDBManager manager;
	PeccancyLocListType(PeccancyLocDBManager manager) {
		this.manager = manager;
	}
}
