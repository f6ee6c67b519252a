package com.tencent.ixladex.routefavorite.data;

import ixladex.location_response_t;

/**
 * A location paired with its stored insert time in epoch milliseconds.
 */
public class LocationInfosDB$location_response_with_time {
	public long time;
	public location_response_t loc;
	public LocationInfosDB$location_response_with_time(long t, location_response_t l) {
		time = t;
		loc = l;
	}
}
