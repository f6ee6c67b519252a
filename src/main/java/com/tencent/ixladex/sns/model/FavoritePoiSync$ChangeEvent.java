package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.sns.util.events.SimpleEvent;

/**
 * Event sent by FavoritePoiSync, with the result code as its type.
 */
public class FavoritePoiSync$ChangeEvent extends SimpleEvent {

	public static final String SYNC_BETWEEN_LOCAL_AND_SERVER_SUCCESS = "SYNC_BETWEEN_LOCAL_AND_SERVER_SUCCESS";

	public FavoritePoiSync$ChangeEvent(String type) {
		super(type);
	}
}
