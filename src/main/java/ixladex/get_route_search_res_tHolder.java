/*
 * Mutable box for one get_route_search_res_t, kept in a public field that starts out null.
 */
package ixladex;

public final class get_route_search_res_tHolder
{
	public get_route_search_res_t value;

    public get_route_search_res_tHolder() {
	}

    public get_route_search_res_tHolder(get_route_search_res_t value) {
        this.value = value;
	}
	
}
