package ixladex;

/**
 * Mutable box that lets a callee hand a route_time_req_t back through a parameter.
 */
public final class route_time_req_tHolder
{

    public route_time_req_tHolder()
    {
    }

    public route_time_req_tHolder(route_time_req_t route_time_req_t1)
    {
        value = route_time_req_t1;
    }

    public route_time_req_t value;
}
