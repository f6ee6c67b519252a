/*
 * Wraps one route_traffic_req_t in a public mutable field that callers may read or replace.
 */
package ixladex;

public final class route_traffic_req_tHolder
{

    public route_traffic_req_tHolder()
    {
    }

    public route_traffic_req_tHolder(route_traffic_req_t value)
    {
        this.value = value;
    }

    public route_traffic_req_t value;
}
