/*
 * Mutable box around one inc_route_res_t, so a callee can hand one back through value.
 */
package ixladex;

public final class inc_route_res_tHolder
{
	public inc_route_res_t value;

	public inc_route_res_tHolder()
	{
	}

	public inc_route_res_tHolder(inc_route_res_t inc_route_res_t)
	{
		value = inc_route_res_t;
	}

}
