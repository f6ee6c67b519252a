package com.tencent.ixladex.routefavorite.data;

/**
 * Two public string fields for a location id and name.
 */
public class LocationInfosDB$LocationSimlified {
	public String loc_id;
	public String loc_name;
	public LocationInfosDB$LocationSimlified(String id, String name) {
		loc_id = id;
		loc_id = name;
	}
}
