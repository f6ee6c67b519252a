/*
 * Mutable box holding one sps_city_info_t, so a callee can set it.
 */
package ixladex;

public final class sps_city_info_tHolder   {

    public sps_city_info_tHolder() {
    }

    public sps_city_info_tHolder(sps_city_info_t value) {
		this.value = value;
    }

	public sps_city_info_t value;
}
