/*
 * Boxes one sps_snsnav_req_t in a mutable public field, usable as an out parameter.
 */
package ixladex;

/**
 *snsnav接口请求参数
 */
public final class sps_snsnav_req_tHolder {
	public sps_snsnav_req_tHolder() {
	}

	public sps_snsnav_req_tHolder(sps_snsnav_req_t value) {
		this.value = value;
	}

	public sps_snsnav_req_t value;
}
