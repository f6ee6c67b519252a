/*
 * Groups five shared string constants, each value starting with sub_route, so other code can refer
 * to them by name rather than repeat the literals.
 */
package com.tencent.ixladex.routefavorite.data;

public class SubRouteContant {
	public static final String SUB_ROUTE_GUIDE = "sub_route_guide";
	public static final String SUB_ROUTE_GUIDE_KNOW = "sub_route_guide_know";
	public static final String SUB_ROUTE_GUIDE_RANK_UPDATED = "sub_route_rank_updated";
	public static final String SUB_ROUTE_GUIDE_GETALLROUTE_TIME = "sub_route_getallroute_time";
	public static final String SUB_ROUTE_GUIDE_DETAILS ="sub_route_guide_details";
}
