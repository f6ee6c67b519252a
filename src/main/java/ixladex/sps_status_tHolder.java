/*
 * Boxes one sps_status_t in a mutable public field, usable as an out parameter.
 */
package ixladex;

/**
 *状态信息
 */
public final class sps_status_tHolder {
	public sps_status_tHolder() {
	}

	public sps_status_tHolder(sps_status_t value) {
		this.value = value;
	}

	public sps_status_t value;
}
