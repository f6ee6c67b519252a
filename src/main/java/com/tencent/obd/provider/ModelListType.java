/*
 * Gson TypeToken that captures List<Model> for JSON list deserialization, and keeps the given
 * OBDCarInfoSQLiteHelper reference.
 */
package com.tencent.obd.provider;

import com.google.gson.reflect.TypeToken;
import com.tencent.obd.core.data.Model;

import java.util.List;

class ModelListType extends TypeToken<List<Model>> {
	
	final OBDCarInfoSQLiteHelper helper;
	
    ModelListType(OBDCarInfoSQLiteHelper helper) {
    	this.helper = helper;
    }
}
