/*
 * Gson TypeToken that captures List<Brand> for deserializing JSON arrays, and holds the supplied
 * OBDCarInfoSQLiteHelper.
 */
package com.tencent.obd.provider;

import com.google.gson.reflect.TypeToken;
import com.tencent.obd.core.data.Brand;

import java.util.List;

class BrandListType extends TypeToken<List<Brand>> {
	
	final OBDCarInfoSQLiteHelper helper;
	
    BrandListType(OBDCarInfoSQLiteHelper helper) {
    	this.helper = helper;
    }
}
