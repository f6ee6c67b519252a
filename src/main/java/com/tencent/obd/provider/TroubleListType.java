/*
 * Gson TypeToken for List<Trouble>, used by insertTroubleData to parse troubleCode.json; it holds
 * the creating helper.
 */
package com.tencent.obd.provider;

import com.google.gson.reflect.TypeToken;
import com.tencent.obd.core.data.Trouble;

import java.util.List;

class TroubleListType extends TypeToken<List<Trouble>> {
	
	final OBDTroubleSQLiteHelper helper;
	
    TroubleListType(OBDTroubleSQLiteHelper helper) {
    	this.helper = helper;
    }
}
