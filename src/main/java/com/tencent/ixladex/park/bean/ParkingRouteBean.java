/*
 * Holds an error string and a route content bean for a parking route. Both stay null until set.
 */
package com.tencent.ixladex.park.bean;

public class ParkingRouteBean {
	private String error;
	private ParkingRouteContentBean route;
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public ParkingRouteContentBean getRoute() {
		return route;
	}
	public void setRoute(ParkingRouteContentBean route) {
		this.route = route;
	}
}
