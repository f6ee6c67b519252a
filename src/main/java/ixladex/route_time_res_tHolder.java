package ixladex;

/**
 * Mutable box that lets a callee hand a route_time_res_t back through a parameter.
 */
public final class route_time_res_tHolder
{

    public route_time_res_tHolder()
    {
    }

    public route_time_res_tHolder(route_time_res_t route_time_res_t1)
    {
        value = route_time_res_t1;
    }

    public route_time_res_t value;
}
