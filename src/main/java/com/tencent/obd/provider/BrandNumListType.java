/*
 * Gson TypeToken that captures List<BrandNum> so JSON arrays deserialize into typed lists, and
 * holds the supplied helper.
 */
package com.tencent.obd.provider;

import com.google.gson.reflect.TypeToken;
import com.tencent.obd.core.data.BrandNum;

import java.util.List;

class BrandNumListType extends TypeToken<List<BrandNum>> {
	
	final OBDCarInfoSQLiteHelper helper;
	
    BrandNumListType(OBDCarInfoSQLiteHelper helper) {
    	this.helper = helper;
    }
}
