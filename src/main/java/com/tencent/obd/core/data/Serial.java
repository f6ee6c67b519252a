/*
 * Describes a car series: its id, full and plain names, brand and manufacturer ids, manufacturer
 * name, model-year text, alternate names, and three tire settings held as ints. Gson fills the
 * private fields from JSON by their @SerializedName keys. createFormCursor fills them from a
 * car_serial_ row through the setters, and the getters expose the result either way.
 */
package com.tencent.obd.core.data;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.tencent.obd.provider.util.ICursorCreator;

public class Serial implements ICursorCreator<Serial> {
	
	@SerializedName("id")
	private long id;
	
	@SerializedName("name")
	private String name;
	
	@SerializedName("pureName")
	private String pureName;
	
	@SerializedName("manufacturerID")
	private long brandId;
	
	@SerializedName("brandId")
	private long manufacturerId;
	
	@SerializedName("brandName")
	private String manufacturerName;
	
	/**
	 * This is the only field with an m prefix, so its accessors are named getmModelYears and
	 * setmModelYears, unlike the pattern the others follow.
	 */
	@SerializedName("modelYears")
	private String mModelYears;
	
	@SerializedName("alternateNames")
	private String alternateNames;
	
	/**
	 * The tire settings are stored as plain ints, and this class applies no unit or scale to them
	 * anywhere.
	 */
	@SerializedName("tirePressure")
	private int tirePressure;
	
	@SerializedName("tireFloatRatio")
	private int tireFloatRatio;

	@SerializedName("tireType")
	private int tireType;

	public String getmModelYears() {
		return mModelYears;
	}


	public void setmModelYears(String mModelYears) {
		this.mModelYears = mModelYears;
	}


	public Serial(){
		
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPureName() {
		return pureName;
	}

	public void setPureName(String pureName) {
		this.pureName = pureName;
	}

	

	/**
	 * Builds a new Serial from the current row through the setters, reading eleven columns. Each
	 * column named here must be in the query, because getColumnIndex returns -1 for a missing
	 * column instead of failing at this point.
	 */
	@Override
	public Serial createFormCursor(Cursor cursor) {
		Serial serial = new Serial();
		serial.setId(cursor.getLong(cursor.getColumnIndex("car_serial_id")));
		serial.setBrandId(cursor.getLong(cursor.getColumnIndex("car_serial_brand_id")));
		serial.setName(cursor.getString(cursor.getColumnIndex("car_serial_name")));
		serial.setManufacturerId(cursor.getLong(cursor.getColumnIndex("car_serial_manufacturer_id")));
		serial.setManufacturerName(cursor.getString(cursor.getColumnIndex("car_serial_manufacturer_name")));
		serial.setPureName(cursor.getString(cursor.getColumnIndex("car_serial_pure_name")));
		serial.setmModelYears(cursor.getString(cursor.getColumnIndex("car_serial_model_yeasr")));
		serial.setAlternateNames(cursor.getString(cursor.getColumnIndex("car_serial_alternate_names")));
		
		// The tire columns are read with getInt to match the int fields they fill.
		serial.setTireType(cursor.getInt(cursor.getColumnIndex("car_serial_tire_type")));
		serial.setTirePressure(cursor.getInt(cursor.getColumnIndex("car_serial_tire_pressure")));
		serial.setTireFloatRatio(cursor.getInt(cursor.getColumnIndex("car_serial_tire_float_ratio")));
		return serial;
	}

	/**
	 * Plain accessors with no checks or conversions, so null strings and zero ids pass through
	 * exactly as given.
	 */
	public long getBrandId() {
		return brandId;
	}

	public void setBrandId(long brandId) {
		this.brandId = brandId;
	}

	public long getManufacturerId() {
		return manufacturerId;
	}

	public void setManufacturerId(long manufacturerId) {
		this.manufacturerId = manufacturerId;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public String getAlternateNames() {
		return alternateNames;
	}

	public void setAlternateNames(String alternateNames) {
		this.alternateNames = alternateNames;
	}

	public int getTirePressure() {
		return tirePressure;
	}

	public void setTirePressure(int tirePressure) {
		this.tirePressure = tirePressure;
	}

	public int getTireFloatRatio() {
		return tireFloatRatio;
	}

	public void setTireFloatRatio(int tireFloatRatio) {
		this.tireFloatRatio = tireFloatRatio;
	}


	public int getTireType() {
		return tireType;
	}


	public void setTireType(int tireType) {
		this.tireType = tireType;
	}

}
