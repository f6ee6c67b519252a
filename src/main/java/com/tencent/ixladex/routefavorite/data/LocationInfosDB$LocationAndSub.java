package com.tencent.ixladex.routefavorite.data;

/**
 * Pairs a timed location with a subscription id and subscription name.
 */
public class LocationInfosDB$LocationAndSub {
	public LocationInfosDB$location_response_with_time loc;
	public String sub_id;
	public String sub_name;
	public LocationInfosDB$LocationAndSub(LocationInfosDB$location_response_with_time l, String id, String name) {
		loc = l;
		sub_id = id;
		sub_name = name;
	}
}
