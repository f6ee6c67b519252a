/*
 * Wraps one route_time_req_t in a public mutable field that callers can read or replace.
 */
package ixladex;

public final class route_time_req_tHolder
{

    public route_time_req_tHolder()
    {
    }

    public route_time_req_tHolder(route_time_req_t value)
    {
        this.value = value;
    }

    public route_time_req_t value;
}
