package ixladex;

/**
 * Mutable box that lets a callee hand a route_traffic_info_t back through a parameter.
 */
public final class route_traffic_info_tHolder
{

    public route_traffic_info_tHolder()
    {
    }

    public route_traffic_info_tHolder(route_traffic_info_t route_traffic_info_t1)
    {
        value = route_traffic_info_t1;
    }

    public route_traffic_info_t value;
}
