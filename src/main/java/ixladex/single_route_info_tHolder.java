/*
 * Mutable box holding one single_route_info_t, so a callee can set it.
 */
package ixladex;

public final class single_route_info_tHolder   {

    public single_route_info_tHolder() {
    }

    public single_route_info_tHolder(single_route_info_t value) {
		this.value = value;
    }

	public single_route_info_t value;
}
