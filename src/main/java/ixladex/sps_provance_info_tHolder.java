/*
 * Boxes one sps_provance_info_t in a mutable public field, usable as an out parameter.
 */
package ixladex;

/**
 *省份信息
 */
public final class sps_provance_info_tHolder {
	public sps_provance_info_tHolder() {
	}

	public sps_provance_info_tHolder(sps_provance_info_t value) {
		this.value = value;
	}

	public sps_provance_info_t value;
}
