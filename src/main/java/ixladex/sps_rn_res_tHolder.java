/*
 * Boxes one sps_rn_res_t in a mutable public field, usable as an out parameter.
 */
package ixladex;

public final class sps_rn_res_tHolder {
	public sps_rn_res_tHolder() {
	}

	public sps_rn_res_tHolder(sps_rn_res_t value) {
		this.value = value;
	}

	public sps_rn_res_t value;
}
