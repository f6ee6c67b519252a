/*
 * Mutable box around one inc_route_req_t, so a callee can hand one back through value.
 */
package ixladex;

public final class inc_route_req_tHolder
{
	public inc_route_req_t value;

	public inc_route_req_tHolder()
	{
	}

	public inc_route_req_tHolder(inc_route_req_t inc_route_req_t)
	{
		value = inc_route_req_t;
	}

}
