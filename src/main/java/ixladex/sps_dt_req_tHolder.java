/*
 * Mutable box holding one sps_dt_req_t, so a callee can set it.
 */
package ixladex;

public final class sps_dt_req_tHolder   {

    public sps_dt_req_tHolder() {
    }

    public sps_dt_req_tHolder(sps_dt_req_t value) {
		this.value = value;
    }

	public sps_dt_req_t value;
}
