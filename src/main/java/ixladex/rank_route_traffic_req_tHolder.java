/*
 * Mutable wrapper for passing a rank_route_traffic_req_t around by reference.
 */
package ixladex;

public final class rank_route_traffic_req_tHolder {
	public rank_route_traffic_req_t value;

	public rank_route_traffic_req_tHolder() {
	}

	public rank_route_traffic_req_tHolder(rank_route_traffic_req_t value) {
		this.value = value;
	}
}
