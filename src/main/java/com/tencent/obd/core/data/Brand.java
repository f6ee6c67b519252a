/*
 * Holds one car brand's id, name, logo name and first letter. Gson fills it from JSON through the
 * @SerializedName keys, and createFormCursor fills it from a database row through the setters;
 * both paths set the same four fields.
 */
package com.tencent.obd.core.data;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.tencent.obd.provider.util.ICursorCreator;

public class Brand implements ICursorCreator<Brand>{
	
	@SerializedName("id")
	private long id;
	
	@SerializedName("name")
	private String name;
	
	@SerializedName("logoName")
	private String logoname;
	
	@SerializedName("firstLetter")
	private String firstLatter;
	
	public Brand(){
		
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


	public String getLogoname() {
		return logoname;
	}


	public void setLogoname(String logoname) {
		this.logoname = logoname;
	}


	public String getFirstLatter() {
		return firstLatter;
	}


	public void setFirstLatter(String firstLatter) {
		this.firstLatter = firstLatter;
	}


	
	
	/**
	 * Builds a new Brand from the cursor's current row and leaves this instance untouched. The
	 * cursor must already sit on a row, and getColumnIndex gives -1 for any column the query
	 * lacks.
	 */
	@Override
	public Brand createFormCursor(Cursor cursor) {
		Brand brand = new Brand();
		brand.setId(cursor.getLong(cursor.getColumnIndex("car_brand_id")));
		brand.setName(cursor.getString(cursor.getColumnIndex("car_brand_name")));
		brand.setLogoname(cursor.getString(cursor.getColumnIndex("car_brand_logo_name")));
		brand.setFirstLatter(cursor.getString(cursor.getColumnIndex("car_brand_first_latter")));
		return brand;
	}
	

}
