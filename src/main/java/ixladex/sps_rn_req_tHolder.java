/*
 * Boxes one sps_rn_req_t in a mutable public field, usable as an out parameter.
 */
package ixladex;

/**
 *search接口请求参数
 */
public final class sps_rn_req_tHolder {
	public sps_rn_req_tHolder() {
	}

	public sps_rn_req_tHolder(sps_rn_req_t value) {
		this.value = value;
	}

	public sps_rn_req_t value;
}
