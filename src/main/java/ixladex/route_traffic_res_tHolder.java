/*
 * Wraps one route_traffic_res_t reference in a public field that may be null or replaced.
 */
package ixladex;

public final class route_traffic_res_tHolder  {
	public route_traffic_res_t value;

	public route_traffic_res_tHolder(){
	}

	public route_traffic_res_tHolder(route_traffic_res_t value){
		this.value = value;
	}

}
