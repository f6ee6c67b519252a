/*
 * Captures the generic type List<LawStationLocInfo> through a TypeToken subclass so Gson can turn
 * a JSON array into that list.
 */
package com.tencent.ixladex.peccancy.db;

import com.google.gson.reflect.TypeToken;
import com.tencent.ixladex.peccancy.data.LawStationLocInfo;

import java.util.List;

class LawStationLocListType extends TypeToken<List<LawStationLocInfo>> {
	final LawStationLocDBManager manager;
	LawStationLocListType(LawStationLocDBManager manager) {
		this.manager = manager;
	}
}
