/*
 * Gson TypeToken that captures List<Serial> for JSON list deserialization, and holds the given
 * OBDCarInfoSQLiteHelper.
 */
package com.tencent.obd.provider;

import com.google.gson.reflect.TypeToken;
import com.tencent.obd.core.data.Serial;

import java.util.List;

class SerialListType extends TypeToken<List<Serial>> {
	
	final OBDCarInfoSQLiteHelper helper;
	
    SerialListType(OBDCarInfoSQLiteHelper helper) {
    	this.helper = helper;
    }
}
