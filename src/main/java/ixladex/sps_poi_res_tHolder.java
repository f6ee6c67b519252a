/*
 * A mutable box around one sps_poi_res_t reference, read and set through its public value field.
 */
package ixladex;

/**
 * Holder for sps_poi_res_t
 */
public final class sps_poi_res_tHolder {
	public sps_poi_res_t value;

	public sps_poi_res_tHolder() {
	}

	public sps_poi_res_tHolder(sps_poi_res_t value) {
		this.value = value;
	}
}
