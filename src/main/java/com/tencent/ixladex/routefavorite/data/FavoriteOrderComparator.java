/*
 * Orders favorite entries by ascending order value, casting the raw comparator arguments to
 * FavoriteData and subtracting their order fields.
 */
package com.tencent.ixladex.routefavorite.data;

import java.util.Comparator;

class FavoriteOrderComparator implements Comparator{
	FavoriteOrderComparator(RouteFavoriteDb db) {
		routefavoritedb = db;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByOrder((FavoriteData)lhs,(FavoriteData)rhs);
	}
	
	public int compareByOrder(FavoriteData lhs,FavoriteData rhs){
		return lhs.order - rhs.order;
	}
	
	final RouteFavoriteDb	routefavoritedb;
}
