/*
 * A mutable box around one sps_poi_req_t reference, read and set through its public value field.
 */
package ixladex;

/**
 * Holder for sps_poi_req_t
 */
public final class sps_poi_req_tHolder {
	public sps_poi_req_t value;

	public sps_poi_req_tHolder() {
	}

	public sps_poi_req_tHolder(sps_poi_req_t value) {
		this.value = value;
	}
}
