/*
 * Describes one car model: ids, a name, and text attributes such as engine displacement, model
 * year, fuel label and transmission type, plus an int location and a finletWay string. Gson fills
 * the private fields directly from JSON by their @SerializedName keys. createFormCursor fills them
 * from a database row through the setters, and callers read the result through the getters either
 * way.
 */
package com.tencent.obd.core.data;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.tencent.obd.provider.util.ICursorCreator;

public class Model implements ICursorCreator<Model>{
	
	public Model(){
		
	}
	
	@SerializedName("id")
	private long id;
	
	@SerializedName("serialID")
	private long serialID;
	
	@SerializedName("name")
	private String name;
	
	@SerializedName("location")
	private int location;
	
	@SerializedName("finletWay")
	private String finletWay;

	@SerializedName("engineDisplacement")
	private String fEngineDisplacement;
	
	@SerializedName("modelYear")
	private String fModelYear;
	
	@SerializedName("fuelLabel")
	private String fFuelLabel;

	@SerializedName("transmissionType")
	private String fTransmissionType;
	

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	

	public long getSerialID() {
		return serialID;
	}


	public void setSerialID(long serialID) {
		this.serialID = serialID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	
	/**
	 * Builds a new Model from the cursor's current row, reading all nine fields through their
	 * setters. Column positions are looked up by name on every call, and getColumnIndex returns -1
	 * for a column the query did not select, so the cursor must carry each car_model_ column named
	 * here.
	 */
	@Override
	public Model createFormCursor(Cursor cursor) {
		Model model = new Model();
		model.setId(cursor.getLong(cursor.getColumnIndex("car_model_id")));
		model.setSerialID(cursor.getLong(cursor.getColumnIndex("car_model_serial_id")));
		model.setName(cursor.getString(cursor.getColumnIndex("car_model_name")));
		model.setFEngineDisplacement(cursor.getString(cursor.getColumnIndex("car_model_fed")));
		model.setFModelYear(cursor.getString(cursor.getColumnIndex("car_model_fmy")));
		model.setFFuelLabel(cursor.getString(cursor.getColumnIndex("car_model_ffl")));
		model.setFTransmissionType(cursor.getString(cursor.getColumnIndex("car_model_ftt")));
		model.setLocation(cursor.getInt(cursor.getColumnIndex("car_model_location")));
		model.setFinletWay(cursor.getString(cursor.getColumnIndex("car_model_fy")));
		return model;
	}

	
	/**
	 * The getter and setter pairs below are plain field access with no checks or conversions, so
	 * null strings and zero values pass straight through.
	 */
	public String getFEngineDisplacement() {
		return fEngineDisplacement;
	}


	public void setFEngineDisplacement(String fEngineDisplacement) {
		this.fEngineDisplacement = fEngineDisplacement;
	}


	public String getFModelYear() {
		return fModelYear;
	}


	public void setFModelYear(String fModelYear) {
		this.fModelYear = fModelYear;
	}


	public String getFFuelLabel() {
		return fFuelLabel;
	}


	public void setFFuelLabel(String fFuelLabel) {
		this.fFuelLabel = fFuelLabel;
	}


	public String getFTransmissionType() {
		return fTransmissionType;
	}


	public void setFTransmissionType(String fTransmissionType) {
		this.fTransmissionType = fTransmissionType;
	}


	public int getLocation() {
		return location;
	}


	public void setLocation(int location) {
		this.location = location;
	}


	public String getFinletWay() {
		return finletWay;
	}


	public void setFinletWay(String finletWay) {
		this.finletWay = finletWay;
	}


}
